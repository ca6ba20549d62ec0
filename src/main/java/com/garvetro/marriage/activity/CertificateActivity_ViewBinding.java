/*
 * Binds CertificateActivity's button, icon and status text from source and forwards button clicks
 * to target.onClick through a debouncing listener. unbind clears the fields and removes that
 * listener, and it throws if called twice.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  public CertificateActivity target;

  /**
   * Kept apart from target.btn so unbind can still detach the listener after the activity field is
   * nulled.
   */
  public View btnView;

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon_certificate = Utils.findRequiredViewAsType(source, R.id.icon_certificate, "field 'icon_certificate'", ImageView.class);
    target.tv_certificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.icon_certificate = null;
    target.tv_certificate = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
