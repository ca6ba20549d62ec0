package toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Coloured toasts, one colour and mark per kind. Each method returns the Toast; callers show it.
 */
public class ToastUtils {

    public static Toast error(Context context, CharSequence text) {
        return error(context, text, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, 0xFFD32F2F, withIcon ? "✕ " : "");
    }

    public static Toast success(Context context, CharSequence text) {
        return success(context, text, Toast.LENGTH_SHORT, true);
    }

    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, 0xFF388E3C, withIcon ? "✓ " : "");
    }

    public static Toast warning(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, 0xFFF57C00, "! ");
    }

    public static Toast info(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, 0xFF1976D2, "i ");
    }

    public static Toast makeText(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, 0xFF353A3E, "");
    }

    private static Toast make(Context context, CharSequence text, int duration, int color, String mark) {
        TextView view = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24);
        view.setBackground(background);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(32, 20, 32, 20);
        view.setGravity(Gravity.CENTER);
        view.setText(mark + text);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);
        toast.setView(view);
        return toast;
    }
}
