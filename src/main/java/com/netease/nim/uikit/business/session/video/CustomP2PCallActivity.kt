/*
 * Runs a one-to-one audio or video call screen on top of CommonCallActivity. The RTC delegate
 * reacts to call events (peer joins, rejects, cancels, is busy, changes type, mutes video, call
 * ends) by stopping or playing ring tones and asking the current renderer to redraw. Drawing is
 * split between VideoRender and AudioRender, chosen afresh from callParam.channelType each time
 * uiRender is read, and each draws a callee, a caller and an in-call layout. doOnCreate draws the
 * launch layout first, then asks for camera and microphone permission before the caller places the
 * call. A custom notification observer, registered in doOnCreate and removed in onDestroy, plays
 * gift animations exchanged between the two call parties, while the gift buttons send gifts
 * through HttpClient after a confirm dialog.
 */
package com.netease.nim.uikit.business.session.video

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.netease.lava.nertc.sdk.NERtc
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import com.netease.nim.uikit.R
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nim.uikit.view.SendGiftConfirmDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer
import com.netease.yunxin.nertc.ui.base.CommonCallActivity
import com.netease.yunxin.nertc.ui.p2p.NERtcCallDelegateForP2P
import com.netease.yunxin.nertc.ui.utils.dip2Px
import com.netease.yunxin.nertc.ui.utils.SecondsTimer
import com.netease.yunxin.nertc.ui.utils.image.RoundedCornersCenterCrop
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garvetro.marriage.api.HttpClient
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 1v1通话界面实现
 */
open class CustomP2PCallActivity : CommonCallActivity() {
    /**
     * Log tag passed to ALog when the call parameters are logged in doOnCreate.
     */
    private val tag = "P2PCallActivity"
    /**
     * Integer values of the two channel types, compared with callParam.channelType to pick the
     * renderer and the speaker default in resetSwitchState.
     */
    private val typeAudio = ChannelType.AUDIO.value
    private val typeVideo = ChannelType.VIDEO.value
    /**
     * Call-duration timer: started each time the peer enters, cancelled in onPause only once the
     * activity is finishing.
     */
    private val timer = SecondsTimer()
    //本地视频预览的返回码
    private var startPreviewCode = 0

