/*
 * Connects a MyGiftActivity instance to its inflated layout. The constructor looks up two count
 * labels, the refresh layout, the list and the empty-state label and writes them into the
 * activity's fields, then sends clicks on three more views to the activity's single onClick. Those
 * three views are kept in fields so that unbind can detach their listeners. unbind must come after
 * construction and may run only once; it clears both the activity's fields and its own.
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

import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyGiftActivity_ViewBinding implements Unbinder {
  public MyGiftActivity target;

  public View backView;

  public View secondClickView;

  public View thirdClickView;

  @UiThread
  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type, so a layout change fails at bind time rather than as a null
    // later.
    target.receive_count = Utils.findRequiredViewAsType(source, R.id.receive_count, "field 'receive_count'", TextView.class);
    target.send_count = Utils.findRequiredViewAsType(source, R.id.send_count, "field 'send_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backView = view;
    // Each listener forwards the clicked view, so onClick tells the three sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_gift_record, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_to_red_bean, "method 'onClick'");
    thirdClickView = view;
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
    MyGiftActivity target = this.target;
    // Because target is nulled before any cleanup, a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receive_count = null;
    target.send_count = null;
    target.refreshLayout = null;
    target.list = null;
    target.empty = null;

    backView.setOnClickListener(null);
    backView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
