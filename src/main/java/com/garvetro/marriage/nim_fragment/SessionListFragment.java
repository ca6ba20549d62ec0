/*
 * Hosts the chat screen's recent-conversation list and reacts to the NIM SDK login state. On first
 * view creation it inflates the layout, finds views, subscribes to online-status events, embeds a
 * RecentContactsFragment and fetches a scrolling notice. The list callback sends taps to a
 * one-to-one, greeting or team chat, using local SDK lookups and, for non-friends, an HTTP
 * permission check. It also supplies digest text for custom attachments. The status observer shows
 * or hides a network tip, or clears the stored session and returns to password login when the SDK
 * will not log in again on its own.
 */
package com.garvetro.marriage.nim_fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nim.uikit.extention.GiftAttachment;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nim.uikit.extention.NotifyAttachment;
import com.netease.nim.uikit.extention.PayAttachment;
import com.netease.nim.uikit.extention.ReceiverAttachment;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.extention.RoseAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.netease.nim.uikit.view.AutoScrollTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.GreetListActivity;
import com.garvetro.marriage.activity.NewFriendActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import alert.ConfirmDialog;

import chat.ChatNavigator;

import util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import event.EventManager;

import toast.ToastUtils;

public class SessionListFragment extends TFragment
{
    /**
     * Cached root view, inflated once; later onCreateView calls return it unchanged, so setup and
     * observer registration run only once per fragment instance.
     */
    public View rootView;
    /**
     * 会话列表
     */
    public RecentContactsFragment recentContactsFragment;
    /**
     * Log tag, used by onResume.
     */
    public static final String TAG = SessionListFragment.class.getSimpleName();
    /**
     * Scrolling notice text; it only scrolls while rollNoticeContainer is visible, which happens
     * once a non-empty notice has been loaded.
     */
    public AutoScrollTextView rollNoticeView;
    public LinearLayout rollNoticeContainer;
    /**
     * Network error banner, hidden in findViews and toggled by statusObserver.
     */
    public View networkTipView;
    public TextView networkTipText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Guard so a recreated view hierarchy reuses the existing views instead of inflating again
        // and registering the status observer a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.nim_session_list_fragment, container, false);
            // Must run before registerObservers, because statusObserver writes to networkTipView
            // and networkTipText.
            findViews();
            registerObservers(true);
            initRecentContacts();

            initRollNotice();
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Unregisters the same statusObserver instance registered in onCreateView, so the SDK
        // stops calling into this fragment after it is destroyed.
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Scrolling is paused only when a notice is showing; before a notice loads the container
        // is not made visible by this code and there is nothing to stop.
        if (rollNoticeContainer.getVisibility() == View.VISIBLE) {
            rollNoticeView.stopScroll();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ALog.d(TAG, "onResume");

        // Restarts the scroll paused in onPause, again only if a notice was loaded and shown.
        if (rollNoticeContainer.getVisibility() == View.VISIBLE) {
            rollNoticeView.startScroll();
        }
    }

    public final void findViews() {
        networkTipView = rootView.findViewById(R.id.status_network_error_tip_layout);
        networkTipText = rootView.findViewById(R.id.status_network_error_tip_title);

        networkTipView.setVisibility(View.GONE);
    }

