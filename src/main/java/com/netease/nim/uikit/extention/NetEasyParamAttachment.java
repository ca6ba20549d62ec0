/*
 * Builds the outgoing JSON for a message with a string type and a token, whose payload is either a
 * JSON object or a string given as encript. It implements MsgAttachment directly and only
 * serializes; CustomAttachParser has no case that produces it.
 */
package com.netease.nim.uikit.extention;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.yunxin.kit.alog.ALog;

public class NetEasyParamAttachment implements MsgAttachment {


    private final String type;
    private final String token;
    private JSONObject jsonObject;
    private final String KEY_TYPE = "type";
    private final String KEY_TOKEN = "token";
    private final String KEY_DATA = "data";
    private String encript;


    public NetEasyParamAttachment(String type, String token, JSONObject jsonObject) {
        this.type = type;
        this.token = token;
        this.jsonObject = jsonObject;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put(KEY_TYPE, type);
        json.put(KEY_TOKEN, token);
        // A null or empty encript falls back to jsonObject. With the string constructor and an
        // empty encript, data is null, because jsonObject was never set.
        json.put(KEY_DATA, TextUtils.isEmpty(encript)?jsonObject:encript);

        ALog.d("NetEasyParamAttachment rawData = " + json);
        return json.toJSONString();
    }

    public NetEasyParamAttachment(String type, String token, String encript) {
        this.type = type;
        this.token = token;
        this.encript = encript;
    }

}
