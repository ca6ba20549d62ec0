/*
 * Shows the red-bean packets of one team that can still be received and lets the user receive them
 * all. initView reads the team id from the intent, builds the list and requests the packet list.
 * The pull-to-refresh listener repeats that request, and the close button sends the receive
 * request. Both replies come back to this activity: onSuccess tells them apart by URL, and
 * onFailure handles either one.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.LeftRedBeanAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class LeftRedBeanActivity extends BaseActivity implements HttpInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(com.netease.nim.uikit.R.id.list)
    public RecyclerView list;
    @BindView(R.id.empty)
    public TextView empty;

    public LeftRedBeanAdapter adapter;
    /**
     * Owned list shared with the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter always sees the current data.
     */
    public final List<RedBeanAttachment> redBeans = new ArrayList<>();
    public LoadingDialog progressDialog;
    public String teamId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_left_red_bean;
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        // Sends the receive request for the whole team; teamId must parse as a long or
        // Long.parseLong throws NumberFormatException.
        if (view.getId() == R.id.close) {
            progressDialog.show();
            HttpClient.leftRedBean(Long.parseLong(teamId), this);
        }
    }

    /**
     * Passes the team id as a string extra, which initView reads back.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, LeftRedBeanActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void loadRedBeans() {
        progressDialog.show();
        HttpClient.leftRedBeanList(Long.parseLong(teamId), this);
    }

    public final void initView() {
        // teamId must be set before loadRedBeans runs, because both requests parse it.
        teamId = getIntent().getStringExtra("teamId");
        progressDialog = new LoadingDialog(this, "请稍等");
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refresh.setOnRefreshListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeftRedBeanAdapter(this, redBeans);
        list.setAdapter(adapter);
        // Shows the refresh spinner for the first load too; onSuccess or onFailure turns it off.
        refresh.setRefreshing(true);
        loadRedBeans();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // The dialog and the spinner are both closed, whichever request failed.
        progressDialog.dismiss();
        refresh.setRefreshing(false);
        // Only a msg of "562" opens the dialog that leads to real-name verification; any other
        // failure shows code in an error toast.
        if ("562".equals(code)) {
            new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法领取 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    RealNameActivity.start(LeftRedBeanActivity.this);
                    dialog.dismiss();
                }
            }).show();
        } else {
            ToastUtils.error(this, msg).show();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/beanPacket/getCanReceiveTeamPacket":
                progressDialog.dismiss();
                refresh.setRefreshing(false);
                // The data is turned back into JSON and parsed as a RedBeanAttachment list; a null
                // or empty result swaps the list for the empty view and leaves redBeans as it was.
                List<RedBeanAttachment> redBeans = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanAttachment.class);
                if (redBeans == null || redBeans.size() <= 0) {
                    list.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    this.redBeans.clear();
                    this.redBeans.addAll(redBeans);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }
                break;
            // After a successful receive, the local list is emptied and the empty view shown
            // without reloading from the server; the refresh spinner is not touched here.
            case "pay/app/beanPacket/batchGetTeamBeanPacket":
                progressDialog.dismiss();
                this.redBeans.clear();
                adapter.notifyDataSetChanged();
                list.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadRedBeans();
    }
}
