/*
 * Binds SupportCardActivity's cardList, deposit_card and credit_card fields from a root view and
 * sends clicks on the two tab views to target.onClick, which tells them apart by id. The two
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * everything and throws if it is called a second time.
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

public class SupportCardActivity_ViewBinding implements Unbinder {
    public SupportCardActivity target;
    public View depositCardView;
    public View creditCardView;

    @UiThread
    public SupportCardActivity_ViewBinding(final SupportCardActivity target, View source) {
        this.target = target;
        // cardList is bound only as a field with no listener, so unbind just nulls it.
        target.cardList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'cardList'", RecyclerView.class);
        // The same view fills deposit_card and receives the listener, so the id handled by onClick
        // matches the field's view.
        View view = Utils.findRequiredView(source, R.id.deposit_card, "field 'deposit_card' and method 'onClick'");
        target.deposit_card = Utils.castView(view, R.id.deposit_card, "field 'deposit_card'", TextView.class);
        this.depositCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.credit_card, "field 'credit_card' and method 'onClick'");
        target.credit_card = Utils.castView(view2, R.id.credit_card, "field 'credit_card'", TextView.class);
        this.creditCardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportCardActivity target = this.target;
        // After the first unbind target is null, so a repeated call fails here instead of on the
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cardList = null;
        target.deposit_card = null;
        target.credit_card = null;
        // Detaching the listeners drops their reference to the activity.
        this.depositCardView.setOnClickListener(null);
        this.depositCardView = null;
        this.creditCardView.setOnClickListener(null);
        this.creditCardView = null;
    }
}
