/*
 * Looks up MatchMarkerActivity's view fields in a given root view and sends clicks on iv_close to
 * its onClick; unbind undoes both. Binding must happen before the activity reads any bound field,
 * and unbind may be called only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class MatchMarkerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already released.
   */
  public MatchMarkerActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  public View view;

  @UiThread
  public MatchMarkerActivity_ViewBinding(final MatchMarkerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.matchMarker = Utils.findRequiredViewAsType(source, R.id.matchMarker, "field 'matchMarker'", ImageView.class);
    target.chatGroups = Utils.findRequiredViewAsType(source, R.id.chatGroups, "field 'chatGroups'", RecyclerView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.layout_label = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layout_label'", LinearLayout.class);
    target.group_count = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'group_count'", TextView.class);
    target.gift_count = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'gift_count'", TextView.class);
    target.benefit_count = Utils.findRequiredViewAsType(source, R.id.benefit_count, "field 'benefit_count'", TextView.class);
    target.matchmakerInfo = Utils.findRequiredViewAsType(source, R.id.matchmakerInfo, "field 'matchmakerInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    this.view = view;
    // The debouncing listener ignores clicks that come in quick succession, so a burst of taps
    // does not open the profile more than once.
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
    MatchMarkerActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchMarker = null;
    target.chatGroups = null;
    target.user_name = null;
    target.city = null;
    target.age = null;
    target.layout_label = null;
    target.group_count = null;
    target.gift_count = null;
    target.benefit_count = null;
    target.matchmakerInfo = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    view.setOnClickListener(null);
    view = null;
  }
}
