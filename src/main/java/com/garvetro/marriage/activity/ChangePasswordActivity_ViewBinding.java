/*
 * Binds ChangePasswordActivity's view fields and click handlers from a root view, and clears them
 * again on unbind. The constructor looks up each view by id and fails if it is missing, then
 * assigns the matching fields. Taps on get_code and confirm are routed to target.onClick through
 * debouncing listeners. The two clickable views are kept so that unbind can detach their
 * listeners.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener; the same view is also assigned to the
   * activity's get_code field.
   */
  public View getCodeView;

  public View confirmView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", EditText.class);
    target.pwd_step1 = Utils.findRequiredViewAsType(source, R.id.pwd_step1, "field 'pwd_step1'", LinearLayout.class);
    target.pwd_step2 = Utils.findRequiredViewAsType(source, R.id.pwd_step2, "field 'pwd_step2'", LinearLayout.class);
    // confirm gets only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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
    ChangePasswordActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.get_code = null;
    target.verify_code = null;
    target.pwd_step1 = null;
    target.pwd_step2 = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
