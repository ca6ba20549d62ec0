/*
 * Shows paged account records for one month, and the type extra chooses which kind. The kinds are
 * 1 red bean income and expenses, 2 trades, 3 pod records, 4 rose packet records and 5 exchange
 * records. select_period holds the month as yyyy-MM, and every load reads it. The date picker
 * rewrites it and triggers a refresh. page is the shared cursor: refresh sets it to 1, load more
 * adds 1 and a failed request steps it back. Results go into dataList for the adapter. Type 1 also
 * offers deleting all records behind a confirm dialog, and the list then reloads from page 1.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garvetro.marriage.adapter.MySweetBudsAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.RedBeanDetail;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.DateUtils;

import kotlin.Unit;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.functions.Function1;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvetro.marriage.R;

public class RedBeanDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {

  // 类型：1 红豆收支明细，2 交易明细
  public int type;

  @BindView(R.id.titleBar)
  public TitleBar titleBar;

  //刷新布局
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;

  //选择账单的时间段
  @BindView(R.id.select_period)
  public TextView select_period;

  //是否有数据
  @BindView(R.id.empty)
  public TextView empty;

  @BindView(R.id.detail_list)
  public RecyclerView detailList;

  //删除所有
  @BindView(R.id.delete_all_order)
  public TextView delete_all_order;

  /**
   * Built lazily on the first open and reused after that.
   */
  public CardDatePickerDialog datePicker;

  public MySweetBudsAdapter adapter;

  /**
   * Final and shared with the adapter, so loads clear and append to it in place and never replace
   * it.
   */
  public final ArrayList<RedBeanDetail> dataList = new ArrayList<>();

  public int page = 1;

  /**
   * Kept as a field so onDestroy and the type 1 load callback can dismiss it.
   */
  public ConfirmDialog deleteDialog;

  public static void start(Context context, int type) {
    Intent intent = new Intent(context, RedBeanDetailActivity.class);
    // With CLEAR_TOP plus SINGLE_TOP, an instance already on the back stack is brought to the
    // front and the activities above it are cleared, instead of a new one being created.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_red_bean_detail;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses any open confirm dialog so its window does not outlive the activity.
    if (deleteDialog != null) {
      deleteDialog.dismiss();
    }
  }

  public final void initView() {
    //1 红豆收支明细    ，2 交易明细    ，3豆荚记录     ， 4玫瑰包记录    , 5 兑换记录
    type = getIntent().getIntExtra("type", 1);
    // A type outside 1 to 5 keeps the layout's title and delete button visibility, and loadData
    // makes no request for it.
    if (type == 1) {
      titleBar.setTitle("红豆收支明细");
      delete_all_order.setVisibility(View.VISIBLE);
    } else if (type == 2) {
      titleBar.setTitle("交易明细");
      delete_all_order.setVisibility(View.GONE);
    } else if (type == 3) {
      titleBar.setTitle("豆荚记录");
      delete_all_order.setVisibility(View.GONE);
    } else if (type == 4) {
      titleBar.setTitle("玫瑰包记录");
      delete_all_order.setVisibility(View.GONE);
    } else if (type == 5) {
      titleBar.setTitle("兑换记录");
      delete_all_order.setVisibility(View.GONE);
    }
    refreshLayout.setEnableLoadMore(true);
    // Automatic load more is off, so the next page loads only when the user pulls up.
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.setOnRefreshLoadMoreListener(this);
    refreshLayout.setRefreshHeader(new MaterialHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    detailList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MySweetBudsAdapter(this, R.layout.item_sweet_buds_detail, dataList, type);
    detailList.setAdapter(adapter);
    Calendar dateAndTime = Calendar.getInstance();
    int year = dateAndTime.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based: March comes back as 2, becomes 3 and is shown zero-padded as
    // "03", giving yyyy-03.
    int month = dateAndTime.get(Calendar.MONTH) + 1;
    select_period.setText(year + "-" + (month < 10 ? "0" + month : month));
    //初始化获得数据
    refreshLayout.autoRefresh(0);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Restarts at page 1 for the month currently shown.
    page = 1;
    loadData(select_period.getText().toString());
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {

    // Advances the cursor before the request; each failure handler in loadData undoes this.
    page += 1;
    loadData(select_period.getText().toString());
  }

  @OnClick({R.id.select, R.id.delete_all_order})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.select:
        showDatePicker();
        break;
      case R.id.delete_all_order:
        showDeleteAllDialog();
        break;
    }
  }

  public final void showDeleteAllDialog() {
    // Uses the adapter's item count, which reflects the rows loaded so far, to skip the dialog
    // when there is nothing to delete.
    if (adapter.getItemCount() == 0) {
      ToastUtils.info(this, "没有账单数据").show();
      return;
    }
    deleteDialog = new ConfirmDialog(this, 3)
        .setTitleText("提示")
        .setContentText("账单删除后无法恢复，请谨慎操作！")
        .setConfirmText("删除")
        .setCancelText("取消")
        .setCancelClickListener(new ConfirmDialog.DialogClickListener() {
          @Override
          public void onClick(ConfirmDialog dialog) {
            dialog.dismiss();
          }
        })
        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
          @Override
          public void onClick(ConfirmDialog dialog) {
            // The delete request takes no month or type, only a callback.
            HttpClient.deleteAllOrders(new HttpInterface() {
              @Override
              public void onSuccess(String url, BaseResponseData data) {
                // Resets the cursor and empties the list before reloading so deleted rows vanish
                // at once. The confirm dialog stays open until the type 1 reload succeeds and
                // dismisses it.
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData(select_period.getText().toString());
              }

              @Override
              public void onFailure(String url, String msg, String code) {
                // On failure only a toast is shown, and the confirm dialog stays open.
                ToastUtils.error(RedBeanDetailActivity.this, msg).show();
              }
            });
          }
        });
    deleteDialog.show();
  }

  public final void loadData(String date) {
    // Each branch calls a different endpoint with 10 rows per page and the same month, and parses
    // the result into RedBeanDetail items.
    if (type == 1) {
      HttpClient.getRedBeanDetailList(page, 10, date, new HttpInterface() {

        @Override
        public void onFailure(String url, String msg, String code) {
          // Steps a failed load more back so it can be retried; page 1 never goes below 1.
          if (page > 1) page -= 1;
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          ToastUtils.error(RedBeanDetailActivity.this, msg).show();
        }

        @Override
        public void onSuccess(String url, BaseResponseData data) {
          // Ends both animations because this callback serves both pull refresh and load more.
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          List<RedBeanDetail> list = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDetail.class);
          // A null parse result is treated as an empty page.
          if (list == null) list = new ArrayList<>();
          if (list.size() == 0) {
            // An empty later page only shows a toast and returns, leaving the loaded rows on
            // screen and skipping the dialog dismissal below.
            if (page != 1) {
              ToastUtils.info(RedBeanDetailActivity.this, "没有更多了").show();
              return;
            } else {
              empty.setVisibility(View.VISIBLE);
              detailList.setVisibility(View.GONE);
            }
          } else {
            empty.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
            if (page == 1) {
              dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
          }
          // Closes the delete confirm dialog once the reload after a delete-all succeeds.
          if (deleteDialog != null) {
            deleteDialog.dismiss();
          }
        }
      });
    } else if (type == 2) {
      // Handles trade records the same way as type 1, but without touching the delete dialog.
      HttpClient.getTransactionRecord(page, 10, date, new HttpInterface() {
        @Override
        public void onFailure(String url, String msg, String code) {
          if (page > 1) page -= 1;
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          ToastUtils.error(RedBeanDetailActivity.this, msg).show();
        }

        @Override
        public void onSuccess(String url, BaseResponseData data) {
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          List<RedBeanDetail> list = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDetail.class);
          if (list == null) list = new ArrayList<>();
          if (list.size() == 0) {
            if (page != 1) {
              ToastUtils.info(RedBeanDetailActivity.this, "没有更多了").show();
            } else {
              empty.setVisibility(View.VISIBLE);
              detailList.setVisibility(View.GONE);
            }
          } else {
            empty.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
            if (page == 1) {
              dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
          }
        }
      });
    } else if (type == 3) {
      // Loads pod records with the same paging and empty handling.
      HttpClient.getRedBeanRecord(page, 10, date, new HttpInterface() {
        @Override
        public void onFailure(String url, String msg, String code) {
          if (page > 1) page -= 1;
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          ToastUtils.error(RedBeanDetailActivity.this, msg).show();
        }

        @Override
        public void onSuccess(String url, BaseResponseData data) {
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          List<RedBeanDetail> list = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDetail.class);
          if (list == null) list = new ArrayList<>();
          if (list.size() == 0) {
            if (page != 1) {
              ToastUtils.info(RedBeanDetailActivity.this, "没有更多了").show();
            } else {
              empty.setVisibility(View.VISIBLE);
              detailList.setVisibility(View.GONE);
            }
          } else {
            empty.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
            if (page == 1) {
              dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
          }
        }
      });
    } else if (type == 4) {
      // Loads rose packet records with the same paging and empty handling.
      HttpClient.getRoseRecord(page, 10, date, new HttpInterface() {
        @Override
        public void onFailure(String url, String msg, String code) {
          if (page > 1) page -= 1;
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          ToastUtils.error(RedBeanDetailActivity.this, msg).show();
        }

        @Override
        public void onSuccess(String url, BaseResponseData data) {
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          List<RedBeanDetail> list = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDetail.class);
          if (list == null) list = new ArrayList<>();
          if (list.size() == 0) {
            if (page != 1) {
              ToastUtils.info(RedBeanDetailActivity.this, "没有更多了").show();
            } else {
              empty.setVisibility(View.VISIBLE);
              detailList.setVisibility(View.GONE);
            }
          } else {
            empty.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
            if (page == 1) {
              dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
          }
        }
      });
    } else if (type == 5) {
      // Loads exchange records with the same paging and empty handling.
      HttpClient.withDrawRecord(page, 10, date, new HttpInterface() {
        @Override
        public void onFailure(String url, String msg, String code) {
          if (page > 1) page -= 1;
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          ToastUtils.error(RedBeanDetailActivity.this, msg).show();
        }

        @Override
        public void onSuccess(String url, BaseResponseData data) {
          refreshLayout.finishRefresh(0);
          refreshLayout.finishLoadMore(0);
          List<RedBeanDetail> list = JSON.parseArray(JSON.toJSONString(data.getData()), RedBeanDetail.class);
          if (list == null) list = new ArrayList<>();
          if (list.size() == 0) {
            if (page != 1) {
              ToastUtils.info(RedBeanDetailActivity.this, "没有更多了").show();
            } else {
              empty.setVisibility(View.VISIBLE);
              detailList.setVisibility(View.GONE);
            }
          } else {
            empty.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
            if (page == 1) {
              dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
          }
        }
      });
    }
  }

  public final void showDatePicker() {
    // The dialog is built once, so its default and maximum time stay fixed at the moment it was
    // first opened.
    if (datePicker == null) {
      CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(this);
      builder.setTitle("选择时间")
          .setDisplayType(0, 1)
          .showBackNow(false)
          .showFocusDateInfo(false)
          .showFocusDateInfo(false);
      long currentTime = System.currentTimeMillis();
      builder.setDefaultTime(currentTime);
      // The minimum of 1 ms after the epoch allows any past date, and the maximum blocks future
      // months.
      builder.setMinTime(1L);
      builder.setMaxTime(currentTime);
      builder.setTouchHideable(false);
      builder.setOnChoose("确定", new Function1<Long, Unit>() {
        @Override
        public Unit invoke(Long aLong) {
          // Expects the formatted date to have at least two dash-separated parts; the first two
          // become the year and month of the period.
          String data = DateUtils.formatDate(aLong);
          String[] dates = data.split("-");
          String year = dates[0];
          String month = dates[1];
          select_period.setText(year + "-" + month);
          // Hides the empty view before autoRefresh fires onRefresh, which resets page to 1 and
          // loads the new month.
          empty.setVisibility(View.GONE);
          refreshLayout.autoRefresh(0);
          return null;
        }
      });
      datePicker = builder.build();
    }
    datePicker.show();
  }
}
