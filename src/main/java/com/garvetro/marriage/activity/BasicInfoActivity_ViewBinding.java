/*
 * Connects BasicInfoActivity's annotated fields and its onClick handler to views found in the root
 * view. Six views receive debounced click listeners: both avatar views, the avatar icon, both
 * gender rows and the save button. unbind clears every field and listener once.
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

public class BasicInfoActivity_ViewBinding implements Unbinder {
  public BasicInfoActivity target;

  public View avatarView;

  public View selectAvatarView;

  public View avatarIconView;

  public View maleView;

  public View femaleView;

  public View saveView;

  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image is both a bound field and a click target, so a single lookup is cast to
    // ImageView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivAvater, "field 'ivAvater' and method 'onClick'");
    target.ivAvater = Utils.castView(view, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
    avatarView = view;
    // Each tap target forwards to the same onClick, which tells them apart by view id. Debouncing
    // drops rapid repeat taps, such as a double tap on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar prompt layout is handled like the avatar image: it is a field that
    // onActivityResult hides, and it is also a click target.
    view = Utils.findRequiredView(source, R.id.layout_select_avater, "field 'layoutSelectAvater' and method 'onClick'");
    target.layoutSelectAvater = Utils.castView(view, R.id.layout_select_avater, "field 'layoutSelectAvater'", LinearLayout.class);
    selectAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.ivMale, "field 'ivMale'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.ivFemale, "field 'ivFemale'", ImageView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'tvFemale'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The icon, the gender rows and the save button are found only to attach listeners, and each
    // is kept in a field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivAvaterIcon, "method 'onClick'");
    avatarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_male, "method 'onClick'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_female, "method 'onClick'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    saveView = view;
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
    BasicInfoActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind throws instead of touching
    // already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.layoutSelectAvater = null;
    target.ivMale = null;
    target.tvMale = null;
    target.ivFemale = null;
    target.tvFemale = null;
    target.user_name = null;
    target.etPwd = null;

    // Every stored view has its listener removed so that none of them keeps a reference to the
    // finished activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    selectAvatarView.setOnClickListener(null);
    selectAvatarView = null;
    avatarIconView.setOnClickListener(null);
    avatarIconView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
