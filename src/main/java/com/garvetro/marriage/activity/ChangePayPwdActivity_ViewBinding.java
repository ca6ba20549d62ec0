/*
 * Binds ChangePayPwdActivity's titleBar from a root view, failing if the view is missing, and
 * clears it again on unbind.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
  public ChangePayPwdActivity target;

  @UiThread
  public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPwdActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
