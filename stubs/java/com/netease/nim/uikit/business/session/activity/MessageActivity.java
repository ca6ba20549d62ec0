// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgSearchOption;

import java.util.List;

/** The chat screen of one P2P or team session: its messages, a text box and a send button. */
public class MessageActivity extends UI {

    public String sessionId;
    public SessionTypeEnum sessionType;
    public LinearLayout list;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("account", sessionId);
        intent.putExtra("type", sessionType);
        context.startActivity(intent);
    }

    private final Observer<List<IMMessage>> incoming = messages -> refresh();
    private final Observer<IMMessage> status = message -> refresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("account");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        setTitle(sessionId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout input = new LinearLayout(this);
        final EditText text = new EditText(this);
        input.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (text.length() > 0) {
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text.getText().toString()), false);
                text.setText("");
            }
        });
        input.addView(send);
        root.addView(input);
        setContentView(root);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(status, true);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        refresh();
    }

    public void refresh() {
        NIMClient.getService(MsgService.class).searchMessage(sessionType, sessionId, new MsgSearchOption()).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                list.removeAllViews();
                for (IMMessage message : messages) {
                    TextView line = new TextView(MessageActivity.this);
                    line.setText(message.getFromAccount() + ": " + (message.getAttachment() != null ? message.getAttachment().toJson(false) : message.getContent()));
                    list.addView(line);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(status, false);
        super.onDestroy();
    }
}
