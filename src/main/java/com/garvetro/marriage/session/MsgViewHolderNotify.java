/*
 * Shows a broadcast notice as a middle item with no avatar and no bubble, filling a title, a
 * summary and a cover image. A missing cover URL falls back to a bundled background; otherwise
 * Glide loads the URL through a rounded-corner transform with a 10 dp radius. Tapping the card
 * opens the broadcast detail screen for the attachment's id.
 */
package com.garvetro.marriage.session;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.NotifyAttachment;
import com.netease.nim.uikit.view.RoundedCornersTransform;
import com.garvetro.marriage.activity.BroadcastMsgDetailActivity;

public class MsgViewHolderNotify extends MsgViewHolderBase{

    private static final String TAG = "MsgViewHolderNotify";
    private TextView title;
    private TextView content;
    private ImageView background;

    public MsgViewHolderNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        final NotifyAttachment attachment = (NotifyAttachment) message.getAttachment();
        if (attachment != null) {
            content.setText(attachment.getSummary());
            title.setText(attachment.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so either one takes the bundled image.
            if(TextUtils.isEmpty(attachment.getMsgCover())){
                Glide.with(context).load(com.garvetro.marriage.R.mipmap.mine_chat_item_bg).into(background);
            }else {
                RoundedCornersTransform transform = new RoundedCornersTransform(context, SizeUtils.dp2px(10.0F));
                // The four flags pick which corners get the radius: the first two are on and the
                // last two off.
                transform.setNeedCorner(true, true, false, false);
                Glide.with(context).load(attachment.getMsgCover()).transform(transform).into(background);
            }

        }
    }

    @Override
    public void inflateContentView() {
        // The ids come from two different R classes, and each must exist in the broadcast_item
        // layout, or the lookup finds no view.
        title = findViewById(R.id.title);
        content = findViewById(com.netease.nim.uikit.R.id.content);
        background = findViewById(com.netease.nim.uikit.R.id.background);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public void onItemClick() {
        final NotifyAttachment attachment = (NotifyAttachment) message.getAttachment();
        // A null attachment makes the tap do nothing.
        if (attachment != null) {
            BroadcastMsgDetailActivity.start(context, attachment.getId());
        }
    }

    @Override
    public int getContentResId() {
        return com.garvetro.marriage.R.layout.broadcast_item;
    }

    @Override
    public boolean isShowBubble() {
        return false;
    }
}
