// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a call screen: reads the CallParam extra, shows provideLayoutId(), then doOnCreate.
 * Each call action only changes the state below and reports success; no peer is reached, so
 * the delegate gets no events from here.
 */
public abstract class CommonCallActivity extends AppCompatActivity {
    private final VideoCall videoCall = new VideoCall();
    private CallParam callParam;
    private NERTCCallingDelegate rtcDelegate;
    private boolean speakerOn;
    private boolean localMuteAudio;
    private boolean localMuteVideo;
    private boolean frontCamera = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callParam = (CallParam) getIntent().getSerializableExtra(CallParam.KEY);
        setContentView(provideLayoutId());
        rtcDelegate = provideRtcDelegate();
        doOnCreate(savedInstanceState);
    }

    protected void doOnCreate(Bundle bundle) {
    }

    protected abstract int provideLayoutId();

    protected abstract NERTCCallingDelegate provideRtcDelegate();

    public CallParam getCallParam() {
        return callParam;
    }

    public VideoCall getVideoCall() {
        return videoCall;
    }

    public void doCall(RequestCallback<Void> callback, String extraInfo) {
        result(VideoCall.CALLING, callback);
    }

    public void doAccept(RequestCallback<Void> callback) {
        result(VideoCall.IN_CALL, callback);
    }

    public void doReject(RequestCallback<Void> callback) {
        result(VideoCall.IDLE, callback);
    }

    public void doCancel(RequestCallback<Void> callback) {
        result(VideoCall.IDLE, callback);
    }

    public void doHangup(RequestCallback<Void> callback) {
        result(VideoCall.IDLE, callback);
    }

    private void result(int state, RequestCallback<Void> callback) {
        videoCall.state = state;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void doConfigSpeaker(boolean on) {
        speakerOn = on;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void doMuteAudio() {
        localMuteAudio = !localMuteAudio;
    }

    public boolean isLocalMuteAudio() {
        return localMuteAudio;
    }

    public void doMuteVideo() {
        setLocalMuteVideo(!localMuteVideo);
    }

    public boolean isLocalMuteVideo() {
        return localMuteVideo;
    }

    public void setLocalMuteVideo(boolean mute) {
        localMuteVideo = mute;
    }

    public void doSwitchCamera() {
        frontCamera = !frontCamera;
    }

    public void releaseAndFinish(boolean needHungUp) {
        if (!isFinishing()) {
            finish();
        }
    }

    /** The call's engine side: its state and the views bound to it. */
    public static class VideoCall {
        static final int IDLE = 0;
        static final int CALLING = 1;
        static final int IN_CALL = 3;
        private int state = IDLE;
        private boolean localVideo = true;
        private NERtcVideoView localView;
        private final Map<String, NERtcVideoView> remoteViews = new HashMap<>();

        public int getCurrentState() {
            return state;
        }

        public void enableLocalVideo(boolean enable) {
            localVideo = enable;
        }

        public void setupLocalView(NERtcVideoView view) {
            localView = view;
        }

        public void setupRemoteView(NERtcVideoView view, String accId) {
            remoteViews.put(accId, view);
        }
    }
}
