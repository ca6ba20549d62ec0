/*
 * Hosts a recent-contacts list in one of two modes, chosen by whether the launching intent carries
 * a message. With a message, tapping a contact forwards it to that contact and closes the screen.
 * Without one, the tapped contact's account, title name and session type are returned to the
 * caller as an activity result. The callback also supplies list previews: tip messages take their
 * text from the message's remote extension, and custom attachments map to fixed labels.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nim.uikit.extention.NotifyAttachment;
import com.netease.nim.uikit.extention.PayAttachment;
import com.netease.nim.uikit.extention.ReceiverAttachment;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.extention.RoseAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garvetro.marriage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import event.EventManager;

public class RecentContactListActivity extends UI {

    /**
     * Forwarding mode. This uses startActivity, so the caller gets no result back.
     */
    public static void start(Context context, IMMessage mim) {
        Intent i = new Intent();
        i.putExtra("message",mim);
        i.setClass(context, RecentContactListActivity.class);
        context.startActivity(i);
    }

    /**
     * Picker mode. The selection comes back to the caller's onActivityResult under request code 5.
     */
    public static void start(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, RecentContactListActivity.class);
        activity.startActivityForResult(i, 5);
    }

    public RecentContactsFragment contactsFragment;
    public IMMessage forwardMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_contact_activity);

        initFragment();
    }

    /**
     * ***************************************** 最近联系人列表 **********************************************
     */

    public final void initFragment() {
        Intent it = getIntent();
        if(it != null){
            // forwardMessage stays null when the extra is absent, and that null is what selects
            // picker mode in onItemClick.
            forwardMessage = (IMMessage) it.getSerializableExtra("message");
        }

        contactsFragment = (RecentContactsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.recent_contacts_fragment);
        if (contactsFragment == null) {
            contactsFragment = new RecentContactsFragment();
            // The callback is set right after the commit call. Since commit runs asynchronously, this
            // happens before the fragment has started and can use it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.recent_contacts_fragment, contactsFragment).commit();
        }

        contactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Pushes the fragment's unread total to the app-wide EventManager so views outside
                // this screen can show it.
                EventManager.getInstance().setUnreadCount(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // The forward is sent once with the resend flag false, and the screen closes
                // without checking whether the send succeeded.
                if(forwardMessage != null){
                    IMMessage msg = MessageBuilder.createForwardMessage(forwardMessage,
                            recent.getContactId(), recent.getSessionType());
                    NIMClient.getService(MsgService.class).sendMessage(msg, false);
                    finish();
                }else {
                    Intent it = new Intent();
                    ArrayList<String> accounts = new ArrayList<String>();
                    accounts.add(recent.getContactId());
                    ArrayList<String> names = new ArrayList<String>();
                    names.add(UserInfoHelper.getUserTitleName(recent.getContactId(),recent.getSessionType()));
                    // Both extras are single-element lists, for example ["acc1"] and its display
                    // name, in the list shape callers read. The session type is passed as its int
                    // value.
                    it.putStringArrayListExtra("RESULT_DATA", accounts);
                    it.putStringArrayListExtra("result_name", names);
                    it.putExtra("sessionType",recent.getSessionType().getValue());
                    setResult(Activity.RESULT_OK, it);
                    finish();
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the contact's latest message by its uuid to read the preview text
                // stored in the remote extension.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // A one-element uuid list yields at most one message, so only the first entry is
                // read.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // The extension's "content" value is cast to String. Returns null when the
                        // message is missing or has no extension.
                        return (String) content.get("content");
                    }
                }

                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Packet types 1, 2 and 3 get their own labels. Any other packet type falls
                // through to the final null.
                if(attachment instanceof RedBeanAttachment) {
                    RedBeanAttachment redBeanAttachment = (RedBeanAttachment) attachment;
                    if(redBeanAttachment.getPacketType()==1) {
                        return  "[豆荚]";
                    } else if(redBeanAttachment.getPacketType()==2) {
                        return  "[拼手气豆荚]";
                    } else if(redBeanAttachment.getPacketType()==3) {
                        return  "[专属豆荚]";
                    }
                }else if(attachment instanceof RoseAttachment) {
                    return "[玫瑰]";
                }else if(attachment instanceof CardAttachment) {
                    CardAttachment cattachment = (CardAttachment) attachment;
                    return  "[个人名片] "+ cattachment.getName();
                } else if(attachment instanceof NotifyAttachment){
                    NotifyAttachment an = (NotifyAttachment) attachment;
                    return "[系统通知] " + an.getTitle();
                }else if(attachment instanceof PayAttachment){
                    return ((PayAttachment) attachment).getRemark();
                }else if(attachment instanceof ReceiverAttachment){
                    ReceiverAttachment receiverAttachment = (ReceiverAttachment) attachment;
                    // Receiver type "1" yields "…领取了你的豆荚"; any other value, including null, yields
                    // "…领取了你的玫瑰包".
                    return receiverAttachment.getName()+" 领取了你的" + ("1".equals(receiverAttachment.getReceiverType()) ? "豆荚":"玫瑰包");
                }else if(attachment instanceof MultiRetweetAttachment){
                    return "[转发消息]";
                }
                // Null is returned for attachment types not listed above.
                return null;
            }
        });
    }
}
