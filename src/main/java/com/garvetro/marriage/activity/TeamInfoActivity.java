/*
 * Shows and edits the settings of one chat team: icon, name, intro, alias, announcement,
 * notification and pin switches, a short member grid, and controls that depend on the user's role.
 * The team id comes from the launching intent. Team details are fetched from the app's HTTP API
 * into teamInfo, while member accounts and pin state come from the NIM SDK. Most HTTP replies land
 * in onSuccess/onFailure and are dispatched by URL, so edits started from the input dialog,
 * switches or image picker finish there. SDK observers are registered in initView and released in
 * onDestroy; they refetch data when members change and close the screen when the team is removed.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.adapter.TeamMemberGridAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TeamInfo;
import com.garvetro.marriage.nim_activity.UserProfileActivity;
import com.garvetro.marriage.view.SettingItem;

import chat.ChatNavigator;

import event.MessageEvent;

import util.ImageLoader;
import util.JsonUtil;
import util.UserSession;

import com.donkingliang.imageselector.utils.ImageSelector;

import app.dialog.InputDialog;
import app.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own HTTP callback and its own input-confirm, click, switch, grid-item and
 * long-click listener, so each handler below switches on a view id, request URL or dialog type to
 * tell its sources apart.
 */
public class TeamInfoActivity extends BaseActivity implements HttpInterface, InputDialog.InputConfirmListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener, View.OnLongClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_info;
    }

    @BindView(R.id.team_icon)
    public ImageView team_icon;

    @BindView(R.id.team_id)
    public SettingItem team_id;

    @BindView(R.id.team_name)
    public SettingItem team_name;

    @BindView(R.id.team_announcement)
    public TextView team_announcement;

    @BindView(R.id.team_announcement_layout)
    public LinearLayout layout_team_announcement;

    @BindView(R.id.layout_team_alias)
    public SettingItem team_alias;

    @BindView(R.id.team_intro)
    public SettingItem team_intro;

    @BindView(R.id.history_message)
    public SettingItem history_message;

    @BindView(R.id.clear_message)
    public SettingItem clear_message;

    @BindView(R.id.feedback)
    public SettingItem feedback;

    @BindView(R.id.set_message_notify)
    public Switch message_notify;

    @BindView(R.id.set_top)
    public Switch set_top;

    @BindView(R.id.team_manage)
    public SettingItem team_manage;

    @BindView(R.id.team_member_operation)
    public LinearLayout team_member_op;

    @BindView(R.id.team_hy)
    public SettingItem team_hy;


    /**
     * Null until the first getTeamInfo reply is parsed. Click handlers check it, so actions that
     * need server data do nothing before that reply arrives.
     */
    public TeamInfo teamInfo;
    /**
     * This same list instance is handed to the adapter in initView, so refreshMemberGrid clears
     * and refills it in place instead of assigning a new list.
     */
    public final ArrayList<TeamInfo.MemberListDTO> memberList = new ArrayList<>();
    /**
     * Holds the account of every team member except the current user, rebuilt by loadMemberList.
     * It is passed to contact selection and used to drop existing members from an invite.
     */
    public final ArrayList<String> friendAccounts = new ArrayList<>();
    public TeamMemberGridAdapter memberAdapter;

    @BindView(R.id.team_member)
    public GridView teamMember;

    @BindView(R.id.team_count)
    public TextView team_count;

    /**
     * Read from the intent extra "teamId". Every HTTP call parses it with Long.parseLong, so it
     * has to hold a numeric id.
     */
    public String teamId;
    public LoadingDialog loadingDialog;
    public InputDialog inputDialog;
    /**
     * Kept in a field so the leaveTeam reply and onDestroy can dismiss the last confirm dialog
     * shown.
     */
    public ConfirmDialog confirmDialog;

    /**
     * If an instance is already in the task, CLEAR_TOP with SINGLE_TOP closes the activities above
     * it and brings that instance to the front rather than stacking a second copy.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra("teamId", teamId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        // teamId must be read first, because the dialogs' callbacks and every load below use it.
        teamId = getIntent().getStringExtra("teamId");
        loadingDialog = new LoadingDialog(this, "请稍等");
        inputDialog = new InputDialog(this);
        inputDialog.setListener(this);
        // The adapter has to be attached before any getTeamInfo reply can arrive, since
        // refreshMemberGrid calls notifyDataSetChanged on memberAdapter.
        memberAdapter = new TeamMemberGridAdapter(this, memberList);
        teamMember.setAdapter(memberAdapter);
        teamMember.setOnItemClickListener(this);
        team_name.setOnClickListener(this);
        history_message.setOnClickListener(this);
        team_intro.setOnClickListener(this);
        team_alias.setOnClickListener(this);
        team_manage.setOnClickListener(this);
        team_hy.setOnClickListener(this);
        feedback.setOnClickListener(this);
        team_id.setOnLongClickListener(this);
        clear_message.setOnClickListener(this);
        // Observers are registered before the first loads, so a member change that happens while
        // those loads are in flight still triggers another refresh.
        registerObservers(true);
        // refreshTeamInfo fills teamInfo and the views, while loadMemberList fills friendAccounts.
        // The two run independently and may finish in either order.
        refreshTeamInfo();
        loadMemberList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code the icon picker is started with in onClick. The loading dialog
        // shown here is closed by the editTeamInfo reply or by an upload failure.
        if (requestCode == 1000) {
            if (data == null)
                return;
            loadingDialog.show();
            // Only the first path is used; the picker was limited to a single image.
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            data.getBooleanExtra("is_camera_image", false);
            // Shows the picked file right away as a local preview, before the upload finishes.
            ImageLoader.loadImage(this, pathList.get(0), team_icon, R.drawable.nim_avatar_group);
            // After the upload to the SDK's NOS service succeeds, the returned string is sent to
            // editTeamInfo with type 1. The HTTP reply then reaches onSuccess, which closes the
            // loading dialog.
            NIMSDK.getNosService().upload(new File(pathList.get(0)), "nim_default_profile_icon").setCallback(new RequestCallback<String>() {
                @Override
                public void onSuccess(String param) {
                    HttpClient.editTeamInfo(param, Long.parseLong(teamId), 1, TeamInfoActivity.this);
                }

                @Override
                public void onFailed(int code) {
                    // This null check matters because onDestroy clears loadingDialog, and the
                    // upload callback can still run after the screen is gone.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.error(TeamInfoActivity.this, "群头像上传失败, 请稍后再试 " + code).show();
                }

                @Override
                public void onException(Throwable exception) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.error(TeamInfoActivity.this, "群头像上传失败, 请稍后再试").show();
                }
            });
        } else if (requestCode == 2) {
            if (data == null)
                return;
            // Results under request code 2 are read as a list of picked account ids.
            ArrayList<String> ids = data.getStringArrayListExtra("RESULT_DATA");

            if (ids.size() == 0) {
                ToastUtils.warning(this, "至少选择一个联系人").show();
                return;
            }
            // Example: the picker returns [a, b, c] and friendAccounts holds [b]. The loop leaves
            // [a, c], which JsonUtil.join turns into the invite payload. If every pick was already
            // a member, the list ends up empty and nothing is sent, with no toast.
            if (friendAccounts.size() != 0) {
                for (String id : friendAccounts) {
                    ids.remove(id);
                }
            }
            if (ids.size() == 0)
                return;

            String memberArray = JsonUtil.join(ids);
            HttpClient.invite2Team(Long.parseLong(teamId), memberArray, this);

        } else if (requestCode == 1001) {
            // A result under 1001 only refetches the team info, so the bound views pick up changes
            // made on the other screen.
            refreshTeamInfo();
        }
    }

    /**
     * Two sources reach this method. ButterKnife binds the five ids in the annotation, and
     * initView sets this listener on the SettingItems. Both go through the same id switch.
     */
    @Override
    @OnClick({R.id.layout_team_icon, R.id.team_quit, R.id.team_announcement_layout, R.id.clear_team_code, R.id.layout_team_member})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_team_icon:
                // The picked image comes back to onActivityResult under request code 1000.
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(true)
                        .setMaxSelectCount(1)
                        .canPreview(true)
                        .start(this, 1000);
                break;

            case R.id.layout_team_member:
                TeamMemberListActivity.start(this, teamId);
                break;

            case R.id.team_name:
                if (teamInfo != null) {
                    // Input dialog type 7 means the team name. onInputConfirm maps the typed text
                    // back by this same number, as it does for 9 (intro) and 10 (alias) below.
                    inputDialog.setType(7);
                    inputDialog.show();
                }
                break;
            case R.id.team_hy:
                if (teamInfo != null) {
                    // vipSwitch decides whether the membership page opens at all; when it is off,
                    // only a warning toast appears.
                    if (teamInfo.getVipSwitch()) {
                        TeamHYActivity.start(this, teamId);
                    } else {
                        ToastUtils.warning(this, "群主已关闭群会员").show();
                    }
                }
                break;
            case R.id.team_intro:
                if (teamInfo != null) {
                    inputDialog.setType(9);
                    inputDialog.show();
                }
                break;

            case R.id.team_manage:
                if (teamInfo != null) {
                    TeamManageActivity.launch(this, teamId, teamInfo.getIdentity());
                }
                break;
            case R.id.team_announcement_layout:
                if (teamInfo != null) {
                    // The third argument is true for every identity except "0", the identity for
                    // which bindTeamInfo hides the manage entry.
                    TeamAnnouncementListActivity.start(this, teamInfo.getTeamId(), !"0".equals(teamInfo.getIdentity()));
                }
                break;
            case R.id.layout_team_alias:
                if (teamInfo != null) {
                    inputDialog.setType(10);
                    inputDialog.show();
                }
                break;
            case R.id.history_message:
                if (teamInfo != null) {
                    HistorySearchActivity.start(this, String.valueOf(teamInfo.getTeamId()),teamInfo.getName(), SessionTypeEnum.Team.getValue());
                }
                break;
            case R.id.clear_message:
                // Unlike the other actions, clearing is not gated on teamInfo, so it works before
                // the team data has loaded.
                confirmDialog = new ConfirmDialog(this, 3)
                        .setTitle("提示")
                        .setMessage(" 是否确认清空聊天消息？ ")
                        .setConfirmText("清空")
                        .setCancelText("取消")
                        .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                NIMClient.getService(MsgService.class).clearChattingHistory(teamId, SessionTypeEnum.Team, false);
                                ToastUtils.success(TeamInfoActivity.this, "消息已清空").show();
                                // The MESSAGE_CLEAR_LIST event is posted after the history is
                                // cleared, so EventBus subscribers can drop messages they already
                                // display.
                                EventBus.getDefault().post(new MessageEvent("MESSAGE_CLEAR_LIST"));
                                dialog.dismiss();
                            }
                        });
                confirmDialog.show();
                break;
            case R.id.feedback:
                if (teamInfo != null) {
                    FeedbackActivity.start(this, "2", null, teamId);
                }
                break;
            case R.id.team_invite:
                TeamInviteConfirmActivity.start(this, teamId);
                break;
            case R.id.team_quit:
                if (teamInfo != null) {
                    showLeaveConfirm();
                }
                break;
            case R.id.clear_team_code:
                if (teamInfo != null) {
                    UserQrCodeActivity.start(this, String.valueOf(teamInfo.getTeamId()), 2);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Shared HTTP replies are dispatched by request URL. Only getTeamInfo changes state; the
        // other URLs just give feedback or close the screen.
        switch (url) {
            case "im/app/team/getTeamInfo":
                // data.getData() is a generic value, so it is serialised back to JSON text and
                // then parsed as TeamInfo.
                teamInfo = JSON.parseObject(JSON.toJSONString(data.getData()), TeamInfo.class);
                bindTeamInfo();
                break;

            case "im/app/team/teamRemind":
            case "im/app/team/muteTeamAll":
            case "im/app/team/editTeamInfo":
            case "im/app/team/updateTeamAlias":
                // Of these requests, only the icon edit is started with the loading dialog shown.
                // The isShowing check makes the dismiss a no-op for the switch, name, intro and
                // alias requests.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.success(this, "设置成功").show();
                break;
            case "im/app/team/addTeamMember":
                ToastUtils.success(this, data.getMsg()).show();
                break;

            case "im/app/team/leaveTeam":
                // The leave confirmation may still be open. It is dismissed before finish so no
                // dialog outlives the activity.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                ToastUtils.success(this, "退出群聊成功").show();
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Every HTTP failure on this screen, whatever its URL, shows the server message and closes
        // the loading dialog if it is open.
        ToastUtils.error(this, msg).show();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fed by the UI kit's team observable. Updates are ignored; only removal of this screen's own
     * team matters, and that closes the screen.
     */
    public TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {

        }

        @Override
        public void onRemoveTeam(Team team) {
            // Ids are compared, so removal of any other team leaves the screen open.
            if (teamId.equals(team.getId())) {
                finish();
            }
        }
    };

    public final Observer<List<TeamMember>> memberUpdateObserver = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> teamMemberList) {
            // A member update reloads both the server team data (grid and count) and the SDK
            // member accounts in friendAccounts.
            fetchTeamInfo();
            loadMemberList();
        }
    };

    public final Observer<List<TeamMember>> memberRemoveObserver = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> teamMemberList) {
            // Same refresh as for updates, so the grid, count and invite filter also follow
            // removals.
            fetchTeamInfo();
            loadMemberList();
        }
    };

    /**
     * Unlike refreshTeamInfo, the reply goes to its own callback and only rebuilds the member grid
     * and count. The other bound views stay as they were, and failures are silently ignored.
     */
    public final void fetchTeamInfo() {
        HttpClient.getTeamInfo(teamId, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                teamInfo = JSON.parseObject(JSON.toJSONString(data.getData()), TeamInfo.class);
                if (teamInfo != null) {
                    refreshMemberGrid(teamInfo);
                }
            }

            @Override
            public void onFailure(String url, String msg, String code) {

            }
        });
    }

    public final void bindTeamInfo() {
        if (teamInfo != null) {
            refreshMemberGrid(teamInfo);
            ImageLoader.loadImage(this, teamInfo.getIcon(), team_icon, R.drawable.nim_avatar_group);
            team_id.setRightText(teamId);
            team_name.setRightText(teamInfo.getName());
            team_intro.setRightText(teamInfo.getIntro());
            // The announcement view is made visible only when there is text; this method never
            // hides it.
            if (!TextUtils.isEmpty(teamInfo.getAnnouncement())) {
                team_announcement.setVisibility(View.VISIBLE);
                team_announcement.setText(teamInfo.getAnnouncement());
            }
            // A remind value of 2 is shown as checked. The listener is attached after setChecked,
            // and onCheckedChanged also ignores changes that are not pressed, so binding never
            // sends a request.
            message_notify.setChecked(teamInfo.getRemind() == 2);
            message_notify.setOnCheckedChangeListener(this);
            team_alias.setRightText(teamInfo.getAlias());
            // The pin state comes from the SDK's local session list, not from teamInfo.
            set_top.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(teamId, SessionTypeEnum.Team));
            set_top.setOnCheckedChangeListener(this);
            // Identity controls visibility. "0" shows member operations and hides management, and
            // shows the membership entry when a VIP level exists or vipSwitch is on. "1" shows
            // both sections. Any other value shows management and hides member operations. For
            // identities other than "0", team_hy keeps whatever visibility it already had.
            String id = teamInfo.getIdentity();
            if ("0".equals(id)) {
                if (!TextUtils.isEmpty(teamInfo.getVipLv())) {
                    team_hy.setVisibility(View.VISIBLE);
                } else {
                    if (teamInfo.getVipSwitch()) {
                        team_hy.setVisibility(View.VISIBLE);
                    } else {
                        team_hy.setVisibility(View.GONE);
                    }
                }
                team_member_op.setVisibility(View.VISIBLE);
                team_manage.setVisibility(View.GONE);
            } else if ("1".equals(id)) {
                team_member_op.setVisibility(View.VISIBLE);
                team_manage.setVisibility(View.VISIBLE);
            } else {
                team_manage.setVisibility(View.VISIBLE);
                team_member_op.setVisibility(View.GONE);
            }

            String vipLv = teamInfo.getVipLv();
            String vipExpireTime = teamInfo.getVipExpireTime();

            // The text is set only when both values are present. For example, level A with expiry
            // X gives two lines: "已开通 A" and "X到期".
            if (!TextUtils.isEmpty(vipLv) && !TextUtils.isEmpty(vipExpireTime)) {
                String hyStr = "已开通 " + vipLv + "\n" + vipExpireTime + "到期";
                team_hy.setRightText(hyStr);
            }
        }
    }

    public final void loadMemberList() {
        // Asks the SDK for the member list and rebuilds friendAccounts without the current user's
        // account. A null result keeps the previous list. The callback runs later, so
        // friendAccounts can still be empty right after the screen opens.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                if (result != null) {
                    friendAccounts.clear();
                    for (TeamMember member : result) {
                        if (!UserSession.getAccount().equals(member.getAccount())) {
                            friendAccounts.add(member.getAccount());
                        }
                    }
                }
            }
        });
    }

    public final void refreshTeamInfo() {
        // The team is looked up in the SDK's local cache first. If it is cached and isMyTeam is
        // true, the info is fetched. If it is cached but not the user's team, no request is made
        // and the views stay unbound. If it is not cached, the info is fetched anyway.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team != null) {
            if (team.isMyTeam()) {
                HttpClient.getTeamInfo(teamId, this);
            }
        } else {
            HttpClient.getTeamInfo(teamId, this);
        }

    }

    /**
     * Builds at most five cells: the invite placeholder "-1" first, then up to four members for
     * identity "0", or up to three members followed by the remove placeholder "-2" otherwise.
     * Example: with 10 members and identity "1", the grid is [invite, m1, m2, m3, remove]. With 2
     * members and identity "0", it is [invite, m1, m2].
     */
    public final void refreshMemberGrid(TeamInfo info) {
        List<TeamInfo.MemberListDTO> memList = info.getMemberList();
        List<TeamInfo.MemberListDTO> memberDTOS = new ArrayList<>();
        // Placeholder entries: "-1" invites friends, "-2" removes members
        TeamInfo.MemberListDTO memberListDTO = new TeamInfo.MemberListDTO();
        memberListDTO.setIdentity("-1");
        memberListDTO.setNickName("邀请好友");
        memberDTOS.add(memberListDTO);
        if ("0".equals(info.getIdentity())) {
            if (memList.size() >= 4) {
                // Inserting at index 1 places the members right after the invite placeholder at
                // index 0.
                memberDTOS.addAll(1, memList.subList(0, 4));
            } else {
                memberDTOS.addAll(1, memList);
            }
        } else {
            if (memList.size() >= 3) {
                memberDTOS.addAll(1, memList.subList(0, 3));
            } else {
                memberDTOS.addAll(1, memList);
            }
            TeamInfo.MemberListDTO listDTO = new TeamInfo.MemberListDTO();
            listDTO.setIdentity("-2");
            listDTO.setNickName("移除成员");
            memberDTOS.add(listDTO);
        }
        // Refilled in place because the adapter holds this same list object.
        memberList.clear();
        memberList.addAll(memberDTOS);
        memberAdapter.notifyDataSetChanged();
        // Shows count over limit. For example, 12 members with a limit of 200 gives "群成员12/200".
        team_count.setText("群成员" + info.getCount() + "/" + info.getMemberLimit());
    }

    /**
     * One flag registers or unregisters all three observers. onDestroy passes false with the same
     * field instances so they are detached.
     */
    public final void registerObservers(boolean register) {
        NIMClient.getService(TeamServiceObserver.class).observeMemberUpdate(memberUpdateObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeMemberRemove(memberRemoveObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed and the fields nulled, so callbacks that finish late skip
        // them through their null checks.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        // Detaching here stops SDK and UI-kit events from reaching this finished activity.
        registerObservers(false);
    }

    @Override
    public void onInputConfirm(String value, int groupType) {
        if (groupType == 7) {
            team_name.setRightText(value);
            HttpClient.editTeamInfo(value, Long.parseLong(teamId), 2, this);
        } else if (groupType == 8) {
            team_announcement.setVisibility(View.VISIBLE);
            team_announcement.setText(value);
            HttpClient.editTeamInfo(value, Long.parseLong(teamId), 3, this);
        } else if (groupType == 9) {
            team_intro.setRightText(value);
            HttpClient.editTeamInfo(value, Long.parseLong(teamId), 4, this);
        } else if (groupType == 10) {
            team_alias.setRightText(value);
            HttpClient.updateTeamAlias(value, Long.parseLong(teamId), this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out programmatic changes, both from bindTeamInfo and from the reset in
        // the pin callbacks. Only a real tap sends a request, and a reset cannot trigger another
        // request.
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.set_top:
                // The recent contact is read before toggling. It is passed to
                // updateRecentAndNotify right after the request is sent, without waiting for the
                // callback.
                RecentContact contact = NIMClient.getService(MsgService.class).queryRecentContact(teamId, SessionTypeEnum.Team);
                // The toggle direction comes from the SDK's current pin state, not from isChecked.
                // If a callback reports a code other than 200, the switch is reset to match the
                // SDK state.
                if (NIMClient.getService(MsgService.class).isStickTopSession(teamId, SessionTypeEnum.Team)) {
                    NIMClient.getService(MsgService.class).removeStickTopSession(teamId, SessionTypeEnum.Team, "").setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (code == 200)
                                ToastUtils.success(TeamInfoActivity.this, "设置成功").show();
                            else
                                set_top.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(teamId, SessionTypeEnum.Team));
                        }
                    });
                } else {
                    NIMClient.getService(MsgService.class).addStickTopSession(teamId, SessionTypeEnum.Team, "").setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {
                        @Override
                        public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                            if (code == 200)
                                ToastUtils.success(TeamInfoActivity.this, "设置成功").show();
                            else
                                set_top.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(teamId, SessionTypeEnum.Team));
                        }
                    });
                }
                NIMClient.getService(MsgService.class).updateRecentAndNotify(contact);
                break;

            case R.id.set_message_notify:
                // Only the team id is sent; the switch's new value is not part of the request.
                HttpClient.teamMessageNotify(Long.parseLong(teamId), TeamInfoActivity.this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Placeholder cells are recognised by their identity values "-1" and "-2"; every other
        // cell is a real member.
        TeamInfo.MemberListDTO memberListDTO = memberList.get(position);
        if ("-1".equals(memberListDTO.getIdentity())) {
            // Opens contact selection and hands it the current member accounts in friendAccounts.
            ChatNavigator.startContactSelect(this, friendAccounts);
        } else if ("-2".equals(memberListDTO.getIdentity())) {
            TeamMemberOperationActivity.start(this, teamId, 1);
        } else {
            // A member's account is its beanId as text. Tapping the current user opens their own
            // profile with no further checks.
            String account = String.valueOf(memberListDTO.getBeanId());
            if (UserSession.getAccount().equals(account)) {
                UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
            } else {
                // 自己是群主和管理员
                TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, UserSession.getAccount());
                // The restricted path runs when the viewer is not found in the SDK or is neither
                // Owner nor Manager. Owners and managers reach the final else and always open the
                // profile.
                if (member == null || (member.getType() != TeamMemberType.Owner && member.getType() != TeamMemberType.Manager)) {
                    TeamMember targetMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
                    // 目标是群主和管理员
                    if (targetMember != null && (targetMember.getType() == TeamMemberType.Owner || targetMember.getType() == TeamMemberType.Manager)) {
                        UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                    } else {
                        // The viewer's own "ext" extension is checked first: any value other than
                        // "null" or "0" opens the profile. Example: if the key is missing, s is
                        // null, which equals neither string, so the profile opens as well.
                        if (targetMember != null && member != null) {
                            Map<String, Object> extension = member.getExtension();
                            if (extension != null) {
                                String s = (String) extension.get("ext");
                                if (!"null".equals(s) && !"0".equals(s)) {
                                    UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                                    return;
                                }
                            }
                        }
                        // Otherwise, the team's server extension JSON is read from the UI kit
                        // cache. An uncached team, empty text or a null parse result all open the
                        // profile.
                        Team team = NimUIKitImpl.getTeamProvider().getTeamById(teamId);
                        if (team == null) {
                            UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                        } else {
                            String ext_server = team.getExtServer();
                            if (!TextUtils.isEmpty(ext_server)) {

                                JSONObject jsonObject = JSON.parseObject(ext_server);
                                if (jsonObject != null) {
                                    // If vipSwitch is true, the viewer's ext must be present and
                                    // not "null" or "0"; otherwise a dialog offers the membership
                                    // page. If vipSwitch is false or missing, friendSwitch
                                    // decides: true shows a blocking notice, while false or
                                    // missing opens the profile.
                                    Boolean vipSwitch = jsonObject.getBoolean("vipSwitch");
                                    Boolean friendSwitch = jsonObject.getBoolean("friendSwitch");
                                    if (vipSwitch != null) {
                                        if (vipSwitch) {
                                            if (member != null) {
                                                Map<String, Object> extension = member.getExtension();
                                                if (extension != null) {
                                                    Object o = extension.get("ext");
                                                    String s = (String) o;
                                                    if ("null".equals(s) || "0".equals(s)) {
                                                        new ConfirmDialog(this, 3)
                                                                .setTitle("提示")
                                                                .setMessage("没有开通群会员，不允许群成员私聊或者添加好友！")
                                                                .setConfirmText("去开通")
                                                                .setCancelText("取消")
                                                                .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                                                                    @Override
                                                                    public void onClick(ConfirmDialog dialog) {
                                                                        // Closes the prompt first, then opens the membership
                                                                        // page for this team.
                                                                        dialog.dismissDialog();
                                                                        TeamHYActivity.start(TeamInfoActivity.this, teamId);
                                                                    }
                                                                })
                                                                .show();
                                                    } else {
                                                        // This path opens the profile with an empty string
                                                        // in place of the member's aesId.
                                                        UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), "", teamId);
                                                    }

                                                } else {
                                                    new ConfirmDialog(this, 3)
                                                            .setTitle("提示")
                                                            .setMessage("没有开通群会员，不允许群成员私聊或者添加好友！")
                                                            .setConfirmText("去开通")
                                                            .setCancelText("取消")
                                                            .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                                                                @Override
                                                                public void onClick(ConfirmDialog dialog) {
                                                                    dialog.dismissDialog();
                                                                    TeamHYActivity.start(TeamInfoActivity.this, teamId);
                                                                }
                                                            })
                                                            .show();
                                                }
                                            } else {
                                                new ConfirmDialog(this, 3)
                                                        .setTitle("提示")
                                                        .setMessage("没有开通群会员，不允许群成员私聊或者添加好友！")
                                                        .setConfirmText("去开通")
                                                        .setCancelText("取消")
                                                        .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                                                            @Override
                                                            public void onClick(ConfirmDialog dialog) {
                                                                dialog.dismissDialog();
                                                                TeamHYActivity.start(TeamInfoActivity.this, teamId);
                                                            }
                                                        })
                                                        .show();
                                            }
                                        } else {
                                            if (friendSwitch != null) {
                                                if (friendSwitch) {
                                                    new ConfirmDialog(this, 3)
                                                            .setTitle("提示")
                                                            .setMessage("群主禁止群成员添加好友！")
                                                            .setConfirmText("知道了")
                                                            .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                                                                @Override
                                                                public void onClick(ConfirmDialog dialog) {
                                                                    dialog.dismissDialog();
                                                                }
                                                            })
                                                            .show();
                                                } else {
                                                    UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                                                }
                                            } else {
                                                UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                                            }
                                        }
                                    } else {
                                        if (friendSwitch != null) {
                                            if (friendSwitch) {
                                                new ConfirmDialog(this, 3)
                                                        .setTitle("提示")
                                                        .setMessage("群主禁止群成员添加好友！")
                                                        .setConfirmText("知道了")
                                                        .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                                                            @Override
                                                            public void onClick(ConfirmDialog dialog) {
                                                                dialog.dismissDialog();
                                                            }
                                                        })
                                                        .show();
                                            } else {
                                                UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                                            }
                                        } else {
                                            UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                                        }
                                    }
                                } else {
                                    UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                                }

                            } else {
                                UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                            }
                        }
                    }

                } else {
                    UserProfileActivity.startWithTeam(this, (long) memberListDTO.getBeanId(), memberListDTO.getAesId(), teamId);
                }
            }
        }
    }

    /**
     * The dialog is stored in confirmDialog so the leaveTeam reply can dismiss it. Confirming
     * closes it and sends leaveTeam, and onSuccess then toasts and finishes the screen.
     */
    public final void showLeaveConfirm() {
        confirmDialog = new ConfirmDialog(this, 3)
                .setTitle("提示")
                .setMessage("确定退出群聊？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        HttpClient.leaveTeam(Long.parseLong(teamId), TeamInfoActivity.this);
                    }
                });
        confirmDialog.show();
    }

    @Override
    public boolean onLongClick(View v) {
        // Copies the server team id from teamInfo, so a long press does nothing until the first
        // info reply arrives.
        if (v.getId() == R.id.team_id && teamInfo != null) {
            CommonUtil.copyContentToClipboard(String.valueOf(teamInfo.getTeamId()), TeamInfoActivity.this);
            ToastUtils.success(TeamInfoActivity.this, "群ID已复制").show();
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
