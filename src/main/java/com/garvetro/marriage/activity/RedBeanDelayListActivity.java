/*
 * Shows a paged list of delayed red bean grants for one team. start passes the team id as an
 * intent extra. initView reads it, hands the shared beanList to the adapter and auto-refreshes,
 * which loads page 1. onSuccess replaces or extends beanList and switches between list and empty
 * view; onFailure rolls the page back. page is the shared cursor: a pull refresh resets it to 1,
 * and a load more raises it before the request.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garvetro.marriage.adapter.RedBeanDelayItemAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.RedBeanDelayBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Implements both SwipeRefreshLayout's listener and SmartRefreshLayout's combined
 * refresh/load-more listener, and receives its own HTTP results as an HttpInterface.
 */
public class RedBeanDelayListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpInterface, RedBeanDelayItemAdapter.OnListEmptyListener, OnRefreshLoadMoreListener {


  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refresh;

  @BindView(R.id.list)
  public RecyclerView list;

  @BindView(R.id.empty)
  public TextView empty;

  public RedBeanDelayItemAdapter adapter;

  /**
   * The list given to the adapter; onSuccess mutates it in place and then notifies the adapter.
   */
  public List<RedBeanDelayBean> beanList = new ArrayList<>();

  public static void start(Context context, long teamId) {
    Intent intent = new Intent(context, RedBeanDelayListActivity.class);
    intent.putExtra("teamId",teamId);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_red_bean_delay_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  public long teamId;
  public int page = 1;

  public final void initView() {
    // Falls back to 0 when the intent has no teamId extra.
    teamId = getIntent().getLongExtra("teamId",0);
    list.setLayoutManager(new LinearLayoutManager(this));
    // The adapter gets the team id as a string and this activity as its OnListEmptyListener.
    adapter = new RedBeanDelayItemAdapter(this, beanList, String.valueOf(teamId),this);
    list.setAdapter(adapter);

    refresh.setEnableLoadMore(true);
    refresh.setEnableAutoLoadMore(true);
    refresh.setOnRefreshLoadMoreListener(this);
    refresh.setRefreshHeader(new MaterialHeader(this));
    refresh.setRefreshFooter(new ClassicsFooter(this));
    // autoRefresh with no delay fires onRefresh(RefreshLayout), so the first load always starts at
    // page 1.
    refresh.autoRefresh(0);
  }

  @Override
  public void onRefresh() {
    loadData();
  }

  public final void loadData() {
    // Requests 10 items per page; the response comes back through onSuccess or onFailure on this
    // activity.
    HttpClient.getRedBeanDelayList(teamId,page, 10,this);
  }

  @Override
  public void onSuccess(String url, BaseResponseData data) {
    // Only the delay grant endpoint is handled; results for other URLs are ignored.
    switch (url) {
      case "pay/app/beanPacket/getDelayGrantList":
        // Reserializes the untyped data payload to JSON so fastjson can parse it as a typed list.
        List<RedBeanDelayBean> list = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDelayBean.class);
        // An empty first page shows the empty view, while an empty later page only shows a toast
        // saying there is nothing more.
        if (list == null || list.size() == 0) {
          if (page == 1){
            empty.setVisibility(View.VISIBLE);
            this.list.setVisibility(View.GONE);
          }else {
            ToastUtils.info(this,"没有更多了").show();
          }
        }else {
          if (page == 1){
            // Page 1 replaces the existing rows, and later pages append to them.
            beanList.clear();
          }
          beanList.addAll(list);
          adapter.notifyDataSetChanged();
          this.list.setVisibility(View.VISIBLE);
          empty.setVisibility(View.GONE);
        }
        // Both finishers are called because the same callback serves pull refresh and load more.
        refresh.finishRefresh(0);
        refresh.finishLoadMore(0);
        break;
    }
  }

  @Override
  public void onFailure(String url, String msg, String code) {
    ToastUtils.error(this,msg).show();
    // Rolls the cursor back so the next load more asks for the same page again; a failed load from
    // page 2 to 3 leaves page at 2.
    if ("pay/app/beanPacket/getDelayGrantList".equals(url) && page > 1) {
      page -= 1;
    }
    refresh.finishRefresh(0);
    refresh.finishLoadMore(0);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    loadData();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    page += 1;
    loadData();
  }

  @Override
  public void onListEmpty() {
    empty.setVisibility(View.VISIBLE);
    list.setVisibility(View.GONE);
  }
}
