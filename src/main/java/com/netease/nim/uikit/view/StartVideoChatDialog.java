package com.netease.nim.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 发起视频通话前的确认框
 */
public class StartVideoChatDialog extends Dialog {

    public OnStartVideoChatListener listener;

    public StartVideoChatDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView message = new TextView(context);
        message.setText("确定发起视频通话？");
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onStartVideoChat();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setOnStartVideoChatListsner(OnStartVideoChatListener listener) {
        this.listener = listener;
    }

    public interface OnStartVideoChatListener {
        void onStartVideoChat();
    }
}
