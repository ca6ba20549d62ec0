/*
 * Looks up the withdraw screen's input, amount, selection and progress views by id and stores them
 * in the activity's fields. It then attaches one shared click handler to six more views, all
 * routed to target.onClick. The six clickable views are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after it has cleared the activity's
 * references. The constructor runs once with a view tree that must hold every id, and unbind may
 * run only once after that.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garvetro.marriage.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public WithdrawActivity target;

  /**
   * Held only so unbind can remove its listener; the other five click-view fields follow the same
   * rule.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  public View fourthClickView;

  public View fifthClickView;

  public View sixthClickView;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field from the quoted string, if the id is absent or the view
    // has another type, so a layout mismatch fails here rather than as a later null.
    target.withdraw_count = Utils.findRequiredViewAsType(source, R.id.withdraw_count, "field 'withdraw_count'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.ali_selected = Utils.findRequiredViewAsType(source, R.id.ali_selected, "field 'ali_selected'", ImageView.class);
    target.card_selected = Utils.findRequiredViewAsType(source, R.id.card_selected, "field 'card_selected'", ImageView.class);
    target.select_card = Utils.findRequiredViewAsType(source, R.id.select_card, "field 'select_card'", TextView.class);
    target.get_default_card = Utils.findRequiredViewAsType(source, R.id.get_default_card, "field 'get_default_card'", ProgressBar.class);
    // The quoted text only feeds that error message; the view stays a plain View because only
    // setOnClickListener is needed.
    view = Utils.findRequiredView(source, R.id.customize_withdraw, "method 'onClick'");
    firstClickView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, and
    // passes the clicked view so onClick can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_all, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_card, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_bean_detail, "method 'onClick'");
    sixthClickView = view;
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
    WithdrawActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the already nulled
    // click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw_count = null;
    target.amount = null;
    target.ali_selected = null;
    target.card_selected = null;
    target.select_card = null;
    target.get_default_card = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener, which in turn holds the activity.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
  }
}
