/*
 * Connects a SweetBuyActivity to its inflated layout. The constructor finds the grid and the
 * amount field by resource id and stores them on the activity. It also sends clicks on two more
 * views to the activity's single onClick. unbind undoes all of this and may run only once.
 * confirmView and otherAmountView are kept so their listeners can be removed later.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.view.MyGridView;
import com.garvetro.marriage.R;

public class SweetBuyActivity_ViewBinding implements Unbinder {
  public SweetBuyActivity target;

  public View confirmView;

  public View otherAmountView;

  @UiThread
  public SweetBuyActivity_ViewBinding(final SweetBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text only names the field in that error.
    target.sweetBuy = Utils.findRequiredViewAsType(source, R.id.sweetBuy, "field 'sweetBuy'", MyGridView.class);
    target.other_amount = Utils.findRequiredViewAsType(source, R.id.other_amount, "field 'other_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    confirmView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_sweet_coin_btn_other, "method 'onClick'");
    otherAmountView = view;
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
    SweetBuyActivity target = this.target;
    // target is set to null before anything else is cleared, so a second call finds it null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sweetBuy = null;
    target.other_amount = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    otherAmountView.setOnClickListener(null);
    otherAmountView = null;
  }
}
