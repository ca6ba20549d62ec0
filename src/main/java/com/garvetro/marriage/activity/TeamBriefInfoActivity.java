/*
 * Shows a team's public profile and lets the user ask to join it or open its chat. Each onResume
 * requests the team's apply info. The reply is kept in teamInfo, shown by showTeamInfo and handed
 * to teamApplyDialog. The join button later reads the fee, balance and pay-password flags from
 * that same object. Joining goes through a chain of checks, any of which may stop with a dialog
 * before applyTeam is sent. The reply then leads to waiting for approval, entering the chat, or
 * showing teamApplyDialog.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.core.ApkFileUtils;

import util.ImageLoader;

import app.dialog.TeamApplyDialog;

import toast.ToastUtils;

public class TeamBriefInfoActivity extends BaseActivity implements HttpInterface {

    @BindView(R.id.team_photo)
    public HeadImageView team_photo;
    @BindView(R.id.team_name)
    public TextView team_name;
    @BindView(R.id.team_id)
    public TextView team_id;
    @BindView(R.id.team_intro)
    public TextView team_intro;
    @BindView(R.id.team_type)
    public TextView team_type;
    @BindView(R.id.layout_team_fee)
    public LinearLayout layout_team_fee;
    @BindView(R.id.add_buddy)
    public TextView add_buddy;
    @BindView(R.id.start_chat)
    public TextView start_chat;
    @BindView(R.id.team_fee)
    public TextView team_fee;

    /**
     * Read from the extras in initView; 0 when the extra is missing.
     */
    public long teamId;
    public int teamType;
    /**
     * Set only by startWithBean; null when launched through start, in which case applyTeam
     * receives null.
     */
    public String beanId;
    public TeamApplyDialog teamApplyDialog;
    public JSONObject teamInfo;
    public ConfirmDialog payPasswordDialog;
    public ConfirmDialog balanceDialog;
    private ConfirmDialog certificateDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_brief_info;
    }

    /**
     * SINGLE_TOP reuses an instance already on top instead of stacking another copy.
     */
    public static void start(Context context, Long id, int type) {
        Intent intent = new Intent();
        intent.setClass(context, TeamBriefInfoActivity.class);
        intent.putExtra("teamId", id);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWithBean(Context context, Long id, String beanId, int type) {
        Intent intent = new Intent();
        intent.setClass(context, TeamBriefInfoActivity.class);
        intent.putExtra("teamId", id);
        intent.putExtra("type", type);
        intent.putExtra("beanId", beanId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void showTeamInfo(JSONObject team) {
        final String teamId = team.getString("teamId");
        final String teamIcon = team.getString("icon");
        final String teamName = team.getString("name");
        final String teamIntro = team.getString("intro");
        final Double teamFee = team.getDouble("fee");
        final Boolean existsMember = team.getBoolean("existsMember");
        final Boolean feeSwitch = team.getBoolean("feeSwitch");
        final Double balance = team.getDouble("balance");
        final String teamType = team.getString("teamType");

        ImageLoader.loadImage(this, teamIcon, team_photo, R.drawable.nim_avatar_group);
        team_name.setText(teamName);
        team_id.setText("群ID：" + teamId);
        team_intro.setText(teamIntro);
        // A team type of "1" shows the first label; any other value, including null, shows the
        // second.
        team_type.setText("1".equals(teamType) ? "交友群" : "红娘群");

        // The fee row is only ever made visible, never hidden. Example: feeSwitch true with fee 10
        // shows "10.0玫瑰", because the Double is joined to the text.
        if (feeSwitch && teamFee != 0) {
            layout_team_fee.setVisibility(View.VISIBLE);
            team_fee.setText(teamFee + "玫瑰");
        }

        // Members see the chat button and non-members the join button, never both.
        if (existsMember) {
            add_buddy.setVisibility(View.GONE);
            start_chat.setVisibility(View.VISIBLE);
        } else {
            start_chat.setVisibility(View.GONE);
            add_buddy.setVisibility(View.VISIBLE);
        }
        // The dialog gets the same values because it may be shown later, when a join fails with
        // code 559.
        teamApplyDialog.setTeamInfo(teamIcon, teamName, teamIntro, teamFee, balance);
    }

    public final void initView() {
        Intent intent = getIntent();
        teamId = intent.getLongExtra("teamId", 0L);
        teamType = intent.getIntExtra("type", 0);
        beanId = intent.getStringExtra("beanId");
        // The dialog is built before any team info exists; showTeamInfo fills it in once the reply
        // arrives.
        teamApplyDialog = new TeamApplyDialog(this, String.valueOf(teamId), beanId, teamType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (teamApplyDialog != null) {
            teamApplyDialog.dismiss();
        }
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }
        if (balanceDialog != null) {
            balanceDialog.dismiss();
        }
        if (certificateDialog != null) {
            certificateDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so coming back from the certificate, pay-password or top-up
        // screen refreshes the balance and flags before the next tap.
        HttpClient.teamApplyInfo(teamId, this);
    }

    @OnClick({R.id.add_buddy, R.id.start_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_buddy:
                // Taps before the first reply do nothing, because teamInfo is still null.
                if (teamInfo != null) {
                    Boolean existsPayPwd = teamInfo.getBoolean("existsPayPwd");
                    Double balance = teamInfo.getDouble("balance");
                    Double teamFee = teamInfo.getDouble("fee");
                    Boolean feeSwitch = teamInfo.getBoolean("feeSwitch");

                    // A paid team (switch on, fee above 0) needs isApkDownloaded to be true and a
                    // pay password. Each missing item shows its own dialog and stops.
                    if (feeSwitch && teamFee > 0) {
                        // 需要付费
                        if (!ApkFileUtils.isApkDownloaded(this)) {
                            certificateDialog = new ConfirmDialog(this, 3)
                                    .setTitle("提示")
                                    .setMessage(" 没有数字证书 ")
                                    .setPositiveText("去下载")
                                    .setNegativeText("取消")
                                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(ConfirmDialog dialog) {
                                            CertificateActivity.start(TeamBriefInfoActivity.this);
                                            dialog.dismiss();
                                        }
                                    });
                            certificateDialog.show();
                            return;
                        }
                        if (!existsPayPwd) {
                            payPasswordDialog = new ConfirmDialog(this, 3)
                                    .setTitle("提示")
                                    .setMessage("未设置支付密码")
                                    .setPositiveText("去设置")
                                    .setNegativeText("取消")
                                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(ConfirmDialog dialog) {
                                            PayPasswordActivity.start(TeamBriefInfoActivity.this);
                                            dialog.dismiss();
                                        }
                                    });
                            payPasswordDialog.show();
                            return;
                        }
                    }

                    // Only reached by a team with the switch on, a fee of 0 or less and no pay
                    // password. This dialog is kept in a field so onDestroy can dismiss it.
                    if (feeSwitch && !existsPayPwd) {
                        payPasswordDialog = new ConfirmDialog(this, 3)
                                .setTitle("提示")
                                .setMessage(" 未设置支付密码 ")
                                .setPositiveText("去设置")
                                .setNegativeText("取消")
                                .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        PayPasswordActivity.start(TeamBriefInfoActivity.this);
                                        dialog.dismiss();
                                    }
                                });
                        payPasswordDialog.show();
                        return;
                    }

                    // Example: fee 20 with balance 15 stops here and offers the top-up screen; a
                    // balance of 20 or more goes on to apply.
                    if (feeSwitch && balance < teamFee) {
                        balanceDialog = new ConfirmDialog(this, 3)
                                .setTitle("提示")
                                .setMessage(" 余额不足 ")
                                .setPositiveText("去充值")
                                .setNegativeText("取消")
                                .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        SweetBuyActivity.start(TeamBriefInfoActivity.this);
                                        dialog.dismiss();
                                    }
                                });
                        balanceDialog.show();
                        return;
                    }

                    // beanId is parsed only when non-empty. The reply comes back under the
                    // applyTeamMember path.
                    HttpClient.applyTeam(TextUtils.isEmpty(beanId) ? null : Long.parseLong(beanId), teamId, teamType, this);
                }
                break;
            case R.id.start_chat:
                // Opens the chat using the id from the intent, not the one in teamInfo.
                NimUIKitImpl.startTeamSession(this, String.valueOf(teamId));
                break;
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/team/teamApplyInfo":
                // Round-trips the data through a JSON string to get a JSONObject, which replaces
                // any earlier teamInfo.
                teamInfo = JSON.parseObject(JSON.toJSONString(data.getData()));
                showTeamInfo(teamInfo);
                break;
            case "im/app/team/applyTeamMember":
                if (teamInfo != null) {
                    Boolean inviteSwitch = teamInfo.getBoolean("inviteSwitch");
                    // With inviteSwitch on, the request waits for approval, so the button is
                    // disabled with a notice; otherwise the user goes straight into the chat.
                    if (inviteSwitch) {
                        add_buddy.setText("入群请求已发送，等待群主或管理员审核");
                        add_buddy.setEnabled(false);
                    } else {
                        NimUIKitImpl.startTeamSession(this, String.valueOf(teamId));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        if ("im/app/team/applyTeamMember".equals(url)) {
            // Error code 559 on a join request opens teamApplyDialog instead of a toast; every
            // other failure just shows the server's text.
            if ("559".equals(code)) {
                teamApplyDialog.show();
            } else {
                ToastUtils.error(this, msg).show();
            }
        } else {
            ToastUtils.error(this, msg).show();
        }
    }
}
