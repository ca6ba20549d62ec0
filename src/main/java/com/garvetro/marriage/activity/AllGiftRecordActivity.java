/*
 * Shows the signed-in user's gift records for one month as a paged list with pull-to-refresh and
 * pull-up load-more. initView wires the refresh layout and adapter, writes the current month into
 * select_period and starts a refresh. Every refresh or load-more reads that label and calls
 * loadGiftRecords, which asks the server for one page and then merges the result into gifts or
 * shows the empty view. Picking a month in the date dialog rewrites the label and starts a new
 * refresh, so the label is the single source of the query month.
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
import com.garvetro.marriage.adapter.GiftAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.GiftBean;

import app.core.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 全部礼物记录
 */
public class AllGiftRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.detailList)
    public RecyclerView detailList;
    @BindView(R.id.select_period)
    public TextView select_period;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built on first use by showDatePicker and reused afterwards, so its default and maximum time
     * stay those captured at that first build.
     */
    public CardDatePickerDialog datePickerDialog;

    /**
     * Backing list handed to the adapter; loadGiftRecords clears it only for page 1 and appends
     * each non-empty page.
     */
    public final ArrayList<GiftBean> gifts = new ArrayList<>();
    /**
     * One-based page number of the most recent request; onRefresh resets it to 1, onLoadMore
     * advances it, and a failed load-more steps it back.
     */
    public int page = 1;
    public GiftAdapter adapter;

    /**
     * CLEAR_TOP with SINGLE_TOP means that if this screen is already in the task, the screens
     * above it are removed and that instance is reused instead of a second copy being stacked.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AllGiftRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_gift_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @OnClick({R.id.select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select:
                showDatePicker();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success handler replace the list rather than append to it.
        page = 1;
        loadGiftRecords(select_period.getText().toString());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request; if the request fails, onFailure undoes it.
        page++;
        loadGiftRecords(select_period.getText().toString());
    }

    /**
     * Requests page `page` with 10 records for the given month text. The callback both stops the
     * refresh indicators and updates the list, so either pull gesture is completed by the same
     * code.
     */
    public final void loadGiftRecords(String date) {
        HttpClient.getGiftRecord(page, 10, date, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                // Undoing the increment lets the next load-more ask for the same page again: a
                // failed request for page 3 leaves page at 2, and the next pull asks for 3 once
                // more. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished because the callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.error(AllGiftRecordActivity.this, msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                // The payload is serialized back to JSON and parsed again so that whatever shape
                // getData returns becomes a typed GiftBean list.
                List<GiftBean> list = com.alibaba.fastjson.JSON.parseArray(JSON.toJSONString(data.getData()), GiftBean.class);
                // An empty page past the first only shows the no-more warning and keeps the rows
                // already loaded. An empty first page swaps the list for the empty view.
                if (list.size() == 0) {
                    if (page != 1) {
                        ToastUtils.warning(AllGiftRecordActivity.this, "没有更多了").show();
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        detailList.setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.GONE);
                    detailList.setVisibility(View.VISIBLE);
                    // Clearing only on page 1 makes a refresh replace the old rows, while each
                    // later page appends to them.
                    if (page == 1) {
                        gifts.clear();
                    }
                    gifts.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void showDatePicker() {
        if (datePickerDialog == null) {
            CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(this);
            builder.setTitle("选择时间");
            builder.setDisplayType(0,1);
            builder.showBackNow(false);
            builder.showFocusDateInfo(false);
            builder.showFocusDateInfo(false);
            long currentTime = System.currentTimeMillis();
            builder.setDefaultTime(currentTime);
            builder.setMinTime(1L);
            builder.setMaxTime(currentTime);
            builder.setTouchHideable(false);
            builder.setOnChoose("确定", o -> {
                // Only the first two '-'-separated fields of the formatted choice are kept, so the
                // label keeps the same two-part shape that initView writes.
                String date = DateUtils.formatDate(o);
                String[] array = date.split("-");
                String year = array[0];
                String month = array[1];
                select_period.setText(year+"-"+month);
                // The empty view is hidden before reloading; the new response shows it again if
                // that month has no records.
                empty.setVisibility(View.GONE);
                // Starting an automatic refresh goes through onRefresh, which resets the page and
                // reads the label just set.
                refreshLayout.autoRefresh(0);
                return null;
            });
            datePickerDialog = builder.build();
        }
        datePickerDialog.show();
    }


    public final void initView() {
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is fetched only when the user pulls the footer,
        // not as soon as the list reaches the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        detailList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the first refresh so that the success handler always has
        // an adapter to notify.
        adapter = new GiftAdapter(this, gifts);
        detailList.setAdapter(adapter);

        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. Single digits are zero-padded: a MONTH of 2
        // gives 3 and the label ends in "-03".
        int month = instance.get(Calendar.MONTH) + 1;
        String monthValue = month < 10 ? "0" + month : String.valueOf(month);
        select_period.setText(year+"-"+monthValue);

        // This must follow setting the label, because onRefresh reads select_period as the query
        // month.
        refreshLayout.autoRefresh(0);
    }

}
