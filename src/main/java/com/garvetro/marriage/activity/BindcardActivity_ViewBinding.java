/*
 * Wires BindcardActivity's views and click handler. The constructor looks up each id in source and
 * casts it into the matching public field of target. For the six clickable ids it attaches a
 * debouncing listener that forwards to target.onClick. The View fields keep those clickable views
 * so unbind can detach their listeners. unbind clears the activity fields and listeners, and a
 * second call throws.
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

public class BindcardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  public BindcardActivity target;

  public View sendCodeView;

  public View depositCardView;

  public View creditCardView;

  public View confirmView;

  public View selectView;

  public View supportCardView;

  /**
   * findRequiredView throws if an id is absent from source and puts the description string in its
   * message, so a layout missing any of these ids fails here rather than later through a null
   * field.
   */
  @UiThread
  public BindcardActivity_ViewBinding(final BindcardActivity target, View source) {
    this.target = target;

    View view;
    target.bank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bank_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'onClick'");
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a task posted
    // after the first click, so a double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_credit_card_param = Utils.findRequiredViewAsType(source, R.id.layout_credit_card_param, "field 'layout_credit_card_param'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.expire_date = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expire_date'", EditText.class);
    target.safe_code = Utils.findRequiredViewAsType(source, R.id.safe_code, "field 'safe_code'", EditText.class);
    target.sms_code = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'sms_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deposit_card, "field 'deposit_card' and method 'onClick'");
    target.deposit_card = Utils.castView(view, R.id.deposit_card, "field 'deposit_card'", TextView.class);
    depositCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_card, "field 'credit_card' and method 'onClick'");
    target.credit_card = Utils.castView(view, R.id.credit_card, "field 'credit_card'", TextView.class);
    creditCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // confirm, select and support_card have no field in the activity; they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_card, "method 'onClick'");
    supportCardView = view;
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
    // The local copy is taken before the field is nulled, so the activity's fields can still be
    // cleared through it.
    BindcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_num = null;
    target.send_code = null;
    target.layout_credit_card_param = null;
    target.phone = null;
    target.expire_date = null;
    target.safe_code = null;
    target.sms_code = null;
    target.deposit_card = null;
    target.credit_card = null;

    // Listeners are removed because the views can outlive this binding and would otherwise keep
    // forwarding clicks to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    depositCardView.setOnClickListener(null);
    depositCardView = null;
    creditCardView.setOnClickListener(null);
    creditCardView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    supportCardView.setOnClickListener(null);
    supportCardView = null;
  }
}
