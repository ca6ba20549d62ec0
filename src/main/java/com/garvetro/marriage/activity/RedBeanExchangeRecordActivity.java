/*
 * Shows a paged list of red bean exchange records filtered by month, along with the running
 * exchange total. initView sets up the pull-to-refresh layout and the list, writes the current
 * month into select_period and starts a refresh. onRefresh and onLoadMore adjust pageIndex and
 * pass the select_period text to loadRecords, so that label holds the only filter state.
 * loadRecords fetches the total and one page of records, then replaces or appends to
 * exchangeRecords, the list the adapter was built with. Picking a month in the date picker
 * rewrites the label and starts a fresh refresh.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.RedBeanExchangeAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.GiftExchangeBean;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

import app.core.DateUtils;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.functions.Function1;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class RedBeanExchangeRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * This list is cleared only when page 1 returns records; every other non-empty page is
     * appended to it.
     */
    public final ArrayList<GiftExchangeBean> exchangeRecords = new ArrayList<>();
    @BindView(R.id.detail_list)
    public RecyclerView detailList;
    @BindView(R.id.select_period)
    public TextView select_period;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.total_amount)
    public TextView total_amount;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    public RedBeanExchangeAdapter recordAdapter;
    /**
     * One-based page number. A refresh resets it to 1, a load more increments it before the
     * request, and a failed request rolls it back.
     */
    public int pageIndex = 1;
    public CardDatePickerDialog datePickerDialog;

    public static void launch(Context context) {
        Intent i = new Intent(context, RedBeanExchangeRecordActivity.class);
        // With these flags, an existing instance of this screen is brought to the front and the
        // activities above it are closed, rather than a new copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_red_bean_exchange_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        String selectPeriod = select_period.getText().toString();
        loadRecords(selectPeriod);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;

        String selectPeriod = select_period.getText().toString();
        loadRecords(selectPeriod);
    }

    /**
     * Sends two independent requests. The first fetches the total, which only updates the label;
     * its failure is ignored. The second fetches page pageIndex with ten records for the given
     * month.
     */
    public final void loadRecords(String selectedDate) {

        HttpClient.getRedBeanExchangeTotalAmount(new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                Object totalAmount = data.getData() == null ? Integer.valueOf(0) : data.getData();
                total_amount.setText("累计兑换：" + totalAmount + "红豆");
            }

            @Override
            public void onFailure(String url, String msg, String code) {

            }
        });

        HttpClient.getRedBeanExchangeRecord(pageIndex, 10, selectedDate, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // Both finish calls are made because either a refresh or a load more may have
                // started this request; each call stops its own indicator.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);


                List<GiftExchangeBean> newRecords = JSON.parseArray(JSON.toJSONString(data.getData()), GiftExchangeBean.class);
                // An empty page 1 means the month has no records, so the empty view replaces the
                // list. An empty later page keeps the list and only shows a toast saying there is
                // no more.
                if (newRecords.size() == 0) {
                    if (pageIndex != 1) {
                        ToastUtils.info(RedBeanExchangeRecordActivity.this, "没有更多了").show();
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        detailList.setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.GONE);
                    detailList.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        exchangeRecords.clear();
                    }
                    exchangeRecords.addAll(newRecords);
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                // The rollback keeps the next load more on the same page. If loading page 3 fails,
                // pageIndex returns to 2, and the next load more asks for page 3 again. Page 1 is
                // never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);

                ToastUtils.error(RedBeanExchangeRecordActivity.this, msg).show();
            }
        });
    }

    @OnClick(R.id.select)
    public void onClick(View v) {
        if (v.getId() == R.id.select) {
            showDatePicker();
        }
    }

    public final void showDatePicker() {
        if (datePickerDialog == null) {
            CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(this).setTitle("选择时间");
            builder.setDisplayType(0, 1);
            builder.showBackNow(false);
            builder.showFocusDateInfo(false);
            builder.showFocusDateInfo(false);
            // The default and maximum times are read when the dialog is first built. Because the
            // dialog is cached, later openings do not update them.
            long currentMills = System.currentTimeMillis();
            builder.setDefaultTime(currentMills);
            builder.setMinTime(1L);
            builder.setMaxTime(currentMills);
            builder.setTouchHideable(false);

            builder.setOnChoose("确定", new Function1<Long, Unit>() {
                @Override
                public Unit invoke(Long aLong) {
                    String selectedDate = DateUtils.formatDate(aLong);
                    // Keeps the first two dash-separated parts of the formatted date as year and
                    // month, so this relies on DateUtils.formatDate putting those two parts first.
                    String[] dateParts = selectedDate.split("-");
                    String year = dateParts[0];
                    String month = dateParts[1];

                    // 更新选中的时间范围
                    String newSelectedDate = year + "-" + month;
                    // The label is set before autoRefresh because onRefresh reads it as the month
                    // filter.
                    select_period.setText(newSelectedDate);

                    // 隐藏空数据提示
                    empty.setVisibility(View.GONE);
                    // 重新加载
                    refreshLayout.autoRefresh(0);
                    return null;
                }
            });

            datePickerDialog = builder.build();
        }

        datePickerDialog.show();
    }

    public final void initView() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        detailList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RedBeanExchangeAdapter(this, R.layout.item_red_bean_exchange_record, exchangeRecords);
        detailList.setAdapter(recordAdapter);

        // 获取当前时间并格式化为年月
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar counts months from zero, hence the +1. Months below 10 get a leading zero, so
        // month index 2 becomes "03".
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        String currentDate = currentYear + "-" + (currentMonth < 10 ? "0" + currentMonth : currentMonth);

        // 设置默认选中的时间范围
        select_period.setText(currentDate);
        // This triggers onRefresh, which loads page 1 for the month just written into the label.
        refreshLayout.autoRefresh(0);
    }
}
