// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A message found by a search (type 4), shown as "session: text". */
public class MsgItem extends AbsContactItem {
    private final Record record;

    public MsgItem(IMMessage message) {
        super(4, UserInfoHelper.getUserTitleName(message.getSessionId(), message.getSessionType()) + ": " + MessageHelper.getContent(message));
        record = new Record(message);
    }

    public Record getRecord() {
        return record;
    }

    /** The hit: the message, and the index entry it is filed under, id "sessionTypeValue_sessionId". */
    public static class Record {
        public final String id;
        private final IMMessage message;

        Record(IMMessage message) {
            this.message = message;
            id = message.getSessionType().getValue() + "_" + message.getSessionId();
        }

        public IMMessage getMessage() {
            return message;
        }

        public Record getRecord() {
            return this;
        }
    }
}
