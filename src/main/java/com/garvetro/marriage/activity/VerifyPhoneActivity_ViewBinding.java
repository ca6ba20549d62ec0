package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    private VerifyPhoneActivity target;
    private View verifyView;

    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
        target.getCode = Utils.findRequiredViewAsType(source, R.id.getEmailCode, "field 'getCode' and method 'onClick'", TextView.class);
        verifyView = Utils.findRequiredView(source, R.id.verify, "method 'onClick'");
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        target.getCode.setOnClickListener(click);
        verifyView.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.getCode.setOnClickListener(null);
        verifyView.setOnClickListener(null);
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target = null;
    }
}
