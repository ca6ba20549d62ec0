/*
 * Confirm handler for the low-balance prompt: it launches the recharge screen with the groups
 * adapter's context, then dismisses the dialog.
 */
package com.garvetro.marriage.adapter;

import alert.ConfirmDialog;

import com.garvetro.marriage.activity.SweetBuyActivity;

public class RechargeClickListener implements ConfirmDialog.DialogClickListener{
    public final TeamApplyCallback callback;
    public RechargeClickListener(TeamApplyCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        SweetBuyActivity.launchWithContext(MatchMarkerGroupsAdapter.getRechargeContext(callback.groupListener.adapter));
        confirmDialog.dismiss();
    }
}
