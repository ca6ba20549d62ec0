/*
 * Fills HomeFragment's two tab views, its empty text, its list and its refresh layout from the
 * inflated root. It routes clicks on both tabs to onClick, which tells them apart by view id.
 * ButterKnife.bind in HomeFragment.onCreateView creates this binding, and unbind clears the fields
 * and listeners once.
 */
package com.garvetro.marriage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View layoutType1View;

  public View layoutType2View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each tab view is looked up once and used as both the typed field and the click target, so
    // that id must be a clickable TextView in the layout.
    view = Utils.findRequiredView(source, R.id.layoutType1, "field 'layoutType1' and method 'onClick'");
    target.layoutType1 = Utils.castView(view, R.id.layoutType1, "field 'layoutType1'", TextView.class);
    // The view is stored separately so unbind can still remove its listener after
    // target.layoutType1 has been set to null.
    layoutType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutType2, "field 'layoutType2' and method 'onClick'");
    target.layoutType2 = Utils.castView(view, R.id.layoutType2, "field 'layoutType2'", TextView.class);
    layoutType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutType1 = null;
    target.layoutType2 = null;
    target.empty = null;
    target.list = null;
    target.refreshLayout = null;

    layoutType1View.setOnClickListener(null);
    layoutType1View = null;
    layoutType2View.setOnClickListener(null);
    layoutType2View = null;
  }
}
