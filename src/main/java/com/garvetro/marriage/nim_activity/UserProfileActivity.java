/*
 * Shows another user's profile, loaded from the server, and offers friend and team actions on it.
 * The caller supplies the target account, its aesId and optionally a team id through one of the
 * start helpers. onCreate only binds views and listeners, and each onResume or pull-to-refresh
 * calls refreshRelation. Its getUserRelation reply is parsed into targetUser and drawn by
 * bindUserInfo. Clicks go through a single listener into dispatchClickEvent, and most actions call
 * HttpClient with this activity as callback. The onSuccess switch, keyed on the endpoint path,
 * then refreshes, closes the page or shows a toast.
 */
package com.garvetro.marriage.nim_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.activity.AddFriendActivity;
import com.garvetro.marriage.activity.MotrimonialDetailActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TargetUserBean;
import com.garvetro.marriage.view.SettingItem;

import app.dialog.InputDialog;

import chat.ChatNavigator;

import util.ImageLoader;

import util.UserSession;

import java.util.ArrayList;

import com.netease.nim.uikit.support.ActionMenu;

import toast.ToastUtils;

/**
 * The activity is its own HTTP callback, input-dialog listener, refresh listener, switch listener
 * and mute-menu listener, so every result comes back into the shared fields below.
 */
public class UserProfileActivity extends BaseActivity implements HttpInterface, InputDialog.InputConfirmListener, SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener, ActionMenu.ActionListener {
    public HeadImageView avatarView;
    public TextView nameText;
    public TextView aliasText;
    public TextView nickNameText;
    public TextView userIdText;
    public RelativeLayout friendSettingsLayout;
    public RelativeLayout startChatLayout;
    public RelativeLayout deleteFriendLayout;
    public RelativeLayout addFriendLayout;
    public RelativeLayout blacklistLayout;
    public RelativeLayout sendCardLayout;
    public RelativeLayout blockLayout;
    public RelativeLayout inviteInfoLayout;
    public LinearLayout adminSettingsLayout;
    public RelativeLayout removeMemberLayout;

    /**
     * Read from the launch intent in findViews; it falls back to 0 when the extra is missing. It
     * is sent to every server and IM call as the target.
     */
    public Long targetAccount;
    public String targetAesId;
    /**
     * Null unless the page was opened through startWithTeam. The team-admin handlers parse it with
     * Long.parseLong, so they depend on it holding a numeric id.
     */
    public String teamId;
    /**
     * Holds the last getUserRelation result and stays null until the first reply arrives. Because
     * of that, actions that need it do nothing before the load finishes.
     */
    public TargetUserBean targetUser;
    public InputDialog aliasDialog;
    public TextView inviterNameText;
    public TextView addTypeText;
    public TextView blockedHintText;
    public LinearLayout contentLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView relationTipText;
    public RelativeLayout teamAliasLayout;
    public Switch beanForbidSwitch;
    public Switch giftForbidSwitch;
    public SettingItem muteItem;
    public TextView teamAliasText;
    public ActionMenu actionMenu;
    /**
     * Holds the tip text from the layout as it was first loaded. Relation "1" can then restore it
     * after relation "0" has replaced it with the pending-request message.
     */
    private CharSequence defaultRelationTip;

