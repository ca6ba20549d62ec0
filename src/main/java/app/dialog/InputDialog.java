/*
 * Reusable text-entry dialog configured by a numeric type: setType picks the title, length limit
 * and line mode, and the confirm button validates the text by that same type before passing the
 * trimmed text and type to an InputConfirmListener. The constructor builds the layout and wires
 * close and confirm immediately, so setType and setListener only need to happen before confirm is
 * pressed. Each show clears the field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.R;

import toast.ToastUtils;

public class InputDialog extends Dialog {
    public final EditText inputView;
    public final TextView titleView;

    public InputDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_input);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        titleView = findViewById(R.id.title);
        inputView = findViewById(R.id.input);
        inputView.requestFocus();
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog.this.dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = inputView.getText().toString();
                // Types 6, 10 and 12 accept any text, even empty; every other type, including an
                // unset type 0, needs non-empty text, and type 5 also rejects more than 4
                // characters.
                if (type == 6||type==10||type==12) {
                    InputDialog.this.dismiss();
                    if (listener != null) {
                        listener.onInputConfirm(inputView.getText().toString().trim(), type);
                    }
                } else {
                    // Emptiness is checked on the raw text but the listener gets the trimmed text,
                    // so input of only spaces passes and arrives as an empty string.
                    if (!TextUtils.isEmpty(value)) {
                        if (type == 5 && value.length() > 4) {
                            ToastUtils.warning(context, "标签最多只能有4个字").show();
                        } else {
                            InputDialog.this.dismiss();
                            if (listener != null) {
                                listener.onInputConfirm(inputView.getText().toString().trim(), type);
                            }
                        }
                    } else {
                        ToastUtils.warning(context, "输入不可为空").show();
                    }
                }
            }
        });
    }

    public interface InputConfirmListener {
        void onInputConfirm(String input, int type);
    }

    /**
     * Set only through setType; read on confirm to choose the validation rule and passed back so
     * one listener can serve several fields.
     */
    public int type;
    public InputConfirmListener listener;

    public void setListener(InputConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole filter array with one length filter, so any filter set earlier is
     * dropped.
     */
    private void setMaxLength(int max) {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * Types 11 and 12 leave the single-line mode as an earlier setType call or the layout left it;
     * an unlisted type changes no view but is still stored and still decides validation.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 2:
                // 昵称
                setMaxLength(20);
                inputView.setSingleLine(true);
                titleView.setText("昵称");
                break;
            case 3:
                // 征婚宣言
                setMaxLength(150);
                titleView.setText("征婚宣言");
                inputView.setSingleLine(true);
                break;
            case 4:
                // 红娘介绍
                setMaxLength(150);
                titleView.setText("红娘介绍");
                inputView.setSingleLine(true);
                break;
            case 5:
                setMaxLength(4);
                titleView.setText("添加标签");
                inputView.setSingleLine(true);
                break;
            case 6:
                setMaxLength(20);
                inputView.setSingleLine(true);
                titleView.setText("设置昵称");
                break;
            case 7:
                setMaxLength(20);
                inputView.setSingleLine(false);
                titleView.setText("群聊名称");
                break;
            case 8:
                setMaxLength(200);
                inputView.setSingleLine(false);
                titleView.setText("群聊公告");
                break;
            case 9:
                setMaxLength(150);
                inputView.setSingleLine(false);
                titleView.setText("群聊介绍");
                break;
            case 10:
                setMaxLength(20);
                inputView.setSingleLine(true);
                titleView.setText("在本群里的昵称");
                break;
            case 11:
                setMaxLength(150);
                titleView.setText("更多征婚要求");
                break;
            case 12:
                setMaxLength(20);
                titleView.setText("设置群昵称");
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        if (inputView != null) {
            inputView.setText("");
        }
    }

}
