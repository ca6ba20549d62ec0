/*
 * Full-width confirm dialog with a transparent window background that passes cancel and confirm
 * clicks to a ConfirmListener and then closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garvetro.marriage.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    /**
     * The listener can be set or replaced at any time before a click; null turns both buttons off.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The listener runs before dismiss, and dismiss happens only when a listener is
                // set, so without one neither button closes the dialog.
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
                break;
            case R.id.confirm:
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