    /**
     * 初始化消息列表
     */
    public final void initRecentContacts() {
        recentContactsFragment = new RecentContactsFragment();
        recentContactsFragment.setContainerId(R.id.nim_session_list_fragment);
        // addFragment places the list into the nim_session_list_fragment container; the field is
        // replaced by the instance it returns, and the callback below is attached to that
        // instance.
        recentContactsFragment = (RecentContactsFragment) ((BaseActivity) getActivity()).addFragment(recentContactsFragment);

        // 设置回调
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the list's total unread count to the app-wide EventManager.
                EventManager.getInstance().setUnreadCount(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 条目点击事件
                switch (recent.getSessionType()) {
                    case P2P:
                        // Two fixed contact ids are handled before any chat opens: one leads to
                        // the friend-request screen, the other to the greeting list, and neither
                        // starts a session.
                        if("605467".equals(recent.getContactId())) { //点击好友申请
                            NewFriendActivity.start(getContext());
                            return;
                        }

                        if("269465".equals(recent.getContactId())) { //打招呼联系人
                            GreetListActivity.start(getContext());
                            return;
                        }

                        // A chat opens directly if the current user or the tapped contact is one
                        // of the two service accounts, or if the contact is one of two fixed ids;
                        // otherwise friendship is checked next.
                        if(OfficeServiceUtil.getRealService1().equals(UserSession.getAccount())
                                || OfficeServiceUtil.getRealService2().equals(UserSession.getAccount())
                                || OfficeServiceUtil.getRealService1().equals(recent.getContactId())
                                || OfficeServiceUtil.getRealService2().equals(recent.getContactId())
                                || "800749".equals(recent.getContactId())
                                || "930060".equals(recent.getContactId()))
                        {
                            ChatNavigator.startP2PSession(getActivity(), recent.getContactId());
                        } else if(NIMClient.getService(FriendService.class).isMyFriend(recent.getContactId())) {
                            ChatNavigator.startP2PSession(getActivity(), recent.getContactId());
                        } else { //非好友回复, 请求接口判断是否有回复权限
                            // Non-friends fall back to a server check; the contact id must be a
                            // numeric string, since Long.parseLong throws NumberFormatException
                            // otherwise.
                            HttpClient.isGreetingConversation(Long.parseLong(recent.getContactId()), new HttpInterface() {
                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    // The response may arrive after the fragment has left its
                                    // activity, so nothing is shown when getActivity() is null.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // The payload is turned back into JSON text and parsed, so
                                    // fields can be read whatever object type getData() returns.
                                    String jsonString = JSON.toJSONString(data.getData());
                                    JSONObject object = JSON.parseObject(jsonString);
                                    Boolean reply = object.getBoolean("reply");
                                    String aesId = object.getString("aesId");
                                    // A missing reply flag counts as false; only an explicit true
                                    // opens a greeting session, passing along aesId, which may be
                                    // null.
                                    if(reply != null && reply) {
                                        ChatNavigator.startGreetingSession(getActivity(), recent.getContactId(), true, aesId);
                                    } else {
                                        new ConfirmDialog(getActivity(), 3)
                                                .setTitleText("提示")
                                                .setContentText("【非好友】无法发送消息")
                                                .setConfirmText("我知道了")
                                                .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                    @Override
                                                    public void onClick(ConfirmDialog confirmDialog) {
                                                        confirmDialog.dismissDialog();
                                                    }
                                                })
                                                .show();
                                    }

                                }

                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // A failed request shows the same "cannot message non-friend"
                                    // dialog as a denied reply, so the chat never opens without
                                    // server approval.
                                    new ConfirmDialog(getActivity(), 3)
                                            .setTitleText("提示")
                                            .setContentText("【非好友】无法发送消息")
                                            .setConfirmText("我知道了")
                                            .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                @Override
                                                public void onClick(ConfirmDialog confirmDialog) {
                                                    confirmDialog.dismissDialog();
                                                }
                                            })
                                            .show();
                                }
                            });
                        }

                        break;
                    case Team:
                        // Synchronous local lookup; when the team is not found locally the code
                        // skips all checks and opens the team session anyway.
                        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
                        if (team != null) {
                            // 获取群聊扩展字段
                            String extServer = team.getExtServer();
                            if(!TextUtils.isEmpty(extServer)){
                                JSONObject teamExtJson = JSON.parseObject(extServer);
                                // fastjson's getIntValue yields 0 when the key is absent, so a
                                // missing teamStatus takes the membership branch; for example
                                // extServer {"teamStatus":3} shows the dissolved toast and returns
                                // without opening anything.
                                int teamStatus = teamExtJson.getIntValue("teamStatus");
                                // Status 2 shows the banned toast and status 3 the dissolved
                                // toast; any other value falls through to the membership check.
                                if(2 == teamStatus) {
                                    //封禁
                                    ToastUtils.makeText(getContext(), "该群已被封禁").show();
                                    return;
                                } else if(3 == teamStatus) {
                                    //解散
                                    ToastUtils.makeText(getContext(), "该群已被解散").show();
                                    return;
                                } else {
                                    if(team.isMyTeam()){
                                        NimUIKitImpl.startTeamSession(getActivity(), recent.getContactId());
                                    } else {
                                        ToastUtils.makeText(getContext(), "群已解散或您已不在此群中").show();
                                    }
                                }
                            } else {
                                // Without extension data only membership decides: members open the
                                // session, non-members get a toast.
                                if(team.isMyTeam()){
                                    NimUIKitImpl.startTeamSession(getActivity(), recent.getContactId());
                                } else {
                                    ToastUtils.makeText(getContext(), "群已解散或您已不在此群中").show();
                                }
                            }
                        } else {
                            NimUIKitImpl.startTeamSession(getActivity(), recent.getContactId());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                if (attachment instanceof RedBeanAttachment) {
                    RedBeanAttachment redBeanAttachment = (RedBeanAttachment)attachment;
                    // Packet types 1, 2 and 3 each get their own label; any other packet type
                    // leaves this branch and reaches the final return null.
                    if(redBeanAttachment.getPacketType().intValue() == 1) {
                        return "[豆荚]";
                    } else if(redBeanAttachment.getPacketType().intValue() == 2) {
                        return "[拼手气豆荚]";
                    } else if(redBeanAttachment.getPacketType().intValue() == 3) {
                        return "[专属豆荚]";
                    }
                } else if (attachment instanceof RoseAttachment) {
                    return "[玫瑰]";
                } else if(attachment instanceof CardAttachment) {
                    CardAttachment cardAttachment = (CardAttachment)attachment;
                    return "[个人名片] " + cardAttachment.getName();
                } else if(attachment instanceof NotifyAttachment) {
                    NotifyAttachment notifyAttachment = (NotifyAttachment) attachment;
                    return "[系统通知] " + notifyAttachment.getTitle();
                } else if(attachment instanceof PayAttachment) {
                    PayAttachment payAttachment = (PayAttachment) attachment;
                    // Payment messages show their remark text as is, with no bracketed prefix.
                    return payAttachment.getRemark();
                } else if(attachment instanceof ReceiverAttachment) {
                    ReceiverAttachment receiverAttachment = (ReceiverAttachment) attachment;
                    String receiverName = receiverAttachment.getName();
                    // Receiver type "1" gives the first gift label and any other value, including
                    // null, the second; for example name "A" with type "1" yields "A 领取了你的豆荚".
                    String receiverType = "1".equals(receiverAttachment.getReceiverType()) ? "豆荚" : "玫瑰包";
                    return receiverName +" 领取了你的" + receiverType;
                } else if(attachment instanceof MultiRetweetAttachment) {
                    return "[转发消息]";
                } else if(attachment instanceof GiftAttachment) {
                    return "[礼物消息]";
                }
                // Null is returned for attachment types not listed above.
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Tip messages carry their text in the remote extension, so the latest message is
                // fetched by its uuid with a blocking single-item query.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // Reads the "content" key and casts it to String; if no message is found
                        // or the extension is null or empty, null is returned instead.
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
    }

    public final void initRollNotice() {
        rollNoticeContainer = (LinearLayout) rootView.findViewById(R.id.roll_notice_container);
        rollNoticeView = (AutoScrollTextView) rootView.findViewById(R.id.roll_notice_content);

        // Asynchronous fetch; the notice container is made visible only on success with a
        // non-empty title, and failures are ignored.
        HttpClient.getRollNotice(new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                String title = (String) data.getData();

                // Returns early both for an empty notice and when the fragment is detached, since
                // getActivity() is needed below for the window manager.
                if (TextUtils.isEmpty(title) || getActivity() == null) {
                    return;
                }

                rollNoticeContainer.setVisibility(View.VISIBLE);
                rollNoticeView.setText(title);
                // The view is given the window manager before startScroll, and visibility is set
                // first so the onPause and onResume checks now apply.
                rollNoticeView.init(getActivity().getWindowManager());
                rollNoticeView.startScroll(); //开始滚动
            }

            @Override
            public void onFailure(String url, String msg, String code) {

            }
        });
    }

    /**
     * 监听在线状态
     */
    public Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Statuses where the SDK will not log in by itself go to handleLoginError; of the
            // rest, only NET_BROKEN shows the tip, and every other status hides it.
            if (code.wontAutoLogin()) {
                handleLoginError(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    networkTipView.setVisibility(View.VISIBLE);
                    networkTipText.setText(R.string.status_net_broken);
                } else {
                    networkTipView.setVisibility(View.GONE);
                }
            }
        }
    };

    public final void handleLoginError(StatusCode code) {
        // Account, token and saved user info are cleared for every status passed in, before the
        // status is checked.
        NimUIKit.setAccount("");
        UserSession.setAccount("");
        UserSession.setToken("");
        UserSession.saveUserInfo("");

        // Only these four statuses show a message and return to login; any other status clears the
        // stored session but stays on this screen.
        if (code == StatusCode.PWD_ERROR) {
            ToastUtils.makeText(getActivity(), "帐号或密码错误").show();
            logoutToLogin();
        } else if (code == StatusCode.KICKOUT) {
            ToastUtils.makeText(getActivity(), "您已被踢下线").show();
            logoutToLogin();
        } else if (code == StatusCode.KICK_BY_OTHER_CLIENT) {
            ToastUtils.makeText(getActivity(), "您已被踢下线").show();
            logoutToLogin();
        } else if (code == StatusCode.FORBIDDEN) {
            ToastUtils.makeText(getActivity(), "该账号因违规使用已被封禁").show();
            logoutToLogin();
        }
    }

    public final void logoutToLogin() {
        // Logs out of both the UI kit and the SDK, then finishes the host activity and starts
        // password login from that same activity reference.
        NimUIKit.logout();
        NIMClient.getService(AuthService.class).logout();
        getActivity().finish();
        PwdLoginActivity.start(getActivity());
    }

    /**
     * 注册在线状态
     */
    public final void registerObservers(boolean register) {
        // Adds or removes statusObserver depending on register: true in onCreateView, false in
        // onDestroy.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }
}
