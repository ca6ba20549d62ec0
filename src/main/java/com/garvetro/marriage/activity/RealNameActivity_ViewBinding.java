/*
 * Connects RealNameActivity's annotated fields to views found in the inflated layout and routes
 * submit clicks to its onClick. The click listener is debounced, so rapid repeated taps do not all
 * reach submitRealName. unbind reverses every assignment and may run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  public RealNameActivity target;

  public View submitView;

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", EditText.class);
    target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", EditText.class);
    View view;
    // The view is kept in submitView so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.real_name = null;
    target.id_card = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
