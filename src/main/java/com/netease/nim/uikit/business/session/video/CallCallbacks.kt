/*
 * Callbacks that CustomP2PCallActivity hands to the call kit and to HttpClient: the call timer,
 * the results of placing and accepting a call, the paid-call confirmation and gift sending.
 */
package com.netease.nim.uikit.business.session.video

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.garvetro.marriage.api.BaseResponseData
import com.garvetro.marriage.api.HttpInterface
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.yunxin.kit.alog.ALog

import java.util.Locale
import java.util.function.LongConsumer

/**
 * Shows the call's length as mm:ss in tvCountdown, once a second.
 */
fun timerCallback(activity: CustomP2PCallActivity) = LongConsumer { seconds ->
    activity.findViewById<TextView>(R.id.tvCountdown).text =
            String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
}

/**
 * The server confirmed the callee may take the call: the accept button is disabled and the call
 * accepted. A refusal (e.g. too few red beans) is shown and the call keeps ringing.
 */
fun videoCallConfirmCallback(view: View, activity: CustomP2PCallActivity) = object : HttpInterface {
    override fun onSuccess(url: String?, data: BaseResponseData?) {
        view.isEnabled = false
        activity.doAccept()
    }

    override fun onFailure(url: String?, msg: String?, code: String?) {
        ToastUtils.showShort(msg)
    }
}

/**
 * The call could not be placed: shown, and the screen closes without a hangup.
 */
fun CustomP2PCallActivity.doCallCallback(): RequestCallback<Void> = closeOnFailure("呼叫失败")

/**
 * The call could not be accepted: shown, and the screen closes without a hangup.
 */
fun CustomP2PCallActivity.doAcceptCallback(): RequestCallback<Void> = closeOnFailure("接听失败")

private fun CustomP2PCallActivity.closeOnFailure(text: String) = object : RequestCallbackWrapper<Void>() {
    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
        if (code != ResponseCode.RES_SUCCESS) {
            ToastUtils.showShort(text)
            releaseAndFinish(false)
        }
    }
}

/**
 * Result of sending gift giftKey; the animation itself comes with the gift notification.
 */
fun sendGiftCallback(giftKey: Int, activity: CustomP2PCallActivity) = object : HttpInterface {
    override fun onSuccess(url: String?, data: BaseResponseData?) {
        ALog.d("sendGift $giftKey: $url")
        Toast.makeText(activity, "礼物已送出", Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(url: String?, msg: String?, code: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
