/*
 * Adds a rose entry to the input panel that passes the click to the app-level session listener.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public class RoseAction extends BaseAction {

    private Context mContext;

    public RoseAction() {
        super(R.drawable.nim_message_plus_rose_normal, R.string.input_panel_rose);
    }

    @Override
    public void onClick(View view) {
        // Only the activity and the account are passed; the session type is not.
        NimUIKitImpl.getSessionListener().onSendGroupRoseClick(getActivity(), getAccount());
    }

    /**
     * Left empty: onClick starts nothing that reports a result back to this action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
