/*
 * Writes info and error messages to logcat under the tag "LiveNessApp", but only while the static
 * enabled flag is true. The flag is false by default.
 */
package app.liveness;

import android.util.Log;

public final class LogUtil {
    public static boolean enabled;
    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void logInfo(String msg) {
        if (LogUtil.enabled) {
            Log.i("LiveNessApp", msg);
        }
    }

    public static void logError(String msg) {
        if (LogUtil.enabled) {
            Log.e("LiveNessApp", msg);
        }
    }
}
