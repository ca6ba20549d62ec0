/*
 * Runs the password login screen: it checks the phone, password and agreement box, asks the server
 * to log in, then signs in to the NetEase IM SDK with the tokens returned. login sends the request
 * while a progress dialog shows; onSuccess starts NimSessionHelper.login2, whose callback stores
 * the user and picks the next screen, while onFailure maps server error codes to dialogs. Every
 * outcome path dismisses the progress dialog, and onDestroy dismisses any dialog or animation
 * still alive. The agreed flag is shared: the click handler toggles it and login refuses to
 * proceed until it is true.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.common.db.DaoHelper;

import app.core.DeviceIdUtils;
import app.core.NimSessionHelper;

import app.db.UserEntity;

import util.ImageLoader;
import util.UserSession;

import toast.ToastUtils;

/**
 * 登陆（包括账号登陆和云信登陆）
 */
public class PwdLoginActivity extends BaseActivity implements HttpInterface {
    public static void start(Context context) {
        Intent intent = new Intent(context, PwdLoginActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    public EditText et_phone;

    @BindView(R.id.et_pwd)
    public EditText et_pwd;

    @BindView(R.id.aggrement)
    public ImageView aggrement;

    @BindView(R.id.layout_xieyi)
    public LinearLayout layout_xieyi;


    /**
     * Loaded in onCreate and played on the agreement row when login is tried before agreeing.
     */
    public Animation shakeAnimation;


    /**
     * Starts false and is not saved across recreation, so the user must tick the agreement box
     * each time this activity is created.
     */
    public boolean agreed;

    @OnClick({R.id.sms_login, R.id.back, R.id.text_aggrement, R.id.aggrement, R.id.user_agreement, R.id.privacy_policy,
            R.id.verify_phone, R.id.login,R.id.register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms_login:
                // The SMS login screen replaces this one rather than stacking on top of it.
                SmsCodeLoginActivity.start(this);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.aggrement:
            // The icon and its label share one toggle; each tap flips agreed and swaps the icon
            // between selected and unselected.
            case R.id.text_aggrement:
                if (agreed) {
                    aggrement.setBackgroundResource(com.netease.nim.uikit.R.drawable.icon_unselected);
                    agreed = false;
                } else {
                    aggrement.setBackgroundResource(com.netease.nim.uikit.R.drawable.icon_selected);
                    agreed = true;
                }
                break;

            case R.id.user_agreement:
                // HtmlUrlActivity receives "0" for the user agreement and "1" for the privacy
                // policy.
                HtmlUrlActivity.start(this, "0");
                break;

            case R.id.privacy_policy:
                HtmlUrlActivity.start(this, "1");
                break;

            case R.id.verify_phone:
                VerifyPhoneActivity.start(this);
                break;

            case R.id.login:
                login();
                break;

            case R.id.register:
                RegisterActivity.start(this);
                break;
        }
    }

    public final void login() {
        // Checks run in order and stop at the first failure (empty phone, empty password, password
        // length, agreement), so only one warning shows per tap.
        ImageLoader.hideKeyboard(this);

        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.warning(this, "请输入手机号").show();
            return;
        }

        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.warning(this, "请输入密码").show();
            return;
        }
        // Length is checked on the untrimmed text, 6 to 16 inclusive: a 5-character password is
        // rejected and a 16-character one passes.
        if (pwd.length() > 16 || pwd.length() < 6) {
            ToastUtils.warning(this, "请输入6-16位密码").show();
            return;
        }
        if (!agreed) {
            ToastUtils.warning(this, "请先阅读并同意协议").show();
            // Shakes the agreement row to point at the box the user still has to tick.
            layout_xieyi.startAnimation(shakeAnimation);
            return;
        }
        progressDialog.show();
        // Spaces are removed from the phone number only here, after the empty check; the device id
        // from DeviceIdUtils is sent along with the credentials.
        HttpClient.pwdLogin(phone.replaceAll(" ", ""), pwd, DeviceIdUtils.getDeviceUniqueId(this), this);
    }

