/*
 * Shows the detail page for one withdraw bill. start packs a title, order id and bill type into
 * the intent, and initView reads them back, turns on the refresh spinner and calls loadDetail.
 * loadDetail fetches the bill through HttpClient.billDetailInfo, converts the reply into a
 * RechargeDetailBean kept in detailBean, and passes it to showDetail. showDetail fills the text
 * fields and calls showStatus to colour the progress dots, lines and result icon. detailBean is
 * shared state read by showStatus and by the long-press copy handler, so both act only after a
 * successful load.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.R;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.CommonUtil;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.RechargeDetailBean;
import com.garvetro.marriage.view.ImaginaryLineView;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import toast.ToastUtils;

public class WithdrawDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.line3)
    public ImaginaryLineView line3;
    @BindView(R.id.dot3)
    public View dot3;
    @BindView(R.id.line4)
    public ImaginaryLineView line4;
    @BindView(R.id.second_line)
    public ImaginaryLineView second_line;
    @BindView(R.id.result_icon)
    public ImageView result_icon;
    @BindView(R.id.title)
    public TitleBar titleBar;
    @BindView(R.id.detail_title)
    public TextView detail_title;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.withdraw_amount)
    public TextView withdraw_amount;
    @BindView(R.id.service_fee)
    public TextView service_fee;
    @BindView(R.id.apply_time)
    public TextView apply_time;
    @BindView(R.id.receive_time)
    public TextView receive_time;
    @BindView(R.id.withdraw_type)
    public TextView withdraw_type;
    @BindView(R.id.orderId)
    public TextView orderId;
    @BindView(R.id.step1)
    public TextView step1;
    @BindView(R.id.step2)
    public TextView step2;
    @BindView(R.id.step3)
    public TextView step3;
    @BindView(R.id.dot1)
    public View dot1;
    @BindView(R.id.line1)
    public ImaginaryLineView line1;
    @BindView(R.id.first_line)
    public ImaginaryLineView first_line;
    @BindView(R.id.trade_no)
    public LinearLayout trade_no;
    @BindView(R.id.layout_receive_time)
    public LinearLayout layout_receive_time;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Read from the "orderId" extra; loadDetail does nothing while it is null or empty.
     */
    public String orderNumber;
    public String billType;
    /**
     * Set only by a successful load and null until then; the long-press handler checks for that
     * null.
     */
    public RechargeDetailBean detailBean;


    /**
     * The extra keys written here must match the ones initView reads back; title becomes the title
     * bar text.
     */
    public static void start(Context context,String title,String orderId,String billType){
        Intent intent = new Intent();
        intent.setClass(context,WithdrawDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("orderId",orderId);
        intent.putExtra("billType",billType);
        context.startActivity(intent);
    }

    public final void loadDetail(){
        if (TextUtils.isEmpty(orderNumber)){
            return;
        }
        // Both callbacks stop the spinner first, so it never stays on once the request has
        // answered.
        HttpClient.billDetailInfo(orderNumber, billType,new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                refreshLayout.setRefreshing(false);
                ToastUtils.error(WithdrawDetailActivity.this,msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                refreshLayout.setRefreshing(false);
                // The payload is serialised back to JSON and parsed again, which maps whatever
                // object getData returns onto RechargeDetailBean by field name. The bean is stored
                // in the field before showDetail runs, because showStatus reads the field.
                detailBean = JSON.parseObject(JSON.toJSONString(data.getData()), RechargeDetailBean.class);
                showDetail(detailBean);
            }
        });
    }

    // 1: credited, 2: failed; any other status keeps the default style
    public final void showStatus(Integer status){
        // All three ids stay 0 unless status is 1 or 2, and the check below then skips every style
        // change.
        int dotResId = 0;
        int lineResId = 0;
        int timeResId = 0;
        if (0==status){
        }else if (1==status){
            dotResId = R.drawable.withdraw_dot_done;
            lineResId = R.color.color_27AE60;
            timeResId = R.mipmap.withdraw_time_success;
            // This reads the detailBean field, not a parameter, so showStatus depends on
            // loadDetail having stored the bean. The finish time goes on a second line under the
            // arrival label.
            step3.setText("到账\n"+detailBean.getFinishTime());
            layout_receive_time.setVisibility(View.VISIBLE);
            receive_time.setText(detailBean.getFinishTime());
        }else if (2==status){
            dotResId = R.drawable.withdraw_dot_fail;
            lineResId = R.color.color_F8675E;
            timeResId = R.mipmap.withdraw_time_fail;
            // On failure the receive-time row is hidden, since there is no arrival time to show.
            step3.setText("兑换失败");
            layout_receive_time.setVisibility(View.GONE);
        }
        // One resource set is applied to both dots, all five lines and the result icon, so a new
        // status shows its style only if it sets all three ids.
        if (dotResId!=0&&lineResId!=0&&timeResId!=0){
            dot1.setBackgroundResource(dotResId);
            dot3.setBackgroundResource(dotResId);
            line1.setLineAttribute(getResources().getColor(lineResId));
            first_line.setLineAttribute(getResources().getColor(lineResId));
            line3.setLineAttribute(getResources().getColor(lineResId));
            line4.setLineAttribute(getResources().getColor(lineResId));
            second_line.setLineAttribute(getResources().getColor(lineResId));
            result_icon.setBackgroundResource(timeResId);
        }
    }

    public final void showDetail(RechargeDetailBean detailBean){
        if (detailBean != null){
            detail_title.setText(detailBean.getTitle());
            amount.setText(detailBean.getTranAmount());
            withdraw_amount.setText(detailBean.getAmount());
            // Only the service fee gets the yuan sign; the other amounts are shown as received.
            service_fee.setText("¥"+detailBean.getServiceAmount());
            apply_time.setText(detailBean.getCreateTime());
            withdraw_type.setText(detailBean.getCashTarget());
            orderId.setText(detailBean.getOrderId());
            step1.setText("发起兑换\n"+detailBean.getCreateTime());
            // Step two always shows the in-progress label; only step three changes with the
            // status.
            step2.setText("处理中");
            showStatus(detailBean.getCashStatus());
        }
    }

    public final void initView() {
        // The spinner is turned on before loading so it stays visible until a loadDetail callback
        // turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refreshLayout.setOnRefreshListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        orderNumber = intent.getStringExtra("orderId");
        billType = intent.getStringExtra("billType");

        titleBar.setTitle(title);
        // A long press copies the order id only once detailBean is loaded, and a toast confirms
        // the copy. Returning false leaves the event unconsumed.
        trade_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (detailBean != null){
                    CommonUtil.copyContentToClipboard(detailBean.getOrderId(),WithdrawDetailActivity.this);
                    ToastUtils.success(WithdrawDetailActivity.this,"交易单号已复制").show();
                }
                return false;
            }
        });

        loadDetail();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate because it reads the bound view fields and the
        // launching intent.
        initView();
    }

    @Override
    public void onRefresh() {
        // A pull only hides the spinner again; loadDetail is not called, so the data stays as
        // first loaded.
        refreshLayout.setRefreshing(false);
    }
}
