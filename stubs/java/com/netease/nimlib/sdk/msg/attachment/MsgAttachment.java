// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** What a message carries besides text; toJson is what goes over the wire. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
