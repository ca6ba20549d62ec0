/*
 * Drives a login screen with two one-tap routes and links to SMS-code and password login, both
 * one-tap routes gated by an agreement checkbox. During setup it creates a shared progress dialog,
 * prepares an AlipayAuthHelper whose callbacks show and hide that dialog, and asks OpenInstall for
 * install data that may carry an invitation code. The one-key button first requests phone-state
 * permission. QuickLogin then prefetches the number and runs onePass for a token, and
 * HttpClient.directLogin exchanges that token, the invite code and a device id for login data. On
 * success the IM login runs, the user is stored locally, and the screen moves on to
 * BasicInfoActivity or MainActivity depending on sex.
 */
package com.garvetro.marriage.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cmic.sso.wy.auth.AuthnHelper;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.common.db.DaoHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.db.UserEntity;

import io.reactivex.functions.Consumer;

import util.UserSession;

import app.core.DeviceIdUtils;
import app.core.NimSessionHelper;
import app.core.AlipayAuthHelper;

import app.dialog.CustomLoginUiConfig;

import toast.ToastUtils;

public class DirectLoginActivity extends BaseActivity {

    /**
     * Checkbox image whose background swaps between the selected and unselected icons to mirror
     * agreed.
     */
    @BindView(R.id.aggrement)
    ImageView aggrement;

    /**
     * Row holding the agreement text; it shakes when a one-tap login is tried before agreeing.
     */
    @BindView(R.id.layout_xieyi)
    LinearLayout layout_xieyi;

    /**
     * Drives the oneKeyLayout route; its onError and onComplete callbacks dismiss progressDialog.
     */
    private AlipayAuthHelper loginHelper;
    /**
     * One dialog shared by both one-tap routes and by the HTTP and IM login steps; it is shown
     * when a step starts and dismissed in the result callbacks.
     */
    private EasyProgressDialog progressDialog;
    private Animation shakeAnimation;
    /**
     * Java defaults booleans to false, so nothing is agreed until the user taps; clicks on
     * aggrement or agreementCheck flip it.
     */
    private boolean agreed;

    /**
     * Set by the OpenInstall callback and nowhere else; it stays null if that callback has not run
     * or carried no data, and is passed to directLogin as it is.
     */
    private String inviteCode;

    /**
     * Held as a field so onDestroy can close it if the response dialog is still showing.
     */
    private ConfirmDialog tipDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_direct_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    public final void initView(){
        // Created here, before any click can arrive, so onClick and every callback can use it
        // without a null check.
        progressDialog = new EasyProgressDialog(this, "请稍等");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_anim);

