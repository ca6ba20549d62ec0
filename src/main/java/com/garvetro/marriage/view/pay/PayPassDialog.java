package com.garvetro.marriage.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.garvetro.marriage.R;

/**
 * Bottom pop-up that hosts the PayPassView keypad. Callers never call show(): the dialog shows
 * itself once its window is set up, window().setLayout(w, h, dim).setAnimation(style, gravity).
 */
public class PayPassDialog {

    private final Dialog dialog;
    private final PayPassView payPassView;

    public PayPassDialog(Context context) {
        payPassView = new PayPassView(context, null);
        dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(payPassView);
    }

    public WindowConfig window() {
        return new WindowConfig();
    }

    public PayPassView getPayPassView() {
        return payPassView;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public class WindowConfig {

        public WindowConfig setLayout(int width, int height, float dimAmount) {
            Window window = dialog.getWindow();
            window.setLayout(width, height);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
            return this;
        }

        public void setAnimation(int animationStyle, int gravity) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(animationStyle);
            window.setGravity(gravity);
            dialog.show();
        }
    }
}
