/*
 * Renders a call-record message as a bubble and lets the user start a new video call with the same
 * peer by tapping it. inflateContentView looks up the views once, then bindContentView picks the
 * bubble side through layoutDirection and turns the attachment status into text. For a finished
 * call it formats the current account's own duration with getTime. onItemClick asks for
 * confirmation, calls HttpClient.videoCallApply with the session id, and starts a single video
 * call through CallKitUI only on success; a failure with code "555" offers a recharge dialog
 * instead.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.ConfirmDialog;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.view.StartVideoChatDialog;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.base.CallParam;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import util.UserSession;

import java.util.List;

import toast.ToastUtils;

public class MsgViewHolderNetCall extends MsgViewHolderBase {

    public MsgViewHolderNetCall(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Assigned in inflateContentView, which must run before layoutDirection or bindContentView
     * dereference them.
     */
    private ImageView left_icon,right_icon;
    private LinearLayout root;
    public TextView bodyTextView;

    /**
     * Received messages get the left bubble, black text and the left icon; sent ones get the right
     * bubble, white text and the right icon. The hidden icon is GONE, so it takes no space. The
     * padding is wider on the side away from the visible icon: 5/15 dp for received and 10/5 dp
     * for sent.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            root.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setTextColor(Color.BLACK);
            bodyTextView.setPadding(
                    ScreenUtil.dip2px(5),
                    ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(15),
                    ScreenUtil.dip2px(8));

            left_icon.setBackgroundResource(R.drawable.icon_ntc_call_black);
            left_icon.setVisibility(View.VISIBLE);
            right_icon.setVisibility(View.GONE);
        } else {
            root.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            bodyTextView.setTextColor(Color.WHITE);
            bodyTextView.setPadding(
                    ScreenUtil.dip2px(10),
                    ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(5),
                    ScreenUtil.dip2px(8));

            right_icon.setBackgroundResource(R.drawable.icon_ntc_call_white);
            left_icon.setVisibility(View.GONE);
            right_icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_net_call;
    }

    @Override
    public void inflateContentView() {
        left_icon = (ImageView) findViewById(R.id.left_icon);
        right_icon = (ImageView) findViewById(R.id.right_icon);
        root = (LinearLayout) findViewById(R.id.root);
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // The cast assumes the adapter routes only NetCallAttachment messages here; any other
        // attachment throws ClassCastException.
        NetCallAttachment attachment = (NetCallAttachment) message.getAttachment();
        // A status outside 1 to 5 matches no case and leaves the text as a previous bind set it.
        switch (attachment.getStatus()) {
            case 1: //成功处理
                List<NetCallAttachment.Duration> durations = attachment.getDurations();
                // Cleared first so a recycled row shows nothing when durations is null or no entry
                // belongs to this account.
                bodyTextView.setText("");
                if(durations==null){
                    return;
                }
                for (NetCallAttachment.Duration duration : durations){
                    // Only the logged-in account's entry is shown, and the loop stops at the first
                    // match. UserSession.getAccount() must be non-null here, since equals is
                    // called on it.
                    if(UserSession.getAccount().equals(duration.getAccid())){
                        bodyTextView.setText(getTime(duration.getDuration()));
                        break;
                    }
                }
                break;
            case 2: //已取消
                bodyTextView.setText("已取消");
                break;
            case 3: //已拒绝
                bodyTextView.setText("被拒绝");
                break;
            case 4: //未接听
                bodyTextView.setText("未接听");
                break;
            case 5: //正在占线
                bodyTextView.setText("对方正忙");
                break;
        }
    }
    /**
     * Converts seconds to mm:ss below one hour and hh:mm:ss from one hour up, with each part
     * passed through TimeUtil.unitFormat. Zero or a negative value gives "00:00", and 100 hours or
     * more is capped at "99:59:59". For example, 125 gives m=2 and s=5, while 3725 gives h=1, m=2
     * and s=5.
     */
    public String getTime(int duration){
        if (duration <= 0) {
            return "00:00";
        } else if (duration / 60 < 60) {
            int m = duration / 60;
            int s = duration % 60;
            return TimeUtil.unitFormat(m) + ":" + TimeUtil.unitFormat(s);
        } else {
            int h = duration / 60 / 60;
            int m = duration / 60 % 60;
            // This equals duration % 60; with 3725 it gives 3725 - 3600 - 120 = 5.
            int s = duration - h * 3600 - m * 60;
            if (h > 99) {
                return "99:59:59";
            }
            return TimeUtil.unitFormat(h) + ":" + TimeUtil.unitFormat(m) + ":" + TimeUtil.unitFormat(s);
        }
    }
    /**
     * Both sides return transparent because layoutDirection puts the bubble drawable on root
     * itself.
     */
    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        super.onItemClick();

        // Nothing is requested from the server until the user confirms in this dialog.
        StartVideoChatDialog dialog = new StartVideoChatDialog(context);
        //确认是否发起视频请求
        dialog.setOnStartVideoChatListsner(() -> {
            // Long.parseLong requires a numeric session id; any other id throws
            // NumberFormatException inside the listener.
            HttpClient.videoCallApply(Long.parseLong(message.getSessionId()),new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    // Code "555" opens a dialog whose confirm button goes to the recharge screen
                    // through the session listener and then dismisses. Every other failure only
                    // toasts the server's message.
                    if("555".equals(code)){
                        ConfirmDialog dialog = new ConfirmDialog(context, 3)
                                .setTitleText("提示")
                                .setContentText(" 余额不足, 无法进行视频通话 ")
                                .setConfirmText("去充值")
                                .setCancelText("取消")
                                .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        NimUIKitImpl.getSessionListener().gotoRedBeanBuy(context);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();

                    }else{
                        ToastUtils.makeText(context, msg).show();
                    }
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // The call is a video call from the current account to the session's peer, and
                    // it starts only after the apply request succeeds.
                    CallParam param = CallParam.createSingleCallParam(ChannelType.VIDEO.getValue(), UserSession.getAccount(),message.getSessionId());
                    CallKitUI.startSingleCall(context,param);
                }
            });
        });
        dialog.show();


    }
}
