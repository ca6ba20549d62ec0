/*
 * Attaches TeamInviteConfirmActivity's invite RecyclerView and empty-state TextView, and nulls
 * both again on unbind.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garvetro.marriage.R;

public class TeamInviteConfirmActivity_ViewBinding implements Unbinder {
  public TeamInviteConfirmActivity target;

  @UiThread
  public TeamInviteConfirmActivity_ViewBinding(TeamInviteConfirmActivity target, View source) {
    this.target = target;

    // Throws if either view is missing from source or has another class.
    target.inviteList = Utils.findRequiredViewAsType(source, R.id.inviteList, "field 'inviteList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInviteConfirmActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteList = null;
    target.empty = null;
  }
}
