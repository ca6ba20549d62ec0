/*
 * Confirm handler for the missing pay-password prompt: it casts the adapter's context to an
 * Activity, opens the pay-password setup screen from it, then dismisses the dialog.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;

import alert.ConfirmDialog;

import com.garvetro.marriage.activity.PayPasswordActivity;

public class PayPasswordClickListener implements ConfirmDialog.DialogClickListener{
    public final TeamApplyCallback callback;
    public PayPasswordClickListener(TeamApplyCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        PayPasswordActivity.start((Activity) MatchMarkerGroupsAdapter.getPayContext(callback.groupListener.adapter));
        confirmDialog.dismiss();
    }
}
