/*
 * Binds SetPwdActivity's two password fields and sends submit clicks to its onClick. unbind
 * releases them and may be called only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    private View submitView;

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if either id is missing or is not an EditText.
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        submitView = view;
        // Debouncing drops rapid repeat taps, limiting duplicate password update requests.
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
        SetPwdActivity target = this.target;
        // Guards against a second unbind: the target is cleared on the first call, so a repeat
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPwd = null;
        target.etConfirmPwd = null;

        // Removing the listener drops the activity reference held by the anonymous click handler.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
