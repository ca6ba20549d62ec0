/*
 * Plain Dialog that inflates its layout on construction, then sizes its window to the display
 * width minus 80 with wrap-content height and a transparent window background.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garvetro.marriage.R;

public  class FullWidthDialog extends Dialog{
    public FullWidthDialog(Context context) {
        super(context);
        setupWindow();
    }

    public final void setupWindow() {
        setContentView(R.layout.dialog_full_width);

        // 设置对话框的宽度和高度
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a display width of 1080 gives a dialog width of 1000.
        layoutParams.width = ScreenUtil.getDisplayWidth() - 80;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // 设置对话框的背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
