/*
 * Connects Gift2RedBeanActivity's annotated fields and its click method to the inflated views. The
 * constructor looks up each required view, failing if one is missing or of the wrong type. It
 * routes clicks on the record and exchange-all views to target.onClick through debouncing
 * listeners. unbind undoes all of this, and it can run only once.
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

import com.netease.nim.uikit.R;

public class Gift2RedBeanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already released.
   */
  public Gift2RedBeanActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  public View viewRecord;

  public View viewExchangeAll;

  @UiThread
  public Gift2RedBeanActivity_ViewBinding(final Gift2RedBeanActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description text if the id is missing or the view is of another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RecyclerView.class);
    target.exchange_layout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchange_layout'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record, "method 'onClick'");
    viewRecord = view;
    // The debouncing listener drops repeated clicks that come in quick succession before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_all, "method 'onClick'");
    viewExchangeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Gift2RedBeanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind throw the exception above.
    this.target = null;

    target.container = null;
    target.exchange_layout = null;
    target.empty = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewExchangeAll.setOnClickListener(null);
    viewExchangeAll = null;
  }
}
