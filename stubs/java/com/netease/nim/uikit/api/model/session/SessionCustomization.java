// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/** What an app adds to the chat screen: the actions of its "more" panel. */
public class SessionCustomization {
    public ArrayList<BaseAction> actions;
}
