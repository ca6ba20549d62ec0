/*
 * Binds GreetListActivity's RecyclerView field from the layout and releases it on unbind.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class GreetListActivity_ViewBinding implements Unbinder {
  public GreetListActivity target;

  @UiThread
  public GreetListActivity_ViewBinding(GreetListActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error if greet_list is absent.
    target.greetList = Utils.findRequiredViewAsType(source, R.id.greet_list, "field 'greetList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetListActivity target = this.target;
    // Unbinding twice throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greetList = null;
  }
}
