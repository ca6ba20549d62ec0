package alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvetro.marriage.R;

/**
 * The app's prompt: a title, a message and a confirm button, with a cancel button once a cancel
 * label is set ("" keeps the default label). Every setter returns this for chaining; a button
 * without a listener just dismisses. The type (3 warning, 1 notice) is kept as given.
 */
public class ConfirmDialog extends Dialog {

    public final int type;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private DialogClickListener confirmListener;
    private DialogClickListener cancelListener;

    public ConfirmDialog(Context context, int type) {
        super(context, R.style.LoadingDialog);
        this.type = type;
        setContentView(R.layout.dialog_alert);
        titleView = findViewById(R.id.alert_title);
        contentView = findViewById(R.id.alert_content);
        confirmButton = findViewById(R.id.alert_confirm);
        cancelButton = findViewById(R.id.alert_cancel);
        confirmButton.setOnClickListener(v -> click(confirmListener));
        cancelButton.setOnClickListener(v -> click(cancelListener));
    }

    private void click(DialogClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private static void label(TextView button, String text) {
        if (text != null && !text.isEmpty()) {
            button.setText(text);
        }
        button.setVisibility(View.VISIBLE);
    }

    public ConfirmDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        return setTitleText(title);
    }

    public ConfirmDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public ConfirmDialog setMessage(String content) {
        return setContentText(content);
    }

    public ConfirmDialog setConfirmText(String text) {
        label(confirmButton, text);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        return setConfirmText(text);
    }

    public ConfirmDialog setPositiveButton(String text) {
        return setConfirmText(text);
    }

    public ConfirmDialog setCancelText(String text) {
        label(cancelButton, text);
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public ConfirmDialog setNegativeButton(String text) {
        return setCancelText(text);
    }

    public ConfirmDialog setConfirmClickListener(DialogClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public ConfirmDialog setConfirmListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public ConfirmDialog setPositiveListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public ConfirmDialog setPositiveClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public ConfirmDialog setClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public ConfirmDialog setCancelClickListener(DialogClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ConfirmDialog setCancelListener(DialogClickListener listener) {
        return setCancelClickListener(listener);
    }

    public ConfirmDialog setNegativeListener(DialogClickListener listener) {
        return setCancelClickListener(listener);
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface DialogClickListener {
        void onClick(ConfirmDialog dialog);
    }
}
