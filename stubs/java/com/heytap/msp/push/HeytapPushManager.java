// Stand-in for Heytap (OPPO) push (not served): there is no push service here, so init does nothing.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {}

    public static void init(Context context, boolean needLog) {}
}
