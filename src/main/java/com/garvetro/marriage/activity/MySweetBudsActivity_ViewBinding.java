/*
 * Binds a MySweetBudsActivity to its layout. It looks up the balance label and the refresh layout
 * into the activity's fields, then attaches a listener to each of twelve views that forwards
 * clicks to the activity's onClick. Each clicked view is kept in its own field so that unbind can
 * remove its listener later. The ids here must match the activity's @OnClick list and switch; an
 * id bound here but missing from the switch reaches the default branch and does nothing. unbind
 * may run once and clears both activity fields and all twelve view fields.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;

public class MySweetBudsActivity_ViewBinding implements Unbinder {
  public MySweetBudsActivity target;

  public View backView;

  public View buyView;

  public View withdrawView;

  public View realNameView;

  public View bankCardView;

  public View aliPayView;

  public View redBeanView;

  public View certificateView;

  public View payPasswordView;

  public View changePasswordView;

  public View bindPhoneView;

  public View menuView;

  @UiThread
  public MySweetBudsActivity_ViewBinding(final MySweetBudsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, naming the field in the message.
    target.current_bean_count = Utils.findRequiredViewAsType(source, R.id.current_bean_count, "field 'current_bean_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The same local view variable is reused for every clickable view; storing each one in a field
    // before moving on is what lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backView = view;
    // Every listener calls the same onClick with the clicked view, so behaviour depends entirely
    // on the activity's switch over the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_sweet_buds, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customize_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_real_name, "method 'onClick'");
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_bank_card, "method 'onClick'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali_bind, "method 'onClick'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_red_bean_detail, "method 'onClick'");
    redBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next two send clicks that the activity gates on real-name verification;
    // the gate is in the activity, not in this binding.
    view = Utils.findRequiredView(source, R.id.layout_certificate, "method 'onClick'");
    certificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_pay_pwd, "method 'onClick'");
    payPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_pay_pwd, "method 'onClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_phone, "method 'onClick'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity passes this view to titlePopup.show as the anchor, so it must be the view the
    // popup should appear beside.
    view = Utils.findRequiredView(source, R.id.moreInfo, "method 'onClick'");
    menuView = view;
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
    MySweetBudsActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of reaching the
    // view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_bean_count = null;
    target.refreshLayout = null;

    // Each listener is removed before its field is dropped; the anonymous listeners capture
    // target, so leaving them set would keep the activity reachable through the views.
    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    redBeanView.setOnClickListener(null);
    redBeanView = null;
    certificateView.setOnClickListener(null);
    certificateView = null;
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
