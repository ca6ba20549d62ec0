/*
 * Butter Knife binding that finds the list, the empty text and the refresh layout in the source
 * view and assigns them to the activity's fields. unbind later clears those fields again.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  public NewFriendActivity target;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type. The
    // quoted string names the field in that error.
    target.newFriends = Utils.findRequiredViewAsType(source, R.id.newFriends, "field 'newFriends'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails fast instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newFriends = null;
    target.empty = null;
    target.refresh = null;
  }
}
