/*
 * Binds RoseDetailActivity's six view fields to its layout and routes the close_icon and
 * open_detail clicks through debounced listeners to the activity's onClick. unbind reverses this
 * exactly once, clearing the fields and detaching both listeners.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class RoseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  public RoseDetailActivity target;

  /**
   * Holds the close_icon view, whose click makes the activity finish; kept only so unbind can
   * detach its listener.
   */
  public View backView;

  public View openDetailView;

  @UiThread
  public RoseDetailActivity_ViewBinding(RoseDetailActivity target, View source) {
    this.target = target;
    View view;

    // Each lookup throws IllegalStateException naming the field if the id is missing or of the
    // wrong type, so binding fails immediately.
    target.receiver_list = Utils.findRequiredViewAsType(source, R.id.receiver_list, "field 'receiver_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.gainRoseCount = Utils.findRequiredViewAsType(source, R.id.gainRoseCount, "field 'gainRoseCount'", TextView.class);
    target.send_name = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'send_name'", TextView.class);
    target.packet_count = Utils.findRequiredViewAsType(source, R.id.packet_count, "field 'packet_count'", TextView.class);
    target.send_avater = Utils.findRequiredViewAsType(source, R.id.send_avater, "field 'send_avater'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onClick'");
    backView = view;
    // Debounced so rapid repeat taps produce one onClick call, which tells the two views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_detail, "method 'onClick'");
    openDetailView = view;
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
    RoseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiver_list = null;
    target.refreshLayout = null;
    target.gainRoseCount = null;
    target.send_name = null;
    target.packet_count = null;
    target.send_avater = null;

    // Listeners are removed first so the views stop calling into the cleared activity.
    backView.setOnClickListener(null);
    backView = null;
    openDetailView.setOnClickListener(null);
    openDetailView = null;
  }
}
