// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public class NIMUtil {
    /** The in-process SDK runs no service process of its own. */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
