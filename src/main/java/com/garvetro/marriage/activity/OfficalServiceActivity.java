/*
 * Shows a list of Question entries from the server and two buttons that open a chat with accounts
 * taken from OfficeServiceUtil. The only request is HttpClient.getQuestion, made in onRefresh
 * with this activity as the callback. onSuccess replaces the whole list and onFailure shows the
 * message, and both call finishRefresh(0) on the shared refreshLayout. Button clicks reach onClick through the
 * debounced listeners set in OfficalServiceActivity_ViewBinding.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.QuestionAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.Question;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import chat.ChatNavigator;

public class OfficalServiceActivity extends BaseActivity implements HttpInterface, OnRefreshListener {
    @BindView(R.id.questionList)
    public RecyclerView questionList;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Shared by reference with QuestionAdapter. It is updated in place and always followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<Question> questions = new ArrayList<>();
    public QuestionAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, OfficalServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void scrollToBottom() {
        questionList.smoothScrollToPosition(questions.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(this);
        questionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAdapter(this, questions);
        questionList.setAdapter(adapter);
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Round-trips getData() through JSON to get typed Question beans from the untyped payload.
        List<Question> list = JSON.parseArray(JSON.toJSONString(data.getData()), Question.class);
        // Clearing before addAll makes each load replace the list rather than append to it, so
        // repeated loads never duplicate entries.
        questions.clear();
        questions.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        refreshLayout.finishRefresh(0);
        // On failure the list keeps whatever entries the last successful load left.
        ToastUtils.error(this, msg).show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_offical_service;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The only place questions are requested. The activity is both listener and HttpInterface,
        // so the answer lands in onSuccess or onFailure above.
        HttpClient.getQuestion(this);
    }


    @OnClick({R.id.service_1, R.id.service_2})
    public void onClick(View view) {
        // Each button opens a chat with its own account from OfficeServiceUtil. Any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.service_1:
                ChatNavigator.startChat(this, OfficeServiceUtil.getRealService1());
                break;
            case R.id.service_2:
                ChatNavigator.startChat(this, OfficeServiceUtil.getRealService2());
                break;
        }
    }
}
