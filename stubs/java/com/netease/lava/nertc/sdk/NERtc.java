// Stand-in for the NERtc RTC SDK (not served by any registry): keeps the settings it is given, sends and shows nothing.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;

public class NERtc {
    private NERtcVideoConfig localVideoConfig;

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    public void setLocalVideoConfig(NERtcVideoConfig config) {
        localVideoConfig = config;
    }
}
