/*
 * Verifies a phone number by SMS and then opens SetPwdActivity with a reset token. The steps run
 * in a fixed order. The code button first fetches an image captcha. Its answer from
 * VerifyCodeDialog asks the server to text a code and starts a 60-second countdown on the button.
 * The verify button then sends the phone and that code to get the token. The activity is the
 * HttpInterface callback for every request, so onSuccess tells responses apart by url and
 * onFailure shows any error as a toast.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.VerifyCodeDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import util.ImageLoader;

import toast.ToastUtils;

public class VerifyPhoneActivity extends BaseActivity implements VerifyCodeDialog.VerifyListener, HttpInterface {

    @BindView(R.id.phone)
    public EditText etPhone;
    @BindView(R.id.code)
    public EditText etCode;
    @BindView(R.id.getEmailCode)
    public TextView getCode;

    public CountDownTimer countDownTimer;
    public VerifyCodeDialog captchaDialog;
    /**
     * Captcha id from the last "appCode" response; onSubmit uses the uuid passed back by the
     * dialog instead.
     */
    public String uuid;

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_verify_phone;
    }

    @OnClick({R.id.verify, R.id.getEmailCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify:
                verifyCode();
                break;
            case R.id.getEmailCode:
                requestVerifyCode();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void verifyCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.warning(this, "").show();
            return;
        }

        // Spaces are stripped from the phone here, in onSubmit and in the SetPwdActivity launch,
        // so all three uses send the same number.
        HttpClient.checkPetrievePassword(phone.replaceAll(" ", ""), code, this);
    }

    public final void requestVerifyCode() {
        // Only checks that the phone field is non-empty; the number is first sent to the server in
        // onSubmit, after the captcha is answered.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }
        ImageLoader.hideKeyboard(this);
        HttpClient.getVerifyCode(this);
    }

    public final void initView() {
        captchaDialog = new VerifyCodeDialog(this);
        captchaDialog.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
    }

    @Override
    public void onSubmit(String code, String uuid) {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        HttpClient.sendCode(phone, code, uuid, this);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(VerifyPhoneActivity.this, msg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "appCode":
                JSONObject resp1 = JSON.parseObject(JSON.toJSONString(data.getData()));
                String image = resp1.getString("img");
                uuid = resp1.getString("uuid");
                // The dialog is null after onDestroy, so a captcha response that arrives late is
                // ignored.
                if (captchaDialog != null) {
                    captchaDialog.showCaptcha(image, uuid);
                }
                break;
            //短信验证码发送成功
            case "im/app/sms/sendCode":
                ToastUtils.success(this, "验证码发送成功!", Toast.LENGTH_SHORT, true).show();
                // Counts down 60 s in one-second ticks. onTick shows the whole seconds left, so
                // 42500 ms remaining shows "42".
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {//六十秒，间隔时间一秒
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCode.setText(millisUntilFinished / 1000 + "");
                    }

                    //计时结束时调用
                    @Override
                    public void onFinish() {

                        getCode.setText("");

                    }
                };
                countDownTimer.start();
                break;
            case "im/app/checkRetrievePassword":
                // For this url the payload is the reset token as a plain string, cast directly.
                // SetPwdActivity receives it together with the space-free phone.
                String resetToken = (String)data.getData();
                SetPwdActivity.start(VerifyPhoneActivity.this,etPhone.getText().toString().replaceAll(" ", ""),resetToken);
                break;
        }
    }
}
