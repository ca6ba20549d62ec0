// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

public class MessageBuilder {

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, MsgAttachment attachment) {
        IMMessage message = create(sessionId, type, MsgTypeEnum.custom);
        message.attachment = attachment;
        return message;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        IMMessage message = create(sessionId, type, MsgTypeEnum.text);
        message.content = text;
        return message;
    }

    /** A new message to another session with the same content and attachment. */
    public static IMMessage createForwardMessage(IMMessage source, String sessionId, SessionTypeEnum type) {
        IMMessage message = create(sessionId, type, source.msgType);
        message.content = source.content;
        message.attachment = source.attachment;
        message.remoteExtension = source.remoteExtension;
        return message;
    }

    static IMMessage create(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        IMMessage message = new IMMessage();
        message.uuid = UUID.randomUUID().toString();
        message.sessionId = sessionId;
        message.sessionType = type;
        message.msgType = msgType;
        return message;
    }
}
