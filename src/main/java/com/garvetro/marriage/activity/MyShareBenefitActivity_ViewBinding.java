/*
 * Binds a MyShareBenefitActivity to its layout. It fills the activity's refreshLayout, list, count
 * and empty fields by id and hooks up the three buttons handled by the activity's onClick, keeping
 * those button views so unbind can detach them. unbind may run once and clears everything it set.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyShareBenefitActivity_ViewBinding implements Unbinder {
  public MyShareBenefitActivity target;

  public View qrCodeView;

  public View moreBenefitView;

  public View inviteUserView;

  @UiThread
  public MyShareBenefitActivity_ViewBinding(final MyShareBenefitActivity target, View source) {
    this.target = target;

    View view;
    // Any missing or wrongly typed view throws here with the field name in the message, so binding
    // never leaves one of these fields null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_qrcode, "method 'onClick'");
    qrCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_benefit, "method 'onClick'");
    moreBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_user_list, "method 'onClick'");
    inviteUserView = view;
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
    MyShareBenefitActivity target = this.target;
    // target is cleared first, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
    target.count = null;
    target.empty = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    moreBenefitView.setOnClickListener(null);
    moreBenefitView = null;
    inviteUserView.setOnClickListener(null);
    inviteUserView = null;
  }
}
