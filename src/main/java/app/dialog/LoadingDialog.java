/*
 * Themed full-screen loading dialog whose layout is inflated only in onCreate, when it is first
 * shown; constructors store the layout id and message, and updateMessage copies a non-empty
 * message into the text view once it exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class LoadingDialog extends Dialog {
    public final int layoutRes;
    public String message;
    public TextView messageView;
    /**
     * cancelable governs both the back key and touches outside the window.
     */
    public LoadingDialog(Context context, int themeResId, int layoutRes, boolean cancelable) {
        super(context, themeResId);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        this.layoutRes = layoutRes;
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        this(context, R.style.LoadingDialog, R.layout.dialog_loading, cancelable);
        this.message = message;
    }

    public LoadingDialog(Context context, String message) {
        this(context, R.style.LoadingDialog, R.layout.dialog_loading, false);
        this.message = message;
    }

    /**
     * Does nothing before onCreate has found the text view or when the message is null or empty,
     * leaving the text view as the layout defines it.
     */
    public final void updateMessage() {
        if (messageView == null || TextUtils.isEmpty(message)) {
            return;
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        messageView = findViewById(R.id.text);
        updateMessage();
    }
}
