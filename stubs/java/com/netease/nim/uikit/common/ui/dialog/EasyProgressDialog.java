// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a message. */
public class EasyProgressDialog extends Dialog {
    private final TextView messageView;

    public EasyProgressDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        setContentView(layout);
        setCancelable(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
