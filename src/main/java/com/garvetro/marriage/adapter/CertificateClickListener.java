/*
 * Confirm handler for the missing-certificate prompt raised by TeamApplyCallback: it opens the
 * certificate screen on the groups adapter's activity, then dismisses the dialog.
 */
package com.garvetro.marriage.adapter;

import alert.ConfirmDialog;

import com.garvetro.marriage.activity.CertificateActivity;

public class CertificateClickListener implements ConfirmDialog.DialogClickListener{
    public final TeamApplyCallback callback;
    public CertificateClickListener(TeamApplyCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        CertificateActivity.start(MatchMarkerGroupsAdapter.getActivity(callback.groupListener.adapter));
        confirmDialog.dismiss();
    }
}
