// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

/** A file held by the message; url is where it is stored. */
public class FileAttachment implements MsgAttachment {
    public String path;
    public String url;
    public String displayName;
    public long size;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("url", url);
        object.put("name", displayName);
        object.put("size", size);
        return object.toJSONString();
    }
}
