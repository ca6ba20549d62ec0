/*
 * Adds a reward entry to the input panel that passes the click to the app-level session listener,
 * along with the activity, the account and the session type.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public class RedBeanAction extends BaseAction {

    public RedBeanAction() {
        super(R.drawable.nim_message_plus_reward_normal, R.string.input_panel_reawrd);
    }

    @Override
    public void onClick(View view) {
        NimUIKitImpl.getSessionListener().onSendSweetBugClick(getActivity(), getAccount(),getSessionType());
    }

    /**
     * Left empty: onClick starts nothing that returns a result through this action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
