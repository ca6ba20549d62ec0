/*
 * Team management screen: given a team id and the caller's identity in its launch Intent, it asks
 * the server once for the team's settings and member list, then fills the switches, delay rows and
 * member grid when onSuccess receives the getTeamManagerInfo reply. Switch taps go through
 * onCheckedChanged to HttpClient.manageTeam or muteTeam. Row taps go through onClick, which opens
 * other screens or the red-bean delay dialog. Every server reply comes back to this activity's
 * onSuccess or onFailure and is routed by request URL. teamId must be set before initView runs,
 * because initView and most handlers parse it with Long.parseLong.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.adapter.TeamMemberAdapter;

import alert.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TeamMemberBean;
import com.garvetro.marriage.view.SettingItem;

import java.util.ArrayList;
import java.util.List;

import app.dialog.RedBeanDelayDialog;

import toast.ToastUtils;

public class TeamManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, HttpInterface, View.OnClickListener, RedBeanDelayDialog.DelayListener {

    @BindView(R.id.team_transfer)
    public SettingItem teamTransfer;

    @BindView(R.id.disable_red_bean)
    public SettingItem disable_red_bean;

    @BindView(R.id.team_leaver_list)
    public SettingItem team_leaver_list;

    @BindView(R.id.disbale_rose)
    public SettingItem disbale_rose;

    @BindView(R.id.team_contribute)
    public SettingItem team_contribute;

    @BindView(R.id.team_invite_check)
    public SettingItem team_invite_check;

    @BindView(R.id.team_dismiss)
    public SettingItem team_dismiss;

    @BindView(R.id.add_manager)
    public SettingItem add_manager;

    @BindView(R.id.team_invite)
    public Switch team_invite;
    @BindView(R.id.team_hy)
    public Switch team_hy;
    @BindView(R.id.team_add_friend)
    public Switch team_add_friend;
    @BindView(R.id.scan)
    public Switch scan;
    @BindView(R.id.show_red_bean_count)
    public Switch show_red_bean_count;
    @BindView(R.id.all_prohibit_red_bean)
    public Switch all_prohibit_red_bean;

    @BindView(R.id.team_assistant)
    public Switch team_assistant;

    @BindView(R.id.team_mute_switch)
    public Switch team_mute_switch;

    @BindView(R.id.red_bean_delay_switch)
    public Switch red_bean_delay_switch;
    @BindView(R.id.team_manager_container)
    public GridView team_manager_container;
    @BindView(R.id.layout_team_hy)
    public RelativeLayout layout_team_hy;
    @BindView(R.id.group_assistant)
    public RelativeLayout group_assistant;
    @BindView(R.id.delay_count)
    public SettingItem delay_count;
    @BindView(R.id.delay_time)
    public SettingItem delay_time;
    @BindView(R.id.red_bean_left_container)
    public LinearLayout red_bean_left_container;
    @BindView(R.id.red_bean_delay_list)
    public SettingItem red_bean_delay_list;

    /**
     * fee and feeAmount stay null until getTeamManagerInfo succeeds, and either stays null if the
     * reply lacks feeSwitch or fee. The team_ruler click checks both, so taps before then do
     * nothing.
     */
    public Boolean fee;
    public Double feeAmount;

    /**
     * Static accessor for teamId, called from the confirm listener inside showDismissDialog.
     */
    public static String getTeamId(TeamManageActivity teamManageActivity) {
        return teamManageActivity.teamId;
    }

    /**
     * Starts the screen with the two extras that onCreate reads. With SINGLE_TOP and CLEAR_TOP, an
     * instance already in the task is brought forward and the activities above it are closed,
     * instead of a second copy being stacked.
     */
    public static void launch(Context context, String teamId, String identity) {
        Intent intent = new Intent(context, TeamManageActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("identity", identity);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * teamId must be a decimal number string: a null or non-numeric value makes every
     * Long.parseLong call here throw NumberFormatException. identity is only ever compared with
     * "2", in onSuccess.
     */
    public String teamId;
    public String identity;
    /**
     * Final and shared with the adapter: each reload clears and refills this same list, so the
     * adapter keeps the list it was built with.
     */
    public final ArrayList<TeamMemberBean> memberList = new ArrayList<>();
    public TeamMemberAdapter adapter;


    /**
     * Kept in a field so that onDestroy and the removeTeam success branch can dismiss it.
     */
    public ConfirmDialog dismissDialog;
    /**
     * Builds a confirm dialog whose cancel button only closes it and whose confirm button closes
     * it and sends dismissTeam for this team. The reply arrives in onSuccess under
     * "im/app/team/removeTeam", which finishes the activity.
     */
    public final void showDismissDialog() {
        dismissDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText("群聊解散后将无法恢复").setConfirmText("确定").setCancelText("取消").setCancelClickListener(
                new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmClickListener(
                new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        HttpClient.dismissTeam(Long.parseLong(getTeamId(TeamManageActivity.this)), TeamManageActivity.this);
                    }
                });
        dismissDialog.show();
    }

    /**
     * Dialog for choosing the delay count or the delay time. It gets this activity as its
     * DelayListener, so each choice comes back through onDelayCountSet or onDelayTimeSet.
     */
    public RedBeanDelayDialog presenter;

    @Override
    public void onDelayCountSet(int delayCount) {
        // Only updates the row text, so a count of 5 shows "5个"; no request is sent here.
        delay_count.setRightText(delayCount + "个");
    }

    @Override
    public void onDelayTimeSet(int delayMinutes) {
        // Same as the count row, so 10 shows "10分钟".
        delay_time.setRightText(delayMinutes + "分钟");
    }

    public final void initView() {
        presenter = new RedBeanDelayDialog(this, Long.parseLong(teamId), this);
        adapter = new TeamMemberAdapter(this, memberList);
        team_manager_container.setAdapter(adapter);


        teamTransfer.setOnClickListener(this);
        team_leaver_list.setOnClickListener(this);
        disbale_rose.setOnClickListener(this);
        disable_red_bean.setOnClickListener(this);
        team_contribute.setOnClickListener(this);
        delay_time.setOnClickListener(this);
        delay_count.setOnClickListener(this);
        red_bean_delay_list.setOnClickListener(this);


        // Initial load: the reply fills the whole screen in onSuccess.
        HttpClient.getTeamManageInfo(Long.parseLong(teamId), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 reloads the team info whatever the resultCode is, so the
        // grid and switches are rebuilt from the server.
        if (requestCode == 1000) {
            HttpClient.getTeamManageInfo(Long.parseLong(teamId), this);
        }
    }

    @Override
    @OnClick({R.id.member_container, R.id.member_more, R.id.disable_red_bean, R.id.team_dismiss, R.id.group_assistant, R.id.team_ruler, R.id.add_manager, R.id.member_operation, R.id.team_invite_check, R.id.left_red_bean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.team_ruler:
                if (fee != null && feeAmount != null)
                    TeamRulerActivity.start(this, Long.parseLong(teamId), fee, feeAmount);
                break;
            case R.id.left_red_bean:
                LeftRedBeanActivity.start(TeamManageActivity.this, teamId);
                break;
            case R.id.red_bean_delay_list:
                RedBeanDelayListActivity.start(this, Long.parseLong(teamId));
                break;
            case R.id.team_transfer:
                TeamMemberOperationActivity.start(this, teamId, 3);
                break;
            case R.id.disable_red_bean:
                TeamMemberOperationActivity.start(this, teamId, 8);
                break;
            case R.id.member_operation:
                TeamMemberOperationActivity.start(this, teamId, 2);
                break;
            case R.id.delay_count:
                presenter.showOptions(1);
                break;
            case R.id.delay_time:
                presenter.showOptions(2);
                break;
            case R.id.disbale_rose:
                TeamMemberOperationActivity.start(this, teamId, 4);
                break;
            case R.id.team_contribute:
                TeamContributeActivity.start(this, teamId);
                break;
            case R.id.add_manager:
                TeamNormalMemberActivity.start(this, teamId, 6);
                break;
            case R.id.team_dismiss:
                showDismissDialog();
                break;
            case R.id.member_container:
            case R.id.member_more:
                TeamMemberOperationActivity.start(this, teamId, 5);
                break;
            case R.id.team_invite_check:
                TeamInviteConfirmActivity.start(this, teamId);
                break;
            case R.id.team_leaver_list:
                TeamNormalMemberActivity.start(this, teamId, 7);
                break;
            case R.id.group_assistant:
                GroupAssistantActivity.start(this, teamId);
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are read before initView because initView parses teamId at once.
        teamId = intent.getStringExtra("teamId");
        identity = intent.getStringExtra("identity");

        initView();
    }

    /** launch for another team reuses this screen: it reads the new extras and loads that team. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        teamId = intent.getStringExtra("teamId");
        identity = intent.getStringExtra("identity");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing any open dialog here keeps it from outliving the activity's window.
        if (dismissDialog != null)
            dismissDialog.dismiss();
        if (presenter != null)
            presenter.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to user taps, not to setChecked calls made while loading the settings
        if (!buttonView.isPressed()) {
            return;
        }
        // Each switch maps to a fixed option code for manageTeam and sends the new checked state.
        // The mute switch calls muteTeam instead, which is given no state.
        switch (buttonView.getId()) {
            case R.id.team_invite:
                HttpClient.manageTeam(Long.parseLong(teamId), 2, isChecked, this);
                break;
            case R.id.team_hy:
                HttpClient.manageTeam(Long.parseLong(teamId), 3, isChecked, this);
                break;
            case R.id.team_add_friend:
                HttpClient.manageTeam(Long.parseLong(teamId), 1, isChecked, this);
                break;
            case R.id.scan:
                HttpClient.manageTeam(Long.parseLong(teamId), 7, isChecked, this);
                break;

            case R.id.show_red_bean_count:
                HttpClient.manageTeam(Long.parseLong(teamId), 6, isChecked, this);
                break;
            case R.id.all_prohibit_red_bean:
                HttpClient.manageTeam(Long.parseLong(teamId), 4, isChecked, this);
                break;
            case R.id.team_assistant:
                HttpClient.manageTeam(Long.parseLong(teamId), 8, isChecked, this);
                break;
            case R.id.red_bean_delay_switch:
                HttpClient.manageTeam(Long.parseLong(teamId), 9, isChecked, this);
                // The delay rows are shown or hidden at once, without waiting for the server's
                // reply.
                if (isChecked) {
                    red_bean_left_container.setVisibility(View.VISIBLE);
                } else {
                    red_bean_left_container.setVisibility(View.GONE);

                }
                break;
            case R.id.team_mute_switch:
                HttpClient.muteTeam(Long.parseLong(teamId), this);
                break;
        }
    }


    @Override
    public void onFailure(String url, String msg, String code) {
        // One handler serves every request, so any failure only shows errorMsg as an error toast.
        ToastUtils.error(TeamManageActivity.this, msg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Routes on the request URL because one HttpInterface callback serves all requests; a URL
        // not listed here is ignored.
        switch (url) {
            case "im/app/team/removeTeam":
                dismissDialog.dismiss();
                ToastUtils.success(TeamManageActivity.this, "群聊解散成功").show();
                finish();
                break;
            case "im/app/team/muteTeamAll":
                ToastUtils.success(TeamManageActivity.this, "设置成功").show();
                break;
            case "im/app/team/managerTeamConfig":
                ToastUtils.success(TeamManageActivity.this, data.getMsg()).show();
                // The assistant entry's visibility follows the reply message for the toggle,
                // matched against two fixed strings; any other message leaves it unchanged.
                if ("关闭群助手".equals(data.getMsg())) {
                    group_assistant.setVisibility(View.GONE);
                } else if ("开启群助手".equals(data.getMsg())) {
                    group_assistant.setVisibility(View.VISIBLE);
                }
                break;

            case "im/app/team/getTeamManagerInfo":

                // Turning the data into a JSON string and back yields a JSONObject whatever type
                // getData returns.
                JSONObject jo = JSON.parseObject(JSON.toJSONString(data.getData()));
                // getBoolean yields null for a missing key, so every switch below is set with a
                // null check to avoid unboxing null.
                Boolean vipSwitch = jo.getBoolean("vipSwitch");
                Boolean inviteSwitch = jo.getBoolean("inviteSwitch");
                Boolean friendSwitch = jo.getBoolean("friendSwitch");
                Boolean beanAmountSwitch = jo.getBoolean("beanAmountSwitch");
                Boolean scanSwitch = jo.getBoolean("scanSwitch");
                Boolean beanBanSwitch = jo.getBoolean("beanBanSwitch");
                Boolean helperSwitch = jo.getBoolean("helperSwitch");
                Boolean delaySwitch = jo.getBoolean("delaySwitch");
                Boolean muteSwitch = jo.getBoolean("muteSwitch");
                fee = jo.getBoolean("feeSwitch");
                feeAmount = jo.getDouble("fee");

                // When memberList is missing, tmList is null and the grid keeps its previous
                // contents.
                List<TeamMemberBean> tmList = JSON.parseArray(JSON.toJSONString(jo.getJSONArray("memberList")), TeamMemberBean.class);
                if (tmList != null) {
                    memberList.clear();
                    memberList.addAll(tmList);
                    adapter.notifyDataSetChanged();
                }
                // setChecked runs before the listener is attached, so the first load sends no
                // requests. On later reloads the listener is already set, and the isPressed guard
                // in onCheckedChanged stops these calls from sending requests.
                team_mute_switch.setChecked(muteSwitch != null && muteSwitch);
                team_mute_switch.setOnCheckedChangeListener(this);

                team_hy.setChecked(vipSwitch != null && vipSwitch);
                team_hy.setOnCheckedChangeListener(this);

                team_invite.setChecked(inviteSwitch != null && inviteSwitch);
                team_invite.setOnCheckedChangeListener(this);

                team_add_friend.setChecked(friendSwitch != null && friendSwitch);
                team_add_friend.setOnCheckedChangeListener(this);

                scan.setChecked(scanSwitch != null && scanSwitch);
                scan.setOnCheckedChangeListener(this);

                show_red_bean_count.setChecked(beanAmountSwitch != null && beanAmountSwitch);
                show_red_bean_count.setOnCheckedChangeListener(this);

                all_prohibit_red_bean.setChecked(beanBanSwitch != null && beanBanSwitch);
                all_prohibit_red_bean.setOnCheckedChangeListener(this);

                team_assistant.setChecked(helperSwitch != null && helperSwitch);
                team_assistant.setOnCheckedChangeListener(this);
                // Visibility is read back from the switch just set, so it matches the loaded
                // value.
                if (team_assistant.isChecked()) {
                    group_assistant.setVisibility(View.VISIBLE);
                } else {
                    group_assistant.setVisibility(View.GONE);
                }
                red_bean_delay_switch.setChecked(delaySwitch != null && delaySwitch);
                red_bean_delay_switch.setOnCheckedChangeListener(this);

                if (red_bean_delay_switch.isChecked()) {
                    red_bean_left_container.setVisibility(View.VISIBLE);
                } else {
                    red_bean_left_container.setVisibility(View.GONE);

                }

                // getIntValue gives 0 for a missing key, so an absent delayAmount shows "0个",
                // while a delayTime of 10 shows "10分钟".
                delay_count.setRightText(jo.getIntValue("delayAmount") + "个");
                delay_time.setRightText(jo.getIntValue("delayTime") + "分钟");

                // The dismiss, add-manager and transfer rows are shown only when identity is
                // exactly "2"; a null identity hides them.
                if ("2".equals(identity)) {
                    team_dismiss.setVisibility(View.VISIBLE);
                    add_manager.setVisibility(View.VISIBLE);
                    teamTransfer.setVisibility(View.VISIBLE);
                } else {
                    team_dismiss.setVisibility(View.GONE);
                    add_manager.setVisibility(View.GONE);
                    teamTransfer.setVisibility(View.GONE);
                }
                break;
        }
    }
}
