/*
 * Wires InviteFriendActivity to its layout. The constructor looks up each bound field by id and
 * type in the given root view and assigns it, then attaches click listeners on the four clickable
 * views that all forward to target.onClick. unbind reverses this, clearing the fields and
 * detaching the listeners, and may run only once per binding.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  public InviteFriendActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners afterwards.
   */
  public View closeView;

  public View shareView;

  public View exchangeView;

  public View ruleView;

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.benefit_intro = Utils.findRequiredViewAsType(source, R.id.benefit_intro, "field 'benefit_intro'", TextView.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.name, "field 'name'", TextView.class);
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", TextView.class);
    target.totalEarning = Utils.findRequiredViewAsType(source, R.id.total_earning, "field 'totalEarning'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_bean, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_rule, "method 'onClick'");
    ruleView = view;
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
    InviteFriendActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.benefit_intro = null;
    target.avater = null;
    target.name = null;
    target.inviteCount = null;
    target.totalEarning = null;
    target.amount = null;
    target.share_code = null;

    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
