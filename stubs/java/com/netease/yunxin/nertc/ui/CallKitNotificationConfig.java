// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui;

/** How an incoming call is notified: its icon. */
public class CallKitNotificationConfig {
    public final Integer notificationIconRes;

    public CallKitNotificationConfig(Integer notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
    }
}
