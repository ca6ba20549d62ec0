// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.base;

import android.content.Context;

/** Plays no sound: keeps which tone would be on. */
public class AVChatSoundPlayer {
    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();
    private RingerTypeEnum playing;

    public enum RingerTypeEnum {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    public void play(Context context, RingerTypeEnum type) {
        playing = type;
    }

    public void stop(Context context) {
        playing = null;
    }

    public void stop(RingerTypeEnum type, Context context) {
        if (playing == type) {
            playing = null;
        }
    }
}
