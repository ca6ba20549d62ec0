// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A button of the chat screen's "more" panel, acting on the session the screen sets with setContainer. */
public abstract class BaseAction {
    public final int iconResId;
    public final int titleId;
    private Container container;
    /** The place of this action in the screen's panel, from 0. */
    public int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** The request code to start an Activity for a result with: it carries the action's place, so the screen passes the result back here. */
    public int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public abstract void onClick(View view);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
