// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui;

import android.app.Activity;

import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;

import java.util.function.Function;

public class CallKitUIOptions {
    String rtcAppKey;
    String currentUserAccId;
    long timeOutMillisecond;
    Function<InvitedInfo, CallKitNotificationConfig> notificationConfigFetcher;
    boolean resumeBGInvitation;
    TokenService rtcTokenService;
    NERtcOption rtcSdkOption;
    boolean rtcInitScope;
    boolean supportAutoJoinWhenCalled;
    Class<? extends Activity> p2pVideoActivity;

    /** Hands the RTC token for a channel to the callback. */
    public interface TokenService {
        void getToken(long channelId, RequestCallback<String> callback);
    }

    public static class Builder {
        private final CallKitUIOptions options = new CallKitUIOptions();

        public Builder rtcAppKey(String appKey) {
            options.rtcAppKey = appKey;
            return this;
        }

        public Builder currentUserAccId(String accId) {
            options.currentUserAccId = accId;
            return this;
        }

        public Builder timeOutMillisecond(long millis) {
            options.timeOutMillisecond = millis;
            return this;
        }

        public Builder notificationConfigFetcher(Function<InvitedInfo, CallKitNotificationConfig> fetcher) {
            options.notificationConfigFetcher = fetcher;
            return this;
        }

        public Builder resumeBGInvitation(boolean resume) {
            options.resumeBGInvitation = resume;
            return this;
        }

        public Builder rtcTokenService(TokenService service) {
            options.rtcTokenService = service;
            return this;
        }

        public Builder rtcSdkOption(NERtcOption option) {
            options.rtcSdkOption = option;
            return this;
        }

        public Builder rtcInitScope(boolean initScope) {
            options.rtcInitScope = initScope;
            return this;
        }

        public Builder supportAutoJoinWhenCalled(boolean autoJoin) {
            options.supportAutoJoinWhenCalled = autoJoin;
            return this;
        }

        public Builder p2pVideoActivity(Class<? extends Activity> activity) {
            options.p2pVideoActivity = activity;
            return this;
        }

        public CallKitUIOptions build() {
            return options;
        }
    }
}