    public ConfirmDialog dialog;
    public EasyProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Created once and reused for every attempt: login shows it and each result path dismisses
        // it.
        progressDialog = new EasyProgressDialog(this, "请稍等");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    public void onSuccess(String url, final BaseResponseData data) {
        switch (url) {
            case "im/app/login/account":
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                String imToken = jsonObject.getString("imToken");
                final String token = jsonObject.getString("token");
                final String beanId = jsonObject.getString("beanId");
                final String sex = jsonObject.getString("sex");
                final String nickName = jsonObject.getString("nickName");
                final String avatar = jsonObject.getString("avatar");
                // The HTTP token is stored before the IM login starts, so it stays set even if
                // that login then fails.
                UserSession.setToken(token);
                UserSession.setRealNameVerified(jsonObject.getBoolean("isAccount"));

                NimSessionHelper.login2(this, token, beanId, imToken, new NimSessionHelper.LoginCallback() {

                    @Override
                    public void onSuccess2(LoginInfo info) {
                        // Stored users are cleared first, so after a successful login the store
                        // holds only this account's tokens, nickname and avatar.
                        DaoHelper.clearUsers();
                        UserEntity userEntity = new UserEntity();
                        userEntity.setHttpToken(token);
                        userEntity.setAccid(beanId);
                        userEntity.setExtraInfo(nickName);
                        userEntity.setExtraData(avatar);
                        userEntity.setUserToken(imToken);
                        DaoHelper.saveUser(userEntity);

                        // When sex is "2", the account goes to BasicInfoActivity with the three
                        // tokens; this branch skips setting the account and IM token in
                        // UserSession and building the IM data cache.
                        if ("2".equals(sex)) {
                            progressDialog.dismiss();
                            finish();
                            BasicInfoActivity.launch(PwdLoginActivity.this, token, beanId, imToken);
                        } else {
                            UserSession.setAccount(beanId);
                            UserSession.setImToken(imToken);
                            UserSession.setToken(token);
                            NimUIKit.setAccount(beanId);
                            DataCacheManager.buildDataCache();
                            ToastUtils.success(PwdLoginActivity.this, "登录成功").show();
                            progressDialog.dismiss();
                            // finish only schedules the activity's end, so this instance is still
                            // a valid Context for starting MainActivity on the next line.
                            finish();
                            MainActivity.start(PwdLoginActivity.this);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        progressDialog.dismiss();
                        // The SDK's numeric failure code is included in the toast so different
                        // failure causes can be told apart.
                        ToastUtils.error(PwdLoginActivity.this, "登录失败 code = " + code, Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ALog.d("PwdLoginActivity", "onException: " + exception.toString());
                        progressDialog.dismiss();
                        ToastUtils.error(PwdLoginActivity.this, "登录失败", Toast.LENGTH_SHORT, true).show();
                    }
                });

                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Dismissed before any branch runs, so no failure leaves the progress dialog showing.
        progressDialog.dismiss();
        switch (code) {
            // 402 shows the server message in a dialog with a single acknowledge button and no
            // further action.
            case "402":
                dialog = new ConfirmDialog(this, 1)
                        .setTitleText("提示")
                        .setContentText(msg)
                        .setConfirmText("知道了")
                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dlg) {
                                dlg.dismiss();
                            }
                        });
                dialog.show();
                break;

            // -2 offers SMS code login and passes on the phone number currently typed, so it need
            // not be entered again.
            case "-2":
                dialog = new ConfirmDialog(this, 3)
                        .setTitleText("提示")
                        .setContentText(msg)
                        .setConfirmText("去登录")
                        .setCancelText("取消")
                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dlg) {
                               dlg.dismiss();
                                String phone = et_phone.getText().toString();
                                SmsCodeLoginActivity.startWithPhone(PwdLoginActivity.this, phone);
                            }
                        });
                dialog.show();
                break;

            // -3 means, per the dialog text, that no password is set. Both buttons clear the typed
            // password; cancel leads to VerifyPhoneActivity to set one, and confirm leads to SMS
            // login with the phone prefilled.
            case "-3":
                dialog = new ConfirmDialog(this, 3)
                        .setTitleText("提示")
                        .setContentText("未设置密码，请设置密码或使用验证码登录")
                        .setConfirmText("验证码登录")
                        .setCancelText("设置密码")
                        .setCancelClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dlg) {
                                et_pwd.setText("");
                                dlg.dismiss();
                                VerifyPhoneActivity.start(PwdLoginActivity.this);
                            }
                        })
                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dlg) {
                                et_pwd.setText("");
                                dlg.dismiss();
                                String phone = et_phone.getText().toString();
                                SmsCodeLoginActivity.startWithPhone(PwdLoginActivity.this, phone);
                            }
                        });
                dialog.show();
                break;

            // Any other code, including ones not listed here, shows the server message as an error
            // toast.
            default:
                ToastUtils.error(PwdLoginActivity.this, msg).show();
                break;
        }
    }
}
