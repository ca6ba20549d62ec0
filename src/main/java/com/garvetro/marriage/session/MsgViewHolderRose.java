/*
 * Renders a rose gift message as a single image on the sender or the receiver side, choosing read
 * or unread drawables from the message status. The holder is its own click listener for both
 * images. Clicking a read message opens RoseDetailActivity. Clicking an unread one shows
 * RosePacketDialog and asks the server through HttpClient.checkRose whether the rose can still be
 * taken, then shows the grab button, or shows the result text and marks the message read.
 */
package com.garvetro.marriage.session;

import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.RoseAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.garvetro.marriage.activity.RoseDetailActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import app.dialog.RosePacketDialog;

import event.MessageEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

public class MsgViewHolderRose extends MsgViewHolderBase implements View.OnClickListener {

    private static final String TAG = "MsgViewHolderRedPacket";
    private ImageView send_rose;
    private ImageView receive_rose;

    /**
     * Kept in a field so the asynchronous checkRose callbacks can reach the dialog that was shown
     * just before the request.
     */
    private RosePacketDialog roseDialog;

    public MsgViewHolderRose(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.rose_item;
    }

    @Override
    public int leftBackground() {
        return com.netease.yunxin.nertc.ui.R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return com.netease.yunxin.nertc.ui.R.color.transparent;
    }

    @Override
    public void inflateContentView() {
        send_rose = (ImageView) findViewById(R.id.send_rose);
        receive_rose = (ImageView) findViewById(R.id.receive_rose);
        // Both images route clicks to onClick below, so the result does not depend on which side
        // was tapped.
        receive_rose.setOnClickListener(this);
        send_rose.setOnClickListener(this);
    }

    @Override
    public void bindContentView() {
        // Both sides use the same icon_send_rose drawables; only which ImageView is visible
        // differs.
        if (isReceivedMessage()) {
            send_rose.setVisibility(View.GONE);
            receive_rose.setVisibility(View.VISIBLE);
            if (message.getStatus() == MsgStatusEnum.read) {
                receive_rose.setBackgroundResource(R.drawable.icon_send_rose_read);
            } else {
                receive_rose.setBackgroundResource(R.drawable.icon_send_rose_unread);
            }
        } else {
            receive_rose.setVisibility(View.GONE);
            send_rose.setVisibility(View.VISIBLE);
            if (message.getStatus() == MsgStatusEnum.read) {
                send_rose.setBackgroundResource(R.drawable.icon_send_rose_read);
            } else {
                send_rose.setBackgroundResource(R.drawable.icon_send_rose_unread);
            }
        }
    }

    @Override
    public void onItemClick() {
    }

    /**
     * Marks the message read only when it is not already read, persists the change and posts
     * MESSAGE_REFRESH_LIST so the list rebinds with the read drawable.
     */
    private void updateMsgStatus() {
        MsgStatusEnum currentStatus = message.getStatus();
        if (currentStatus != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LIST"));
        }
    }


    @Override
    public void onClick(View v) {
        // 获取玫瑰附件
        RoseAttachment attachment = (RoseAttachment) message.getAttachment();

        // On this path updateMsgStatus finds the status already read and does nothing, so only the
        // activity start has an effect.
        if (Objects.equals(message.getStatus(), MsgStatusEnum.read)) {
            // 如果消息状态是MsgStatusEnum.read，更新消息状态并开始RoseDetailActivity
            updateMsgStatus();
            RoseDetailActivity.start(context, attachment.getOrderId(),message.getSessionId());
        } else {
            // 否则，弹出玫瑰对话框并查询是否可领取
            roseDialog = new RosePacketDialog(context, message, R.style.RedPacketDialog);
            roseDialog.show();
            // The request is sent after the dialog is visible, so the dialog stays on screen while
            // the answer is pending.
            HttpClient.checkRose(attachment.getOrderId(), new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    // On failure the dialog is dismissed and the server message is shown; the
                    // message status is left unchanged.
                    roseDialog.dismiss();
                    ToastUtils.error(context, msg).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // 领取按钮   可领取
                    if ((Boolean) data.getData()) {
                        roseDialog.showGrabButton();
                    } else {
                        //已被领取
                        roseDialog.showResultText();
                        updateMsgStatus();
                    }
                }
            });

        }
    }


}