        loginHelper = new AlipayAuthHelper(this);
        loginHelper.setCallback(new AlipayAuthHelper.AlipayAuthCallback() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.error(DirectLoginActivity.this, errorMsg).show();
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });


        // Nothing in the click handlers waits for this callback, so a tap can reach directLogin
        // before inviteCode is filled.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                ALog.d("DirectLoginActivity", "OpenInstall() appData = " + appData.toString());
                String data = appData.getData();
                // Empty or null data leaves inviteCode untouched.
                if (TextUtils.isEmpty(data)) {

                } else {
                    // Data is read as a JSON object: {"invitationCode":"AB12"} sets inviteCode to
                    // AB12, and a missing key gives null.
                    JSONObject jsonObject = JSON.parseObject(data);
                    inviteCode = jsonObject.getString("invitationCode");
                    ALog.d("DirectLoginActivity", "OpenInstall() inviteCode = " + inviteCode);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on these nine ids here through DirectLoginActivity_ViewBinding;
     * every case returns, and an unknown id falls to the empty default.
     */
    @OnClick({R.id.back,R.id.smsLoginLayout,R.id.pwdLoginLayout,R.id.aggrement,R.id.agreementCheck,R.id.userAgreement,R.id.privacyPolicy,R.id.oneKeyLayout,R.id.oneKeyButton})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                return;
            // Finishing after starting the next screen removes this one from the back stack, so
            // Back from SMS or password login does not come here.
            case R.id.smsLoginLayout:
                SmsCodeLoginActivity.start(this);
               finish();
                return;
            case R.id.pwdLoginLayout:
                PwdLoginActivity.start(this);

                finish();
                return;
            // Both the icon and its label run this toggle, so one tap flips the state: false
            // becomes true and shows icon_selected, and a second tap turns it back.
            case R.id.aggrement:
            case R.id.agreementCheck:
                if(agreed){
                    aggrement.setBackgroundResource(com.netease.nim.uikit.R.drawable.icon_unselected);
                    agreed = false;
                }else{
                    aggrement.setBackgroundResource(com.netease.nim.uikit.R.drawable.icon_selected);
                    agreed  =true;
                }
                return;
            // HtmlUrlActivity picks its document from a string key: "0" here and "1" for the
            // privacy policy.
            case R.id.userAgreement:
                 HtmlUrlActivity.start(this,"0");
                return;
            case R.id.privacyPolicy:
                 HtmlUrlActivity.start(this,"1");
                return;

            case R.id.oneKeyButton:
                // Without agreement the flow stops before any permission request or network call;
                // it only warns and shakes layout_xieyi.
                if(!agreed){
                    ToastUtils.warning(this, "请先阅读并同意协议").show();
                    layout_xieyi.startAnimation(shakeAnimation);
                    return;
                }
                AuthnHelper.setDebugMode(true);

                // RxPermissions emits one Boolean, true only when READ_PHONE_STATE is granted; on
                // false nothing is shown and the flow ends.
                new RxPermissions(this).request(permissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            progressDialog.show();
                            QuickLogin quickLogin = QuickLogin.getInstance(DirectLoginActivity.this, "YOUR_QUICKLOGIN_BUSINESS_ID");
                            // The UI config is set on this QuickLogin instance before
                            // prefetchMobileNumber and onePass run on it.
                            quickLogin.setUnifyUiConfig(CustomLoginUiConfig.build2(DirectLoginActivity.this));
                            // onePass is called only after a successful prefetch;
                            // onGetMobileNumberError sends the user to password login instead.
                            quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
                                @Override
                                public void onGetMobileNumberSuccess(String YDToken, String mobile) {
                                    quickLogin.onePass(new QuickLoginTokenListener() {
                                        @Override
                                        public void onGetTokenSuccess(String YDToken, String accessCode) {
                                            // Closes the one-pass page before the backend
                                            // exchange, and the dialog is shown again to cover the
                                            // network call.
                                            quickLogin.quitActivity();
                                            progressDialog.show();
                                            // Exchanges the one-pass accessCode and YDToken,
                                            // together with inviteCode and a device id, for the
                                            // app's login data.
                                            HttpClient.directLogin(inviteCode, accessCode, YDToken, DeviceIdUtils.getDeviceUniqueId(DirectLoginActivity.this), new HttpInterface() {
                                                @Override
                                                public void onSuccess(String url, BaseResponseData data) {
                                                    // Round-trips data.getData() through JSON text so
                                                    // its fields can be read as a JSONObject whatever
                                                    // type the response holds.
                                                    JSONObject userInfoObj = JSON.parseObject(JSON.toJSONString(data.getData()));
                                                    // Key mapping to keep in mind: imToken feeds
                                                    // imAccid, beanId feeds accid, and nickName feeds
                                                    // name.
                                                    String imAccid = userInfoObj.getString("imToken");
                                                    String token = userInfoObj.getString("token");
                                                    String accid = userInfoObj.getString("beanId");
                                                    String sex = userInfoObj.getString("sex");
                                                    String name = userInfoObj.getString("nickName");
                                                    String avatar = userInfoObj.getString("avatar");

                                                    UserSession.setRealNameVerified(userInfoObj.getBoolean("isAccount"));
                                                    // The token is stored before the IM login, so it is
                                                    // already in UserSession when that step runs.
                                                    UserSession.setToken(token);

                                                    // IM login runs second; the local user record and
                                                    // the navigation happen only in onSuccess2.
                                                    NimSessionHelper.login2(DirectLoginActivity.this, token, accid, imAccid, new NimSessionHelper.LoginCallback() {
                                                        @Override
                                                        public void onSuccess2(LoginInfo loginInfo) {
                                                            // Stored users are cleared first, then one
                                                            // UserEntity built from the response is saved:
                                                            // nickname in extraInfo, avatar in extraData, and
                                                            // imAccid in userToken.
                                                            DaoHelper.clearUsers();
                                                            UserEntity user = new UserEntity();
                                                            user.setHttpToken(token);
                                                            user.setAccid(accid);
                                                            user.setExtraInfo(name);
                                                            user.setExtraData(avatar);
                                                            user.setUserToken(imAccid);
                                                            DaoHelper.saveUser(user);

                                                            // "2".equals(sex) is null-safe: sex "2" goes to
                                                            // BasicInfoActivity with the three credentials,
                                                            // while "1" or a missing sex takes the else branch
                                                            // to MainActivity.
                                                            if ("2".equals(sex)) {
                                                                progressDialog.dismiss();
                                                                finish();
                                                                BasicInfoActivity.launch(DirectLoginActivity.this, token, accid, imAccid);
                                                            } else {
                                                                // Only this branch records the account and IM token
                                                                // in UserSession and sets the NimUIKit account
                                                                // before building the data cache; the other branch
                                                                // passes them to BasicInfoActivity instead.
                                                                UserSession.setAccount(accid);
                                                                UserSession.setImToken(imAccid);
                                                                UserSession.setToken(token);

                                                                NimUIKit.setAccount(accid);
                                                                DataCacheManager.buildDataCache();
                                                                ToastUtils.success(DirectLoginActivity.this, "登录成功").show();

                                                                progressDialog.dismiss();
                                                                finish();
                                                                MainActivity.start(DirectLoginActivity.this);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(int code) {
                                                            progressDialog.dismiss();
                                                            ToastUtils.error(DirectLoginActivity.this,"登录失败 code = " + code,0,true).show();
                                                        }

                                                        @Override
                                                        public void onException(Throwable exception) {
                                                            progressDialog.dismiss();
                                                            ToastUtils.error(DirectLoginActivity.this,"登录失败",0,true).show();
                                                        }
                                                    });
                                                }

                                    // Backend failure: "558" replaces this screen with password
                                    // login, "402" shows the server msg in a confirm dialog, and
                                    // any other code toasts msg, or a fallback text when msg is
                                    // empty.
                                    @Override
                                    public void onFailure(String url, String msg, String code) {
                                        progressDialog.dismiss();

                                        if ("558".equals(code)) {
                                            ToastUtils.error(DirectLoginActivity.this, "无法使用一键登录，请使用账号密码或验证码登录").show();
                                            finish();
                                            PwdLoginActivity.start(DirectLoginActivity.this);
                                        } else if("402".equals(code)){
                                            tipDialog = new ConfirmDialog(DirectLoginActivity.this, 3)
                                                    .setTitleText("提示")
                                                    .setContentText(msg)
                                                    .setConfirmText("知道了")
                                                    .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                        @Override
                                                        public void onClick(ConfirmDialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            tipDialog.show();
                                        } else {
                                            ToastUtils.error(DirectLoginActivity.this, TextUtils.isEmpty(msg) ? "登录失败" : msg).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancelGetToken() {
                                super.onCancelGetToken();
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onGetTokenError(String msg, String errorCode) {
                                quickLogin.quitActivity();
                                progressDialog.dismiss();
                                ToastUtils.error(DirectLoginActivity.this, "无法使用一键登录，请使用账号密码或验证码登录").show();
                                PwdLoginActivity.start(DirectLoginActivity.this);
                            }
                        });


                    }

                    @Override
                    public void onGetMobileNumberError(String YDToken, String msg) {
                        progressDialog.dismiss();
                        ToastUtils.error(DirectLoginActivity.this, "无法使用一键登录，请使用账号密码或验证码登录").show();
                        PwdLoginActivity.start(DirectLoginActivity.this);
                    }
                });

            }
            }
        });
        return;
            case R.id.oneKeyLayout:
                // Same agreement gate as the one-key button; after it the dialog is shown and
                // authorize hands over to AlipayAuthHelper, whose callbacks close it.
                if(!agreed){
                    ToastUtils.warning(this, "请阅读并同意协议").show();
                    layout_xieyi.startAnimation(shakeAnimation);
                    return;
                }
                progressDialog.show();
                loginHelper.authorize();
                return;

            default:
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(progressDialog != null){
            progressDialog.dismiss();
        }

        if(tipDialog != null){
            tipDialog.dismiss();
        }
    }

    /**
     * Permission requested before one-pass login; the array is static so every request reuses it.
     */
    private static final String [] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
}
