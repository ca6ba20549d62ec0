// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/** What an app adds to the chat screen: the actions of its "more" panel and the buttons of its title bar. */
public class SessionCustomization {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;

    /** A title-bar button: its icon, and what a tap on it does in the session. */
    public abstract static class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
