/*
 * Looks up MoreBenefitDetailActivity's fields in a root view and sends clicks on the period
 * selector to onClick; unbind clears them.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class MoreBenefitDetailActivity_ViewBinding implements Unbinder {
  public MoreBenefitDetailActivity target;

  public View view;

  @UiThread
  public MoreBenefitDetailActivity_ViewBinding(final MoreBenefitDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // layout_select is both a field and a click target. It is looked up once as a plain View, then
    // cast to LinearLayout, and castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.layout_select, "field 'layout_select' and method 'onClick'");
    target.layout_select = Utils.castView(view, R.id.layout_select, "field 'layout_select'", LinearLayout.class);
    // Saved so that unbind can remove the click listener.
    this.view = view;
    // Quick repeated taps are debounced, so one burst of taps does not ask the date picker to open
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detailList, "field 'detailList'", RecyclerView.class);
    target.select_period = Utils.findRequiredViewAsType(source, R.id.select_period, "field 'select_period'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBenefitDetailActivity target = this.target;
    // A second call to unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_select = null;
    target.detailList = null;
    target.select_period = null;
    target.empty = null;
    target.refreshLayout = null;
    target.titleBar = null;

    // Drops the listener, and with it the anonymous class's reference to target.
    view.setOnClickListener(null);
    view = null;
  }
}
