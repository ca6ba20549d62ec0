/*
 * Lists benefit entries in pages of 10, either for a chosen period or, when started with an id,
 * for one daily settlement. initView picks the mode from the id extra and sets up the refresh
 * layout with this activity as its OnRefreshLoadMoreListener callback. It also builds the adapter over inviteList and
 * fills select_period with the current year and month. onRefresh restarts at page 1 and onLoadMore advances page,
 * and both pass select_period's text to loadList. That text is therefore the filter shared by the
 * picker, the callbacks and the requests, and results replace the list on page 1 and are appended
 * on later pages.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.ShareBenefitAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.InviteBean;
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

public class MoreBenefitDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.layout_select)
    public LinearLayout layout_select;
    @BindView(R.id.detailList)
    public RecyclerView detailList;
    @BindView(R.id.select_period)
    public TextView select_period;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    /**
     * Shared with the adapter and changed in place: page 1 results replace its contents, later
     * pages are appended.
     */
    public final ArrayList<InviteBean> inviteList = new ArrayList<>();
    public ShareBenefitAdapter benefitAdapter;
    /**
     * Counts from 1. onRefresh resets it and onLoadMore increments it before loadList reads it.
     */
    public int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MoreBenefitDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * A non-empty id switches the screen into daily-settlement mode in initView.
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, MoreBenefitDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Null or empty means period-list mode; otherwise this is the id sent to
     * dailyInviterIncomeInfo.
     */
    public String detailId;
    public CardDatePickerDialog datePicker;

    public final void showDatePicker() {
        // The dialog is built once and reused, so the current time captured below is the one from
        // the first opening.
        if (datePicker == null) {
            long currentTimeMillis = System.currentTimeMillis();
            CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(MoreBenefitDetailActivity.this).setTitle("选择时间");
            builder.setDisplayType(0, 1);
            builder.showBackNow(false);
            builder.showFocusDateInfo(false);
            builder.showFocusDateInfo(false);
            builder.setDefaultTime(currentTimeMillis);
            builder.setMinTime(1);
            builder.setMaxTime(currentTimeMillis);
            builder.setTouchHideable(false);
            builder.setOnChoose("确定", new Function1<Long, Unit>() {
                @Override
                public Unit invoke(Long timeStamp) {
                    // DateUtils.formatDate's result is split on dashes, and only its first two
                    // parts are kept. They are joined with a dash into select_period, which later
                    // loads use as their filter.
                    String date = DateUtils.formatDate(timeStamp);
                    String[] splitDate = date.split("-");
                    String month = splitDate[0];
                    String day = splitDate[1];
                    select_period.setText(month + "-" + day);
                    // Hides the empty message before the next load; it reappears only if the new
                    // first page comes back empty.
                    empty.setVisibility(View.GONE);
                    refreshLayout.autoRefresh(0);
                    return null;
                }
            });
            datePicker = builder.build();
        }
        datePicker.show();
    }

    public final void initView() {
        detailId = getIntent().getStringExtra("id");
        // An empty or missing id gives period mode with the selector shown. An id hides the
        // selector, since the daily request takes no period.
        if (TextUtils.isEmpty(detailId)) {
            titleBar.setTitle("分享收益明细");
            layout_select.setVisibility(View.VISIBLE);
        } else {
            titleBar.setTitle("每日收益结算");
            layout_select.setVisibility(View.GONE);
        }

        refreshLayout.setEnableLoadMore(TextUtils.isEmpty(detailId));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        detailList.setLayoutManager(new LinearLayoutManager(this));
        benefitAdapter = new ShareBenefitAdapter(this, R.layout.item_share_benefit, inviteList);
        detailList.setAdapter(benefitAdapter);

        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. Months below 10 get a leading zero, so month
        // 3 of year Y reads as "Y-03".
        int month = date.get(Calendar.MONTH) + 1;
        select_period.setText(year + "-" + (month < 10 ? "0" + month : month));

        refreshLayout.autoRefresh(0);
    }

    @OnClick({R.id.layout_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_select:
                showDatePicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_benefit_detail;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadList(select_period.getText().toString());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        loadList(select_period.getText().toString());
    }

    /**
     * Both branches end the same way. They call finishRefresh(0) and finishLoadMore(0) on the refresh layout, parse the
     * payload as an InviteBean list and update the views. An empty result on page 1 shows the
     * empty message and hides the list, while on a later page it only toasts. A non-empty result
     * shows the list, clearing it first on page 1, then appends the rows.
     */
    public final void loadList(String timeDate) {
        if (TextUtils.isEmpty(detailId)) {
            // 10 is the page size, and timeDate is the text of select_period.
            HttpClient.getMoreBenefitList(page, 10, timeDate, new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);

                    // The payload is serialized to JSON text and parsed again as an array of
                    // InviteBean.
                    List<InviteBean> inviteBeans = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(data.getData()), InviteBean.class);
                    if (inviteBeans.size() == 0) {
                        if (page != 1) {
                            ToastUtils.info(MoreBenefitDetailActivity.this, "没有更多了").show();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            detailList.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.GONE);
                        detailList.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            inviteList.clear();
                        }
                        inviteList.addAll(inviteBeans);
                        benefitAdapter.notifyDataSetChanged();
                    }


                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    // On failure the list keeps its contents and a load-more page is stepped back,
                    // so the same page is requested again; the error message is shown.
                    if (page > 1) {
                        page -= 1;
                    }
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);

                    ToastUtils.error(MoreBenefitDetailActivity.this, msg).show();
                }
            });
        } else {
            // This request takes only detailId; load-more is off in this mode, so page stays 1
            // and each reply replaces the list.
            HttpClient.dailyInviterIncomeInfo(detailId, new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);

                    List<InviteBean> inviteBeans = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(data.getData()), InviteBean.class);
                    if (inviteBeans.size() == 0) {
                        if (page != 1) {
                            ToastUtils.info(MoreBenefitDetailActivity.this, "没有更多了").show();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            detailList.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.GONE);
                        detailList.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            inviteList.clear();
                        }
                        inviteList.addAll(inviteBeans);
                        benefitAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);

                    ToastUtils.error(MoreBenefitDetailActivity.this, msg).show();
                }
            });
        }

    }
}
