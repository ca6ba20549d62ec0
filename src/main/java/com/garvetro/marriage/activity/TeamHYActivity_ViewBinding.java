/*
 * Binds TeamHYActivity's container field and routes taps on the buy button to its onClick, then
 * undoes both in unbind.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class TeamHYActivity_ViewBinding implements Unbinder {
  public TeamHYActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  public View buyView;

  @UiThread
  public TeamHYActivity_ViewBinding(final TeamHYActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    buyView = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap starts one balance request.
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
    TeamHYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
