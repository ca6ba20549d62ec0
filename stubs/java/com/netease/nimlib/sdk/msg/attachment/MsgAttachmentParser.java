// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Turns a custom attachment's wire text back into an attachment, on every message that arrives. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
