/*
 * Turns the JSON string of a custom message into the matching CustomAttachment subclass. parse
 * first finds the type and the payload, then picks a subclass by type and lets fromJson fill it
 * from the payload. The static packData builds the same {"type":...,"data":...} shape that
 * CustomAttachment.toJson writes, so either output reads back through the nested branch.
 */
package com.netease.nim.uikit.extention;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * 序列化
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type;
            JSONObject data;
            // Two layouts are accepted. In the nested layout, such as
            // {"type":5,"data":{"name":"A"}}, the payload is the inner object. In the flat layout,
            // such as {"type":3,"id":7,"title":"T"}, the whole object is the payload. A nested
            // "data":null gives an attachment with unset fields, because fromJson skips a null
            // payload.
            if (object.containsKey(KEY_DATA) && object.containsKey(KEY_TYPE)) {
                data = object.getJSONObject(KEY_DATA);
                type = object.getInteger(KEY_TYPE);
            }else {
                data = JSON.parseObject(json);
                // A flat object without a type key gets 16, which matches no case below, so parse
                // returns null.
                type = data.containsKey(KEY_TYPE) ? data.getInteger(KEY_TYPE):16;
            }
            switch (type) {
                case CustomAttachmentType.RedBean:
                    attachment = new RedBeanAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                case CustomAttachmentType.Notify:
                    attachment = new NotifyAttachment();
                    break;
                case CustomAttachmentType.Rose:
                    attachment = new RoseAttachment();
                    break;
                case CustomAttachmentType.Pay:
                    attachment = new PayAttachment();
                    break;
                case CustomAttachmentType.Card:
                    attachment = new CardAttachment();
                    break;
                case CustomAttachmentType.Receiver:
                    attachment = new ReceiverAttachment();
                    break;
                case CustomAttachmentType.Gift:
                    attachment = new GiftAttachment();
                    break;
                // Any type without a case here, including NetEasyParam, leaves attachment null.
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // Malformed or null input is logged and swallowed here, and so are fromJson failures.
            // If fromJson throws, the attachment already created is still returned, holding
            // whatever fields were set before the failure.
            Log.e(TAG, "parse custom attachment error: " + json, e);
        }

        return attachment;
    }
}
