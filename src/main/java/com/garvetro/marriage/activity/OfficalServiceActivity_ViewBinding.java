/*
 * Butter Knife binding for OfficalServiceActivity. It fills questionList and refreshLayout from
 * the source view and wires both service buttons to the activity's onClick. The button views are
 * kept in fields so unbind can detach their listeners. unbind then drops every reference, and a
 * second call throws.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;

public class OfficalServiceActivity_ViewBinding implements Unbinder {
  public OfficalServiceActivity target;

  /**
   * Held so unbind can remove the listener from this exact view later.
   */
  public View service1View;

  public View service2View;

  @UiThread
  public OfficalServiceActivity_ViewBinding(final OfficalServiceActivity target, View source) {
    this.target = target;

    View view;
    target.questionList = Utils.findRequiredViewAsType(source, R.id.questionList, "field 'questionList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The quoted text names the bound method in the error thrown if service_1 is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.service_1, "method 'onClick'");
    service1View = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a fast double tap opens
    // the chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in the constructor so this anonymous listener can forward the click to
        // the activity.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_2, "method 'onClick'");
    service2View = view;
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
    OfficalServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the field and listener cleanup
    // below.
    this.target = null;

    target.questionList = null;
    target.refreshLayout = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the released activity.
    service1View.setOnClickListener(null);
    service1View = null;
    service2View.setOnClickListener(null);
    service2View = null;
  }
}
