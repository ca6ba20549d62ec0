// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** A command between clients that is not stored as a message. */
public class CustomNotification implements Serializable {
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String fromAccount;
    public String content;
    public long time;

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }
}
