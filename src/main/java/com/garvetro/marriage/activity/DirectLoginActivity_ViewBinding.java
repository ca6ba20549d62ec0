/*
 * Wires DirectLoginActivity to its layout. The constructor looks up each required view in source,
 * assigns aggrement and layout_xieyi into the activity, and gives nine views a
 * DebouncingOnClickListener that forwards to target.onClick. Each clicked view is also kept in a
 * field so that unbind can remove its listener. unbind works once: it nulls target first, clears
 * the activity fields, then detaches and drops every stored view.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class DirectLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is caught.
   */
  private DirectLoginActivity target;

  /**
   * These view fields are held only so unbind can clear their click listeners.
   */
  private View aggrementView;

  private View smsLoginView;

  private View backView;

  private View pwdLoginView;

  private View agreementCheckView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View oneKeyLoginView;

  private View oneKeyButtonView;

  @UiThread
  public DirectLoginActivity_ViewBinding(DirectLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description; the same View serves as the aggrement field and as a click source.
    view = Utils.findRequiredView(source, R.id.aggrement, "field 'aggrement' and method 'onClick'");
    target.aggrement = Utils.castView(view, R.id.aggrement, "field 'aggrement'", ImageView.class);
    aggrementView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then calls doClick, which hands the
    // view to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_xieyi only needs a typed field, so it gets no listener and no stored view.
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.smsLoginLayout, "method 'onClick'");
    smsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdLoginLayout, "method 'onClick'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementCheck, "method 'onClick'");
    agreementCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // oneKeyLayout is kept as oneKeyLoginView; onClick still tells the routes apart by view id.
    view = Utils.findRequiredView(source, R.id.oneKeyLayout, "method 'onClick'");
    oneKeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneKeyButton, "method 'onClick'");
    oneKeyButtonView = view;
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
    DirectLoginActivity target = this.target;
    // Copying target to a local and nulling the field first makes any repeat call fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aggrement = null;
    target.layout_xieyi = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the activity.
    aggrementView.setOnClickListener(null);
    aggrementView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    agreementCheckView.setOnClickListener(null);
    agreementCheckView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    oneKeyLoginView.setOnClickListener(null);
    oneKeyLoginView = null;
    oneKeyButtonView.setOnClickListener(null);
    oneKeyButtonView = null;
  }
}
