// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.adapter.MultiRetweetAdapter;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** The messages of a merged forward, fetched from the file its attachment names, through the app's MultiRetweetAdapter. */
public class WatchMultiRetweetActivity extends Activity {
    public final List<IMMessage> messages = new ArrayList<>();
    public RecyclerView list;

    public static void start(Activity activity, IMMessage message) {
        activity.startActivity(new Intent(activity, WatchMultiRetweetActivity.class).putExtra("message", message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiRetweetAttachment attachment = (MultiRetweetAttachment) ((IMMessage) getIntent().getSerializableExtra("message")).getAttachment();
        setTitle(attachment.packData().getString("sessionName"));
        for (IMMessage message : NimServer.get().files.getOrDefault(attachment.packData().getString("url"), new ArrayList<>())) {
            messages.add(NimServer.get().transfer(message));
        }
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiRetweetAdapter(list, messages, this));
        setContentView(list);
    }
}
