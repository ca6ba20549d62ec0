// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/** The record of an audio/video call: its status (1 done, 2 cancelled, 3 refused, 4 missed, 5 busy) and each side's duration. */
public class NetCallAttachment implements MsgAttachment {
    public int type;
    public int status;
    public List<Duration> durations;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("status", status);
        object.put("durations", JSON.toJSON(durations));
        return object.toJSONString();
    }

    public static class Duration implements Serializable {
        public String accid;
        public int duration;

        public String getAccid() {
            return accid;
        }

        public int getDuration() {
            return duration;
        }
    }
}
