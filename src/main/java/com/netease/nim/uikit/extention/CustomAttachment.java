/*
 * Base for the typed custom attachments: each subclass fixes its type in its constructor and
 * supplies packData and parseData for its own payload fields. This class wraps that payload for
 * sending and skips parsing when the payload is null.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public int getType() {
        return type;
    }

    public String packDataToJSON(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    @Override
    public String toJson(boolean send) {
        // The send flag does not change the output, which is always {"type":type,"data":payload}.
        return packDataToJSON(type, packData());
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);
}
