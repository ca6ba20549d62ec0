// Stand-in for the NERtc RTC SDK (not served by any registry): keeps the settings it is given, sends and shows nothing.
package com.netease.lava.nertc.sdk;

public class NERtcEx extends NERtc {
    private static final NERtcEx INSTANCE = new NERtcEx();
    private boolean previewing;
    private int recordingVolume = 100;
    private int playbackVolume = 100;

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    /** 0: the (absent) camera preview counts as started. */
    public int startVideoPreview() {
        previewing = true;
        return 0;
    }

    public void stopVideoPreview() {
        previewing = false;
    }

    public void adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
    }

    public void adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
    }
}
