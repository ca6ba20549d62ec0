/*
 * Connects SettingActivity to its layout. The constructor looks up the cache_size label and eight
 * clickable rows in source, keeps each row in one of the view fields, and forwards its clicks to
 * target.onClick. unbind reverses this: it clears the activity's label field, removes every
 * listener and drops the stored views, so neither side keeps the other alive.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garvetro.marriage.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second unbind call is detected.
   */
  public SettingActivity target;

  public View view;

  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public View view7;

  public View view8;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source, so the
   * layout must contain all nine ids looked up here.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_safe, "method 'onClick'");
    // DebouncingOnClickListener filters out clicks that follow each other in quick succession
    // before passing one on to doClick, so rapid taps on a row start a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.set_message_notify, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.font_size, "method 'onClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view4 = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view6 = Utils.findRequiredView(source, R.id.privacy_setting, "method 'onClick'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7 = Utils.findRequiredView(source, R.id.clear_session, "method 'onClick'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view8 = Utils.findRequiredView(source, R.id.offical_service, "method 'onClick'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache_size = null;

    // Each listener is removed before its field is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
