// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** A round avatar; the default one until it loads, or without one. */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        load(info != null ? info.getAvatar() : null);
    }

    public void loadBuddyAvatar(IMMessage message) {
        loadBuddyAvatar(message.getFromAccount());
    }

    public void loadTeamHead(String url) {
        load(url);
    }

    private void load(String url) {
        int none = com.netease.nim.uikit.R.drawable.nim_avatar_default;
        Glide.with(getContext().getApplicationContext()).load(url).apply(RequestOptions.circleCropTransform().placeholder(none).error(none)).into(this);
    }
}
