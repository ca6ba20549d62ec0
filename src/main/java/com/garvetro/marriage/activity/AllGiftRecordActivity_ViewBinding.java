/*
 * Connects AllGiftRecordActivity's annotated fields and click handler to views found in the given
 * root view. The constructor fills the fields and attaches a listener. unbind reverses this
 * exactly once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;

public class AllGiftRecordActivity_ViewBinding implements Unbinder {
  public AllGiftRecordActivity target;

  public View selectView;

  @UiThread
  public AllGiftRecordActivity_ViewBinding(final AllGiftRecordActivity target, View source) {
    this.target = target;

    View view;
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detailList, "field 'detailList'", RecyclerView.class);
    target.select_period = Utils.findRequiredViewAsType(source, R.id.select_period, "field 'select_period'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The select button gets a debounced listener that forwards to onClick, so rapid repeated taps
    // do not open the picker several times.
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    // The view is kept so that unbind can detach its listener.
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGiftRecordActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailList = null;
    target.select_period = null;
    target.empty = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference from the view back to the activity.
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
