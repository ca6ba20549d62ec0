/*
 * After TeamApplyDialog reports a successful payment, marks the row's group as joined and redraws
 * that row, so its button switches to chat.
 */
package com.garvetro.marriage.adapter;

import app.dialog.TeamApplyDialog;

public class PaymentSuccessListener implements TeamApplyDialog.PayListener{
    public final TeamApplyCallback callback;
    public PaymentSuccessListener(TeamApplyCallback callback) {
        this.callback=callback;
    }
    @Override
    public void onPaySuccess() {
        callback.groupListener.dto.setExistsGroup(1);
        callback.groupListener.adapter.notifyItemChanged(callback.groupListener.adapter.getItemPosition(callback.groupListener.dto));
    }
}
