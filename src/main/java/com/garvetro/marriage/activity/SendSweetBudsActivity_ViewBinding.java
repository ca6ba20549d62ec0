/*
 * Connects SendSweetBudsActivity's three annotated view fields and routes clicks on the cancel and
 * send views to its onClick. unbind undoes both and may run only once.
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

public class SendSweetBudsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; its null state is what marks the bindings as released.
     */
    private SendSweetBudsActivity target;

    private View cancelView;

    private View sendView;

    @UiThread
    public SendSweetBudsActivity_ViewBinding(final SendSweetBudsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // so layout and field types must match.
        target.input_sweet_buts_count = Utils.findRequiredViewAsType(source, R.id.input_sweet_buts_count, "field 'input_sweet_buts_count'", EditText.class);
        target.red_bean_str = Utils.findRequiredViewAsType(source, R.id.red_bean_str, "field 'red_bean_str'", EditText.class);
        target.show_input_sweet_buts_count = Utils.findRequiredViewAsType(source, R.id.show_input_sweet_buts_count, "field 'show_input_sweet_buts_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap on send
        // from starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
        sendView = view;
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
        SendSweetBudsActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input_sweet_buts_count = null;
        target.red_bean_str = null;
        target.show_input_sweet_buts_count = null;

        // Removing the listeners drops the reference the anonymous listeners hold to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
