package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.ShareBenefitAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.InviteBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import refresh.RefreshLayout;

import listener.OnRefreshLoadMoreListener;

public class InviteUserListActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.detailList)
    public RecyclerView detailList;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public final ArrayList<InviteBean> inviteList = new ArrayList<>();
    public ShareBenefitAdapter adapter;
    public int pageNo = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InviteUserListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return 2131558464;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadInviteUsers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        loadInviteUsers();
    }

    public final void loadInviteUsers() {
        HttpClient.getInviteUserList(pageNo, 10, new HttpInterface() {
            @Override
            public void onFailure(String code, String desc, String errordetail) {
                refreshLayout.e(0);
                refreshLayout.d(0);
                ToastUtils.error(InviteUserListActivity.this, desc).show();
            }

            @Override
            public void onSuccess(String code, BaseResponseData data) {
                refreshLayout.e(0);
                refreshLayout.d(0);
                List<InviteBean> newData = JSON.parseArray(JSON.toJSONString(data.getData()), InviteBean.class);
                if (newData.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    detailList.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    detailList.setVisibility(View.VISIBLE);
                    inviteList.clear();
                    inviteList.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void initView() {
        refreshLayout.a(true);
        refreshLayout.K(false);
        refreshLayout.P(this);//刷新监听
        refreshLayout.R(new MaterialHeader(this));
        refreshLayout.Q(new ClassicsFooter(this));

        detailList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareBenefitAdapter(this, 2131558634, inviteList);
        detailList.setAdapter(adapter);
        refreshLayout.i(0);
    }

}