    /**
     * Call-event listener handed to the base class through provideRtcDelegate; every override
     * keeps its super call, and the tone and UI work here sits before or after it.
     */
    private val delegate: NERtcCallDelegateForP2P = object : NERtcCallDelegateForP2P() {
        // When the peer joins, any ring or connecting tone stops and the timer starts. Only audio
        // calls switch to the in-call layout here; video calls switch in onFirstVideoFrameDecoded
        // instead, where the remote uid gets bound to the remote view.
        override fun onUserEnter(uid: String?) {
            super.onUserEnter(uid)
            AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
            if (callParam.channelType == typeAudio) {
                initForOnTheCall(uid)
            }
            timer.start(timerCallback(this@CustomP2PCallActivity))
        }

        // Applies a change of channel type during a session; a null type returns with nothing
        // changed. Local video is turned off, then the callee or caller layout is redrawn, or,
        // when videoCall.currentState equals 3, the in-call layout is drawn for the other party.
        override fun onCallTypeChange(type: ChannelType?) {
            super.onCallTypeChange(type)
            if (type == null) {
                return
            }
            // Has to come before any uiRender read below, because uiRender picks its renderer from
            // channelType on every read.
            callParam.channelType = type.value
            videoCall.enableLocalVideo(false)
            if (videoCall.currentState != 3) {
                if (callParam.isCalled) {
                    uiRender.renderForCalled()
                } else {
                    uiRender.renderForCaller()
                }
            } else {
                // The other party is the caller when this side was called, otherwise the called
                // account.
                initForOnTheCall(if (callParam.isCalled) callParam.callerAccId else callParam.p2pCalledAccId)
            }
        }

        // For video calls this is where the in-call layout starts: the decoded uid is passed on
        // and bound to videoViewRemote; a null uid is ignored.
        override fun onFirstVideoFrameDecoded(uid: String?, width: Int, height: Int) {
            super.onFirstVideoFrameDecoded(uid, width, height)
            if (uid != null) {
                initForOnTheCall(uid)
            }
        }

        // The toast and peer-reject tone appear only on the calling side and only while the
        // activity is alive; super runs afterwards in every case.
        override fun onRejectByUserId(userId: String?) {
            if (!isDestroyed && !callParam.isCalled) {
                ToastUtils.showShort("对方已经拒绝")
                AVChatSoundPlayer.instance().play(this@CustomP2PCallActivity, AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT)
            }
            super.onRejectByUserId(userId)
        }

        // Only on the called side while the activity is alive; here the tone is stopped instead
        // of a new one being played.
        override fun onCancelByUserId(userId: String?) {
            if (!isDestroyed && callParam.isCalled) {
                ToastUtils.showShort("对方取消")
                AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
            }
            super.onCancelByUserId(userId)
        }

        // On the calling side a busy peer gets a toast and the busy tone; super runs afterwards
        // regardless.
        override fun onUserBusy(userId: String?) {
            if (!isDestroyed && !callParam.isCalled) {
                ToastUtils.showShort("对方占线")
                AVChatSoundPlayer.instance().play(this@CustomP2PCallActivity, AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY)
            }
            super.onUserBusy(userId)
        }

        // Passes the account and its video-mute flag to the renderer; only VideoRender acts on it,
        // AudioRender keeps the empty default.
        override fun onVideoMuted(userId: String?, muted: Boolean) {
            super.onVideoMuted(userId, muted)
            uiRender.updateOnTheCallState(UserState(userId, muted))
        }

        override fun onCallEnd(reason: String?) {
            super.onCallEnd(reason)
            AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
        }

        // Closes the screen with needHungUp false, so releaseAndFinish does not send a hangup of
        // its own here.
        override fun onCallFinished(code: Int?, message: String?) {
            super.onCallFinished(code, message)
            releaseAndFinish(false)
        }

        // No answer in time: toast plus the no-response tone, after the base handling in super.
        override fun timeOut() {
            super.timeOut()
            ToastUtils.showShort("对方超时未响应")
            AVChatSoundPlayer.instance().play(this@CustomP2PCallActivity, AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE)
        }

        override fun onDisconnect(reason: Int) {
            super.onDisconnect(reason)
            AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
        }
    }
    /**
     * A new renderer is built on every read, chosen by the current channelType, so a type change
     * takes effect on the next read. The renderers keep no fields of their own; all state lives in
     * the activity's views and fields.
     */
    private val uiRender: UIRender
        get() = if (callParam.channelType == typeAudio) AudioRender() else VideoRender()
    /**
     * One handler for every call button, matched by comparing the clicked view with findViewById
     * results. A button reacts only after a renderer has wired it to this listener; unmatched
     * views are just logged.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view == findViewById<View>(R.id.ivAccept)) {
            // Accept does not answer directly: it first calls HttpClient.videoCallConfirm with the
            // caller's account, and the follow-up is left to videoCallConfirmCallback.
            HttpClient.videoCallConfirm(callParam.callerAccId, videoCallConfirmCallback(view, this@CustomP2PCallActivity))
        } else if (view == findViewById<View>(R.id.ivReject)) {
            // Both accept and reject are disabled so the callee cannot answer twice or both accept
            // and reject.
            findViewById<View>(R.id.ivAccept).isEnabled = false
            view.isEnabled = false
            doReject()
        } else if (view == findViewById<View>(R.id.ivCancel)) {
            // Disabled before cancelling so a second tap cannot send another cancel.
            view.isEnabled = false
            doCancel()
        } else if (view == findViewById<View>(R.id.ivHangUp)) {
            // Disabled before hanging up so a second tap cannot repeat it.
            view.isEnabled = false
            doHangup()
        } else if (view == findViewById<View>(R.id.ivCallMuteAudio) || view == findViewById<View>(R.id.llMuteAudio)) {
            doMuteAudioSwitch()
        } else if (view == findViewById<View>(R.id.llMuteVideo)) {
            doMuteVideo2()
        } else if (view == findViewById<View>(R.id.ivSwitchCamera)) {
            doSwitchCamera()
        } else if (view == findViewById<View>(R.id.ivCallSpeaker) || view == findViewById<View>(R.id.llMuteSpeaker)) {
            doConfigSpeakerSwitch()
        } else if (view == findViewById<View>(R.id.gift_rose)) {
            // Gift keys 2 to 5 are the same keys that showGift maps to animation files and that
            // the notification observer checks.
            sendGiftConfirmDialog.show(2)
        } else if (view == findViewById<View>(R.id.gift_chocolate)) {
            sendGiftConfirmDialog.show(3)
        } else if (view == findViewById<View>(R.id.gift_car)) {
            sendGiftConfirmDialog.show(4)
        } else if (view == findViewById<View>(R.id.gift_villa)) {
            sendGiftConfirmDialog.show(5)
        } else {
            ALog.d("can't response this clicked Event for $view")
        }
    }
    /**
     * Cleared by the video in-call layout and by the caller's first audio in-call render;
     * AudioRender reads it to skip resetSwitchState that first time.
     */
    private var firstLaunch = true
    /**
     * Built in doOnCreate; gift buttons only get a listener in the video in-call layout, which
     * comes later.
     */
    private lateinit var sendGiftConfirmDialog: SendGiftConfirmDialog
    /**
     * Shows the connecting tip once, using the view's tag as a shown-already flag
     * (renderForOnTheCall hides it again), stops the ring, then accepts through the base class
     * with doAcceptCallback.
     */
    fun doAccept() {
        if (findViewById<TextView>(R.id.tvConnectingTip).tag != true) {
            findViewById<TextView>(R.id.tvConnectingTip).tag = true
            findViewById<TextView>(R.id.tvConnectingTip).visibility = View.VISIBLE
        }
        AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
        doAccept(doAcceptCallback())
    }

