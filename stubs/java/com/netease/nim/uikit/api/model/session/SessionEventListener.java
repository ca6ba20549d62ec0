// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** What the app does for the chat screen's own buttons; the app sets it at start-up. */
public interface SessionEventListener {
    void onSendSweetBugClick(Activity activity, String account, SessionTypeEnum sessionType);

    void onSendGroupRoseClick(Activity activity, String teamId);

    void gotoRedBeanBuy(Context context);
}
