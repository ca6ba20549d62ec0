/*
 * Shows one bill's details using the title, order id and bill type passed in by start. initView
 * turns on the refresh indicator, reads those extras, and fetches the bill. The success callback
 * parses the response into a RechargeDetailBean, keeps it in detailBean, and fills the text views.
 * The same bean is read by a long-press handler that copies the order id to the clipboard.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.CommonUtil;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.RechargeDetailBean;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import toast.ToastUtils;

public class RechargeDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the "orderId" extra. When it is empty, loadBillDetail makes no request.
     */
    public String billOrderId;
    public String billType;
    /**
     * Null until the first successful load, so a long press before then copies nothing.
     */
    public RechargeDetailBean detailBean;
    @BindView(butterknife.R.id.title)
    public TitleBar titleBar;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.detail_title)
    public TextView detail_title;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.detail_amount)
    public TextView detail_amount;
    @BindView(com.netease.nim.uikit.R.id.status)
    public TextView status;
    @BindView(butterknife.R.id.time)
    public TextView time;
    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.orderId)
    public TextView orderId;
    @BindView(R.id.trade_no)
    public LinearLayout trade_no;

    public static void start(Context context, String title, String orderId, String billType) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        intent.putExtra("billType", billType);
        context.startActivity(intent);
    }

    public final void loadBillDetail() {
        // Returning here skips both callbacks, so the indicator switched on in initView keeps
        // spinning.
        if (TextUtils.isEmpty(billOrderId)) {
            return;
        }
        HttpClient.billDetailInfo(billOrderId, billType, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtils.error(RechargeDetailActivity.this, msg).show();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                refreshLayout.setRefreshing(false);
                // Data is reserialised and parsed into the bean. A null data field leaves the bean
                // null, and bindDetailViews then changes nothing.
                detailBean = JSON.parseObject(JSON.toJSONString(data.getData()), RechargeDetailBean.class);
                bindDetailViews(detailBean);
            }
        });
    }

    public final void bindDetailViews(RechargeDetailBean response) {
        if (response != null) {
            detail_title.setText(response.getTitle());
            // The same amount string fills both the header and the detail row.
            amount.setText(response.getAmount());
            detail_amount.setText(response.getAmount());
            status.setText(response.getStatus());
            time.setText(response.getCreateTime());
            type.setText(response.getPayType());
            orderId.setText(response.getOrderId());
        }
    }

    public final void initView() {
        // Turned on before any request so the first load shows progress. Each callback turns it
        // off again.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.red, R.color.colorPrimary, R.color.green, R.color.red);
        refreshLayout.setOnRefreshListener(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        billOrderId = intent.getStringExtra("orderId");
        billType = intent.getStringExtra("billType");
        titleBar.setTitle(title);
        trade_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (detailBean != null) {
                    CommonUtil.copyContentToClipboard(detailBean.getOrderId(), RechargeDetailActivity.this);
                    ToastUtils.success(RechargeDetailActivity.this, "交易单号已复制").show();
                }
                // Returning false leaves the long click unconsumed, so a normal click may also
                // fire on release.
                return false;
            }
        });
        loadBillDetail();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Pull-to-refresh only clears the indicator; it does not call loadBillDetail.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
    }
}
