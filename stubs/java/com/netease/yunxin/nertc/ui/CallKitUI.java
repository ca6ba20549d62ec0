// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.nertc.ui.base.CallParam;

public class CallKitUI {
    private static CallKitUIOptions options;

    public static void init(Context context, CallKitUIOptions options) {
        CallKitUI.options = options;
    }

    /** How long an invitation rings unanswered (the options' value; 30 s when none is set). */
    public static long timeOutMillisecond() {
        return options == null || options.timeOutMillisecond <= 0 ? 30000 : options.timeOutMillisecond;
    }

    /** Opens the options' one-to-one call screen with param; before init there is none to open. */
    public static void startSingleCall(Context context, CallParam param) {
        if (options == null || options.p2pVideoActivity == null) {
            return;
        }
        Intent intent = new Intent(context, options.p2pVideoActivity).putExtra(CallParam.KEY, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
