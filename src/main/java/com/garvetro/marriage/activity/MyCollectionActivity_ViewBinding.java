/*
 * Binds MyCollectionActivity's list, refresh layout and empty text to its fields by id in the
 * constructor, and nulls them in unbind(). Each lookup is required, so a layout missing one of
 * these ids fails at bind time with an exception naming the field.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  public MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.collectList = Utils.findRequiredViewAsType(source, R.id.collectList, "field 'collectList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() throw rather than run twice.
    this.target = null;

    target.collectList = null;
    target.smartRefreshLayout = null;
    target.empty = null;
  }
}