    /**
     * Opens the profile without a team context, so teamId stays null and the server query carries
     * no team. With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top of the task is reused
     * rather than stacked.
     */
    public static void startWithAccount(Context context, Long account, String aesId) {
        Intent intent = new Intent();
        intent.setClass(context, UserProfileActivity.class);
        intent.putExtra("targetAccount", account);
        intent.putExtra("targetAesId", aesId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as startWithAccount but also passes teamId, which turns on the team membership lookups
     * in bindUserInfo.
     */
    public static void startWithTeam(Context context, Long account, String aesId, String teamId) {
        Intent intent = new Intent();
        intent.setClass(context, UserProfileActivity.class);
        intent.putExtra("targetAccount", account);
        intent.putExtra("targetAesId", aesId);
        intent.putExtra("teamId", teamId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and intent extras must be set here before onResume runs refreshRelation, which
        // touches refreshLayout and targetAccount.
        findViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Any failed request, whatever its endpoint, stops the refresh spinner and shows the
        // server message.
        refreshLayout.setRefreshing(false);
        ToastUtils.error(this, msg).show();
    }

    @Override
    public void onRefresh() {
        refreshRelation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume also covers the first load, so the data is fresh after
        // returning from add-friend, chat or the detail page.
        refreshRelation();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/getUserRelation":
                // The reply data is serialised back to JSON and parsed again as TargetUserBean,
                // which turns the generic payload into the typed bean.
                targetUser = JSON.parseObject(JSON.toJSONString(data.getData()), TargetUserBean.class);
                refreshLayout.setRefreshing(false);
                bindUserInfo();
                break;
            case "im/app/friendAlias":
                // Alias and blacklist changes are not applied locally; the relation is fetched
                // again so bindUserInfo redraws from server state.
                refreshRelation();
                break;
            case "im/app/setUserBlack":
                refreshRelation();
                break;
            case "im/app/deleteFriend":
                // After a friend is deleted the page is closed, not refreshed.
                finish();
                break;
            case "im/app/team/updateTeamAlias":
                ToastUtils.success(this,"设置成功").show();
                break;
            case "im/app/team/muteTeamMember":
            case "im/app/team/banTeamMember":
                ToastUtils.success(this,"设置成功").show();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the spinner on before the request, and both onSuccess and onFailure turn it off again.
     * The call passes teamId, which may be null.
     */
    public final void refreshRelation() {
        refreshLayout.setRefreshing(true);
        HttpClient.getUserRelation(targetAccount, targetAesId, teamId, this);
    }

    /**
     * The contact picker's result arrives in onActivityResult, where the card is built and sent.
     */
    public final void openCardPicker() {
        ChatNavigator.startContactSelect(this, null);
    }


    /**
     * An entry that matches the unmute label clears the shown mute text and lifts the mute. Any
     * other entry is shown as the mute label and sent with position + 1 as the mute option, so the
     * first entry (position 0) sends 1. Both calls need a numeric teamId.
     */
    @Override
    public void onActionSelected(int i, int position, String action) {
        if ("解除禁言".equals(action)) {
            muteItem.setRightText("");
            HttpClient.removeMuteMember(Long.parseLong(teamId), targetAccount, this);
        } else {
            muteItem.setRightText(action);
            HttpClient.muteMember(Long.parseLong(teamId), targetAccount, position + 1, this);
        }
    }

    /**
     * Resets the relation-dependent rows so that bindUserInfo can show only the ones that fit the
     * current relation code.
     */
    public final void hideAllActions() {
        startChatLayout.setVisibility(View.GONE);
        deleteFriendLayout.setVisibility(View.GONE);
        addFriendLayout.setVisibility(View.GONE);
        blacklistLayout.setVisibility(View.GONE);
        blacklistLayout.setVisibility(View.GONE);
        blockLayout.setVisibility(View.GONE);
        blockedHintText.setVisibility(View.GONE);
        friendSettingsLayout.setVisibility(View.GONE);
    }

    public final void openChat() {
        ChatNavigator.startChat(this, String.valueOf(targetAccount));
    }

    /**
     * The delete request uses the bean's beanId, not targetAccount, so it is ignored until the
     * profile has loaded.
     */
    public final void deleteFriend() {
        if (targetUser != null) {
            new ConfirmDialog(this, 3).setTitleText("提示").setContentText("是否删除好友?").setConfirmText("确认").setCancelText("取消").setConfirmClickListener((dialog) -> {
                dialog.dismiss();
                HttpClient.deleteFriend(targetUser.getBeanId(), this);
            }).show();
        }
    }

    public final void addFriend() {
        if (targetUser != null) {
            AddFriendActivity.start(this, targetUser);
        }
    }

    /**
     * The blacklist row and the block row both land here, and both call the same setUserBlack
     * request. A confirmation is asked for only when the friend-row variant is visible, that is
     * relation "2"; on the relation "3" block row the request goes out directly. Success triggers
     * refreshRelation.
     */
    public final void addToBlacklist() {
        if (blacklistLayout.getVisibility() == View.VISIBLE) {
            new ConfirmDialog(this, 3).setTitleText("提示").setContentText("加入黑名单后，将无法收到对方发送的消息").setConfirmText("确认").setCancelText("取消").setConfirmClickListener((dialog) -> {
                dialog.dismiss();
                HttpClient.setUserBlack(targetAccount, this);
            }).show();
        } else {
            HttpClient.setUserBlack(targetAccount, this);
        }
    }

    /**
     * The shared InputDialog is tagged with type 6 so that onInputConfirm sends the result as a
     * friend alias. Type 12 marks the team-alias case.
     */
    public final void showFriendAliasDialog() {
        aliasDialog.setType(6);
        aliasDialog.show();
    }

    @Override
    public void onInputConfirm(String alias, int type) {
        // Type 6 saves a friend alias and shows it at once; the refresh after success then redraws
        // the page. Type 12 updates the team-member alias, whose success only shows a toast, so
        // the text set here is what stays on screen.
        if (type == 6) {
            HttpClient.setFriendAlias(targetAccount, alias, this);
            aliasText.setText(alias);
        } else if (type == 12) {
            teamAliasText.setText(alias);
            HttpClient.updateTeamMemberAlias(alias, Long.parseLong(teamId), targetAccount, this);
        }
    }

    public final void showTeamAliasDialog() {
        aliasDialog.setType(12);
        aliasDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early and sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Send this user's card to every contact picked in the selector
        if (requestCode == 2) {
            ArrayList<String> accounts = data.getStringArrayListExtra("RESULT_DATA");
            // Card fields are fetched from the server first, so the card shows the current
            // nickname, avatar, aesId and beanId rather than what this page shows.
            HttpClient.cardQueryInfo(targetAccount, new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(UserProfileActivity.this, msg).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(data.getData()));
                    String nickname = json.getString("nickName");
                    String avatarUrl = json.getString("avatar");
                    String aesId = json.getString("aesId");
                    String cardBeanId = json.getString("beanId");
                    // One attachment is built and reused for every selected account.
                    CardAttachment cardAttachment = new CardAttachment(5, nickname, avatarUrl, cardBeanId, aesId);
                    for (String account : accounts) {
                        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, cardAttachment);
                        // Each message has its own callback. A success is silent and each failure
                        // shows a toast, so a pick of several contacts can give several error
                        // toasts.
                        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {

                            @Override
                            public void onSuccess(Void param) {
                            }

                            @Override
                            public void onFailed(int code) {
                                ToastUtils.error(UserProfileActivity.this, "名片发送失败").show();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils.error(UserProfileActivity.this, "名片发送失败").show();
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses by the user go on. When bindUserInfo calls setChecked it does not fire a
        // ban or relieve request, because the switch is not pressed then.
        if (!buttonView.isPressed()) {
            return;
        }
        // The last argument selects the restriction: 1 for the mute_bean switch and 2 for the
        // mute_gift switch. A checked switch sends the ban request and an unchecked one sends the
        // relieve request.
        if (buttonView.getId() == R.id.mute_bean) {
            if (!isChecked) {
                HttpClient.relieveTeamMemberRose(String.valueOf(targetAccount), Long.parseLong(teamId), 1, this);
            } else {
                HttpClient.banTeamMemberRose(String.valueOf(targetAccount), Long.parseLong(teamId), 1, this);
            }
        } else if (buttonView.getId() == R.id.mute_gift) {
            if (!isChecked) {
                HttpClient.relieveTeamMemberRose(String.valueOf(targetAccount), Long.parseLong(teamId), 2, this);
            } else {
                HttpClient.banTeamMemberRose(String.valueOf(targetAccount), Long.parseLong(teamId), 2, this);
            }
        }
    }

    public final void bindUserInfo() {
        if (targetUser != null) {
            contentLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, targetUser.getAvatar(), avatarView, R.drawable.nim_avatar_default);
            // The title shows the alias when there is one, otherwise the nickname. In the alias
            // case the nickname moves to the secondary line.
            nameText.setText(TextUtils.isEmpty(targetUser.getAlias()) ? targetUser.getNickName() : targetUser.getAlias());
            if (!TextUtils.isEmpty(targetUser.getAlias())) {
                nickNameText.setVisibility(View.VISIBLE);
                nickNameText.setText("昵称：" + targetUser.getNickName());
                aliasText.setText(targetUser.getAlias());
            } else {
                nickNameText.setVisibility(View.GONE);
            }
            userIdText.setText("用户ID：" + targetUser.getSearchId());
            // All action rows are hidden first and then opened per relation code. An unknown code
            // leaves every row hidden.
            hideAllActions();
            // Relation "1" shows an enabled add-friend row with the default tip. Relation "0"
            // shows the same row disabled with a pending-request tip. Relation "2" shows the chat,
            // delete, blacklist and alias rows, and relation "3" shows the block row and its hint.
            if ("1".equals(targetUser.getRelation())) {
                addFriendLayout.setVisibility(View.VISIBLE);
                addFriendLayout.setEnabled(true);
                relationTipText.setText(defaultRelationTip);
            } else if ("2".equals(targetUser.getRelation())) {
                friendSettingsLayout.setVisibility(View.VISIBLE);
                startChatLayout.setVisibility(View.VISIBLE);
                deleteFriendLayout.setVisibility(View.VISIBLE);
                blacklistLayout.setVisibility(View.VISIBLE);
            } else if ("3".equals(targetUser.getRelation())) {
                blockLayout.setVisibility(View.VISIBLE);
                blockedHintText.setVisibility(View.VISIBLE);
            } else if ("0".equals(targetUser.getRelation())) {
                addFriendLayout.setVisibility(View.VISIBLE);
                addFriendLayout.setEnabled(false);
                relationTipText.setText("添加好友请求已发送，等待对方同意");
            }
            Integer addType = targetUser.getAddType();
            String inviterName = targetUser.getInviterName();
            // The invite block is hidden only when both the inviter name and the add type are
            // missing. Otherwise each field is filled when present, and addType 1 and 2 get their
            // own labels while any other value gets the third label.
            if (TextUtils.isEmpty(inviterName) && addType == null) {
                inviteInfoLayout.setVisibility(View.GONE);
            } else {
                inviteInfoLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(inviterName)) {
                    inviterNameText.setText("(" + inviterName + ")");
                }
                if (addType != null) {
                    addTypeText.setText(addType == 1 ? "主动申请" : addType == 2 ? "邀请进群" : "扫码进群");
                }
            }
            // The team role of the signed-in account is read from the local IM cache with teamId.
            // Admin controls appear only if that account is owner or manager.
            TeamMember teamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, UserSession.getAccount());
            if (teamMember != null && (teamMember.getType() == TeamMemberType.Owner || teamMember.getType() == TeamMemberType.Manager)) {
                TeamMember targetTeamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, String.valueOf(targetAccount));
                // An admin cannot manage another owner or manager, so the admin, team alias and
                // remove rows are hidden for such targets.
                if (targetTeamMember != null && (targetTeamMember.getType() == TeamMemberType.Owner || targetTeamMember.getType() == TeamMemberType.Manager)) {
                    adminSettingsLayout.setVisibility(View.GONE);
                    teamAliasLayout.setVisibility(View.GONE);
                    removeMemberLayout.setVisibility(View.GONE);
                } else {
                    adminSettingsLayout.setVisibility(View.VISIBLE);
                    removeMemberLayout.setVisibility(View.VISIBLE);
                    teamAliasLayout.setVisibility(View.VISIBLE);
                    Boolean beanForbid = targetUser.getBeanForbid();
                    // The server's Boolean flags may be null, and null counts as not forbidden.
                    beanForbidSwitch.setChecked(beanForbid != null && beanForbid);
                    Boolean giftForbid = targetUser.getGiftForbid();
                    giftForbidSwitch.setChecked(giftForbid != null && giftForbid);
                    Boolean teamMute = targetUser.getTeamMute();
                    // The mute label is written only when the target is muted, and shows the end
                    // time from the server.
                    if (teamMute != null && teamMute) {
                        muteItem.setRightText("已禁言至 " + targetUser.getTeamMuteTime());
                    }
                }
            } else {
                adminSettingsLayout.setVisibility(View.GONE);
                removeMemberLayout.setVisibility(View.GONE);
            }
            // A non-empty team alias from the server overwrites the text, so a value set locally
            // in onInputConfirm lasts until a refresh brings a different one.
            if (!TextUtils.isEmpty(targetUser.getTeamAlias())) {
                teamAliasText.setText(targetUser.getTeamAlias());
            }
        }
    }

    /**
     * Besides finding views, this builds the mute menu and the alias dialog, reads the intent
     * extras, and attaches every listener. It must run before any refresh or click.
     */
    public final void findViews() {
        actionMenu = new ActionMenu(this);
        actionMenu.setActionListener(this);
        aliasDialog = new InputDialog(this);
        aliasDialog.setListener(this);
        Intent intent = getIntent();
        targetAccount = intent.getLongExtra("targetAccount", 0);
        targetAesId = intent.getStringExtra("targetAesId");
        teamId = intent.getStringExtra("teamId");
        addTypeText = findViewById(R.id.tv_add_type);
        inviterNameText = findViewById(R.id.tv_inviter_name);
        refreshLayout = findViewById(R.id.refresh_swipe_layout);
        relationTipText = findViewById(R.id.tv_relation_tip);
        defaultRelationTip = relationTipText.getText();
        avatarView = findViewById(R.id.hiv_header);
        nameText = findViewById(R.id.tv_name);
        userIdText = findViewById(R.id.tv_user_id);
        nickNameText = findViewById(R.id.tv_nickname);
        friendSettingsLayout = findViewById(R.id.ryt_friend_settings);
        startChatLayout = findViewById(R.id.ryt_start_chat);
        deleteFriendLayout = findViewById(R.id.ryt_delete_friend);
        addFriendLayout = findViewById(R.id.ryt_add_friend);
        blacklistLayout = findViewById(R.id.ryt_set_blacklist);
        sendCardLayout = findViewById(R.id.ryt_send_card);
        blockLayout = findViewById(R.id.ryt_block);
        blockedHintText = findViewById(R.id.tv_blocked_hint);
        inviteInfoLayout = findViewById(R.id.ryt_invite_info);
        contentLayout = findViewById(R.id.lay_content);
        teamAliasLayout = findViewById(R.id.ryt_team_alias);
        adminSettingsLayout = findViewById(R.id.lay_admin_settings);
        removeMemberLayout = findViewById(R.id.ryt_remove_team_member);
        beanForbidSwitch = findViewById(R.id.mute_bean);
        giftForbidSwitch = findViewById(R.id.mute_gift);
        muteItem = findViewById(R.id.item_mute);
        teamAliasText = findViewById(R.id.tv_team_alias);
        aliasText = findViewById(R.id.tv_alias);
        // itemClickListener is a field initialised when the activity is constructed, so it is
        // already set when these lines run, even though it is declared below.
        startChatLayout.setOnClickListener(itemClickListener);
        deleteFriendLayout.setOnClickListener(itemClickListener);
        addFriendLayout.setOnClickListener(itemClickListener);
        blacklistLayout.setOnClickListener(itemClickListener);
        sendCardLayout.setOnClickListener(itemClickListener);
        blockLayout.setOnClickListener(itemClickListener);
        friendSettingsLayout.setOnClickListener(itemClickListener);
        teamAliasLayout.setOnClickListener(itemClickListener);
        findViewById(R.id.ryt_view_motrimonial_detail).setOnClickListener(itemClickListener);
        // A long press copies the searchable user ID once the profile has loaded. Returning false
        // leaves the event unconsumed.
        userIdText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (targetUser != null) {
                    CommonUtil.copyContentToClipboard(String.valueOf(targetUser.getSearchId()), UserProfileActivity.this);
                    ToastUtils.success(UserProfileActivity.this, "用户ID已复制").show();
                }
                return false;
            }
        });
        beanForbidSwitch.setOnCheckedChangeListener(this);
        giftForbidSwitch.setOnCheckedChangeListener(this);
        muteItem.setOnClickListener(itemClickListener);
        removeMemberLayout.setOnClickListener(itemClickListener);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Routes each clickable row by view id. The blacklist and block rows share one handler, and
     * ids with no case are ignored.
     */
    private void dispatchClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ryt_send_card:
                openCardPicker();
                break;
            case R.id.ryt_add_friend:
                addFriend();
                break;
            case R.id.ryt_delete_friend:
                deleteFriend();
                break;
            case R.id.ryt_start_chat:
                openChat();
                break;
            case R.id.ryt_friend_settings:
                showFriendAliasDialog();
                break;
            case R.id.ryt_team_alias:
                showTeamAliasDialog();
                break;
            case R.id.item_mute:
                actionMenu.show(view);
                break;
            case R.id.ryt_set_blacklist:
            case R.id.ryt_block:
                addToBlacklist();
                break;
            case R.id.ryt_view_motrimonial_detail:
                if (targetUser != null) {
                    Intent intent = new Intent(this, MotrimonialDetailActivity.class);
                    // The detail page gets the server aesId when it has one, otherwise the one
                    // passed at launch, together with the beanId.
                    intent.putExtra("targetAesId", TextUtils.isEmpty(targetUser.getAesId()) ? targetAesId : targetUser.getAesId());
                    intent.putExtra("beanId", targetUser.getBeanId());
                    intent.putExtra("distant", " ");
                    startActivity(intent);
                }
                break;
            case R.id.ryt_remove_team_member:
                new ConfirmDialog(this, 3).setTitleText("提示").setContentText("确定移除此成员？").setConfirmText("确定").setCancelText("取消").setCancelClickListener((dialog) -> {
                    dialog.dismiss();
                }).setConfirmClickListener((dialog) -> {
                    dialog.dismiss();
                    // This request has its own callback instead of this activity. Its success
                    // therefore closes the page directly and does not pass through the onSuccess
                    // switch.
                    HttpClient.removeTeamMember(Long.parseLong(teamId), String.valueOf(targetAccount), new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            ToastUtils.error(UserProfileActivity.this, msg).show();
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            ToastUtils.success(UserProfileActivity.this, "移除成功").show();
                            finish();
                        }
                    });
                }).show();
                break;
        }
    }


    /**
     * One lambda serves all rows so that every click reaches dispatchClickEvent.
     */
    public final View.OnClickListener itemClickListener = (view) -> {
        dispatchClickEvent(view);
    };
}
