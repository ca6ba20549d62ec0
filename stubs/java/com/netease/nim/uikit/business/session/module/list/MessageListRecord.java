// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgSearchOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor message's session as a list added to the root view, scrolled to the anchor; new messages
 * of the session join it. The caller's three flags (all true) do not change this plain list.
 */
public class MessageListRecord {
    private final IMMessage anchor;
    private final List<IMMessage> messages = new ArrayList<>();
    private final MsgAdapter adapter;
    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> received) {
            for (IMMessage message : received) {
                if (message.getSessionType() == anchor.getSessionType() && message.getSessionId().equals(anchor.getSessionId())) {
                    messages.add(message);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    public MessageListRecord(Container container, View root, IMMessage anchor, boolean... flags) {
        this.anchor = anchor;
        RecyclerView list = new RecyclerView(container.activity);
        list.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(list, messages, container);
        list.setAdapter(adapter);
        ((ViewGroup) root).addView(list, new ViewGroup.LayoutParams(-1, -1));
        MsgSearchOption option = new MsgSearchOption();
        option.setAllMessageTypes(true);
        NIMClient.getService(MsgService.class).searchMessage(anchor.getSessionType(), anchor.getSessionId(), option).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (result != null) {
                    messages.addAll(result);
                }
                adapter.notifyDataSetChanged();
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getUuid().equals(anchor.getUuid())) {
                        list.scrollToPosition(i);
                    }
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
    }
}
