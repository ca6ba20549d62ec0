/*
 * Renders a chat message carrying a RedBeanAttachment as a bean packet bubble, using either the
 * sender-side or the receiver-side layout depending on isReceivedMessage. inflateContentView looks
 * up the views once and attaches one shared click listener to both bubbles. bindContentView then
 * fills the title, remark, timestamp, amount row and drawables from the attachment, the message
 * status and the session's team settings. On click, the listener chooses between opening
 * RedBeanDialog and opening RedBeanReceiveDetailActivity; the second path also marks the message
 * read, persists the change and posts a list refresh. The read status therefore decides both the
 * drawables and which click path runs.
 */
package com.garvetro.marriage.session;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.garvetro.marriage.activity.RedBeanReceiveDetailActivity;

import app.dialog.RedBeanDialog;

import event.MessageEvent;

import util.UserSession;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

public class MsgViewHolderRedBean extends MsgViewHolderBase {

    private static final String TAG = "MsgViewHolderRedPacket";
    private LinearLayout sendTargetLL;
    private LinearLayout revTargetLL;
    private TextView sendContentText;
    private TextView sendTitleText;
    private TextView sendTargetText;
    private LinearLayout sendView;
    private ImageView sendIcon;
    private TextView sendTimestamp;
    private TextView revContentText;
    private TextView revTitleText;
    private TextView revTargetText;
    private LinearLayout revView;
    private ImageView revIcon;
    private TextView revTimestamp;

    /**
     * Set by the listener on each unread click, replacing any earlier dialog; nothing in this
     * holder dismisses it.
     */
    private RedBeanDialog redBeanDialog;

    public MsgViewHolderRedBean(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // The layout holds both the send and the receive bubble; bindContentView shows one and
        // sets the other to GONE.
        return R.layout.red_bean_item;
    }

    @Override
    public int leftBackground() {
        // Both sides return transparent, so the visible bubble comes only from the drawables
        // bindContentView sets on sendView and revView.
        return com.netease.yunxin.nertc.ui.R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return com.netease.yunxin.nertc.ui.R.color.transparent;
    }

    @Override
    public void inflateContentView() {
        // These views are looked up once per holder and reused for every message it binds, so each
        // bind branch sets visibility, background and icon again rather than relying on earlier
        // state.
        sendContentText = (TextView) findViewById(R.id.tv_bri_mess_send);
        sendTitleText = (TextView) findViewById(R.id.tv_bri_name_send);
        sendTargetLL = (LinearLayout) findViewById(R.id.ll_bri_target_send);
        sendTargetText = (TextView) findViewById(R.id.tv_bri_target_send);
        sendView = (LinearLayout) findViewById(R.id.bri_send);
        sendIcon = (ImageView) findViewById(R.id.iv_icon_send);
        sendTimestamp = (TextView) findViewById(R.id.tv_send_timestamp);
        revContentText = (TextView) findViewById(R.id.tv_bri_mess_rev);
        revTitleText = (TextView) findViewById(R.id.tv_bri_name_rev);
        revTargetText = (TextView) findViewById(R.id.tv_bri_target_rev);
        revTargetLL = (LinearLayout) findViewById(R.id.ll_bri_target_rev);
        revView = (LinearLayout) findViewById(R.id.bri_rev);
        revIcon = (ImageView) findViewById(R.id.iv_icon_rev);
        revTimestamp = (TextView) findViewById(R.id.tv_bri_timestamp);
        // The same listener serves both bubbles; it reads the holder's current message when
        // clicked, not the message present at inflate time.
        sendView.setOnClickListener(listener);
        revView.setOnClickListener(listener);
    }


