/*
 * Searches one peer's or team's message history over the last three days and lists the matches.
 * The three start methods put the session, message type and optional sender ids into the intent.
 * parseIntent reads them back with defaults, searchMessages turns them into a MsgSearchOption and
 * queries the IM MsgService, and the callback refills the shared messages list that
 * SearchResultAdapter renders. For type 100 only messages carrying a RedBeanAttachment are kept,
 * and an empty result swaps the list for the empty view.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgSearchOption;
import com.garvetro.marriage.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class SearchResultActivity extends UI {

    /**
     * For sessionType 0 the id goes into userId as well as teamId; searchMessages uses userId for
     * P2P and teamId otherwise, so the right key is always present.
     */
    public static final void startSession(Context context, int type, String id, int sessionType) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (sessionType == 0) {
            intent.putExtra("userId", id);
        }
        intent.putExtra("teamId", id);
        intent.putExtra("sessionType", sessionType);
        intent.setClass(context, SearchResultActivity.class);
        context.startActivity(intent);
    }

    public static final void startRedBeanSearch(Context context, int type, String id, boolean isRedPacket, int sessionType, String beanId) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (sessionType == 0) {
            intent.putExtra("userId", id);
        }
        intent.putExtra("teamId", id);
        intent.putExtra("beanId", beanId);
        intent.putExtra("isRedPacket", isRedPacket);
        intent.putExtra("sessionType", sessionType);
        intent.setClass(context, SearchResultActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets no type or sessionType, so parseIntent's defaults apply: all message types, searched as
     * a team session.
     */
    public static final void startSearch(Context context, String userId, String teamId) {
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.putExtra("teamId", teamId);
        intent.setClass(context, SearchResultActivity.class);
        context.startActivity(intent);
    }

    public RecyclerView recyclerView;
    public SearchResultAdapter resultAdapter;
    /**
     * Shared with SearchResultAdapter; the search callback clears and refills it in place.
     */
    public final List<IMMessage> messages = new ArrayList<>();

    public String userId, teamId,beanId;
    public int sessionType;
    public int messageType;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initView();
    }

    public final void initView() {
        parseIntent();
        recyclerView = findViewById(com.netease.nim.uikit.R.id.message);
        emptyView = findViewById(R.id.empty_view);
        resultAdapter = new SearchResultAdapter(this, teamId, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resultAdapter);
        searchMessages();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        teamId = intent.getStringExtra("teamId");
        beanId = intent.getStringExtra("beanId");
        // A type of -1 means no type filter. sessionType defaults to 1, which searchMessages
        // treats as a team session because only 0 selects P2P.
        messageType = intent.getIntExtra("type", -1);
        sessionType = intent.getIntExtra("sessionType", 1);
    }

    /**
     * Returns a new list: for type 100, only the messages whose attachment is a RedBeanAttachment;
     * for any other type, every input message in its original order.
     */
    public final List<IMMessage> filterRedBeanMessages(List<IMMessage> messageList) {
        List<IMMessage> finalList = new ArrayList<>();
        if (messageType == 100) {
            for (IMMessage msg : messageList) {
                MsgAttachment msgAttachment = msg.getAttachment();
                if (msgAttachment == null) {
                    continue;
                }
                if (msgAttachment instanceof RedBeanAttachment) {
                    finalList.add(msg);
                }
            }
        } else {
            finalList.addAll(messageList);
        }
        return finalList;
    }

    public final void searchMessages() {
        MsgSearchOption option = new MsgSearchOption();
        option.setLimit(0);
        long endTime = System.currentTimeMillis();
        option.setEndTime(endTime);
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, so the window spans the three days before now.
        long startTime = endTime - 3 * 24 * 60 * 60 * 1000L;
        option.setStartTime(startTime);
        if (messageType == -1) {
            option.setAllMessageTypes(true);
        } else {
            List<MsgTypeEnum> types = new ArrayList<>();
            // Codes map to SDK types: 0 text, 1 image, 2 audio, 4 location, 100 custom; any other
            // code leaves the type list empty.
            if (messageType == 0) {
                types.add(MsgTypeEnum.text);
            } else if (messageType == 1) {
                types.add(MsgTypeEnum.image);
            } else if (messageType == 4) {
                types.add(MsgTypeEnum.location);
            } else if (messageType == 2) {
                types.add(MsgTypeEnum.audio);
            } else if (messageType == 100) {
                types.add(MsgTypeEnum.custom);
            }
            option.setMessageTypes(types);
        }

        // The sender filter applies only to non-P2P searches. userId and beanId are added only
        // when non-empty, so with neither set an empty list is passed.
        if (sessionType != 0) {
            List<String> fromIds = new ArrayList<>();
            if (!TextUtils.isEmpty(userId)) {
                fromIds.add(userId);
            }
            if (!TextUtils.isEmpty(beanId)) {
                fromIds.add(beanId);
            }
            option.setFromIds(fromIds);
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        // The search target is userId for P2P (sessionType 0) and teamId otherwise.
        msgService.searchMessage(sessionType == 0 ? SessionTypeEnum.P2P : SessionTypeEnum.Team, sessionType == 0 ? userId : teamId, option).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> msgs, Throwable throwable) {
                // Cleared before the result is checked, so each callback starts from an empty
                // list.
                messages.clear();
                // 200 is the success code; a null list falls through to the toast branch, as other
                // codes do.
                if (code == 200 && msgs != null) {
                    if (msgs.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    List<IMMessage> filterMessage = filterRedBeanMessages(msgs);
                    // The filter can empty a non-empty result, e.g. only text messages when type
                    // is 100, and that case also shows the empty view.
                    if (filterMessage.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    messages.addAll(filterMessage);
                    resultAdapter.notifyDataSetChanged();
                    // Scrolls to the last match; messages holds at least one item here, so the
                    // position is valid.
                    recyclerView.scrollToPosition(messages.size() - 1);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    ToastUtils.makeText(SearchResultActivity.this, "").show();
                }
            }
        });
    }
}
