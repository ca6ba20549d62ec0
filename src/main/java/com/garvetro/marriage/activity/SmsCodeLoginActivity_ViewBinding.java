/*
 * Connects SmsCodeLoginActivity's fields and click handling to views found under a layout root,
 * and later undoes that link. The constructor looks up each view by resource id, casts the views
 * that back fields to their widget type, and routes clicks on eight views to the single
 * target.onClick. It keeps its own reference to each clickable view so that unbind can detach the
 * listeners. unbind may run only once after construction, since it clears both the activity's
 * fields and the stored views.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garvetro.marriage.R;

public class SmsCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the fields; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    public SmsCodeLoginActivity target;
    /**
     * These views are held only so unbind can remove their listeners; the five from
     * loginAppbarView onward back no field on the activity.
     */
    public View loginView;
    public View aggrementView;
    public View resendView;
    public View loginAppbarView;
    public View agreementYinsizhengceView;
    public View aggrement2View;
    public View serviceAgreementView;
    public View yonghuyinsiView;

    @UiThread
    public SmsCodeLoginActivity_ViewBinding(final SmsCodeLoginActivity target, View source) {
        this.target = target;
        target.layoutSmsCode = Utils.findRequiredViewAsType(source, R.id.layoutSmsCode, "field 'layoutSmsCode'", RelativeLayout.class);
        // The view is found once and then cast, so the same instance both fills btnLogin and
        // receives the listener; the description string names both uses so a missing view can be
        // reported against either.
        View view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
        this.loginView = view;
        // Every listener forwards to the same target.onClick, so that method must tell the clicked
        // views apart by id; the debouncing base ignores repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.aggrement, "field 'aggrement' and method 'onClick'");
        target.aggrement = Utils.castView(view2, R.id.aggrement, "field 'aggrement'", ImageView.class);
        this.aggrementView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field bindings with no click handling, so they are not kept in this class and
        // unbind only nulls the activity's fields.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onClick'");
        target.resend = Utils.castView(view3, R.id.resend, "field 'resend'", TextView.class);
        this.resendView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
        // Clicks are bound here with no field on the activity, so findRequiredView is used without
        // a cast.
        View view4 = Utils.findRequiredView(source, R.id.btn_pwd_login, "method 'onClick'");
        this.loginAppbarView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
        this.agreementYinsizhengceView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.aggrement_text, "method 'onClick'");
        this.aggrement2View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
        this.serviceAgreementView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.user_privacy, "method 'onClick'");
        this.yonghuyinsiView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsCodeLoginActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the views already set to
        // null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call hits the guard above even if the
        // cleanup below throws.
        this.target = null;
        target.layoutSmsCode = null;
        target.btnLogin = null;
        target.aggrement = null;
        target.etPhone = null;
        target.etVerifyCode = null;
        target.resend = null;
        target.layout_xieyi = null;
        // Removing each listener drops the anonymous listener's reference to the activity, so a
        // view that outlives the activity no longer keeps it reachable.
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.aggrementView.setOnClickListener(null);
        this.aggrementView = null;
        this.resendView.setOnClickListener(null);
        this.resendView = null;
        this.loginAppbarView.setOnClickListener(null);
        this.loginAppbarView = null;
        this.agreementYinsizhengceView.setOnClickListener(null);
        this.agreementYinsizhengceView = null;
        this.aggrement2View.setOnClickListener(null);
        this.aggrement2View = null;
        this.serviceAgreementView.setOnClickListener(null);
        this.serviceAgreementView = null;
        this.yonghuyinsiView.setOnClickListener(null);
        this.yonghuyinsiView = null;
    }
}
