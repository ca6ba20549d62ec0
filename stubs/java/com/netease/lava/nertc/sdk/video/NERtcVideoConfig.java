// Stand-in for the NERtc RTC SDK (not served by any registry): keeps the settings it is given, sends and shows nothing.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig {
    public boolean frontCamera;
}
