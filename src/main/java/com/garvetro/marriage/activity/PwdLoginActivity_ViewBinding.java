/*
 * Wires PwdLoginActivity to its layout: it finds the four views the activity reads and the nine
 * clickable views, and routes every click to the activity's single onClick switch. Each click view
 * is kept in a field so unbind can remove its listener and drop the reference. The constructor and
 * unbind pair up once per activity instance, and unbind also nulls the activity's view fields, so
 * the activity must not touch them afterwards.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class PwdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * released.
     */
    public PwdLoginActivity target;

    /**
     * One field per clickable view; they exist only so unbind can detach the listeners set in the
     * constructor.
     */
    public View viewSmsLogin;
    public View viewAggrement;
    public View viewBack;
    public View viewTextAggrement;
    public View viewUserAgreement;
    public View viewPrivacyPolicy;
    public View viewVerifyPhone;
    public View viewLogin;
    public View viewRegister;

    /**
     * Must run on the UI thread; each findRequired call throws if its id is absent from source, so
     * a layout missing one of these views fails at bind time rather than at first use.
     */
    @UiThread
    public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
        this.target = target;

        View view;
        // aggrement is both a field and a click target, so it is looked up once as a plain View
        // and then cast, and the same object gets the listener and fills the field.
        view = Utils.findRequiredView(source, R.id.aggrement, "field 'aggrement' and method 'onClick'");
        target.aggrement = Utils.castView(view, R.id.aggrement, "field 'aggrement'", ImageView.class);
        viewAggrement = view;
        // DebouncingOnClickListener drops a repeated tap arriving right after the first, so a
        // quick double tap on the agreement box flips agreed once instead of flipping it back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are only read by the activity and get no listener.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);

        // The remaining views are click-only; they all share one onClick, which tells them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.sms_login, "method 'onClick'");
        viewSmsLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_aggrement, "method 'onClick'");
        viewTextAggrement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.verify_phone, "method 'onClick'");
        viewVerifyPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // A fast second tap on login is absorbed by the debouncing listener instead of sending a
        // second login request.
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        viewRegister = view;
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
        PwdLoginActivity target = this.target;
        // Calling unbind twice throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the view tree be collected even if the activity
        // object lives on.
        target.aggrement = null;
        target.et_phone = null;
        target.et_pwd = null;
        target.layout_xieyi = null;

        // Listeners are removed as well, since each one holds the activity through the captured
        // target.
        viewSmsLogin.setOnClickListener(null);
        viewSmsLogin = null;
        viewAggrement.setOnClickListener(null);
        viewAggrement = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTextAggrement.setOnClickListener(null);
        viewTextAggrement = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewVerifyPhone.setOnClickListener(null);
        viewVerifyPhone = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
