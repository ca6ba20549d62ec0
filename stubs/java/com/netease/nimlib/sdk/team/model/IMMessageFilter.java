// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Decides which arriving messages are dropped before they are stored. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
