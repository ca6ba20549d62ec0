/*
 * Shows a team's helper token and lets the user copy a send-message link built from it, or request
 * a new token. The team id comes from the launch intent, and the token is loaded on creation and
 * on pull-to-refresh. Responses are routed by action string in onSuccess. The loading dialog
 * covers only the token refresh, and the swipe spinner covers only the helper fetch.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.CommonUtil;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.dialog.LoadingDialog;

import toast.ToastUtils;

public class GroupAssistantActivity extends BaseActivity implements HttpInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.token)
    public TextView token;
    @BindView(R.id.rule)
    public TextView rule;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Kept as a string from the intent and parsed to long for every request. It must be numeric,
     * because Long.parseLong throws on null or non-digits.
     */
    public String teamId;
    /**
     * Stays null until getTeamHelperInfo succeeds, which keeps copy disabled until then.
     */
    public String teamToken;
    public LoadingDialog loadingDialog;
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupAssistantActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_assistant;
    }

    @OnClick({R.id.copy, R.id.refresh_token, R.id.rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
            // Tapping the rule text copies the same link as the copy button.
            case R.id.rule:
                //复制
                if (!TextUtils.isEmpty(teamToken) && !TextUtils.isEmpty(teamId)) {
                    // The link carries both the team id and the current token, so it must be
                    // rebuilt after any token refresh.
                    String helpUrl = "http://server.example//im/app/team/helperSendTeamMsg?msg=消息&teamId=" + teamId + "&token=" + teamToken;
                    CommonUtil.copyContentToClipboard(helpUrl, GroupAssistantActivity.this);
                    ToastUtils.success(this, "复制成功").show();
                } else {
                    ToastUtils.warning(this, "令牌或群号为空").show();
                }
                break;
            case R.id.refresh_token:
                // Dismissed in onSuccess for teamHelperRefreshToken, in onFailure, or in
                // onDestroy.
                loadingDialog.show();
                HttpClient.refreshTeamToken(Long.parseLong(teamId), this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        teamId = getIntent().getStringExtra("teamId");
        // Created before any request goes out, because onFailure dismisses it unconditionally.
        loadingDialog = new LoadingDialog(this, "请稍等");
        refresh.setColorSchemeResources(R.color.data_color, R.color.red, R.color.ysf_blue_2084e3, R.color.color_style_one, R.color.red);
        refresh.setOnRefreshListener(this);
        // Shows the spinner for the first load. Pull-to-refresh shows it on its own, so onRefresh
        // does not set it.
        refresh.setRefreshing(true);
        HttpClient.getTeamHelper(Long.parseLong(teamId), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/team/getTeamHelperInfo":
                // The data is round-tripped through JSON to read fields from an untyped object.
                JSONObject json = JSON.parseObject(JSON.toJSONString(data.getData()));
                teamToken = json.getString("token");
                json.getString("teamId");
                token.setText(teamToken);
                refresh.setRefreshing(false);
                break;
            case "im/app/team/teamHelperRefreshToken":
                loadingDialog.dismiss();
                // This response's data is the new token itself, not an object.
                teamToken = String.valueOf(data.getData());
                token.setText(teamToken);
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Handles both requests alike: it clears the dialog and the spinner, whichever one was
        // active.
        ToastUtils.error(this, msg).show();
        loadingDialog.dismiss();
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        HttpClient.getTeamHelper(Long.parseLong(teamId), this);
    }
}
