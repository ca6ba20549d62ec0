// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/** One message. MessageBuilder makes it; the stored copy is rebuilt from the wire form (NimServer). */
public class IMMessage implements Serializable {
    public String uuid;
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String fromAccount;
    public String fromNick;
    public MsgTypeEnum msgType;
    public String content;
    public MsgAttachment attachment;
    public MsgStatusEnum status = MsgStatusEnum.draft;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public long time;
    public String env;
    public String callbackExtension;
    public Map<String, Object> remoteExtension;
    public CustomMessageConfig config;

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public long getTime() {
        return time;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getCallbackExtension() {
        return callbackExtension;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }
}
