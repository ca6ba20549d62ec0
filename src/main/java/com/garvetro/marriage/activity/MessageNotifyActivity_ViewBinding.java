/*
 * Looks up MessageNotifyActivity's two Switch fields in a root view and clears them on unbind.
 * There is no click binding, because the activity attaches its own checked-change listener.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class MessageNotifyActivity_ViewBinding implements Unbinder {
  public MessageNotifyActivity target;

  @UiThread
  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a Switch, so the layout must contain both switches.
    target.message_notify = Utils.findRequiredViewAsType(source, R.id.message_notify, "field 'message_notify'", Switch.class);
    target.hey_notify = Utils.findRequiredViewAsType(source, R.id.hey_notify, "field 'hey_notify'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyActivity target = this.target;
    // Guards against a second unbind, which throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_notify = null;
    target.hey_notify = null;
  }
}
