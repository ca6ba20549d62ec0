/*
 * Binds a ChatFragment's tab layout and view pager fields from an inflated view tree, and sends
 * clicks on two more views to its onClick. unbind undoes all of it. The constructor runs on the UI
 * thread before the fragment uses those fields, and unbind can run only once.
 */
package com.garvetro.marriage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.R;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment target;

  /**
   * The view is kept here so unbind can remove the listener from the same view. The fragment has
   * no field for it.
   */
  public View addView;

  public View actionView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.nimViewpager = Utils.findRequiredViewAsType(source, R.id.nim_viewpager, "field 'nimViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    actionView = view;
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
    ChatFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.nimViewpager = null;

    addView.setOnClickListener(null);
    addView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
