/*
 * Shows a list of greeting messages fetched from the server. On creation it clears the unread
 * count of one fixed P2P session, attaches an adapter over the shared messages list, and starts
 * the request. The HTTP callback then refills that same list and notifies the adapter.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.GreetListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.GreetMsgBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class GreetListActivity extends BaseActivity implements HttpInterface {
    @BindView(R.id.greet_list)
    public RecyclerView greetList;
    public GreetListAdapter adapter;
    /**
     * The adapter holds this exact instance, so it is refilled in place and never reassigned.
     */
    public final List<GreetMsgBean> messages = new ArrayList<>();
    public static void start(Context context) {
        Intent intent = new Intent(context, GreetListActivity.class);
        context.startActivity(intent);
    }


    public final void initView() {
        // Runs before the list request, so that session's unread badge clears whether or not the
        // fetch succeeds.
        NIMClient.getService(MsgService.class).clearUnreadCount("269465", SessionTypeEnum.P2P);
        greetList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GreetListAdapter(this, R.layout.item_greet_list, messages);
        greetList.setAdapter(adapter);
        // The response arrives through onSuccess or onFailure on this activity.
        HttpClient.greetList(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_greet_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/greeting/greetingList":
                // Re-serializes the untyped data to JSON and parses it as a GreetMsgBean array to
                // get typed beans.
                List<GreetMsgBean> beanList = JSON.parseArray(JSON.toJSONString(data.getData()), GreetMsgBean.class);
                // Clearing before adding replaces the old contents instead of appending duplicates
                // on a repeat fetch.
                messages.clear();
                messages.addAll(beanList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Every failed action only shows the server message, and the list stays as it was.
        ToastUtils.error(this, msg).show();
    }
}
