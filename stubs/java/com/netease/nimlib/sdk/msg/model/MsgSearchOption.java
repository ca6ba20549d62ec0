// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;

public class MsgSearchOption {
    public long startTime;
    public long endTime;
    public int limit;
    public boolean allMessageTypes;
    public List<MsgTypeEnum> messageTypes;
    public List<String> fromIds;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAllMessageTypes(boolean allMessageTypes) {
        this.allMessageTypes = allMessageTypes;
    }

    public void setMessageTypes(List<MsgTypeEnum> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public void setFromIds(List<String> fromIds) {
        this.fromIds = fromIds;
    }

    public boolean matches(IMMessage message) {
        return message.time >= startTime && (endTime <= 0 || message.time <= endTime)
                && (allMessageTypes || messageTypes == null || messageTypes.contains(message.msgType))
                && (fromIds == null || fromIds.isEmpty() || fromIds.contains(message.fromAccount));
    }
}
