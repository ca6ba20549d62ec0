/*
 * Phone-number login by SMS code, with an image captcha before each SMS is sent. Tapping the main
 * button while it reads 获取验证码 requests a captcha; the appCode response opens VerifyCodeDialog, and
 * its onSubmit asks the server to send the SMS. The sendCode response reveals the code field,
 * relabels the button 登录 and starts a 60-second resend countdown. The next tap calls login, whose
 * response logs in to the IM SDK through NimSessionHelper, stores the user and opens
 * BasicInfoActivity or MainActivity. The button and resend labels double as the screen's state,
 * and every server reply comes back through onSuccess or onFailure, keyed by url or code.
 */
package com.garvetro.marriage.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.VerifyCodeDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.common.db.DaoHelper;

import app.core.DeviceIdUtils;
import app.core.NimSessionHelper;

import app.db.UserEntity;

import toast.ToastUtils;

import util.ImageLoader;
import util.UserSession;
import com.garvetro.marriage.R;

public class SmsCodeLoginActivity extends BaseActivity implements HttpInterface, VerifyCodeDialog.VerifyListener {
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etVerifyCode)
    public EditText etVerifyCode;
    @BindView(R.id.btnLogin)
    public TextView btnLogin;
    @BindView(R.id.resend)
    public TextView resend;
    @BindView(R.id.layoutSmsCode)
    public RelativeLayout layoutSmsCode;
    @BindView(R.id.layout_xieyi)
    public LinearLayout layout_xieyi;
    @BindView(R.id.aggrement)
    public ImageView aggrement;
    /**
     * Optional phone number passed in by startWithPhone; initView puts it into etPhone.
     */
    public String phone;
    public Animation shakeAnimation;
    public VerifyCodeDialog captchaHelper;
    public EasyProgressDialog progressDialog;
    /**
     * login sends nothing until this is true; requesting a code does not check it.
     */
    public boolean agreementChecked = false;
    /**
     * A new timer is created on each successful SMS send; onDestroy cancels it so its ticks do not
     * touch the views of a destroyed screen.
     */
    public CountDownTimer countDownTimer;
    public String captchaUuid;
    /**
     * Filled in asynchronously by the OpenInstall callback in onCreate; it stays null if no
     * install data arrives, or if the data arrives after login is sent, and it is passed to
     * loginSms as it is.
     */
    public String inviteCode; //邀请码

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sms_code_login;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SmsCodeLoginActivity.class);
        context.startActivity(intent);
    }

    public static void startWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, SmsCodeLoginActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_pwd_login, R.id.back_arrow, R.id.aggrement, R.id.aggrement_text,
            R.id.user_agreement, R.id.user_privacy, R.id.resend, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pwd_login:
                PwdLoginActivity.start(SmsCodeLoginActivity.this);
                finish();
                break;

            case R.id.back_arrow:
                finish();
                break;
            // The image and its text toggle the same flag, and swapping the drawable keeps the
            // checkbox image in step with agreementChecked.
            case R.id.aggrement:
            case R.id.aggrement_text:
                if (agreementChecked) {
                    aggrement.setBackgroundResource(com.netease.nim.uikit.R.drawable.icon_unselected);
                    agreementChecked = false;
                } else {
                    aggrement.setBackgroundResource(com.netease.nim.uikit.R.drawable.icon_selected);
                    agreementChecked = true;
                }
                break;
            case R.id.user_agreement:
                HtmlUrlActivity.start(this, "0");
                break;
            case R.id.user_privacy:
                HtmlUrlActivity.start(this, "1");
                break;
            case R.id.resend:
                // Resending only works once the countdown's onFinish has set this label; while the
                // label shows seconds, a tap does nothing.
                if ("重新发送".equals(resend.getText().toString())) {
                    sendVerifyCode();
                }
                break;
            case R.id.btnLogin:
                // The button label holds the state: before any code is sent, a tap requests one;
                // after a successful send the label has changed and a tap logs in. Any other label
                // does nothing.
                if ("获取验证码".equals(btnLogin.getText().toString())) {
                    sendVerifyCode();
                } else if ("登录".equals(btnLogin.getText().toString())) {
                    login();
                }
                break;
        }
    }

    /**
     * Only checks that the phone field is not empty, then shows the progress dialog and requests
     * an image captcha; the phone number itself is sent later, in onSubmit. The appCode response
     * or onFailure closes the progress dialog.
     */
    public final void sendVerifyCode() {
        String tell = etPhone.getText().toString();
        if (TextUtils.isEmpty(tell)) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }
        progressDialog.show();
        ImageLoader.hideKeyboard(this);
        HttpClient.getVerifyCode(this);
    }

    /**
     * Checks phone, code and agreement in that order and stops with a warning at the first one
     * that fails; a missing agreement also shakes the agreement row. Spaces are stripped from the
     * phone before sending, e.g. 138 0013 8000 becomes 13800138000.
     */
    public final void login() {
        ImageLoader.hideKeyboard(this);
        String tell = etPhone.getText().toString();
        if (TextUtils.isEmpty(tell)) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.warning(this, "请输入验证码").show();
            return;
        }
        if (!agreementChecked) {
            ToastUtils.warning(this, "请先阅读并同意协议").show();
            layout_xieyi.startAnimation(shakeAnimation);
            return;
        }
        progressDialog.show();
        HttpClient.loginSms(this.inviteCode, tell.replaceAll(" ", ""), verifyCode, DeviceIdUtils.getDeviceUniqueId(this), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which uses it for the prefill.
        phone = getIntent().getStringExtra("phone");
        captchaHelper = new VerifyCodeDialog(this);
        captchaHelper.setListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(this, com.garvetro.marriage.R.anim.shake);
        progressDialog = new EasyProgressDialog(this, "请稍等");
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                ALog.d("SmsCodeLoginActivity", "OpenInstall() appData = " + appData.toString());
                //获取自定义数据
                String bindData = appData.getData();
                if (TextUtils.isEmpty(bindData)) {
                    return;
                }
                // The custom data is parsed as a JSON object; if it has no invitationCode entry,
                // inviteCode becomes null.
                JSONObject jsonObject = JSON.parseObject(bindData);
                inviteCode = jsonObject.getString("invitationCode");
                ALog.d("SmsCodeLoginActivity", "OpenInstall() inviteCode = " + inviteCode);
            }
        });
        initView();
    }

    public final void initView() {
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and closes every dialog this screen may have opened, so none
        // outlive the activity; dialog is only non-null after a 402 failure.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (captchaHelper != null) {
            captchaHelper.dismiss();
            captchaHelper = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //图片验证码回调
    @Override
    public void onSubmit(String captchaUuid, String captchaResult) {
        // Strips spaces from the phone as login does and sends it with the captcha answer; success
        // comes back as the im/app/sms/sendCode case in onSuccess.
        HttpClient.sendCode(etPhone.getText().toString().replaceAll(" ", ""), captchaUuid, captchaResult, this);
    }


    @Override
    public void onFailure(String url, String msg, String code) {
        // Every failed request closes the progress dialog first. A 402 code shows the server
        // message in a dialog the user must acknowledge; any other code shows it as an error
        // toast.
        progressDialog.dismiss();
        switch (code) {
            case "402":
                dialog = new ConfirmDialog(this, 3)
                        .setTitleText("提示")
                        .setContentText(msg)
                        .setConfirmText("知道了")
                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
            default:
                ToastUtils.error(this, msg, 0, true).show();
        }
    }

    public ConfirmDialog dialog;

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/login/phoneNumber":  //登录
                // Serialising data.getData() and parsing the result back turns whatever object the
                // response holds into a JSONObject whose fields can be read by name.
                JSONObject loginData = JSON.parseObject(JSON.toJSONString(data.getData()));
                String imToken = loginData.getString("imToken");
                String token = loginData.getString("token");
                String beanId = loginData.getString("beanId");
                String sex = loginData.getString("sex");
                String nickName = loginData.getString("nickName");
                String avatar = loginData.getString("avatar");
                Boolean isAccount = loginData.getBoolean("isAccount");
                // The verification flag and token are saved before the IM login starts, so they
                // stay set even if that login fails.
                UserSession.setRealNameVerified(isAccount);
                UserSession.setToken(token);

                NimSessionHelper.login2(this, token, beanId, imToken, new NimSessionHelper.LoginCallback() {
                    @Override
                    public void onSuccess2(LoginInfo param) {
                        // Existing stored users are cleared before the new one is saved.
                        DaoHelper.clearUsers();
                        UserEntity entity = new UserEntity();
                        entity.setHttpToken(token);
                        entity.setAccid(beanId);
                        entity.setExtraInfo(nickName);
                        entity.setExtraData(avatar);
                        entity.setUserToken(imToken);
                        DaoHelper.saveUser(entity);
                        // A sex value of 2 opens the basic-info screen and passes the credentials
                        // along, without writing account or IM token to UserSession here. Any
                        // other value, including null, completes the session and opens the main
                        // screen.
                        if ("2".equals(sex)) { //跳转到完善信息界面
                            progressDialog.dismiss();
                            SmsCodeLoginActivity.this.finish();
                            BasicInfoActivity.launch(SmsCodeLoginActivity.this, token, beanId, imToken);
                        } else {
                            UserSession.setAccount(beanId);
                            UserSession.setImToken(imToken);
                            UserSession.setToken(token);
                            NimUIKit.setAccount(beanId);
                            DataCacheManager.buildDataCache();
                            ToastUtils.success(SmsCodeLoginActivity.this, "登录成功").show();
                            progressDialog.dismiss();
                            SmsCodeLoginActivity.this.finish();
                            MainActivity.start(SmsCodeLoginActivity.this);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Both failure paths close the progress dialog and leave the user on this
                        // screen.
                        progressDialog.dismiss();
                        ToastUtils.error(SmsCodeLoginActivity.this, "登录失败 code = " + code, Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ALog.d("SmsCodeLoginActivity", "onException: " + exception.toString());
                        progressDialog.dismiss();
                        ToastUtils.error(SmsCodeLoginActivity.this, "登录失败", Toast.LENGTH_SHORT, true).show();
                    }
                });
                break;

            case "im/app/sms/sendCode":  //验证码发送
                ToastUtils.success(this, "验证码发送成功!", Toast.LENGTH_SHORT, true).show();
                // Only the first successful send animates; on a resend the layout is already
                // visible and only the countdown restarts.
                if (layoutSmsCode.getVisibility() != View.VISIBLE) {
                    // Slides the button down by its own height plus 24 dp over 700 ms while the
                    // code field fades in above it; e.g. a 48 px button, with 24 dp converting to
                    // 72 px, moves 120 px.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(btnLogin, "translationY", 0, btnLogin.getHeight() + ImageLoader.dpToPx(this, 24));
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(700);
                    animator.start();
                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(700);
                    layoutSmsCode.startAnimation(animation);
                    layoutSmsCode.setVisibility(View.VISIBLE);
                    btnLogin.setText("登录");
                }

                //60s倒计时
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        resend.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        resend.setText("重新发送");
                    }
                };
                countDownTimer.start();
                break;
            case "appCode": //验证码 img
                //展示图片验证码dialog
                progressDialog.dismiss();
                JSONObject code = JSON.parseObject(JSON.toJSONString(data.getData()));
                String img = code.getString("img");
                // The captcha's uuid is kept and handed to the dialog, which returns it through
                // onSubmit.
                captchaUuid = code.getString("uuid");
                captchaHelper.showCaptcha(img, captchaUuid);
                break;
            default:
        }

    }
}
