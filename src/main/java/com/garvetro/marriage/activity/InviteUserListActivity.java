/*
 * Lists the users the current account has invited, ten per page, inside a pull-to-refresh layout.
 * initView sets up the layout and the adapter over inviteList, then triggers an immediate refresh.
 * Pulling down reloads page 1 and pulling up fetches the next page, both through loadInviteUsers.
 * pageNo is the state shared between these gestures and the network callback: it is set before a
 * request and rolled back if that request fails.
 */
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
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class InviteUserListActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.detailList)
    public RecyclerView detailList;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Final and handed to the adapter once; every load mutates it in place and then notifies the
     * adapter rather than replacing it.
     */
    public final ArrayList<InviteBean> inviteList = new ArrayList<>();
    public ShareBenefitAdapter adapter;
    /**
     * 1-based page sent with a page size of 10.
     */
    public int pageNo = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InviteUserListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invite_user_list;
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
        // The page is advanced before the request; onFailure undoes the step.
        pageNo++;
        loadInviteUsers();
    }

    public final void loadInviteUsers() {
        HttpClient.getInviteUserList(pageNo, 10, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                // Rolling back means the next load-more requests the same page again. For example,
                // if page 3 fails, pageNo returns to 2 and the next pull asks for 3 again. A
                // failed page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Both finish calls run whichever gesture started the load, with a delay of 0.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.error(InviteUserListActivity.this, msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                List<InviteBean> newData = JSON.parseArray(JSON.toJSONString(data.getData()), InviteBean.class);
                // Only an empty first page shows the empty view. An empty later page keeps the
                // list visible and adds nothing. Page 1 clears the old rows before appending, so a
                // refresh replaces the list instead of duplicating it.
                if (newData.size() == 0 && pageNo == 1) {
                    empty.setVisibility(View.VISIBLE);
                    detailList.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    detailList.setVisibility(View.VISIBLE);
                    if (pageNo == 1) {
                        inviteList.clear();
                    }
                    inviteList.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void initView() {
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is fetched only when the user pulls the footer
        // up, not on reaching the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);//刷新监听
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        detailList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareBenefitAdapter(this, R.layout.item_invite_user, inviteList);
        detailList.setAdapter(adapter);
        // autoRefresh invokes onRefresh, which performs the first load of page 1.
        refreshLayout.autoRefresh(0);
    }

}
