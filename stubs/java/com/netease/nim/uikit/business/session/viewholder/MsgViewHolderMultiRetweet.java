// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import android.app.Activity;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.WatchMultiRetweetActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;

/** A merged forward: its title and the first messages' digests; a tap opens its messages. */
public class MsgViewHolderMultiRetweet extends MsgViewHolderBase {
    public MsgViewHolderMultiRetweet(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        com.alibaba.fastjson.JSONObject data = ((MultiRetweetAttachment) message.getAttachment()).packData();
        ((TextView) findViewById(android.R.id.text1)).setText("[聊天记录] " + String.join("\n", data.getJSONArray("abstracts").toJavaList(String.class)));
    }

    @Override
    public void onItemClick() {
        WatchMultiRetweetActivity.start((Activity) context, message);
    }
}
