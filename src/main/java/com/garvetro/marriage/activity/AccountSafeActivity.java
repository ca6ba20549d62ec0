package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import alert.ConfirmDialog;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.core.ActivityCollector;
import app.dialog.LoadingDialog;

import util.UserSession;

import toast.ToastUtils;

/**
 * 帐号安全：登录密码、更换手机号、注销账号
 */
public class AccountSafeActivity extends BaseActivity implements HttpInterface {
    private LoadingDialog loadingDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSafeActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this, "请稍等");
        findViewById(R.id.change_pwd).setOnClickListener(v -> ChangePwdActivity.start(this));
        findViewById(R.id.change_phone).setOnClickListener(v -> BindPhoneStep1Activity.launch(this));
        findViewById(R.id.cancellation).setOnClickListener(v -> new ConfirmDialog(this, 3)
                .setTitleText("提示")
                .setContentText("注销后帐号将无法恢复，确定注销？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    loadingDialog.show();
                    HttpClient.cancellation(this);
                }).show());
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        ToastUtils.success(this, "帐号已注销").show();
        UserSession.setToken("");
        UserSession.setAccount("");
        UserSession.setImToken("");
        NimUIKit.logout();
        NIMClient.getService(AuthService.class).logout();
        ActivityCollector.finishAll();
        PwdLoginActivity.start(this);
        finish();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        ToastUtils.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }
}
