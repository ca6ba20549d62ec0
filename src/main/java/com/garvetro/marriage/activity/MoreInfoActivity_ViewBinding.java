/*
 * Connects MoreInfoActivity's annotated fields and its submit handler to views under a given root.
 * The constructor looks up each required view by id, casts it to the declared type and stores it
 * on the target, then wires the submit view's click to target.onClick through a debouncing
 * listener. unbind reverses this by nulling every field and removing the listener, and it may run
 * only once per binding.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.view.SettingItem;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class MoreInfoActivity_ViewBinding implements Unbinder {
  public MoreInfoActivity target;

  /**
   * The submit view is kept so that unbind can remove its click listener after the target fields
   * have been cleared.
   */
  public View submitView;

  @UiThread
  public MoreInfoActivity_ViewBinding(final MoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source or the view has another type, so
    // a mismatched layout fails here rather than later.
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", SettingItem.class);
    target.homeland = Utils.findRequiredViewAsType(source, R.id.homeland, "field 'homeland'", SettingItem.class);
    target.marriage_condition = Utils.findRequiredViewAsType(source, R.id.marriage_condition, "field 'marriage_condition'", SettingItem.class);
    target.family_condition = Utils.findRequiredViewAsType(source, R.id.family_condition, "field 'family_condition'", SettingItem.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", SettingItem.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", SettingItem.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", SettingItem.class);
    target.hourseAndCar = Utils.findRequiredViewAsType(source, R.id.hourseAndCar, "field 'hourseAndCar'", SettingItem.class);
    target.blood = Utils.findRequiredViewAsType(source, R.id.blood, "field 'blood'", SettingItem.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", SettingItem.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap does not start
    // two submissions.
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
    MoreInfoActivity target = this.target;
    // Clearing target first makes a second call fail with this exception instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.height = null;
    target.homeland = null;
    target.marriage_condition = null;
    target.family_condition = null;
    target.education = null;
    target.job = null;
    target.income = null;
    target.hourseAndCar = null;
    target.blood = null;
    target.other = null;
    target.titleBar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
