/*
 * Connects ChangePwdActivity to its inflated view. The constructor looks up the three password
 * fields and stores them into the activity, then wires the submit and verify-phone buttons to the
 * activity's onClick through debouncing listeners. unbind reverses this and may run only once; a
 * second call throws IllegalStateException because target is already null.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
    public ChangePwdActivity target;
    /**
     * The button views are kept so unbind can detach their listeners.
     */
    public View viewSubmit;
    public View viewVerifyPhone;

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the layout or the view is not an
        // EditText; the description string names the field in that error.
        target.oldPwd = Utils.findRequiredViewAsType(view, R.id.old_password, "field 'oldPwd'", EditText.class);
        target.newPwd = Utils.findRequiredViewAsType(view, R.id.new_password1, "field 'newPwd'", EditText.class);
        target.newPwd2 = Utils.findRequiredViewAsType(view, R.id.new_password2, "field 'newPwd2'", EditText.class);
        View view2 = Utils.findRequiredView(view, R.id.submit_button, "method 'onClick'");
        viewSubmit = view2;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap yields one onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.verify_phone_button, "method 'onClick'");
        viewVerifyPhone = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets the null check above catch any repeat call.
        this.target = null;

        target.oldPwd = null;
        target.newPwd = null;
        target.newPwd2 = null;

        // Removing the listeners drops their references to the activity.
        this.viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
        this.viewVerifyPhone.setOnClickListener(null);
        this.viewVerifyPhone = null;
    }
}
