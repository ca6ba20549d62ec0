/*
 * Connects MineFragment's annotated fields and its onClick handler to views in an inflated layout,
 * and later disconnects them. The constructor finds each view by id and assigns the typed views to
 * the fragment's public fields. It wraps every clickable view in a debouncing listener that
 * forwards to target.onClick. The clickable views are kept in their own fields so unbind can
 * remove their listeners; unbind nulls the fragment's fields and may run only once.
 */
package com.garvetro.marriage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public MineFragment target;

  /**
   * References to the clickable views, held only so unbind can clear their click listeners.
   */
  public View viewUserAvater;
  public View viewMyGift;
  public View viewMySweetBuds;
  public View viewShareBenefit;
  public View viewBindShareCode;
  public View viewInviteFriend;
  public View viewSetting;
  public View viewMyCollection;
  public View viewAccountSafe;
  public View viewEditDetail;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so every listed id must exist in
    // the layout. The avatar is both a field and a click target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.userAvater, "field 'userAvater' and method 'onClick'");
    target.userAvater = Utils.castView(view, R.id.userAvater, "field 'userAvater'", ImageView.class);
    viewUserAvater = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession before forwarding to
    // the fragment's single onClick, which tells sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and fails if the layout uses a different
    // widget type from the one the field declares.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", LinearLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
    target.layout_label = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layout_label'", LinearLayout.class);
    target.layout_label1 = Utils.findRequiredViewAsType(source, R.id.layout_label1, "field 'layout_label1'", TextView.class);
    target.layout_label2 = Utils.findRequiredViewAsType(source, R.id.layout_label2, "field 'layout_label2'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.sex_layout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sex_layout'", LinearLayout.class);
    // Views bound only for clicks get no field in the fragment; only this binding keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.myGift, "method 'onClick'");
    viewMyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySweetBuds, "method 'onClick'");
    viewMySweetBuds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBenefit, "method 'onClick'");
    viewShareBenefit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindShareCode, "method 'onClick'");
    viewBindShareCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteFriend, "method 'onClick'");
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollection, "method 'onClick'");
    viewMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountSafe, "method 'onClick'");
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editDetail, "method 'onClick'");
    viewEditDetail = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, when the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detached before the clears below, so any later call hits the guard above.
    this.target = null;

    target.userAvater = null;
    target.userName = null;
    target.city = null;
    target.age = null;
    target.info1 = null;
    target.sex = null;
    target.real_name = null;
    target.layout_label = null;
    target.layout_label1 = null;
    target.layout_label2 = null;
    target.refresh = null;
    target.sex_layout = null;

    // Removing each listener drops the view's route back to the fragment through the forwarding
    // listener.
    viewUserAvater.setOnClickListener(null);
    viewUserAvater = null;
    viewMyGift.setOnClickListener(null);
    viewMyGift = null;
    viewMySweetBuds.setOnClickListener(null);
    viewMySweetBuds = null;
    viewShareBenefit.setOnClickListener(null);
    viewShareBenefit = null;
    viewBindShareCode.setOnClickListener(null);
    viewBindShareCode = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyCollection.setOnClickListener(null);
    viewMyCollection = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
    viewEditDetail.setOnClickListener(null);
    viewEditDetail = null;
  }
}
