/*
 * Binds MyBankCardActivity's views and click handlers. The constructor looks up the refresh
 * layout, card list, empty text and unbind button, assigns them to the activity's fields, and
 * routes clicks on unbind and add to the activity's onClick, which switches on the view id.
 * unbind() reverses all of this and can run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  public MyBankCardActivity target;

  /**
   * Kept so unbind() can detach the click listener. The add button has no activity field, so
   * viewAdd is the only reference to it.
   */
  public View viewUnbind;

  public View viewAdd;

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.cards = Utils.findRequiredViewAsType(source, R.id.cards, "field 'cards'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind, "field 'unbind' and method 'onClick'");
    target.unbind = Utils.castView(view, R.id.unbind, "field 'unbind'", TextView.class);
    viewUnbind = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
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
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second call throw instead of touching fields that were
    // already cleared.
    this.target = null;

    target.refreshLayout = null;
    target.cards = null;
    target.empty = null;
    target.unbind = null;

    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
