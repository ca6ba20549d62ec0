/*
 * Shows the gifts that can be exchanged for red beans, with a button to exchange them all and a
 * link to the exchange history. initView attaches an adapter to the shared redBeans list and
 * requests the gift list. The reply either refills that list or shows the empty view. Exchange-all
 * uses its own callback and switches straight to the empty view on success.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.adapter.Gift2RedBeanAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.Gift2RedBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class Gift2RedBeanActivity extends BaseActivity implements HttpInterface {


    /**
     * Built on the same redBeans list instance, so refreshing it means changing that list and
     * calling notifyDataSetChanged.
     */
    public Gift2RedBeanAdapter adapter;
    @BindView(R.id.container)
    public RecyclerView container;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.exchange_layout)
    public LinearLayout exchange_layout;

    public static void start(Context context) {
        Intent intent = new Intent(context, Gift2RedBeanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gift2redbean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Final so the adapter's reference stays valid; its contents are only ever replaced with clear
     * and addAll.
     */
    public final List<Gift2RedBean> redBeans = new ArrayList<>();

    public final void initView() {
        container.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Gift2RedBeanAdapter(this, R.layout.gift2redbean_item, redBeans);
        container.setAdapter(adapter);
        // The reply is handled in this activity's onSuccess.
        HttpClient.gift2RedBean(this);
    }

    @OnClick({R.id.record, R.id.exchange_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record:
                RedBeanExchangeRecordActivity.launch(this);
                break;
            case R.id.exchange_all:
                // A separate callback keeps this reply away from the list handler in onSuccess; on
                // success the exchange area is hidden, but redBeans is not cleared.
                HttpClient.giftAllExchange(new HttpInterface() {
                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        ToastUtils.success(Gift2RedBeanActivity.this, "全部兑换成功").show();
                        empty.setVisibility(View.VISIBLE);
                        exchange_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String url, String msg, String code) {
                        ToastUtils.error(Gift2RedBeanActivity.this, msg).show();
                    }
                });
                break;
        }
    }

    public void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
        exchange_layout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // This local list shadows the field. An empty reply only switches the views to the empty
        // state, while a non-empty one replaces the field's contents and refreshes the adapter.
        List<Gift2RedBean> redBeans = JSON.parseArray(JSON.toJSONString(data.getData()), Gift2RedBean.class);
        if (redBeans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            exchange_layout.setVisibility(View.GONE);
        } else {
            exchange_layout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            this.redBeans.clear();
            this.redBeans.addAll(redBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // The message from the server is shown, and the list and views stay as they were.
        ToastUtils.error(this, msg).show();
    }
}
