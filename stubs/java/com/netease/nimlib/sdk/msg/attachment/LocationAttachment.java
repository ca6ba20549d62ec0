// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class LocationAttachment implements MsgAttachment {
    public double latitude;
    public double longitude;
    public String address;

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("lat", latitude);
        object.put("lng", longitude);
        object.put("title", address);
        return object.toJSONString();
    }
}
