/*
 * Binds the refresh layout, list and empty-text views of a RedBeanDelayListActivity by id, and
 * clears them on unbind. Each lookup throws if its view is missing or has the wrong type. A second
 * unbind throws instead of clearing again.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedBeanDelayListActivity_ViewBinding implements Unbinder {
  public RedBeanDelayListActivity target;

  @UiThread
  public RedBeanDelayListActivity_ViewBinding(RedBeanDelayListActivity target, View source) {
    this.target = target;

    // These ids come from the uikit R class, the same class the activity's @BindView annotations
    // use.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBeanDelayListActivity target = this.target;
    // target is nulled before the fields so the binding counts as cleared even if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.list = null;
    target.empty = null;
  }
}
