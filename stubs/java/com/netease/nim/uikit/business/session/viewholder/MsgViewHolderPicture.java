// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.activity.WatchMultiRetweetPictureActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/** A picture message: the image (local file, else its url); a tap shows it full screen. */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return android.R.layout.activity_list_item;
    }

    @Override
    public void bindContentView() {
        ImageAttachment image = (ImageAttachment) message.getAttachment();
        Glide.with(context).load(WatchMultiRetweetPictureActivity.source(image)).into((ImageView) findViewById(android.R.id.icon));
    }

    @Override
    public void onItemClick() {
        if (context instanceof Activity) {
            WatchMultiRetweetPictureActivity.start((Activity) context, (ImageAttachment) message.getAttachment());
        }
    }
}
