package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.dialog.VerifyCodeDialog;

import toast.ToastUtils;

/**
 * 更换手机号第二步：先验证原手机号的短信验证码（换得 codeToken），再绑定新手机号
 */
public class BindPhoneStep2Activity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyListener {
    private EditText oldCode;
    private EditText newPhone;
    private EditText newCode;
    private TextView getOldCode;
    private TextView getNewCode;
    private VerifyCodeDialog captchaDialog;
    private CountDownTimer countDownTimer;
    private String codeToken;

    public static void launch(Context context, String currentPhone) {
        Intent intent = new Intent(context, BindPhoneStep2Activity.class);
        intent.putExtra("currentPhone", currentPhone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone_step2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.current_phone)).setText(getIntent().getStringExtra("currentPhone"));
        oldCode = findViewById(R.id.old_code);
        newPhone = findViewById(R.id.new_phone);
        newCode = findViewById(R.id.new_code);
        getOldCode = findViewById(R.id.get_old_code);
        getNewCode = findViewById(R.id.get_new_code);
        captchaDialog = new VerifyCodeDialog(this);
        captchaDialog.setListener(this);
        // 人机验证码由对话框自己取得并显示，提交后回到 onSubmit
        getOldCode.setOnClickListener(v -> HttpClient.getVerifyCode(captchaDialog));
        getNewCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(newPhone.getText().toString().trim())) {
                ToastUtils.warning(this, "请输入新手机号").show();
            } else {
                HttpClient.getVerifyCode(captchaDialog);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            if (TextUtils.isEmpty(oldCode.getText().toString().trim())) {
                ToastUtils.warning(this, "请输入验证码").show();
            } else {
                HttpClient.retrieveChangePhone(oldCode.getText().toString().trim(), this);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String phone = newPhone.getText().toString().trim();
            String code = newCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtils.warning(this, "请输入新手机号和验证码").show();
            } else {
                // RetrofitInterface.changePhone(code, codeToken, newPhone)
                HttpClient.changePhone(code, codeToken, phone, this);
            }
        });
    }

    @Override
    public void onSubmit(String code, String uuid) {
        if (codeToken == null) {
            HttpClient.sendCodeWithoutPhone(code, uuid, this);
        } else {
            HttpClient.sendCode(newPhone.getText().toString().trim(), code, uuid, this);
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/sms/sendCodeToken":
            case "im/app/sms/sendCode":
                ToastUtils.success(this, "验证码已发送").show();
                countDown(codeToken == null ? getOldCode : getNewCode);
                break;
            case "im/app/set/retrieveChangePhone":
                codeToken = String.valueOf(data.getData());
                findViewById(R.id.step1).setVisibility(View.GONE);
                findViewById(R.id.step2).setVisibility(View.VISIBLE);
                break;
            case "im/app/set/changePhone":
                ToastUtils.success(this, "手机号更换成功").show();
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }

    private void countDown(TextView view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        view.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                view.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("重新发送");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        captchaDialog.dismiss();
    }
}
