/*
 * Binds the recharge detail screen's views to fields of a RechargeDetailActivity and later clears
 * them. The constructor looks up each view by id in the given root view and stores it, cast to its
 * type, in the matching activity field. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.support.toolbar.TitleBar;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  public RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.status, "field 'status'", TextView.class);
    target.detail_amount = Utils.findRequiredViewAsType(source, R.id.detail_amount, "field 'detail_amount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.trade_no = Utils.findRequiredViewAsType(source, R.id.trade_no, "field 'trade_no'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after teardown.
    target.titleBar = null;
    target.detail_title = null;
    target.amount = null;
    target.status = null;
    target.detail_amount = null;
    target.time = null;
    target.type = null;
    target.orderId = null;
    target.trade_no = null;
    target.refreshLayout = null;
  }
}
