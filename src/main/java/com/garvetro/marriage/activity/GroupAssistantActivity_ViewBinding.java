/*
 * Binds GroupAssistantActivity's views and routes clicks on rule, copy and refresh_token to its
 * onClick, keeping each clicked view so unbind can detach its listener.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class GroupAssistantActivity_ViewBinding implements Unbinder {
  public GroupAssistantActivity target;

  /**
   * The clicked views are stored here because unbind must remove their listeners. copy and
   * refresh_token have no field on the activity.
   */
  public View ruleView;

  public View copyView;

  public View refreshTokenView;

  @UiThread
  public GroupAssistantActivity_ViewBinding(GroupAssistantActivity target, View source) {
    this.target = target;

    View view;
    target.token = Utils.findRequiredViewAsType(source, R.id.token, "field 'token'", TextView.class);
    // rule is both a bound field and a click source, so it is fetched once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onClick'");
    target.rule = Utils.castView(view, R.id.rule, "field 'rule'", TextView.class);
    ruleView = view;
    // The debouncing listener drops a click that arrives before the previous one's reset has run,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // This view is only needed for its click, so it is never cast to a type.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_token, "method 'onClick'");
    refreshTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAssistantActivity target = this.target;
    // Nulling target first makes a repeat unbind throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.token = null;
    target.rule = null;
    target.refresh = null;

    // Removing the listeners stops them from holding a reference to the activity after unbind.
    ruleView.setOnClickListener(null);
    ruleView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    refreshTokenView.setOnClickListener(null);
    refreshTokenView = null;
  }
}
