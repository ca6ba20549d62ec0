/*
 * Keeps one shared Toast so that any code can cancel the one showing.
 */
package app.liveness;

import android.widget.Toast;

/**
 * toast 工具类
 */
public final class ToastHolder {

    public static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
