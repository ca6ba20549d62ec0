/*
 * Fills every view field of WithdrawDetailActivity from the given view tree and clears them again
 * in unbind. It sets no listeners; the activity wires its own refresh and long-press handlers in
 * initView. The constructor has to run before initView, which dereferences these fields. unbind
 * may run only once, and after it every view field of the activity is null.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.view.ImaginaryLineView;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what unbind tests to detect a
   * repeated call.
   */
  public WithdrawDetailActivity target;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    this.target = target;

    // dot1 and dot3 are looked up as plain View because showStatus only calls
    // setBackgroundResource on them.
    target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
    // Each lookup throws, naming the field from the quoted string, if the id is missing or the
    // view is not of the given class, so every field is non-null once the constructor returns.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImaginaryLineView.class);
    target.first_line = Utils.findRequiredViewAsType(source, R.id.first_line, "field 'first_line'", ImaginaryLineView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", ImaginaryLineView.class);
    target.dot3 = Utils.findRequiredView(source, R.id.dot3, "field 'dot3'");
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", ImaginaryLineView.class);
    target.second_line = Utils.findRequiredViewAsType(source, R.id.second_line, "field 'second_line'", ImaginaryLineView.class);
    target.result_icon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'result_icon'", ImageView.class);
    // Some ids come from the R class and others are literal numbers; both are looked up the same
    // way.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.withdraw_amount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'withdraw_amount'", TextView.class);
    target.service_fee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'service_fee'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.receive_time = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receive_time'", TextView.class);
    target.withdraw_type = Utils.findRequiredViewAsType(source, R.id.withdraw_type, "field 'withdraw_type'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.step1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1'", TextView.class);
    target.step2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2'", TextView.class);
    target.step3 = Utils.findRequiredViewAsType(source, R.id.step3, "field 'step3'", TextView.class);
    target.trade_no = Utils.findRequiredViewAsType(source, R.id.trade_no, "field 'trade_no'", LinearLayout.class);
    target.layout_receive_time = Utils.findRequiredViewAsType(source, R.id.layout_receive_time, "field 'layout_receive_time'", LinearLayout.class);
    // refreshLayout must be bound because initView at once starts its spinner and registers the
    // activity as its refresh listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // Throws on a second call rather than clearing an activity that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Only the activity's references are dropped; the views and any listeners the activity set on
    // them are left as they are.
    target.dot1 = null;
    target.line1 = null;
    target.first_line = null;
    target.line3 = null;
    target.dot3 = null;
    target.line4 = null;
    target.second_line = null;
    target.result_icon = null;
    target.titleBar = null;
    target.detail_title = null;
    target.amount = null;
    target.withdraw_amount = null;
    target.service_fee = null;
    target.apply_time = null;
    target.receive_time = null;
    target.withdraw_type = null;
    target.orderId = null;
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.trade_no = null;
    target.layout_receive_time = null;
    target.refreshLayout = null;
  }
}
