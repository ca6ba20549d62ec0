/*
 * Shows an image captcha, lets the user load a new one, and returns the typed code with the
 * captcha's uuid to a listener. The dialog is its own HTTP callback. The refresh link requests a
 * new captcha with the dialog as handler, and a successful "appCode" response calls showCaptcha.
 * That shows the dialog, draws the decoded image and stores the uuid to send with the answer.
 * Confirm needs a non-empty code and a set listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ToastHelper;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import toast.ToastUtils;
import util.ImageLoader;

public class VerifyCodeDialog extends Dialog implements HttpInterface {
    private final Context context;
    private ImageView captchaImage; //验证码图片
    private EditText captchaInput;
    private VerifyListener listener;
    private String uuid;

    public VerifyCodeDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_verify_code);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews() {
        captchaImage = findViewById(R.id.captcha_image);
        captchaInput = findViewById(R.id.captcha_input);
        // 看不清，刷一张
        findViewById(R.id.captcha_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaImage != null) {
                    // Passing the dialog as the callback routes the new captcha through onSuccess
                    // into showCaptcha.
                    HttpClient.getVerifyCode(VerifyCodeDialog.this);
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = captchaInput.getText().toString();
                // Empty input shows a toast and keeps the dialog open for another try.
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.showToast(context, "请先输入人机验证码");
                } else {
                    // With no listener set, confirm does nothing and the dialog stays open; with
                    // one, the dialog closes before onSubmit receives the code and the uuid of the
                    // image last shown.
                    if (listener != null) {
                        VerifyCodeDialog.this.dismiss();
                        listener.onSubmit(code, uuid);
                    }
                }
            }
        });
    }

    public void setListener(VerifyListener listener)
    {
        this.listener = listener;
    }

    /**
     * Shows the dialog, then stores the uuid and sets the bitmap that ImageLoader decodes from the
     * img string. It clears the input so a code typed for an earlier image is not sent with the
     * new uuid.
     */
    public void showCaptcha(String img, String uuid)
    {
        super.show();
        this.uuid = uuid;
        if (captchaImage != null)
        {
            captchaImage.setImageBitmap(ImageLoader.decodeBitmap(img));
        }
        captchaInput.setText("");
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Every failed request only shows the server message as an error toast; the current image
        // and uuid stay as they were.
        ToastUtils.error(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Only the "appCode" response is handled and any other url is ignored. Its data is
        // serialised to JSON and parsed back so "img" and "uuid" can be read as strings whatever
        // type getData returns.
        switch (url) {
            case "appCode":
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                showCaptcha(jsonObject.getString("img"), jsonObject.getString("uuid"));
                break;
        }
    }

    public interface VerifyListener
    {
        void onSubmit(String code, String uuid);
    }
}
