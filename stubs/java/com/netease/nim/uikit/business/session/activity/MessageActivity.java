// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.activity.RecentContactListActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.NimServer;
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
import java.util.UUID;

/**
 * The chat screen of one P2P or team session: its messages through MsgAdapter (the view holders the app
 * registered), a text box, a send button and a "more" panel with the actions of the app's customization,
 * and a row with the customization's title-bar buttons. A long-press on a message opens its menu.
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
            return true;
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
        setTitle(UserInfoHelper.getUserTitleName(sessionId, sessionType));
        Container container = new Container(this, sessionId, sessionType, proxy);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(list, messages, container);
        adapter.onLongClick = this::menu;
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

    /** A message's long-press menu: collect it, forward it to a recent contact, or pick messages to forward as one. */
    public void menu(IMMessage message) {
        new AlertDialog.Builder(this).setItems(new String[]{"收藏", "转发", "多选转发"}, (dialog, which) -> {
            if (which == 0) {
                NIMClient.getService(MsgService.class).addCollect(message.getMsgType().getValue(), message.getContent(), null);
            } else if (which == 1) {
                RecentContactListActivity.start(this, message);
            } else {
                pick(message);
            }
        }).show();
    }

    /** Picks messages of the session (the pressed one ticked); they go up as a file, named in the merged message forwarded. */
    private void pick(IMMessage pressed) {
        boolean[] picked = new boolean[messages.size()];
        String[] digests = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            picked[i] = messages.get(i) == pressed;
            digests[i] = UserInfoHelper.getUserTitleName(messages.get(i).getFromAccount(), SessionTypeEnum.P2P) + "：" + MessageHelper.getContent(messages.get(i));
        }
        new AlertDialog.Builder(this).setMultiChoiceItems(digests, picked, (dialog, which, on) -> picked[which] = on).setPositiveButton("转发", (dialog, which) -> {
            List<IMMessage> chosen = new ArrayList<>();
            JSONArray abstracts = new JSONArray();
            for (int i = 0; i < picked.length; i++) {
                if (picked[i]) {
                    chosen.add(NimServer.get().transfer(messages.get(i)));
                    if (abstracts.size() < 2) {
                        abstracts.add(digests[i]);
                    }
                }
            }
            JSONObject data = new JSONObject();
            data.put("sessionId", sessionId);
            data.put("sessionName", UserInfoHelper.getUserTitleName(sessionId, sessionType));
            data.put("url", "nos://retweet/" + UUID.randomUUID());
            data.put("abstracts", abstracts);
            NimServer.get().files.put(data.getString("url"), chosen);
            MultiRetweetAttachment attachment = new MultiRetweetAttachment();
            attachment.parseData(data);
            RecentContactListActivity.start(this, MessageBuilder.createCustomMessage(sessionId, sessionType, attachment));
        }).show();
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
