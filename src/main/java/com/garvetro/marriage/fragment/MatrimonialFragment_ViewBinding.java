/*
 * Fills MatrimonialFragment's list, refresh layout, tab views and empty-state views from the
 * inflated root. It routes clicks on both tabs and two other views to the fragment's onClick,
 * which tells them apart by view id. It is created by ButterKnife.bind in onCreateView, before
 * initView reads these fields. unbind nulls the fields and removes every listener it set, and may
 * run only once.
 */
package com.garvetro.marriage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MatrimonialFragment_ViewBinding implements Unbinder {
  public MatrimonialFragment target;

  public View layoutType1View;

  public View layoutType2View;

  public View editInfoView;

  public View preferenceView;

  @UiThread
  public MatrimonialFragment_ViewBinding(final MatrimonialFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has a
    // different type, so every bound id must exist with the declared class.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the typed field and the click listener, so this tab must be a
    // clickable TextView.
    view = Utils.findRequiredView(source, R.id.layoutType1, "field 'layoutType1' and method 'onClick'");
    target.layoutType1 = Utils.castView(view, R.id.layoutType1, "field 'layoutType1'", TextView.class);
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
    // emptyTxt sits inside the layout shown as emptyView, and onSuccess sets its text before
    // showing the view.
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.emptyTxt, "field 'emptyTxt'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    // These two views have no field in the fragment. They are kept here only so unbind can remove
    // their listeners, and their clicks start the activities for result code 1000.
    view = Utils.findRequiredView(source, R.id.layout_edit_info, "method 'onClick'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.condition, "method 'onClick'");
    preferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatrimonialFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refreshLayout = null;
    target.layoutType1 = null;
    target.layoutType2 = null;
    target.emptyTxt = null;
    target.emptyView = null;

    // Listeners are removed through the views stored here because the fragment's fields were
    // already set to null above.
    layoutType1View.setOnClickListener(null);
    layoutType1View = null;
    layoutType2View.setOnClickListener(null);
    layoutType2View = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    preferenceView.setOnClickListener(null);
    preferenceView = null;
  }
}
