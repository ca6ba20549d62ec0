/*
 * Shows the details of one red-bean packet: the sender's avatar and name, the remark, the viewer's
 * own take, the claimed-of-total counts and the list of receivers. Data comes by one of two
 * routes, chosen by UserSession.isNetEaseEnabled(). With it on, loadDetail and loadReceivers send
 * IM messages and the results arrive later in onSuccess, type 5 for the detail and type 17 for a
 * page of receivers. With it off, a single HTTP detail call fills both the header and the list,
 * and loadReceivers does nothing. The IM result listener is only registered between onResume and
 * onPause.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.adapter.ReceiverListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.RedBeanOpended;

import util.ImageLoader;
import util.UserSession;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * 收到的红豆或红豆详情
 */
public class RedBeanReceiveDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    @BindView(R.id.gainRedBeanCount)
    public TextView gainRedBeanCount;
    @BindView(R.id.packet_count)
    public TextView packet_count;
    @BindView(R.id.send_avater)
    public ImageView send_avater;
    @BindView(R.id.send_name)
    public TextView send_name;
    @BindView(R.id.remark)
    public TextView remark;
    @BindView(R.id.receiverList)
    public RecyclerView receiverList;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Read from the "orderId" extra in initView and sent with every detail and receiver request.
     */
    public String orderId;
    /**
     * Chooses the team rules for the gain text and whether packet_count is shown.
     */
    public boolean teamMsg;
    /**
     * Only passed on to the list adapter.
     */
    public String teamId;
    public ReceiverListAdapter receiverAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called; it is never reassigned.
     */
    public final List<RedBeanOpended.ReceiveListDTO> receiveList = new ArrayList<>();
    /**
     * Last receiver page requested on the IM route; the type 17 handler reads it to decide between
     * replacing and appending.
     */
    public int pageNum = 1;

    /**
     * Holds only the most recently sent IM request; each loadDetail or loadReceivers call
     * overwrites it.
     */
    public IMMessage redBeanMessage;//红豆消息

    /**
     * The token argument is stored under the "orderId" extra, which initView reads back as the
     * order id.
     */
    public static void start(Context context, String token, Boolean teamMsg, String teamId) {
        Intent intent = new Intent(context, RedBeanReceiveDetailActivity.class);
        intent.putExtra("orderId", token);
        intent.putExtra("teamMsg", teamMsg);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * Makes the amount larger (80 px, because AbsoluteSizeSpan defaults to pixels) and bold, from
     * index 2 up to the first "个红豆". For "获得 12 个红豆" the span covers indices 2 to 6, " 12 ". The
     * content must contain "个红豆" at or after index 2, or setSpan gets an invalid range.
     */
    public final void formatGainText(String content, TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(80), 2, content.indexOf("个红豆"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 2, content.indexOf("个红豆"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Requests the packet detail. On the IM route it only sends the message and the reply is
     * handled in onSuccess type 5. On the HTTP route the callback also replaces the receiver list
     * and stops the refresh spinner.
     */
    public final void loadDetail() {
        if (UserSession.isNetEaseEnabled()) {
            JSONObject param = new JSONObject();
            param.put("orderId", orderId);
            redBeanMessage = NetEasyParamUtil.generateRedBeanDetailParam(this, "800749", param);
            NetEasyInterfaceManager.getInstance().sendmsg(redBeanMessage);
        } else {
            HttpClient.beanPacketDetail(orderId, new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // data.getData() is turned back into JSON text and parsed again, so a generic
                    // payload becomes a typed RedBeanOpended.
                    RedBeanOpended redBeanOpended = JSON.parseObject(JSON.toJSONString(data.getData()), RedBeanOpended.class);
                    ImageLoader.loadImage(RedBeanReceiveDetailActivity.this, redBeanOpended.getAvatar(), send_avater, R.drawable.nim_avatar_default);
                    send_name.setText(redBeanOpended.getNickName() + "的豆荚");

                    // For team packets, an empty own amount means the viewer has not claimed.
                    // "Sold out" is then shown only when the receiver list is non-empty and its
                    // size equals the packet count, for example 3 receivers of 3 packets.
                    if (RedBeanReceiveDetailActivity.this.teamMsg) {
                        if (TextUtils.isEmpty(redBeanOpended.getMyAmount())) {
                            if (redBeanOpended.getReceiveList().size() == redBeanOpended.getPacketCount() && redBeanOpended.getReceiveList().size() != 0) {
                                gainRedBeanCount.setVisibility(View.VISIBLE);

                                gainRedBeanCount.setText("豆荚已抢完");
                            }
                        } else {
                            gainRedBeanCount.setVisibility(View.VISIBLE);
                            formatGainText("获得 " + redBeanOpended.getMyAmount() + " 个红豆", gainRedBeanCount);
                        }
                    } else {
                        //避免 对自己的红豆  也显示 获得红豆x个
                        if (!UserSession.getAccount().equals(String.valueOf(redBeanOpended.getBeanId()))) {
                            gainRedBeanCount.setVisibility(View.VISIBLE);
                            formatGainText("获得 " + redBeanOpended.getMyAmount() + " 个红豆", gainRedBeanCount);
                        }

                    }

                    // This block runs after the one above and depends only on the viewer not being
                    // the sender. For any other viewer its result is the final visibility and
                    // text, and in the empty-amount case it makes the view visible even when the
                    // sold-out text is not set.
                    if (!UserSession.getAccount().equals(String.valueOf(redBeanOpended.getBeanId()))) {
                        gainRedBeanCount.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(redBeanOpended.getMyAmount())) {
                            if (redBeanOpended.getReceiveList().size() == redBeanOpended.getPacketCount() && redBeanOpended.getReceiveList().size() != 0) {
                                gainRedBeanCount.setText("豆荚已抢完");
                            }
                        } else {
                            formatGainText("获得 " + redBeanOpended.getMyAmount() + " 个红豆", gainRedBeanCount);
                        }

                    }

                    remark.setText(redBeanOpended.getRemark());

                    // On the HTTP route the detail response also carries the receivers, so the
                    // list is replaced here as a whole.
                    List<RedBeanOpended.ReceiveListDTO> receiveList1 = redBeanOpended.getReceiveList();
                    RedBeanReceiveDetailActivity.this.receiveList.clear();
                    RedBeanReceiveDetailActivity.this.receiveList.addAll(receiveList1);
                    receiverAdapter.notifyDataSetChanged();
                    // For example, 2 of 5 packets claimed holding 30 of 100 beans gives
                    // "已领取2/5个豆荚，共30/100个豆".
                    packet_count.setText("已领取" + redBeanOpended.getReceivedCount() + "/" + redBeanOpended.getPacketCount() +
                            "个豆荚，共" + redBeanOpended.getReceivedAmount() + "/" + redBeanOpended.getAmount() + "个豆");
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.error(RedBeanReceiveDetailActivity.this, msg).show();
                }
            });
        }
    }

    /**
     * IM route only; with IM off the HTTP detail already carries the receivers, so this returns at
     * once. Each reply arrives as a type 17 result in onSuccess.
     */
    public final void loadReceivers(int pageNum) {
        if (!UserSession.isNetEaseEnabled())
            return;
        JSONObject param = new JSONObject();
        param.put("orderId", RedBeanReceiveDetailActivity.this.orderId);
        param.put("pageNum", pageNum);
        redBeanMessage = NetEasyParamUtil.generateRedBeanReceiverParam(this, "800749", param);
        NetEasyInterfaceManager.getInstance().sendmsg(redBeanMessage);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_redpacket_receivedetail;
    }

    /**
     * Reads the extras, then sets up the refresh colours and the list adapter before starting the
     * first loads, because both load paths use refreshLayout and receiverAdapter.
     */
    public final void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // If the extra is missing the packet is treated as a team packet.
        teamMsg = intent.getBooleanExtra("teamMsg", true);
        teamId = intent.getStringExtra("teamId");
        // The claimed-of-total line is only shown for team packets.
        packet_count.setVisibility(teamMsg ? View.VISIBLE : View.GONE);
        refreshLayout.setColorSchemeResources(R.color.color_blue_0888ff,
                R.color.orange,
                R.color.color_green_39b54a,
                R.color.colorPrimary,
                R.color.orange);
        refreshLayout.setOnRefreshListener(this);
        receiverList.setLayoutManager(new LinearLayoutManager(this));
        receiverAdapter = new ReceiverListAdapter(this, receiveList, "个", teamId);
        receiverList.setAdapter(receiverAdapter);

        // The spinner is shown before loading; the detail success path and both failure paths hide
        // it.
        refreshLayout.setRefreshing(true);
        loadDetail();
        loadReceivers(1);
    }

    /**
     * Back closes the screen; action opens RedBeanDetailActivity with argument 3.
     */
    @OnClick({R.id.back, R.id.action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action:
                RedBeanDetailActivity.start(this, 3);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onRefresh() {
        // pageNum is reset to 1 before loadReceivers, so the first type 17 reply clears the old
        // list instead of adding to it.
        loadDetail();
        pageNum = 1;
        loadReceivers(pageNum);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and cleared in onPause, so IM results go to this screen only while it is
        // in the foreground.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
    }

    @Override
    public void onSuccess(String uuid, int type, Object data) {
        if (type == 5) {
            JSONObject jsonObject = (JSONObject) data;
            // The same header logic as the HTTP callback in loadDetail, applied to the IM detail
            // reply.
            RedBeanOpended redBeanOpended = JSON.parseObject(jsonObject.toJSONString(), RedBeanOpended.class);
            ImageLoader.loadImage(RedBeanReceiveDetailActivity.this, redBeanOpended.getAvatar(), send_avater, R.drawable.nim_avatar_default);
            send_name.setText(redBeanOpended.getNickName() + "的豆荚");

            if (RedBeanReceiveDetailActivity.this.teamMsg) {
                if (TextUtils.isEmpty(redBeanOpended.getMyAmount())) {
                    if (redBeanOpended.getReceiveList().size() == redBeanOpended.getPacketCount() && redBeanOpended.getReceiveList().size() != 0) {
                        gainRedBeanCount.setVisibility(View.VISIBLE);

                        gainRedBeanCount.setText("豆荚已抢完");
                    }
                } else {
                    gainRedBeanCount.setVisibility(View.VISIBLE);
                    formatGainText("获得 " + redBeanOpended.getMyAmount() + " 个红豆", gainRedBeanCount);
                }
            } else {
                //避免 对自己的红豆  也显示 获得红豆x个
                if (!UserSession.getAccount().equals(String.valueOf(redBeanOpended.getBeanId()))) {
                    gainRedBeanCount.setVisibility(View.VISIBLE);
                    formatGainText("获得 " + redBeanOpended.getMyAmount() + " 个红豆", gainRedBeanCount);
                }

            }

            // Runs after the team/private block, so for a viewer who is not the sender it decides
            // the final gain text.
            if (!UserSession.getAccount().equals(String.valueOf(redBeanOpended.getBeanId()))) {
                gainRedBeanCount.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(redBeanOpended.getMyAmount())) {
                    if (redBeanOpended.getReceiveList().size() == redBeanOpended.getPacketCount() && redBeanOpended.getReceiveList().size() != 0) {
                        gainRedBeanCount.setText("豆荚已抢完");

                    }
                } else {
                    formatGainText("获得 " + redBeanOpended.getMyAmount() + " 个红豆", gainRedBeanCount);
                }

            }

            remark.setText(redBeanOpended.getRemark());
            // Unlike the HTTP route, this reply does not touch the receiver list; that is filled
            // by type 17 results.
            packet_count.setText("已领取" + redBeanOpended.getReceivedCount() + "/" + redBeanOpended.getPacketCount() +
                    "个豆荚，共" + redBeanOpended.getReceivedAmount() + "/" + redBeanOpended.getAmount() + "个豆");

            refreshLayout.setRefreshing(false);


        } else if (type == 17) {
            JSONArray jsonArray = (JSONArray) data;
            List<RedBeanOpended.ReceiveListDTO> list = JSON.parseArray(jsonArray.toString(), RedBeanOpended.ReceiveListDTO.class);
            // Page 1 replaces the list and later pages append to it.
            if (pageNum == 1) {
                receiveList.clear();
            }
            receiveList.addAll(list);
            receiverAdapter.notifyDataSetChanged();
            // Treats a full page as 5 items and requests the next page, stopping at the first
            // shorter page. For example, 12 receivers give pages of 5, 5 and 2, so three requests
            // are made.
            if (list.size() == 5) {
                loadReceivers(++pageNum);
            }
        }
    }

    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.error(this, msg).show();
    }
}
