/*
 * Binds the preference screen's slider, result text and the icon and label of each of the three
 * sex rows into the activity. It also attaches debounced click listeners to the save button and
 * the three row layouts, each of which calls the activity's onClick. The four clicked views are
 * kept in this binding's own fields because the activity stores none of them. The constructor must
 * run on the UI thread before the activity uses its fields. unbind may run once: it nulls the
 * activity's fields and then detaches and drops the four listeners.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.view.DoubleSlideSeekBar;

public class MotrimonialPreferenceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value here means the bindings were already cleared.
   */
  public MotrimonialPreferenceActivity target;

  public View viewBtnSave;

  public View viewLayoutMale;

  public View viewLayoutFemale;

  public View viewLayoutAll;

  @UiThread
  public MotrimonialPreferenceActivity_ViewBinding(final MotrimonialPreferenceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is of another class, and
    // names the field in the error.
    target.ageSelector = Utils.findRequiredViewAsType(source, R.id.age_selector, "field 'ageSelector'", DoubleSlideSeekBar.class);
    target.ageResult = Utils.findRequiredViewAsType(source, R.id.age_result, "field 'ageResult'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    // The clicked views go to onClick, which branches on their ids; the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_male, "method 'onClick'");
    viewLayoutMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_female, "method 'onClick'");
    viewLayoutFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all, "method 'onClick'");
    viewLayoutAll = view;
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
    MotrimonialPreferenceActivity target = this.target;
    // Repeated calls throw rather than clear the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageSelector = null;
    target.ageResult = null;
    target.ivMale = null;
    target.tvMale = null;
    target.ivFemale = null;
    target.tvFemale = null;
    target.tvAll = null;
    target.ivAll = null;

    // Listeners hold the target, so they are removed before the view references are dropped.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLayoutMale.setOnClickListener(null);
    viewLayoutMale = null;
    viewLayoutFemale.setOnClickListener(null);
    viewLayoutFemale = null;
    viewLayoutAll.setOnClickListener(null);
    viewLayoutAll = null;
  }
}
