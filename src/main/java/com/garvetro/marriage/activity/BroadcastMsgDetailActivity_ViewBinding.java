/*
 * Fills BroadcastMsgDetailActivity's titleBar from source by id and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class BroadcastMsgDetailActivity_ViewBinding implements Unbinder {
  public BroadcastMsgDetailActivity target;

  @UiThread
  public BroadcastMsgDetailActivity_ViewBinding(BroadcastMsgDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TitleBar, so a wrong layout fails at bind
    // time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastMsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
