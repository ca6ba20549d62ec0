package com.torsatra.liveness;

import android.view.View;

import app.liveness.LogUtil;

/** SuccessActivity's "back to home" button: closes the result screen. */
public final class ReturnClickListener implements View.OnClickListener {
    public final SuccessActivity activity;

    public ReturnClickListener(SuccessActivity successActivity) {
        this.activity = successActivity;
    }

    @Override
    public final void onClick(View view) {
        LogUtil.logError("mReturnImg");
        activity.finish();
    }
}
