/*
 * Generated ButterKnife glue for SendGroupRoseActivity. It looks up the three input views by id
 * into the activity's fields and routes clicks on back_btn and send_btn to target.onClick through
 * debouncing listeners. unbind undoes this by clearing those fields and listeners, and it may run
 * only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class SendGroupRoseActivity_ViewBinding implements Unbinder {
  public SendGroupRoseActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  public View backView;

  public View sendView;

  @UiThread
  public SendGroupRoseActivity_ViewBinding(final SendGroupRoseActivity target, View source) {
    this.target = target;

    View view;
    target.rose_count = Utils.findRequiredViewAsType(source, R.id.rose_count, "field 'rose_count'", EditText.class);
    target.person_count = Utils.findRequiredViewAsType(source, R.id.person_count, "field 'person_count'", EditText.class);
    target.show_rose_count = Utils.findRequiredViewAsType(source, R.id.show_rose_count, "field 'show_rose_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupRoseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rose_count = null;
    target.person_count = null;
    target.show_rose_count = null;

    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
