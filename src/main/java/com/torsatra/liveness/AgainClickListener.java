/*
 * Handles the again button on the success screen: it starts LivenessMainActivity with a "liveness"
 * bundle holding the "actions" and "actionsNum" strings under request code 99, then finishes the
 * success activity.
 */
package com.torsatra.liveness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.liveness.LogUtil;

public final class AgainClickListener implements View.OnClickListener {
    public final SuccessActivity activity;

    public AgainClickListener(SuccessActivity successActivity) {
        this.activity = successActivity;
    }

    @Override
    public final void onClick(View view) {
        LogUtil.logError("mAgainImg");
        Intent intent = new Intent(this.activity, LivenessMainActivity.class);
        Bundle bundle = new Bundle();
        String mAction = "1279";
        String mActionNbr = "3";
        bundle.putString("actions", mAction);
        bundle.putString("actionsNum", mActionNbr);
        intent.putExtra("liveness", bundle);
        // Because finish follows the start, the success screen leaves the back stack, and back
        // from the new screen does not return here.
        activity.startActivityForResult(intent, 99);

        // 然后关闭当前页面
        activity.finish();
    }
}
