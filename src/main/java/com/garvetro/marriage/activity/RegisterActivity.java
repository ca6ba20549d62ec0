/*
 * Signs a user up by phone number and SMS code. The code button first fetches an image captcha;
 * the captcha dialog then calls back to onSubmit, which asks the server to send the SMS and starts
 * a 60-second countdown on the button. Register checks the phone, the code and agreement to the
 * terms, then logs in with an invite code taken from OpenInstall when one is present. All HTTP
 * results come into onSuccess and onFailure and are told apart by URL string. A successful login
 * also signs into the IM session, saves the user locally and moves on to BasicInfoActivity.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.common.db.DaoHelper;

import app.core.DeviceIdUtils;
import app.core.NimSessionHelper;

import app.dialog.VerifyCodeDialog;

import app.db.UserEntity;

import util.ImageLoader;
import util.UserSession;

import toast.ToastUtils;

public class RegisterActivity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyListener {
    @BindView(R.id.userId)
    public EditText etPhone;
    @BindView(R.id.passwordEdit)
    public EditText etCode;
    @BindView(R.id.getCode)
    public TextView getCode;
    @BindView(R.id.aggrement)
    public ImageView aggrement;
    @BindView(R.id.layout_xieyi)
    public LinearLayout layout_xieyi;

    /**
     * Stays null unless the OpenInstall data contains "invitationCode"; it is sent with the login
     * request either way.
     */
    public String inviteCode;
    //防止 同一账号多次发送验证码
    public CountDownTimer countDownTimer;
    public Animation shakeAnimation;//抖动动画
    // 用户是否已经同意协议
    public boolean agreed = false;
    public EasyProgressDialog progressDialog;
    public VerifyCodeDialog captchaHelper;
    /**
     * Captcha id from the "appCode" response; onSubmit uses the uuid the dialog passes back, not
     * this field.
     */
    public String uuid;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    /**
     * The dialog listener is set before any captcha can be shown, so onSubmit always reaches this
     * activity.
     */
    public final void initView() {
        progressDialog = new EasyProgressDialog(this, "请稍等");
        captchaHelper = new VerifyCodeDialog(this);
        captchaHelper.setListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                ALog.d("RegisterActivity", "OpenInstall() appData = " + appData.toString());
                String data = appData.getData();
                // With no install data, inviteCode stays null.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(data);
                inviteCode = jsonObject.getString("invitationCode");
                ALog.d("RegisterActivity", "OpenInstall() inviteCode = " + inviteCode);
            }
        });
    }
    @Override
    public void onSubmit(String userInput, String uuid) {
        HttpClient.sendCode(true, etPhone.getText().toString().replaceAll(" ", ""), userInput, uuid, this);
    }

    @OnClick({R.id.btnLogin, R.id.getCode, R.id.aggrement, R.id.xieyi, R.id.tv_xieyi0, R.id.tv_xieyi1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi0:
                HtmlUrlActivity.start(this, "0");
                break;
            case R.id.tv_xieyi1:
                HtmlUrlActivity.start(this, "1");
                break;
            case R.id.aggrement:
            case R.id.xieyi:
                if (agreed) {
                    aggrement.setBackgroundResource(R.drawable.icon_unselected);
                    agreed = false;
                } else {
                    aggrement.setBackgroundResource(R.drawable.icon_selected);
                    agreed = true;
                }
                break;
            case R.id.getCode:
                // Only acts while the button shows its first or its resend label. During the
                // countdown it shows "Ns", so taps are ignored until onFinish restores the resend
                // label.
                if ("获取验证码".equals(getCode.getText().toString()) || "重新发送".equals(getCode.getText().toString())) {
                    sendVerifyCode();
                }
                break;
            case R.id.btnLogin:
                register();
                break;
        }
    }

    /**
     * The emptiness check looks at the raw text, before spaces are removed. The spinner shown here
     * is dismissed on the "appCode" result or on failure.
     */
    public final void sendVerifyCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }
        progressDialog.show();
        ImageLoader.hideKeyboard(this);
        HttpClient.getVerifyCode(this);
    }

    /**
     * Checks run in order (phone, code, agreement), and the first one that fails shows a toast and
     * stops.
     */
    public final void register() {
        ImageLoader.hideKeyboard(this);
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }
        final String verityCode = etCode.getText().toString();
        if (TextUtils.isEmpty(verityCode)) {
            ToastUtils.warning(this, "请输入验证码").show();
            return;
        }
        if (!agreed) {
            ToastUtils.warning(this, "请先阅读并同意协议").show();
            // Shakes the agreement row so the user sees which item is missing.
            layout_xieyi.startAnimation(shakeAnimation);
            return;
        }
        progressDialog.show();
        // The device id is sent with the login; inviteCode may be null.
        HttpClient.loginSms(inviteCode, phone.replaceAll(" ", ""), verityCode, DeviceIdUtils.getDeviceUniqueId(this), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (captchaHelper != null) {
            captchaHelper.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }

    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            // Captcha step: shows the image and keeps its uuid so the dialog can return it with
            // the user's input.
            case "appCode":
                progressDialog.dismiss();
                JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                String img = data.getString("img");
                uuid = data.getString("uuid");
                captchaHelper.showCaptcha(img, uuid);
                break;
            case "im/app/sms/sendCode":
                ToastUtils.success(this, "验证码发送成功!", Toast.LENGTH_SHORT, true).show();
                // Counts down 60 s, ticking every second.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division gives whole seconds left; 4500 ms shows "4s".
                        getCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        getCode.setText("重新发送");
                    }
                }.start();

                break;
            // Login step: the HTTP token is stored before the IM login, then that login is
            // attempted with the token, beanId and imToken.
            case "im/app/login/phoneNumber":
                JSONObject loginInfo = JSON.parseObject(JSON.toJSONString(response.getData()));
                final String imToken = loginInfo.getString("imToken");
                final String token = loginInfo.getString("token");
                final String beanId = loginInfo.getString("beanId");
                loginInfo.getString("sex");
                final String nickName = loginInfo.getString("nickName");
                final String avatar = loginInfo.getString("avatar");
                // getBoolean returns a Boolean that is unboxed here.
                UserSession.setRealNameVerified(loginInfo.getBoolean("isAccount"));
                UserSession.setToken(token);
                NimSessionHelper.login2(this, token, beanId, imToken, new NimSessionHelper.LoginCallback() {
                    @Override
                    public void onSuccess2(LoginInfo loginInfo) {
                        // Existing user rows are cleared before the new one is saved, so only this
                        // user is stored locally.
                        DaoHelper.clearUsers();
                        final UserEntity user = new UserEntity();
                        user.setHttpToken(token);
                        user.setAccid(beanId);
                        user.setExtraInfo(nickName);
                        user.setExtraData(avatar);
                        user.setUserToken(imToken);
                        DaoHelper.saveUser(user);
                        progressDialog.dismiss();
                        // Closes this screen before opening the profile step, so back does not
                        // return to registration.
                        RegisterActivity.this.finish();
                        BasicInfoActivity.launch(RegisterActivity.this, token, beanId, imToken);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        progressDialog.dismiss();
                        ToastUtils.error(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onFailed(int code) {
                        progressDialog.dismiss();
                        ToastUtils.error(RegisterActivity.this, "注册失败 code = " + code, Toast.LENGTH_SHORT, true).show();
                    }
                });
                break;
        }

    }

    @Override
    public void onFailure(String url, String msg, String code) {
        progressDialog.dismiss();
        ToastUtils.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

}
