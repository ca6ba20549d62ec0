/*
 * Binds the certificate screen's views into a PayCertificateActivity and sends clicks on the send
 * label and the confirm button to its onClick. The constructor fills the label and the three input
 * fields and gives both clickable views a debouncing listener. unbind clears those fields and
 * detaches the listeners, and it may run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class PayCertificateActivity_ViewBinding implements Unbinder {
  public PayCertificateActivity target;

  public View leftView;

  public View confirmView;

  @UiThread
  public PayCertificateActivity_ViewBinding(final PayCertificateActivity target, View source) {
    this.target = target;

    View view;
    // The send label is both a field and a click target, so it is kept in leftView for unbind.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    // Confirm is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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
    PayCertificateActivity target = this.target;
    // target is nulled before anything else, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.etphone = null;
    target.verifyCode = null;
    target.idcard = null;

    leftView.setOnClickListener(null);
    leftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
