/*
 * Assigns BlackListActivity's recycler and empty label from source by id and nulls both on unbind;
 * no click listeners are bound here.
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

public class BlackListActivity_ViewBinding implements Unbinder {
  public BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.blackList = Utils.findRequiredViewAsType(source, R.id.blackList, "field 'blackList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blackList = null;
    target.empty = null;
  }
}