    /**
     * Places the outgoing call with a JSON string of key and value fields as extra data, then
     * starts the connecting tone.
     */
    private fun doCall() {
        val storeInfoJson = org.json.JSONObject()
        storeInfoJson.putOpt("key", "call")
        storeInfoJson.putOpt("value", "testValue")
        val storeInfo = storeInfoJson.toString()
        doCall(doCallCallback(), storeInfo)
        AVChatSoundPlayer.instance().play(this@CustomP2PCallActivity, AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
    }

    private fun doCancel() {
        doCancel(object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // A result code of 10410 leaves the tone as it is; every other result stops it.
                if (code == 10410) return

                AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
            }
        })
    }

    /**
     * Flips the speaker relative to the base isSpeakerOn state, then sets the in-call speaker icon
     * and label and the pre-call speaker icon to match the new value.
     */
    private fun doConfigSpeakerSwitch() {
        val isSpeakOn = !isSpeakerOn()
        //开关扬声器
        doConfigSpeaker(isSpeakOn)
        findViewById<ImageView>(R.id.ivMuteSpeaker).setImageResource(if (isSpeakOn) R.drawable.speaker_on else R.drawable.speaker_off)
        findViewById<TextView>(R.id.tvMuteSpeaker).text = if (isSpeakOn) "非静音" else "已静音"
        findViewById<ImageView>(R.id.ivCallSpeaker).setImageResource(if (isSpeakOn) R.drawable.icon_call_audio_speaker_on else R.drawable.icon_call_audio_speaker_off)
    }

    /**
     * Goes through releaseAndFinish(true), which stops tones and also sends the hangup.
     */
    private fun doHangup() {
        releaseAndFinish(true)
    }

    /**
     * Toggles the microphone in the base class, then reads isLocalMuteAudio back to set both
     * microphone icons and the label, so the UI follows the actual state.
     */
    private fun doMuteAudioSwitch() {
        super.doMuteAudio()
        findViewById<ImageView>(R.id.ivMuteAudio).setImageResource(if (isLocalMuteAudio()) R.drawable.voice_off else R.drawable.voice_on)
        findViewById<TextView>(R.id.tvMuteAudio).text = if (isLocalMuteAudio()) "麦克风已关闭" else "麦克风已打开"
        findViewById<ImageView>(R.id.ivCallMuteAudio).setImageResource(if (isLocalMuteAudio()) R.drawable.icon_call_audio_off else R.drawable.icon_call_audio_on)
    }

    /**
     * Toggles local video, updates the camera icon and label, and reports this account's new mute
     * flag, which VideoRender uses to black out the small local view.
     */
    private fun doMuteVideo2() {
        super.doMuteVideo()
        findViewById<ImageView>(R.id.ivMuteVideo).setImageResource(if (isLocalMuteVideo()) R.drawable.icon_video_off else R.drawable.icon_video_on)
        findViewById<TextView>(R.id.tvMuteVideo).text = if (isLocalMuteVideo()) "摄像头已关闭" else "摄像头已打开"
        uiRender.updateOnTheCallState(UserState(callParam.currentAccId, isLocalMuteVideo()))
    }

    /**
     * The ring is stopped before rejecting; the reject is sent with no callback.
     */
    private fun doReject() {
        AVChatSoundPlayer.instance().stop(this@CustomP2PCallActivity)
        doReject(null)
    }

    /**
     * Video mute change for one account; when muteVideo is null VideoRender leaves all views as
     * they are.
     */
    class UserState(val userAccId: String?, val muteVideo: Boolean? = null)

    /**
     * With visibility false only the user-info group is hidden. Otherwise the group is shown, the
     * name and avatar for accId are loaded, and the avatar, name and tip constraints are rebuilt:
     * a small top-right cluster only for the caller of a video call, a large centred column for
     * every other case.
     */
    private fun forUserInfoUI(channelType: Int, accId: String? = null, visibility: Boolean = true, callerUser: Boolean = false) {
        if (!visibility) {
            findViewById<View>(R.id.userInfoGroup).visibility = View.GONE
            return
        } else {
            findViewById<View>(R.id.userInfoGroup).visibility = View.VISIBLE
        }

        val userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(accId)
        /**
         * Without user info the name is cleared and the default avatar drawable is loaded through
         * the same pipeline.
         */
        if (userInfo != null) {
            findViewById<TextView>(R.id.tvUserName).text = userInfo.name
            // Loaded as a bitmap with 4 dp rounded corners, sized to avatar_max_size on both
            // sides, with the default avatar as placeholder and on error.
            Glide.with(applicationContext).asBitmap().load(userInfo.avatar).transform(RoundedCornersCenterCrop(dip2Px(4, this))).apply(RequestOptions().placeholder(R.drawable.t_avchat_avatar_default).error(R.drawable.t_avchat_avatar_default).override(applicationContext.resources.getDimension(R.dimen.avatar_max_size).toInt(), applicationContext.resources.getDimension(R.dimen.avatar_max_size).toInt())).into(findViewById<ImageView>(R.id.ivUserAvatar))
        } else {
            findViewById<TextView>(R.id.tvUserName).text = ""
            Glide.with(applicationContext).asBitmap().load(R.drawable.t_avchat_avatar_default).transform(RoundedCornersCenterCrop(dip2Px(4, this))).apply(RequestOptions().placeholder(R.drawable.t_avchat_avatar_default).error(R.drawable.t_avchat_avatar_default).override(applicationContext.resources.getDimension(R.dimen.avatar_max_size).toInt(), applicationContext.resources.getDimension(R.dimen.avatar_max_size).toInt())).into(findViewById<ImageView>(R.id.ivUserAvatar))
        }
        /**
         * Sizes converted from dp: 97 dp large avatar, 60 dp small avatar, 10 dp gap between the
         * small avatar and the text beside it.
         */
        val avatarSize = dip2Px(97, this)
        val smallAvatarSize = dip2Px(60, this)
        val smallMargin = dip2Px(10/*dp*/, this)

        /**
         * Starts from the root layout's current constraints and clears only the three moved views,
         * so every other view keeps its placement.
         */
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.clRoot))
        constraintSet.clear(R.id.ivUserAvatar)
        constraintSet.clear(R.id.tvOtherCallTip)
        constraintSet.clear(R.id.tvUserName)

        constraintSet.constrainHeight(R.id.tvOtherCallTip, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainWidth(R.id.tvOtherCallTip, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainWidth(R.id.tvUserName, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainWidth(R.id.tvUserName, ConstraintSet.WRAP_CONTENT)
        /**
         * Caller side of a video call: a 60 dp avatar pinned 16 dp from the top and end, the 18 sp
         * name 5 dp below its top and to its left, and the tip in white under the name.
         */
        if (channelType == typeVideo && callerUser) {
            val margin = dip2Px(16/*dp*/, this)
            val ivUserAvatar = findViewById<ImageView>(R.id.ivUserAvatar)
            constraintSet.constrainWidth(ivUserAvatar.id, smallAvatarSize)
            constraintSet.constrainHeight(ivUserAvatar.id, smallAvatarSize)
            constraintSet.connect(ivUserAvatar.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
            constraintSet.connect(ivUserAvatar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
            val tinyMargin = dip2Px(5/*dp*/, this)
            val userNameView = findViewById<TextView>(R.id.tvUserName)
            userNameView.setTextSize(18.toFloat())
            constraintSet.connect(userNameView.id, ConstraintSet.END, findViewById<ImageView>(R.id.ivUserAvatar).id, ConstraintSet.START, smallMargin)
            constraintSet.connect(userNameView.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.ivUserAvatar).id, ConstraintSet.TOP, tinyMargin)
            val tvOtherCallTip = findViewById<TextView>(R.id.tvOtherCallTip)
            tvOtherCallTip.setTextColor(ContextCompat.getColor(tvOtherCallTip.context, R.color.white))
            constraintSet.connect(tvOtherCallTip.id, ConstraintSet.TOP, findViewById<TextView>(R.id.tvUserName).id, ConstraintSet.BOTTOM, tinyMargin)
            constraintSet.connect(tvOtherCallTip.id, ConstraintSet.END, findViewById<ImageView>(R.id.ivUserAvatar).id, ConstraintSet.START, smallMargin)
        } else {
            val ivUserAvatar = findViewById<ImageView>(R.id.ivUserAvatar)
            constraintSet.constrainWidth(ivUserAvatar.id, avatarSize)
            constraintSet.constrainHeight(ivUserAvatar.id, avatarSize)
            constraintSet.connect(ivUserAvatar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dip2Px(160, ivUserAvatar.context))
            constraintSet.centerHorizontally(ivUserAvatar.id, ConstraintSet.PARENT_ID)
            val userNameView = findViewById<TextView>(R.id.tvUserName)
            userNameView.setTextSize(20.toFloat())
            constraintSet.centerHorizontally(userNameView.id, ConstraintSet.PARENT_ID)
            constraintSet.connect(userNameView.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.ivUserAvatar).id, ConstraintSet.BOTTOM, dip2Px(15, userNameView.context))
            val tvOtherCallTip = findViewById<TextView>(R.id.tvOtherCallTip)
            tvOtherCallTip.setTextColor(ContextCompat.getColor(tvOtherCallTip.context, R.color.color_cccccc))
            constraintSet.connect(tvOtherCallTip.id, ConstraintSet.TOP, findViewById<TextView>(R.id.tvUserName).id, ConstraintSet.BOTTOM, dip2Px(8, tvOtherCallTip.context))
            constraintSet.centerHorizontally(tvOtherCallTip.id, ConstraintSet.PARENT_ID)
        }
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.clRoot))
    }

    /**
     * Runs only after both permissions are granted, and only the caller acts. renderForCaller
     * already tried startVideoPreview before permission was asked; a non-zero code saved there
     * leads to one more start here for video calls.
     */
    private fun initForLaunchAction() {
        if (!callParam.isCalled) {
            doCall()
            if (startPreviewCode != 0 && callParam.channelType == ChannelType.VIDEO.value) {
                NERtcEx.getInstance().startVideoPreview()
            }
        }
    }

    /**
     * Draws the pre-call layout before permissions are requested; the callee also starts the ring
     * here.
     */
    private fun initForLaunchUI() {
        if (callParam.isCalled) {
            uiRender.renderForCalled()
            AVChatSoundPlayer.instance().play(this@CustomP2PCallActivity, AVChatSoundPlayer.RingerTypeEnum.RING)
        } else {
            uiRender.renderForCaller()
        }
    }

    private fun initForOnTheCall(accId: String? = null) {
        uiRender.renderForOnTheCall(accId)
    }

    /**
     * Resets the in-call switches: speaker on for video and off for audio, camera unmuted,
     * remote-video-off tip hidden, small local view transparent, and microphone unmuted.
     */
    private fun resetSwitchState(channelType: Int) {
        if (channelType == typeVideo) {
            doConfigSpeaker(true)
            findViewById<ImageView>(R.id.ivMuteSpeaker).setImageResource(R.drawable.speaker_on)
            findViewById<TextView>(R.id.tvMuteSpeaker).text = "非静音"
        } else {
            doConfigSpeaker(false)
            findViewById<ImageView>(R.id.ivMuteSpeaker).setImageResource(R.drawable.speaker_off)
            findViewById<TextView>(R.id.tvMuteSpeaker).text = "已静音"
        }
        setLocalMuteVideo(false)
        findViewById<ImageView>(R.id.ivMuteVideo).setImageResource(R.drawable.icon_video_on)
        findViewById<TextView>(R.id.tvMuteVideo).text = "摄像头已打开"
        findViewById<TextView>(R.id.tvRemoteVideoCloseTip).visibility = View.GONE
        findViewById<NERtcVideoView>(R.id.videoViewLocalSmall).setBackgroundColor(Color.TRANSPARENT)
        // doMuteAudioSwitch toggles, so it is only called while muted, which leaves the microphone
        // on.
        if (isLocalMuteAudio()) {
            doMuteAudioSwitch()
        }
    }

    /**
     * Back press asks for confirmation; yes only calls finish, and onPause then stops tones, hangs
     * up and cancels the timer because isFinishing is true.
     */
    private fun showExitDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("结束通话")
        alertDialog.setMessage("是否结束通话？")
        alertDialog.setPositiveButton("是") { dialog, which -> finish() }
        alertDialog.setNegativeButton("否") { dialog, which -> }
        alertDialog.show()
    }

    /**
     * Order matters: the launch layout is drawn before the permission request, so
     * renderForCaller's preview attempt happens before initForLaunchAction can retry it.
     */
    override fun doOnCreate(bundle: Bundle?) {
        super.doOnCreate(bundle)
        ALog.e(tag, callParam.toString())
        initForLaunchUI()
        // Both permissions granted leads to initForLaunchAction; any denial shows a toast and
        // closes with a hangup.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        //权限全部同意
                        initForLaunchAction()
                    } else {
                        ToastUtils.showLong("权限申请失败，暂无法使用！")
                        releaseAndFinish(true)
                    }
                }

        sendGiftConfirmDialog = SendGiftConfirmDialog(this)
        sendGiftConfirmDialog.setOnSendGiftConfirmListener(object :
                SendGiftConfirmDialog.OnSendGiftConfirmListener {
            override fun onConfirm(giftKey: Int) {
                // The gift goes to the other party: the caller when this side was called,
                // otherwise the called account, converted with toLong, so the account must be
                // numeric; a null account sends nothing.
                val anchorIds = if (callParam.isCalled) callParam.callerAccId else callParam.p2pCalledAccId
                anchorIds?.let {
                    HttpClient.sendGift(anchorIds.toLong(), 0, giftKey, 1, sendGiftCallback(giftKey, this@CustomP2PCallActivity))
                }
            }
        })
        //礼物
        findViewById<SVGAImageView>(R.id.gift_animation).loops = 1
        // Each gift animation plays once; on finish the view is hidden and stopped so the next
        // gift starts from a hidden, stopped view.
        findViewById<SVGAImageView>(R.id.gift_animation).callback = object : SVGACallback {
            override fun onFinished() {
                findViewById<SVGAImageView>(R.id.gift_animation).visibility = View.GONE
                findViewById<SVGAImageView>(R.id.gift_animation).stopAnimation()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        // Registered here and unregistered in onDestroy with the same field instance, so both
        // calls refer to one observer.
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(customNotificationObserver, true)
    }

    /**
     * Handles custom notifications of notifyType 2 by reading giver, beanId and giftKey. The
     * animation plays only when giver and receiver are the two parties of this call in either
     * direction and the key is 2 to 5. Any failure, a null notification or unparsable content
     * included, is caught and ignored.
     */
    private val customNotificationObserver: Observer<CustomNotification?> =
            Observer { notification ->
                try {
                    val result = notification!!.content
                    val jsonObject: JSONObject = JSON.parseObject(result)
                    //礼物通知
                    if ("2" == jsonObject.getString("notifyType")) {
                        val fromAccId = jsonObject.getString("giver")
                        val toAccId = jsonObject.getString("beanId")
                        val giftKey = jsonObject.getString("giftKey")
                        var giftName: String? = null
                        // Compared for exact equality. Example: with callerAccId 100 and
                        // p2pCalledAccId 200, a gift from 200 to 100 or from 100 to 200 plays; a
                        // gift from 300 to 100 is ignored.
                        if (TextUtils.equals(callParam.callerAccId, toAccId) && TextUtils.equals(callParam.p2pCalledAccId, fromAccId)
                                || TextUtils.equals(callParam.callerAccId, fromAccId) && TextUtils.equals(callParam.p2pCalledAccId, toAccId)) {
                            giftName = when (giftKey) {
                                "2" -> "一束玫瑰"
                                "3" -> "一块巧克力"
                                "4" -> "一辆跑车"
                                "5" -> "一栋别墅"
                                else -> null
                            }
                        }
                        // The gift name only gates the animation; the text itself is never shown.
                        if (giftName != null) {
                            showGift(giftKey)
                        }
                    }
                } catch (e: Exception) {
                }
            }

    /**
     * Maps gift keys 2 to 5 to SVGA asset files and plays the decoded file in gift_animation;
     * unknown keys and decode errors show nothing.
     */
    private fun showGift(giftKey: String) {
        val giftName = when (giftKey) {
            "2" -> "rose.svga"
            "3" -> "chocolate.svga"
            "4" -> "car.svga"
            "5" -> "villa.svga"
            else -> null
        }
        if (giftName != null) {
            SVGAParser(this).decodeFromAssets(giftName, object : SVGAParser.ParseCompletion {
                override fun onError() {
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Clears any running animation and steps to frame 0 before starting, so a new
                    // gift begins at its first frame.
                    findViewById<SVGAImageView>(R.id.gift_animation).clearAnimation()
                    val drawable = SVGADrawable(videoItem)
                    findViewById<SVGAImageView>(R.id.gift_animation).setImageDrawable(drawable)
                    findViewById<SVGAImageView>(R.id.gift_animation).stepToFrame(0, true)
                    findViewById<SVGAImageView>(R.id.gift_animation).startAnimation()
                    findViewById<SVGAImageView>(R.id.gift_animation).visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Back does not leave directly; it goes through the confirmation dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer registered in doOnCreate so no notification reaches a destroyed
        // activity.
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(customNotificationObserver, false)
    }

    /**
     * Only when the activity is finishing: stops both tones, releases with a hangup and cancels
     * the timer; an ordinary pause leaves the call running.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            AVChatSoundPlayer.instance().stop(AVChatSoundPlayer.RingerTypeEnum.RING, this)
            AVChatSoundPlayer.instance().stop(AVChatSoundPlayer.RingerTypeEnum.CONNECTING, this)
            releaseAndFinish(true)
            timer.cancel()
        }
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_custome_p2p_video
    }

    override fun provideRtcDelegate(): NERTCCallingDelegate {
        return delegate
    }

    /**
     * Adds stopping of the ring and connecting tones to the base release; with needHungUp true it
     * also calls doHangup(null).
     */
    override fun releaseAndFinish(needHungUp: Boolean) {
        super.releaseAndFinish(needHungUp)
        AVChatSoundPlayer.instance().stop(AVChatSoundPlayer.RingerTypeEnum.RING, this)
        AVChatSoundPlayer.instance().stop(AVChatSoundPlayer.RingerTypeEnum.CONNECTING, this)
        if (needHungUp) {
            doHangup(null)
        }
    }

    /**
     * Empty defaults, so each renderer overrides only what it draws; AudioRender keeps
     * updateOnTheCallState as a no-op.
     */
    open class UIRender {
        open fun renderForCalled() {}
        open fun renderForCaller() {}
        open fun renderForOnTheCall(accId: String? = null) {}
        open fun updateOnTheCallState(state: UserState) {}
    }

    /**
     * Video layouts; as an inner class it reads callParam and views of the activity directly.
     */
    inner class VideoRender : UIRender() {
        /**
         * Callee of a video call: every video view hidden, accept, reject and switch-type wired,
         * front camera configured but no preview started, background image shown.
         */
        override fun renderForCalled() {
            super.renderForCalled()
            forUserInfoUI(typeVideo, callParam.callerAccId)
            findViewById<View>(R.id.videoViewLocalBig).visibility = View.GONE
            findViewById<View>(R.id.videoViewRemote).visibility = View.GONE
            findViewById<View>(R.id.videoViewLocalSmall).visibility = View.GONE
            findViewById<View>(R.id.llOnTheCallOperation).visibility = View.GONE
            findViewById<View>(R.id.calledOperationGroup).visibility = View.VISIBLE
            findViewById<View>(R.id.callerOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerAudioOperationGroup).visibility = View.GONE
            findViewById<TextView>(R.id.tvOtherCallTip).text = "邀请您视频通话......"
            findViewById<TextView>(R.id.tvSwitchTypeDesc).text = "切换到语音通话"
            findViewById<ImageView>(R.id.ivAccept).setImageResource(R.drawable.call_accept)
            findViewById<ImageView>(R.id.ivSwitchType).setImageResource(R.drawable.icon_call_tip_video_to_audio)
            findViewById<ImageView>(R.id.ivAccept).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivReject).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivSwitchType).setOnClickListener(onClickListener)
            val videoConfig = NERtcVideoConfig()
            videoConfig.frontCamera = true
            NERtc.getInstance().setLocalVideoConfig(videoConfig)
            findViewById<ImageView>(R.id.ivBg).visibility = View.VISIBLE
        }

        /**
         * Caller of a video call: the front-camera preview fills videoViewLocalBig and its return
         * code goes to startPreviewCode for the retry in initForLaunchAction; the background image
         * is hidden.
         */
        override fun renderForCaller() {
            super.renderForCaller()
            forUserInfoUI(typeVideo, callParam.p2pCalledAccId, callerUser = true)
            findViewById<View>(R.id.videoViewRemote).visibility = View.GONE
            findViewById<View>(R.id.videoViewLocalBig).visibility = View.VISIBLE
            findViewById<View>(R.id.videoViewLocalSmall).visibility = View.GONE
            findViewById<View>(R.id.llOnTheCallOperation).visibility = View.GONE
            findViewById<View>(R.id.calledOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerOperationGroup).visibility = View.VISIBLE
            findViewById<View>(R.id.callerAudioOperationGroup).visibility = View.GONE
            findViewById<ImageView>(R.id.ivCancel).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallSwitchType).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallSwitchType).setImageResource(R.drawable.icon_call_tip_video_to_audio)
            findViewById<TextView>(R.id.tvCallSwitchTypeDesc).text = "切换到语音通话"
            val videoConfig = NERtcVideoConfig()
            videoConfig.frontCamera = true
            NERtc.getInstance().setLocalVideoConfig(videoConfig)
            videoCall.setupLocalView(findViewById<NERtcVideoView>(R.id.videoViewLocalBig))
            startPreviewCode = NERtcEx.getInstance().startVideoPreview()
            findViewById<ImageView>(R.id.ivBg).visibility = View.GONE
        }

        /**
         * In-call video layout: peer info hidden, gift row and countdown shown, all in-call
         * buttons wired, switch states reset to video defaults. The remote view is bound to accId,
         * the big local view released, and local video moved to the small view.
         */
        override fun renderForOnTheCall(accId: String?) {
            super.renderForOnTheCall(accId)
            forUserInfoUI(typeVideo, visibility = false)
            // Recording and playback signal volumes are both set to 400; the audio in-call layout
            // uses the same values.
            NERtcEx.getInstance().adjustRecordingSignalVolume(400)
            NERtcEx.getInstance().adjustPlaybackSignalVolume(400)
            findViewById<TextView>(R.id.tvConnectingTip).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewLocalBig).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewLocalSmall).visibility = View.VISIBLE
            findViewById<NERtcVideoView>(R.id.videoViewRemote).visibility = View.VISIBLE
            findViewById<View>(R.id.calledOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerAudioOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.llOnTheCallOperation).visibility = View.VISIBLE
            // The gift buttons are shown and wired only here, never in the audio layouts.
            findViewById<LinearLayout>(R.id.gift_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCountdown).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivCallChannelTypeChange).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallChannelTypeChange).setImageResource(R.drawable.video_to_audio)
            findViewById<LinearLayout>(R.id.llMuteAudio).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivMuteVideo).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llMuteVideo).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivHangUp).setOnClickListener(onClickListener)
            findViewById<LinearLayout>(R.id.llMuteSpeaker).setOnClickListener(onClickListener)

            findViewById<LinearLayout>(R.id.gift_rose).setOnClickListener(onClickListener)
            findViewById<LinearLayout>(R.id.gift_chocolate).setOnClickListener(onClickListener)
            findViewById<LinearLayout>(R.id.gift_car).setOnClickListener(onClickListener)
            findViewById<LinearLayout>(R.id.gift_villa).setOnClickListener(onClickListener)
            resetSwitchState(typeVideo)
            findViewById<ImageView>(R.id.ivBg).visibility = View.GONE
            firstLaunch = false

            findViewById<ImageView>(R.id.ivSwitchCamera).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivSwitchCamera).setOnClickListener(onClickListener)
            // Only the side whose own account is the caller started a preview in renderForCaller,
            // so only it stops the preview here.
            if (!TextUtils.isEmpty(callParam.callerAccId) && TextUtils.equals(callParam.callerAccId, callParam.currentAccId)) {
                NERtcEx.getInstance().stopVideoPreview()
            }
            videoCall.setupRemoteView(findViewById<NERtcVideoView>(R.id.videoViewRemote), accId)
            findViewById<NERtcVideoView>(R.id.videoViewLocalBig).release()
            videoCall.setupLocalView(findViewById<NERtcVideoView>(R.id.videoViewLocalSmall))
        }

        /**
         * For this account, the small local view turns black when muted and transparent when not.
         * Any other account counts as the peer: the remote view is hidden and the remote-video-off
         * tip shown while muted. A null flag changes nothing.
         */
        override fun updateOnTheCallState(state: UserState) {
            super.updateOnTheCallState(state)
            if (TextUtils.equals(state.userAccId, callParam.currentAccId)) {
                val muteVideo = state.muteVideo
                if (muteVideo != null) {
                    findViewById<NERtcVideoView>(R.id.videoViewLocalSmall).setBackgroundColor(
                            if (muteVideo) Color.BLACK else Color.TRANSPARENT)
                }
            } else {
                val muteVideo = state.muteVideo
                if (muteVideo != null) {
                    findViewById<NERtcVideoView>(R.id.videoViewRemote).visibility =
                            if (muteVideo) View.GONE else View.VISIBLE

                    findViewById<TextView>(R.id.tvRemoteVideoCloseTip).visibility =
                            if (!muteVideo) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Audio layouts; no video view is ever shown and updateOnTheCallState is inherited as a no-op.
     */
    inner class AudioRender : UIRender() {
        /**
         * Callee of an audio call: audio accept and switch-to-video icons, every video view
         * hidden, accept, reject and switch-type wired, background shown.
         */
        override fun renderForCalled() {
            super.renderForCalled()
            forUserInfoUI(typeAudio, callParam.callerAccId)
            findViewById<ImageView>(R.id.ivAccept).setImageResource(R.drawable.icon_call_audio_accept)
            findViewById<ImageView>(R.id.ivSwitchType).setImageResource(R.drawable.icon_call_tip_audio_to_video)
            findViewById<TextView>(R.id.tvOtherCallTip).text = "邀请您语音通话......"
            findViewById<TextView>(R.id.tvSwitchTypeDesc).text = "切换到视频通话"
            findViewById<NERtcVideoView>(R.id.videoViewLocalBig).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewRemote).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewLocalSmall).visibility = View.GONE
            findViewById<View>(R.id.llOnTheCallOperation).visibility = View.GONE
            findViewById<View>(R.id.calledOperationGroup).visibility = View.VISIBLE
            findViewById<View>(R.id.callerOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerAudioOperationGroup).visibility = View.GONE
            findViewById<ImageView>(R.id.ivAccept).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivReject).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivSwitchType).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivBg).visibility = View.VISIBLE
        }

        /**
         * Caller of an audio call: the speaker is turned off and the microphone on, each by
         * toggling only when needed, before the pre-call audio buttons are shown and wired.
         */
        override fun renderForCaller() {
            super.renderForCaller()
            forUserInfoUI(typeAudio, callParam.p2pCalledAccId, callerUser = true)
            if (isSpeakerOn()) {
                doConfigSpeakerSwitch()
            }
            if (isLocalMuteAudio()) {
                doMuteAudioSwitch()
            }
            findViewById<ImageView>(R.id.ivBg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCallSwitchTypeDesc).text = "切换到视频通话"
            findViewById<View>(R.id.videoViewRemote).visibility = View.GONE
            findViewById<View>(R.id.videoViewLocalBig).visibility = View.GONE
            findViewById<View>(R.id.videoViewLocalSmall).visibility = View.GONE
            findViewById<View>(R.id.llOnTheCallOperation).visibility = View.GONE
            findViewById<View>(R.id.calledOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerOperationGroup).visibility = View.VISIBLE
            findViewById<View>(R.id.callerAudioOperationGroup).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivCancel).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallSwitchType).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallSwitchType).setImageResource(R.drawable.icon_call_tip_audio_to_video)
            findViewById<ImageView>(R.id.ivCallChannelTypeChange).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallMuteAudio).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallSpeaker).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivBg).visibility = View.VISIBLE
        }

        /**
         * In-call audio layout: the peer's name and avatar stay centred with the in-call tip,
         * every video view and the camera buttons are hidden, and both volumes are set to 400.
         */
        override fun renderForOnTheCall(accId: String?) {
            super.renderForOnTheCall(accId)
            val isCalled = callParam.isCalled
            forUserInfoUI(typeAudio, if (isCalled) callParam.callerAccId else callParam.p2pCalledAccId)
            NERtcEx.getInstance().adjustRecordingSignalVolume(400)
            NERtcEx.getInstance().adjustPlaybackSignalVolume(400)
            findViewById<TextView>(R.id.tvOtherCallTip).text = "正在通话中"
            findViewById<TextView>(R.id.tvConnectingTip).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewLocalBig).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewLocalSmall).visibility = View.GONE
            findViewById<NERtcVideoView>(R.id.videoViewRemote).visibility = View.GONE
            findViewById<View>(R.id.calledOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.callerAudioOperationGroup).visibility = View.GONE
            findViewById<View>(R.id.llOnTheCallOperation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCountdown).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivCallChannelTypeChange).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivCallChannelTypeChange).setImageResource(R.drawable.audio_to_video)
            findViewById<LinearLayout>(R.id.llMuteAudio).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivMuteVideo).visibility = View.GONE
            findViewById<ImageView>(R.id.ivHangUp).setOnClickListener(onClickListener)
            findViewById<LinearLayout>(R.id.llMuteSpeaker).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.ivSwitchCamera).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemoteVideoCloseTip).visibility = View.GONE
            // The caller's first audio in-call render keeps the speaker and microphone states set
            // by renderForCaller; every later render, and every callee render, resets them to
            // audio defaults.
            if (firstLaunch && !callParam.isCalled) {
                firstLaunch = false
            } else {
                resetSwitchState(typeAudio)
            }
            findViewById<ImageView>(R.id.ivBg).visibility = View.VISIBLE
        }
    }
}
