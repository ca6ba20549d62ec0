// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Base of a call screen: reads the CallParam extra, shows provideLayoutId(), then doOnCreate.
 * Each call action changes the state below and reports success; a cancel or reject also reports the
 * call finished to the delegate, as the kit does. There is no signalling or RTC: the
 * peer's side arrives through peerAccepted and peerHungUp (a test drives them), and an invitation
 * not accepted within CallKitUI's timeout ends by itself. Every call that ends leaves its record
 * (NetCallAttachment: status, each side's seconds) in the P2P session through the IM stand-in.
 */
public abstract class CommonCallActivity extends AppCompatActivity {
    private final VideoCall videoCall = new VideoCall();
    private CallParam callParam;
    private NERTCCallingDelegate rtcDelegate;
    private boolean speakerOn;
    private boolean localMuteAudio;
    private boolean localMuteVideo;
    private boolean frontCamera = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::noAnswer;
    private long inCallSince;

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
        handler.postDelayed(timeout, CallKitUI.timeOutMillisecond());
        result(VideoCall.CALLING, callback);
    }

    public void doAccept(RequestCallback<Void> callback) {
        inCallSince = SystemClock.elapsedRealtime();
        result(VideoCall.IN_CALL, callback);
    }

    public void doReject(RequestCallback<Void> callback) {
        end(3);
        result(VideoCall.IDLE, callback);
        rtcDelegate.onCallFinished(0, "reject");
    }

    public void doCancel(RequestCallback<Void> callback) {
        end(2);
        result(VideoCall.IDLE, callback);
        rtcDelegate.onCallFinished(0, "cancel");
    }

    public void doHangup(RequestCallback<Void> callback) {
        end(videoCall.state == VideoCall.IN_CALL ? 1 : 2);
        result(VideoCall.IDLE, callback);
    }

    private void result(int state, RequestCallback<Void> callback) {
        videoCall.state = state;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private String peer() {
        return callParam.isCalled() ? callParam.getCallerAccId() : callParam.getP2pCalledAccId();
    }

    /** The peer took the call: it joins, and in a video call its first frame arrives. */
    public void peerAccepted() {
        if (videoCall.state != VideoCall.CALLING) {
            return;
        }
        handler.removeCallbacks(timeout);
        videoCall.state = VideoCall.IN_CALL;
        inCallSince = SystemClock.elapsedRealtime();
        rtcDelegate.onUserEnter(peer());
        if (callParam.getChannelType() == ChannelType.VIDEO.getValue()) {
            rtcDelegate.onFirstVideoFrameDecoded(peer(), 640, 480);
        }
    }

    /** The peer hung up the running call. */
    public void peerHungUp() {
        if (videoCall.state != VideoCall.IN_CALL) {
            return;
        }
        end(1);
        rtcDelegate.onCallEnd("hangup");
        rtcDelegate.onCallFinished(0, "hangup");
    }

    private void noAnswer() {
        end(4);
        rtcDelegate.timeOut();
        releaseAndFinish(false);
    }

    /** Ends a running or ringing call (status as NetCallAttachment's) and leaves its record in the chat, sent by the caller. */
    private void end(int status) {
        handler.removeCallbacks(timeout);
        if (videoCall.state == VideoCall.IDLE) {
            return;
        }
        NetCallAttachment record = new NetCallAttachment();
        record.type = callParam.getChannelType();
        record.status = status;
        record.durations = new ArrayList<>();
        for (String account : new String[]{callParam.getCallerAccId(), callParam.getP2pCalledAccId()}) {
            NetCallAttachment.Duration duration = new NetCallAttachment.Duration();
            duration.accid = account;
            duration.duration = status == 1 ? (int) ((SystemClock.elapsedRealtime() - inCallSince) / 1000) : 0;
            record.durations.add(duration);
        }
        videoCall.state = VideoCall.IDLE;
        IMMessage message = new IMMessage();
        message.uuid = UUID.randomUUID().toString();
        message.sessionId = peer();
        message.sessionType = SessionTypeEnum.P2P;
        message.msgType = MsgTypeEnum.nrtc_netcall;
        message.attachment = record;
        if (callParam.isCalled()) {
            message.fromAccount = peer();
            NimServer.get().deliver(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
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
