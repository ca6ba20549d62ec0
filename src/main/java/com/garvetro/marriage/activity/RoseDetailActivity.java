/*
 * Shows the detail of one order fetched by orderId: the sender's avatar and name, the current
 * user's amount, the claimed count over the packet count, and the receiver list. start passes
 * orderId and teamId as extras, and initView reads them and wires the swipe-refresh control and
 * the list. Every onResume or pull-to-refresh then requests the detail again. The success callback
 * fills the header views, refills receiveList in place and notifies the adapter, and both
 * callbacks stop the refresh spinner.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.adapter.ReceiverListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.RedBeanOpended;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class RoseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static void start(Context context, String orderId,String teamId) {
        Intent intent = new Intent(context, RoseDetailActivity.class);
        intent.putExtra("teamId",teamId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    @BindView(R.id.receiver_list)
    public RecyclerView receiver_list;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.gainRoseCount)
    public TextView gainRoseCount;
    @BindView(R.id.send_name)
    public TextView send_name;
    @BindView(R.id.packet_count)
    public TextView packet_count;

    @BindView(R.id.send_avater)
    public ImageView send_avater;

    public ReceiverListAdapter adapter;
    public String teamId;
    public String orderId;

    /**
     * Final so the adapter, built over this exact list in initView, keeps seeing it; each fetch
     * clears and refills it rather than replacing it.
     */
    public final List<RedBeanOpended.ReceiveListDTO> receiveList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rose_detail;
    }

    /**
     * Enlarges and bolds the part of amount from index 2 up to the marker text. For "获得 5 朵玫瑰" the
     * marker starts at index 5, so characters 2 to 5, " 5 ", are styled. amount must contain the
     * marker at index 2 or later, otherwise setSpan gets an end before its start and throws.
     * AbsoluteSizeSpan(80) is measured in pixels.
     */
    public final void setAmountSpan(String amount, TextView textView) {
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(amount);
        spBuilder.setSpan(new AbsoluteSizeSpan(80), 2, amount.indexOf("朵玫瑰"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new StyleSpan(Typeface.BOLD), 2, amount.indexOf("朵玫瑰"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spBuilder);
    }


    public final void initView(){
        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        orderId = intent.getStringExtra("orderId");
        refreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.teal_200,
                R.color.color_aaffa4ac,
                R.color.colorPrimaryDark,
                R.color.teal_200);
        refreshLayout.setOnRefreshListener(this);
        receiver_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiverListAdapter(this, receiveList, "", teamId);
        receiver_list.setAdapter(adapter);
        // The spinner is shown up front because onResume, which runs after onCreate, issues the
        // first fetch; only the callbacks turn it off.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to the screen, not only the first, so claimed counts stay
        // current.
        fetchRoseDetail();
    }

    @Override
    public void onRefresh() {
        fetchRoseDetail();
    }

    public final void fetchRoseDetail(){
        HttpClient.getRoseDetail(orderId, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // getData is serialized back to JSON and parsed so that whatever object the
                // response holds becomes a typed RedBeanOpended.
                RedBeanOpended redBeanOpened = JSON.parseObject(JSON.toJSONString(data.getData()), RedBeanOpended.class);
                // This local list shadows the field; the field is refilled from it further down.
                List<RedBeanOpended.ReceiveListDTO>receiveList = redBeanOpened.getReceiveList();

                ImageLoader.loadImage(RoseDetailActivity.this, redBeanOpened.getAvatar(),send_avater, R.drawable.nim_avatar_default);
                send_name.setText(redBeanOpened.getNickName()+"");
                // With no own amount, the label is touched only when the receiver count equals the
                // packet count, e.g. 3 of 3, and is then shown with empty text; otherwise its
                // visibility stays as it was.
                if (TextUtils.isEmpty(redBeanOpened.getMyAmount())) {
                    if(redBeanOpened.getReceiveList().size()==redBeanOpened.getPacketCount()){
                        gainRoseCount.setText("");
                        gainRoseCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    gainRoseCount.setVisibility(View.VISIBLE);
                    setAmountSpan("获得 " + redBeanOpened.getMyAmount() + " 朵玫瑰", gainRoseCount);
                }
                // Shown as claimed over total, e.g. "2/5".
                packet_count.setText(receiveList.size()+"/"+redBeanOpened.getPacketCount()+"");
                RoseDetailActivity.this.receiveList.clear();
                RoseDetailActivity.this.receiveList.addAll(receiveList);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                // On failure the previous list and header stay as they were; only the spinner
                // stops and the server message is shown.
                refreshLayout.setRefreshing(false);
                ToastUtils.makeText(RoseDetailActivity.this,msg).show();
            }
        });
    }


    @OnClick({R.id.close_icon, R.id.open_detail})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_icon) {
            finish();
        } else if (id == R.id.open_detail) {
            RedBeanDetailActivity.start(this, 4);
        }
    }
}
