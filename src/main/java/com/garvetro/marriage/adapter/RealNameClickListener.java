/*
 * Confirm handler for the missing real-name prompt: it opens the real-name verification screen on
 * the groups adapter's activity, then dismisses the dialog.
 */
package com.garvetro.marriage.adapter;

import alert.ConfirmDialog;

import com.garvetro.marriage.activity.RealNameActivity;

public class RealNameClickListener implements ConfirmDialog.DialogClickListener{
    public final TeamApplyCallback callback;
    public RealNameClickListener(TeamApplyCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        RealNameActivity.start(MatchMarkerGroupsAdapter.getActivity(callback.groupListener.adapter));
        confirmDialog.dismiss();
    }
}
