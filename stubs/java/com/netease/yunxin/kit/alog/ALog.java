// Stand-in for NetEase's ALog (not served by any registry): forwards to android.util.Log.
package com.netease.yunxin.kit.alog;

import android.util.Log;

public final class ALog {
    private static final String TAG = "ALog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
