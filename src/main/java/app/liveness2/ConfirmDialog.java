/*
 * Shows a two-button confirmation dialog built from the dialog layout. Title, message and button
 * labels come from fields set before the dialog is created, and the yes and no buttons are routed
 * to ConfirmCallback and CancelCallback. Neither button dismisses the dialog, so a callback must
 * do that if it is wanted.
 */
package app.liveness2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsatra.liveness.R;

public final class ConfirmDialog extends Dialog {

    public Button yesButton;
    public Button noButton;
    public TextView titleView;
    public TextView messageView;
    /**
     * These four strings are read only in onCreate, which runs on first show, so they must be set
     * before then. A null value keeps the layout's own text.
     */
    public String title;
    public String message;
    public View divider;
    public String yesText;
    public String noText;
    //取消监听
    public CancelCallback cancelCallback;
    //确定监听
    public ConfirmCallback confirmCallback;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        // Touching outside does not close the dialog. This setting does not affect the back key.
        setCanceledOnTouchOutside(false);

        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        divider = findViewById(R.id.v_dlimter);

        if (title != null) {
            titleView.setText(title);
        }
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }


        yesButton.setOnClickListener(new PositiveClickListener(this));
        noButton.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * Used by the click listeners. They read the field at click time, so callbacks may be set or
     * replaced after the dialog is shown.
     */
    public static ConfirmCallback getConfirmCallback(ConfirmDialog dialog) {
        return dialog.confirmCallback;
    }

    public static CancelCallback getCancelCallback(ConfirmDialog dialog) {
        return dialog.cancelCallback;
    }

    /**
     * Calls onConfirm when a confirm callback is set; otherwise the click does nothing.
     */
    public static final class PositiveClickListener implements View.OnClickListener {
        public final ConfirmDialog dialog;

        public PositiveClickListener(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            if (ConfirmDialog.getConfirmCallback(this.dialog) != null) {
                ConfirmDialog.getConfirmCallback(this.dialog).onConfirm();
            }

        }
    }

    /**
     * Same as PositiveClickListener, for the no button and onCancel.
     */
    public static final class NegativeClickListener implements View.OnClickListener {
        public final ConfirmDialog dialog;

        public NegativeClickListener(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            if (ConfirmDialog.getCancelCallback(this.dialog) != null) {
                ConfirmDialog.getCancelCallback(this.dialog).onCancel();
            }

        }
    }

    public interface ConfirmCallback {

        void onConfirm();
    }

    public interface CancelCallback {

        void onCancel();

    }

}