    /**
     * Acts only when the message is not yet read: it sets the in-memory status to read, persists
     * it through MsgService.updateIMMessageStatus and posts MESSAGE_REFRESH_LIST so the list
     * rebinds with the read drawables. Calling it on a message that is already read does nothing.
     */
    private void updateMsgStatus() {
        MsgStatusEnum currentStatus = message.getStatus();
        if (currentStatus != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LIST"));
        }
    }

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 获取红包附件
            RedBeanAttachment attachment = (RedBeanAttachment) message.getAttachment();
            // Packet type 3 is checked first and can return before the read check: a beanId equal
            // to the current account goes straight to the detail page without marking the message
            // read, and any other account that does not match getExclusive gets a toast.
            if (attachment.getPacketType() == 3) {
                if (attachment.getBeanId().equals(UserSession.getAccount())) {
                    RedBeanReceiveDetailActivity.start(context, attachment.getOrderId(), attachment.getTeamMsg(),message.getSessionId());
                    return; // 立即返回
                }
                if (!attachment.getExclusive().equals(UserSession.getAccount())) {
                    // 你不符合领取专属红包的条件
                    ToastUtils.makeText(context, "你不可领取此专属红包").show();
                    return;
                }
            }
            // Worked cases: an unread P2P message whose beanId is the current account makes the
            // second clause false, so it is marked read and the details open; the same message in
            // a group session opens the dialog; any message that is already read opens the
            // details.
            if (!Objects.equals(message.getStatus(), MsgStatusEnum.read) && !(message.getSessionType().equals(SessionTypeEnum.P2P) && attachment.getBeanId().equals(UserSession.getAccount()))) {
                // 未读且不是自己在单聊中发出的，弹出红包对话框
                redBeanDialog = new RedBeanDialog(context, message, attachment.getOrderId(), R.style.RedPacketDialog);
                redBeanDialog.show();
            } else {
                // 否则，更新消息状态并开始RedBeanReceiveDetailActivity
                updateMsgStatus();
                RedBeanReceiveDetailActivity.start(context, attachment.getOrderId(), attachment.getTeamMsg(),message.getSessionId());
            }
        }
    };


    @Override
    public void bindContentView() {
        // The attachment is cast without a type check; this holder assumes every message bound to
        // it carries a RedBeanAttachment.
        final RedBeanAttachment attachment = (RedBeanAttachment) message.getAttachment();
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            // Packet types other than 3 get the fixed title "豆荚"; type 3 builds a styled title
            // from getExclusiveName instead.
            if (attachment.getPacketType() != 3) {
                sendContentText.setText(attachment.getRemark());
                sendTitleText.setText("豆荚");
                sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_normal_unread));
                sendIcon.setImageResource(R.drawable.icon_red_bean_unread);
            } else {
                sendContentText.setText(attachment.getRemark());
                // Example: an exclusive name of "Ann" gives "Ann 专属"; indexOf("专属") is 4, so the
                // black colour covers characters 0–3 (the name and the space), while bold and the
                // 1.03× size cover all 6 characters.
                String title = attachment.getExclusiveName() + " 专属";
                SpannableString  spannableString= new SpannableString(title);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                spannableString.setSpan(foregroundColorSpan,0,title.indexOf("专属"),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                StyleSpan styleSpanB = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpanB,0,title.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.03f);
                spannableString.setSpan(relativeSizeSpan,0,title.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                sendTitleText.setText(spannableString);
                sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_exclusive_unread));
                sendIcon.setImageResource(R.drawable.icon_red_bean_unread);
            }
            // getCreateTime is shown as given, with no formatting here.
            sendTimestamp.setText(attachment.getCreateTime());
            // Amount row rules: hidden when the amount is empty; otherwise shown unless the
            // session's team has beanAmountSwitch set to false. It is shown when no team matches
            // the session id, when the team's extServer is empty, or when the key is absent.
            if (TextUtils.isEmpty(attachment.getAmount())) {
                sendTargetLL.setVisibility(View.GONE);
            } else {
                // 群聊按群的数量开关继续判断

                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (team != null) {
                    String extServer = team.getExtServer();
                    if (!TextUtils.isEmpty(extServer)) {
                        // getBoolean returns null when the key is absent, which the code treats
                        // the same as true.
                        JSONObject jsonObject = JSON.parseObject(extServer);
                        Boolean aBoolean = jsonObject.getBoolean("beanAmountSwitch");
                        if (aBoolean == null) {
                            sendTargetLL.setVisibility(View.VISIBLE);
                            sendTargetText.setText(attachment.getAmount());
                        } else {
                            if (aBoolean) {
                                sendTargetLL.setVisibility(View.VISIBLE);
                                sendTargetText.setText(attachment.getAmount());
                            } else {
                                sendTargetLL.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        sendTargetLL.setVisibility(View.VISIBLE);
                        sendTargetText.setText(attachment.getAmount());
                    }
                } else {
                    sendTargetLL.setVisibility(View.VISIBLE);
                    sendTargetText.setText(attachment.getAmount());
                }

            }
            // The read state is applied after the unread defaults above and replaces both icon and
            // background, so the unread defaults must stay first.
            if (message.getStatus() == MsgStatusEnum.read) {
                if (attachment.getPacketType() != 3) {
                    sendIcon.setImageResource(R.drawable.icon_red_bean_read);
                    sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_normal_read));
                } else {
                    sendIcon.setImageResource(R.drawable.icon_red_bean_read);
                    sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_exclusive_read));
                }
            }

        } else {
            // Mirrors the sender branch, using the rev* views and the receive drawables.
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            if (attachment.getPacketType() != 3) {
                revContentText.setText(attachment.getRemark());
                revTitleText.setText("豆荚");
                revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_normal_unread));
                revIcon.setImageResource(R.drawable.icon_red_bean_unread);
            } else {
                revContentText.setText(attachment.getRemark());
                // Same span layout as the send title: black for the name, bold and 1.03× size for
                // the whole string.
                String title = attachment.getExclusiveName() + " 专属";
                SpannableString  spannableString= new SpannableString(title);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                spannableString.setSpan(foregroundColorSpan,0,title.indexOf("专属"),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                StyleSpan styleSpanB = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpanB,0,title.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.03f);
                spannableString.setSpan(relativeSizeSpan,0,title.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                revTitleText.setText(spannableString);
                revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_exclusive_unread));
                revIcon.setImageResource(R.drawable.icon_red_bean_unread);
            }
            revTimestamp.setText(attachment.getCreateTime());
            // 群聊按群的数量开关继续判断
            if (TextUtils.isEmpty(attachment.getAmount())) {
                revTargetLL.setVisibility(View.GONE);
            } else {

                // Same amount-row rules as the sender side, applied to revTargetLL.
                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (team != null) {
                    String extServer = team.getExtServer();
                    if (!TextUtils.isEmpty(extServer)) {
                        JSONObject jsonObject = JSON.parseObject(extServer);
                        Boolean aBoolean = jsonObject.getBoolean("beanAmountSwitch");
                        if (aBoolean == null) {
                            revTargetLL.setVisibility(View.VISIBLE);
                            revTargetText.setText(attachment.getAmount());
                        } else {
                            if (aBoolean) {
                                revTargetLL.setVisibility(View.VISIBLE);
                                revTargetText.setText(attachment.getAmount());
                            } else {
                                revTargetLL.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        revTargetLL.setVisibility(View.VISIBLE);
                        revTargetText.setText(attachment.getAmount());
                    }
                } else {
                    revTargetLL.setVisibility(View.VISIBLE);
                    revTargetText.setText(attachment.getAmount());
                }
            }
            // As on the send side, read drawables replace the unread defaults set earlier in this
            // branch.
            if (message.getStatus() == MsgStatusEnum.read) {
                if (attachment.getPacketType() != 3) {
                    revIcon.setImageResource(R.drawable.icon_red_bean_read);
                    revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_normal_read));
                } else {
                    revIcon.setImageResource(R.drawable.icon_red_bean_read);
                    revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_exclusive_read));
                }
            }
        }
    }

    /**
     * Left empty; clicks are handled by the listener attached to sendView and revView.
     */
    @Override
    public void onItemClick() {
    }

}
