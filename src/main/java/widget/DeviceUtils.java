/*
 * Device helpers: a tablet check by screen size and a pass-through to DeviceIdUtils.
 */
package widget;

import android.content.Context;
import android.util.DisplayMetrics;

import app.core.DeviceIdUtils;

public class DeviceUtils {

    /**
     * 是否是平板
     */
    public static boolean isTablet(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A shorter side of at least 600 dp counts as tablet; 1080 pixels at density 3 gives 360.
        return (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / displayMetrics.density) >= 600;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceUniqueId(context);
    }
}
