// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

/** Events of a call, as the call screen receives them. */
public interface NERTCCallingDelegate {
    void onUserEnter(String userId);

    void onCallTypeChange(ChannelType type);

    void onFirstVideoFrameDecoded(String userId, int width, int height);

    void onRejectByUserId(String userId);

    void onCancelByUserId(String userId);

    void onUserBusy(String userId);

    void onVideoMuted(String userId, boolean muted);

    void onCallEnd(String reason);

    void onCallFinished(Integer code, String message);

    void timeOut();

    void onDisconnect(int reason);
}
