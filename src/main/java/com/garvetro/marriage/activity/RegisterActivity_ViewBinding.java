/*
 * Connects a RegisterActivity to its inflated layout: the constructor looks up each required view,
 * stores the typed ones in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's onClick. The six clickable views are kept here so that unbind can
 * later detach their listeners and drop every reference, and unbind may run only once.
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

import com.garvetro.marriage.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  /**
   * Held only so unbind can remove listeners; btnLogin, back and the two title icons have no
   * activity field, so these fields are the only references this class keeps to them.
   */
  public View aggrementView;

  public View getCodeView;

  public View secondaryClickView;

  public View backClickView;

  public View closeClickView;

  public View helpClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;
    View view;

    // Throws IllegalStateException naming the quoted field if the id is missing or the view has
    // another type, so a broken layout fails at bind time rather than with a later null.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the listener, and the description string names both
    // uses so an error points at either.
    view = Utils.findRequiredView(source, R.id.aggrement, "field 'aggrement' and method 'onClick'");
    target.aggrement = Utils.castView(view, R.id.aggrement, "field 'aggrement'", ImageView.class);
    aggrementView = view;
    // Debounced so a burst of taps gives one onClick; all six listeners call the same onClick,
    // which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    secondaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_icon, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_icon2, "method 'onClick'");
    helpClickView = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.aggrement = null;
    target.getCode = null;
    target.layout_xieyi = null;

    // Listeners are removed before the references are dropped so these views stop calling into the
    // activity.
    aggrementView.setOnClickListener(null);
    aggrementView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    secondaryClickView.setOnClickListener(null);
    secondaryClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
