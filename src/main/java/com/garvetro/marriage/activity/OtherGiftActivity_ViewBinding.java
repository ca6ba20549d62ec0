/*
 * Butter Knife binding that assigns list, empty and gift_count from the source view. It sends
 * clicks on iv_back and gift_desc to OtherGiftActivity.onClick through debounced listeners. The
 * view fields exist so unbind can clear those listeners; unbind nulls everything and refuses a
 * second call.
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

import com.garvetro.marriage.R;

public class OtherGiftActivity_ViewBinding implements Unbinder {
  public OtherGiftActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back button.
   */
  public View backView;

  public View giftDescView;

  @UiThread
  public OtherGiftActivity_ViewBinding(final OtherGiftActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or of another type, so a layout mismatch surfaces
    // while the activity is being created.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.gift_count = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'gift_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debounced listener ignores rapid repeat taps, so one quick double tap on back finishes
    // the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to the shared onClick, which tells the two buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_desc, "method 'onClick'");
    giftDescView = view;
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
    OtherGiftActivity target = this.target;
    // A null target means unbind already ran, so the second call throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty = null;
    target.gift_count = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    giftDescView.setOnClickListener(null);
    giftDescView = null;
  }
}
