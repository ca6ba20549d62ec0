// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.p2p;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;

/** Every event ignored; a one-to-one call screen overrides what it handles. */
public class NERtcCallDelegateForP2P implements NERTCCallingDelegate {
    @Override
    public void onUserEnter(String userId) {
    }

    @Override
    public void onCallTypeChange(ChannelType type) {
    }

    @Override
    public void onFirstVideoFrameDecoded(String userId, int width, int height) {
    }

    @Override
    public void onRejectByUserId(String userId) {
    }

    @Override
    public void onCancelByUserId(String userId) {
    }

    @Override
    public void onUserBusy(String userId) {
    }

    @Override
    public void onVideoMuted(String userId, boolean muted) {
    }

    @Override
    public void onCallEnd(String reason) {
    }

    @Override
    public void onCallFinished(Integer code, String message) {
    }

    @Override
    public void timeOut() {
    }

    @Override
    public void onDisconnect(int reason) {
    }
}
