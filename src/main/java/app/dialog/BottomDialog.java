package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.garvetro.marriage.R;

/** A full-width dialog at the bottom of the screen that slides in and out. */
public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
