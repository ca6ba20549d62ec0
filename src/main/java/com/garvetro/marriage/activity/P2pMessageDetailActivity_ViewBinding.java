/*
 * Binds the P2P message detail screen's views to the fields of a P2pMessageDetailActivity and
 * sends its clicks to that activity. The constructor looks up each required view in the source
 * view and casts it into a target field. It gives the four clickable views debouncing listeners
 * that all call target.onClick. unbind reverses this exactly once. It clears the activity's fields
 * and then removes the listeners from the views it kept.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.garvetro.marriage.view.SettingItem;

public class P2pMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null here is how a repeated unbind
   * is detected.
   */
  public P2pMessageDetailActivity target;

  /**
   * Only views that received a click listener are kept in these fields, so that unbind can detach
   * the listener again.
   */
  public View messageHistoryView;

  public View clearView;

  public View feedbackView;

  public View userView;

  @UiThread
  public P2pMessageDetailActivity_ViewBinding(final P2pMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from source, so the
    // layout must contain every id bound below.
    view = Utils.findRequiredView(source, R.id.message_jilu, "field 'messageHistory' and method 'onClick'");
    target.messageHistory = Utils.castView(view, R.id.message_jilu, "field 'messageHistory'", SettingItem.class);
    messageHistoryView = view;
    // All four listeners forward to the same target.onClick, so that method has to tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", SettingItem.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", SettingItem.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'onClick'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", LinearLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only assigned to fields, get no listener and are therefore not kept by the
    // binding.
    target.avater = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avater'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.setTop = Utils.findRequiredViewAsType(source, R.id.set_top, "field 'setTop'", Switch.class);
    target.user_msg_switch = Utils.findRequiredViewAsType(source, R.id.user_msg_switch, "field 'user_msg_switch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2pMessageDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageHistory = null;
    target.clear = null;
    target.feedback = null;
    target.user = null;
    target.avater = null;
    target.user_name = null;
    target.user_id = null;
    target.tv_nick_name = null;
    target.setTop = null;
    target.user_msg_switch = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    messageHistoryView.setOnClickListener(null);
    messageHistoryView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
