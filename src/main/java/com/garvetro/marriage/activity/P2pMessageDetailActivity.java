/*
 * Private-chat settings screen for the one account passed as sessionId. onCreate asks
 * HttpClient.getUserRelation for the target user and fills the header, nickname line and mute
 * switch from the answer; the sticky-top switch is read from the IM MsgService. Taps on the two
 * switches go to onCheckedChanged, which toggles sticky-top through the SDK or calls setUserMute
 * on the server. The setting rows open history search, feedback, the user profile, or a dialog
 * that clears chat history. A friend-change observer, registered in onCreate and removed in
 * onDestroy, closes the screen when this account is deleted as a friend.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TargetUserBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;
import com.garvetro.marriage.view.SettingItem;

import util.ImageLoader;

import toast.ToastUtils;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/*私聊设置*/
public class P2pMessageDetailActivity extends BaseActivity implements View.OnClickListener, HttpInterface, CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.avater)
    public ImageView avater;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.user_id)
    public TextView user_id;
    @BindView(R.id.feedback)
    public SettingItem feedback;
    @BindView(R.id.clear)
    public SettingItem clear;
    @BindView(R.id.setTop)
    public Switch setTop;
    @BindView(R.id.user_msg_switch)
    public Switch user_msg_switch;
    @BindView(R.id.user)
    public LinearLayout user;
    @BindView(R.id.tv_nick_name)
    public TextView tv_nick_name;
    @BindView(R.id.messageHistory)
    public SettingItem messageHistory;
    /**
     * Kept so onDestroy can dismiss a confirm dialog that is still on screen.
     */
    public ConfirmDialog dialog;
    /**
     * Account of the chat partner as a string. Several calls parse it as a long, so a non-numeric
     * value throws NumberFormatException.
     */
    public String sessionId;
    /**
     * Passed on unchanged to UserProfileActivity.
     */
    public String aesId;
    /**
     * Null until getUserRelation succeeds, which is why the long-press copy checks it first.
     */
    public TargetUserBean targetUser;

    public static void start(Context context, String account, String userName, String aesId) {
        Intent intent = new Intent(context, P2pMessageDetailActivity.class);
        intent.putExtra("sessionId", account);
        intent.putExtra("userName", userName);
        // No flags are added, so each call starts a new instance.
        intent.putExtra("aesId",aesId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here as well as in initListeners because the request on the next line needs it
        // before initListeners runs.
        sessionId = getIntent().getStringExtra("sessionId");
        // The answer arrives later in onSuccess under the getUserRelation URL.
        HttpClient.getUserRelation(Long.parseLong(sessionId),null,null,this);
        initListeners();
        initView();
        // Must stay paired with the false call in onDestroy, which unregisters the same observer.
        observeFriendChanged(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_p2p_message_detail;
    }

    public final void initListeners() {
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionId");
        aesId = intent.getStringExtra("aesId");

        messageHistory.setOnClickListener(this);
        clear.setOnClickListener(this);
        feedback.setOnClickListener(this);
        setTop.setOnCheckedChangeListener(this);
        user_msg_switch.setOnCheckedChangeListener(this);
        user_id.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Ignores the long press until the relation has loaded.
                if(targetUser!=null){
                    String pwd = targetUser.getSearchId();
                    CommonUtil.copyContentToClipboard(pwd, P2pMessageDetailActivity.this);
                    ToastUtils.success(P2pMessageDetailActivity.this, "用户ID已复制").show();
                }
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    public final void initView() {
        // setChecked here can fire onCheckedChanged, but the isPressed guard there ignores it, so
        // no request is sent.
        setTop.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in onCreate, so a later friend change cannot call finish
        // on a destroyed screen.
        observeFriendChanged(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url){
            case "im/app/getUserRelation":
                TargetUserBean bean = JSON.parseObject(JSON.toJSONString(data.getData()), TargetUserBean.class);
                this.targetUser = bean;
                if(targetUser!=null){
                    ImageLoader.loadImage(this,targetUser.getAvatar(), avater, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
                    // The alias wins over the nickname. With an empty alias the nickname is shown
                    // here, and the separate nickname line below stays hidden.
                    user_name.setText(TextUtils.isEmpty(targetUser.getAlias())?targetUser.getNickName():targetUser.getAlias());
                    user_id.setText("用户ID："+targetUser.getSearchId());
                    if (!TextUtils.isEmpty(targetUser.getAlias())) {
                        tv_nick_name.setVisibility(View.VISIBLE);
                        tv_nick_name.setText("昵称：" + targetUser.getNickName());
                    }else{
                        tv_nick_name.setVisibility(View.GONE);
                    }
                    // mute is a Boolean. A null counts as not muted, so only an explicit true
                    // checks the switch.
                    Boolean mute = targetUser.getMute();
                    boolean flag = false;
                    if (mute!=null&&mute){
                        flag = true;
                    }
                    user_msg_switch.setChecked(flag);
                }
                break;
            case "im/app/setUserMute":
                // Confirms the mute change only after the server accepts it; the switch state is
                // not touched here.
                ToastUtils.success(this,"设置成功").show();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }

    public final Observer<FriendChangedNotify> friendObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            // Finishes only when this session's account is among the deleted friends; other
            // changes are ignored.
            if (notify.getDeletedFriends().contains(sessionId)) {
                finish();
            }
        }
    };

    public final void observeFriendChanged(boolean on) {
        // The same observer instance is passed for on and off, which is what lets the false call
        // remove it.
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, on);
    }

    @OnClick({R.id.messageHistory, R.id.clear, R.id.feedback, R.id.user})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.messageHistory:
                HistorySearchActivity.start(
                        P2pMessageDetailActivity.this,
                        getIntent().getStringExtra("sessionId"),
                        getIntent().getStringExtra("userName"),
                        SessionTypeEnum.P2P.getValue());
                break;
            case R.id.clear:
                // The history is cleared only from the confirm button; cancelling closes the
                // dialog without changes.
                dialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 是否确认清空聊天消息？ ").setConfirmText("清空").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P, false);
                        ToastUtils.success(P2pMessageDetailActivity.this, "消息已清空").show();
                        EventBus.getDefault().post(new MessageEvent("MESSAGE_CLEAR_LIST"));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.feedback:
                FeedbackActivity.start(this, "1", sessionId,null);
                break;
            case R.id.user:
                // Long.valueOf throws on a non-numeric sessionId, just like the parse in onCreate.
                UserProfileActivity.startWithAccount(this,Long.valueOf(sessionId),aesId);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only taps by the user pass this check. isPressed is false when setChecked is called from
        // initView or onSuccess, so loading the screen never sends requests.
        if (!compoundButton.isPressed()) {
            return;
        }
        if (compoundButton.getId() == R.id.setTop) {
            // The recent contact is fetched before the toggle and passed to updateRecentAndNotify
            // afterwards.
            RecentContact r = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.P2P);
            // The SDK's current sticky state decides between add and remove, not the switch value
            // b.
            if (NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P)) {
                NIMClient.getService(MsgService.class).removeStickTopSession(sessionId, SessionTypeEnum.P2P, "").setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS) {
                            setTop.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P));
                            ToastUtils.error(P2pMessageDetailActivity.this, "设置失败").show();
                        }
                    }
                });
            } else {
                NIMClient.getService(MsgService.class).addStickTopSession(sessionId, SessionTypeEnum.P2P, "").setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {
                    @Override
                    public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS) {
                            setTop.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P));
                            ToastUtils.error(P2pMessageDetailActivity.this, "设置失败").show();
                        }
                    }
                });
            }
            NIMClient.getService(MsgService.class).updateRecentAndNotify(r);
        }else if(compoundButton.getId() == R.id.user_msg_switch){
            // Only the account id is sent, not the new switch value b. On success onSuccess shows
            // a toast, and a failure goes to onFailure.
            HttpClient.setUserMute(Long.parseLong(sessionId),this);
        }
    }
}
