// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgSearchOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen of one P2P or team session: its messages through MsgAdapter (the view holders the app
 * registered), a text box, a send button and a "more" panel with the actions of the app's customization,
 * and a row with the customization's title-bar buttons.
 */
public class MessageActivity extends UI {

    public String sessionId;
    public SessionTypeEnum sessionType;
    public RecyclerView list;
    public final List<IMMessage> messages = new ArrayList<>();
    public MsgAdapter adapter;
    public LinearLayout morePanel;
    public LinearLayout optionButtons;
    public final List<BaseAction> actions = new ArrayList<>();

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("account", sessionId);
        intent.putExtra("type", sessionType);
        context.startActivity(intent);
    }

    private final Observer<List<IMMessage>> incoming = messages -> refresh();
    private final Observer<IMMessage> status = message -> refresh();

    private final ModuleProxy proxy = new ModuleProxy() {
        @Override
        public boolean sendMessage(IMMessage message) {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            return true;
        }

        @Override
        public void onInputPanelExpand() {
        }

        @Override
        public void shouldCollapseInputPanel() {
            morePanel.setVisibility(View.GONE);
        }

        @Override
        public boolean isLongClickEnabled() {
            return false;
        }

        @Override
        public void onItemFooterClick(IMMessage message) {
        }

        @Override
        public void onReplyMessage(IMMessage message) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("account");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        setTitle(sessionId);
        Container container = new Container(this, sessionId, sessionType, proxy);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(list, messages, container);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout input = new LinearLayout(this);
        final EditText text = new EditText(this);
        input.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (text.length() > 0) {
                proxy.sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text.getText().toString()));
                text.setText("");
            }
        });
        input.addView(send);
        Button more = new Button(this);
        more.setText("+");
        more.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        input.addView(more);
        root.addView(input);
        morePanel = new LinearLayout(this);
        morePanel.setVisibility(View.GONE);
        SessionCustomization customization = sessionType == SessionTypeEnum.Team ? NimUIKitImpl.teamCustomization : NimUIKitImpl.p2pCustomization;
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.index = actions.size();
                action.setContainer(container);
                actions.add(action);
                Button button = new Button(this);
                button.setText(action.titleId);
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.iconResId, 0, 0);
                button.setOnClickListener(action::onClick);
                morePanel.addView(button);
            }
        }
        root.addView(morePanel);
        optionButtons = new LinearLayout(this);
        if (customization != null && customization.buttons != null) {
            for (SessionCustomization.OptionsButton option : customization.buttons) {
                Button button = new Button(this);
                button.setCompoundDrawablesWithIntrinsicBounds(option.iconId, 0, 0, 0);
                button.setOnClickListener(v -> option.onClick(this, v, sessionId));
                optionButtons.addView(button);
            }
        }
        root.addView(optionButtons);
        setContentView(root);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(status, true);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        refresh();
    }

    /** A result for an action's request (its place is in the code's second byte) goes back to that action. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (resultCode == RESULT_OK && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public void refresh() {
        NIMClient.getService(MsgService.class).searchMessage(sessionType, sessionId, new MsgSearchOption()).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                messages.clear();
                messages.addAll(result);
                adapter.notifyDataSetChanged();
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
