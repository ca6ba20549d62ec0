// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import java.io.File;

/** One picture of a forwarded message, full screen; a tap closes it. */
public class WatchMultiRetweetPictureActivity extends Activity {

    public static void start(Activity activity, ImageAttachment attachment) {
        activity.startActivity(new Intent(activity, WatchMultiRetweetPictureActivity.class).putExtra("attachment", attachment));
    }

    /** The local file when it is there, else the url. */
    public static String source(ImageAttachment image) {
        return image.getPath() != null && new File(image.getPath()).exists() ? image.getPath() : image.getUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Glide.with(this).load(source((ImageAttachment) getIntent().getSerializableExtra("attachment"))).into(image);
    }
}
