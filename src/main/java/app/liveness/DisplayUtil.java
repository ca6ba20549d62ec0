/*
 * Converts a fixed 140 dp to whole pixels using the display density, for example 280 px at density
 * 2.0.
 */
package app.liveness;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DisplayUtil {

    public static int getDefaultSizePx(Context context) {
        Resources resources = context.getResources();

        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 140, resources.getDisplayMetrics());
    }
}
