/*
 * Shows the user's share earnings as a total amount label plus a list of invited users, reloaded
 * by pull-to-refresh. initView wires the refresh layout to this activity and the adapter to the
 * shared inviteBeans list, then calls refreshLayout.autoRefresh(0). onRefresh sends HttpClient.getShareBenefit with
 * this activity as the callback, and onSuccess or onFailure then updates the views and calls
 * refreshLayout.finishRefresh(0). Three buttons open the QR code, benefit detail and invited-user screens.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyShareBenefitActivity extends BaseActivity implements OnRefreshListener, HttpInterface {

    @BindView(R.id.list)
    public RecyclerView list;
    public ShareBenefitAdapter adapter;

    /**
     * With these flags, an instance already at the top of the stack is reused, and activities
     * above an existing instance are cleared, so no second copy is stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyShareBenefitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Owned by this activity and handed to the adapter by reference; onSuccess refills it in place
     * so the adapter sees the new rows after notifyDataSetChanged.
     */
    public final ArrayList<InviteBean> inviteBeans = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_share_benefit;
    }

    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Runs from onCreate, and list and refreshLayout must already be bound by then because both
     * are used here.
     */
    public final void initView() {

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(this);

        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before any reply arrives, because onSuccess calls
        // adapter.notifyDataSetChanged without a null check.
        adapter = new ShareBenefitAdapter(this, R.layout.item_invite_user, inviteBeans);
        list.setAdapter(adapter);

        refreshLayout.autoRefresh(0);
    }

    /**
     * One handler for three buttons, chosen by the clicked view's id; any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.my_qrcode, R.id.more_benefit, R.id.share_user_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_qrcode:

                UserQrCodeActivity.start(this, null, 3);
                break;
            case R.id.more_benefit:

                MoreBenefitDetailActivity.start(MyShareBenefitActivity.this);
                break;
            case R.id.share_user_list:

                InviteUserListActivity.launch(this);
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        HttpClient.getShareBenefit(this);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.makeText(MyShareBenefitActivity.this, msg).show();
        // Both outcomes call refreshLayout.finishRefresh(0), so the refresh layout is told that loading ended
        // whether or not it succeeded.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {

    // The payload is serialised and parsed again to get a JSONObject, whatever type getData
    // returns.
    JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
    Double amount = object.getDouble("amount");
        // A missing amount shows "0"; otherwise the label shows Double's own text, for example
        // 12.5 gives "12.5" and 30 gives "30.0".
        count.setText(amount == null ? "0" : String.valueOf(amount));
    // The list array is turned back into text and then parsed as InviteBean objects.
    String invite_users = JSON.toJSONString(object.getJSONArray("list"));

        List<InviteBean> inviteBeans1 = JSON.parseArray(invite_users, InviteBean.class);

        // An empty reply only swaps visibility, hiding the RecyclerView and showing the empty
        // label; inviteBeans is replaced only when the reply has rows.
        if (inviteBeans1.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        // Clearing and then calling addAll keeps the same list object that the adapter holds.
        inviteBeans.clear();
        inviteBeans.addAll(inviteBeans1);
        adapter.notifyDataSetChanged();
        }

        refreshLayout.finishRefresh(0);
    }
}
