/*
 * Shows the user's received and given gift counts and a list of gift records, all filled from one
 * statistics request. That request is made once automatically on open and again on each pull-down
 * refresh. The buttons leave the screen, open AllGiftRecordActivity, or open Gift2RedBeanActivity.
 */
package com.garvetro.marriage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.adapter.GiftAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyGiftActivity extends BaseActivity implements HttpInterface, OnRefreshListener {

    @BindView(R.id.receive_count)
    public TextView receive_count;
    @BindView(R.id.send_count)
    public TextView send_count;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.empty)
    public TextView empty;
    public GiftAdapter adapter;
    public final ArrayList<GiftBean> gifts = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        // Only pull-down refresh is enabled; the single statistics response fills both counters
        // and the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftAdapter(this, gifts);
        list.setAdapter(adapter);
        // Triggers the first load through onRefresh.
        refreshLayout.autoRefresh(0);
    }

    @OnClick({R.id.back_icon, R.id.all_gift_record, R.id.gift_to_red_bean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                // Finishes the activity, reversing any shared-element transition where the
                // platform supports it.
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.all_gift_record:
                AllGiftRecordActivity.launch(this);
                break;
            case R.id.gift_to_red_bean:
                Gift2RedBeanActivity.start(this);
                break;
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/gift/statistics":
                refreshLayout.finishRefresh(0);
                // Re-parses the untyped payload into a JSONObject so its fields can be read by
                // name: receiveCount, giveCount and the recordList array.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                Integer receiveCount = jsonObject.getInteger("receiveCount");
                Integer giveCount = jsonObject.getInteger("giveCount");
                // Concatenating with an empty string turns each Integer into its text for the
                // counters.
                receive_count.setText(receiveCount + "");
                send_count.setText(giveCount + "");
                // This local gifts shadows the field, which is why the field is reached through
                // this.gifts below.
                List<GiftBean> gifts = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("recordList")), GiftBean.class);
                // An empty record list shows the empty view and hides the list without clearing
                // the previous entries.
                if (gifts.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    this.gifts.clear();
                    this.gifts.addAll(gifts);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // A failure only stops the refresh animation and shows the server message; the counters
        // and the list keep their previous values.
        refreshLayout.finishRefresh(0);
        ToastUtils.error(this, msg).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        HttpClient.giftStatistics(this);
    }
}
