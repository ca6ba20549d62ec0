// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class StickTopSessionInfo implements Serializable {
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final String ext;
    public final long createTime;

    public StickTopSessionInfo(String sessionId, SessionTypeEnum sessionType, String ext, long createTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
        this.createTime = createTime;
    }
}
