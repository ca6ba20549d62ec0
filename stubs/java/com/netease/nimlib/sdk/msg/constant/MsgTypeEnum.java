// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef(-1), text(0), image(1), audio(2), video(3), location(4), file(6), avchat(7), notification(5), tip(10), robot(11), nrtc_netcall(12), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    /** The type's number on the wire (a collected message keeps it as its type). */
    public int getValue() {
        return value;
    }
}
