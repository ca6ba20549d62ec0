/*
 * Renders a gift chat message by mapping the attachment's gift key to a picture and a gift name,
 * then writing one line with the receiver name in bold and one greeting line. inflateContentView
 * must have looked up the views before bindContentView writes to them. In a team session, a click
 * opens a gift dialog aimed at another member. For a received gift that member is the sender; for
 * a sent gift it is the account in the attachment's bean id.
 */
package com.garvetro.marriage.session;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.GiftAttachment;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.dialog.GiftDialog;

/**
 * 礼物消息
 */
public class MsgViewHolderGift extends MsgViewHolderBase {

    private LinearLayout container;

    private ImageView gift_image;

    private TextView gift_receiver;

    private TextView gift_intro;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The cast assumes this holder only gets messages carrying a GiftAttachment. A null
        // attachment skips the whole block and leaves the views as they were.
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        String ReceiverName;
        String giftKey;
        String mGiftName = "";

        if(attachment != null){
            ReceiverName = attachment.getReceiverName();
            giftKey = attachment.getGiftKey();
            // Keys "2" to "5" each pick a picture and a gift name. Any other key, null included,
            // clears the background and leaves the name empty, so both texts end without a gift
            // name.
            if ("2".equals(giftKey)){
                gift_image.setBackgroundResource(com.garvetro.marriage.R.mipmap.ic_gift_rose);
                mGiftName = "一束玫瑰花";
            } else if("3".equals(giftKey)){
                gift_image.setBackgroundResource(com.garvetro.marriage.R.mipmap.ic_gift_qk);
                mGiftName = "一块巧克力";
            } else if("4".equals(giftKey) ){
                gift_image.setBackgroundResource(com.garvetro.marriage.R.mipmap.ic_gift_car);
                mGiftName = "一辆跑车";
            } else if("5".equals(giftKey)){
                gift_image.setBackgroundResource(com.garvetro.marriage.R.mipmap.ic_gift_goodbye);
                mGiftName = "一栋别墅";
            } else {
                gift_image.setBackgroundResource(0);
            }
            SpannableString spannableString = new SpannableString("送 " + ReceiverName + " " + mGiftName);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The span starts at index 2, right after "送" and its space, and covers exactly the
            // receiver name. For example, name "Ann" is bolded over indices 2 to 5. The name's
            // length sets the span end, so it must be non-null here.
            spannableString.setSpan(styleSpan,2, 2+ReceiverName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            gift_receiver.setText(spannableString);
            // The greeting reuses the same gift name, so an unknown key gives "hi, 送你" with
            // nothing after it.
            gift_intro.setText("hi, 送你" + mGiftName);
        }
    }

    @Override
    public void inflateContentView() {
        gift_image = findViewById(com.garvetro.marriage.R.id.gift_image);
        gift_receiver = findViewById(R.id.gift_receiver);
        gift_intro = findViewById(R.id.gift_intro);
        container = findViewById(R.id.container);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_gift;
    }

    /**
     * 触发点击事件。
     */
    @Override
    public void onItemClick() {
        super.onItemClick();
        final GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        if (attachment != null) {

            // Outside team sessions the click does nothing beyond the base handling.
            if(message.getSessionType() == SessionTypeEnum.Team){
                UserInfo userInfo;
                if(isReceivedMessage()){
                    userInfo = NimUserInfoCache.getInstance().getUserInfo(message.getFromAccount());
                }else {
                    // A sent gift's dialog targets the account stored as the attachment's bean id.
                    userInfo = NimUserInfoCache.getInstance().getUserInfo(attachment.getBeanId());
                }

                // If the cache has no entry for that account, no dialog opens.
                if(userInfo != null){
                    new GiftDialog(context, message.getSessionId(), userInfo.getAccount(),
                            message.getSessionType(), userInfo.getAvatar(), userInfo.getName()).show();
                }

            }

        }
    }

    @Override
    public int leftBackground() {
        // Both sides return 0 as their background resource id.
        return 0;
    }

    @Override
    public int rightBackground() {

        return 0;
    }
}
