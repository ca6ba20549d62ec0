/*
 * Binds BindPhoneStep1Activity's current_phone field and attaches a debounced listener on the next
 * button that calls onClick. unbind clears both exactly once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class BindPhoneStep1Activity_ViewBinding implements Unbinder {
  public BindPhoneStep1Activity target;

  public View nextView;

  @UiThread
  public BindPhoneStep1Activity_ViewBinding(final BindPhoneStep1Activity target, View source) {
    this.target = target;

    View view;
    target.current_phone = Utils.findRequiredViewAsType(source, R.id.current_phone, "field 'current_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    // Debouncing keeps a quick double tap from opening step two twice.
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
    BindPhoneStep1Activity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_phone = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
