/*
 * Binds SendGroupRedBeanActivity's twelve view fields to its layout and sends clicks on
 * layout_choose, submit and close_icon through debounced listeners to the activity's onClick. The
 * three clickable views are kept here so unbind can detach their listeners. unbind nulls both the
 * fields and the listeners and may run only once per binding.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.R;

public class SendGroupRedBeanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  public SendGroupRedBeanActivity target;

  /**
   * Only layout_choose is both a field and a click target. submit and close_icon are click-only,
   * so these references are how unbind reaches them.
   */
  public View layoutChooseView;

  public View submitView;

  public View backView;

  @UiThread
  public SendGroupRedBeanActivity_ViewBinding(SendGroupRedBeanActivity target, View source) {
    this.target = target;
    View view;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not the requested type, so a layout missing any id fails here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_common_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.input_sweet_buts_count = Utils.findRequiredViewAsType(source, R.id.input_sweet_buts_count, "field 'input_sweet_buts_count'", EditText.class);
    target.show_input_sweet_buts_count = Utils.findRequiredViewAsType(source, R.id.show_input_sweet_buts_count, "field 'show_input_sweet_buts_count'", TextView.class);
    // One lookup serves both the layout_choose field and its listener; the description names both
    // so an error points at either use.
    view = Utils.findRequiredView(source, R.id.layout_choose, "field 'layout_choose' and method 'onClick'");
    target.layout_choose = Utils.castView(view, R.id.layout_choose, "field 'layout_choose'", LinearLayout.class);
    layoutChooseView = view;
    // Debounced so a burst of taps yields one onClick call; onClick must branch on the view id
    // since all three listeners call it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rose_count = Utils.findRequiredViewAsType(source, R.id.rose_count, "field 'rose_count'", LinearLayout.class);
    target.default_layout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'default_layout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.selected_icon = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selected_icon'", ImageView.class);
    target.selected_name = Utils.findRequiredViewAsType(source, R.id.selected_name, "field 'selected_name'", TextView.class);
    target.red_bean_count = Utils.findRequiredViewAsType(source, R.id.red_bean_count, "field 'red_bean_count'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.random_red_bean = Utils.findRequiredViewAsType(source, R.id.random_red_bean, "field 'random_red_bean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupRedBeanActivity target = this.target;
    // Guards against a double unbind: the second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.input_sweet_buts_count = null;
    target.show_input_sweet_buts_count = null;
    target.layout_choose = null;
    target.rose_count = null;
    target.default_layout = null;
    target.container = null;
    target.selected_icon = null;
    target.selected_name = null;
    target.red_bean_count = null;
    target.remark = null;
    target.random_red_bean = null;

    // Listeners are detached before the references are dropped so these views no longer reach the
    // cleared activity.
    layoutChooseView.setOnClickListener(null);
    layoutChooseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
