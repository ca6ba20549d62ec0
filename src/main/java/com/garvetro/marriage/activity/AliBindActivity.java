package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import alert.ConfirmDialog;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.core.AlipayAuthHelper;
import app.dialog.LoadingDialog;

import toast.ToastUtils;

/**
 * 支付宝绑定（提现用）：查询、授权绑定、解除绑定
 */
public class AliBindActivity extends BaseActivity implements HttpInterface {
    private TextView status;
    private TextView action;
    private boolean bound;
    private LoadingDialog loadingDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AliBindActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ali_bind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this, "请稍等");
        status = findViewById(R.id.alipay_status);
        action = findViewById(R.id.alipay_action);
        // 授权与绑定（getAuthInfo、alipayOauthLogin）由 AlipayAuthHelper 完成
        AlipayAuthHelper authHelper = new AlipayAuthHelper(this);
        authHelper.setCallback(new AlipayAuthHelper.AlipayAuthCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.success(AliBindActivity.this, "绑定成功").show();
                HttpClient.queryAlipayBind(AliBindActivity.this);
            }

            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                ToastUtils.error(AliBindActivity.this, msg).show();
            }
        });
        action.setOnClickListener(v -> {
            if (!bound) {
                loadingDialog.show();
                authHelper.authorize();
                return;
            }
            new ConfirmDialog(this, 3).setTitleText("提示").setContentText("确定解除绑定支付宝？")
                    .setConfirmText("确定").setCancelText("取消")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        loadingDialog.show();
                        HttpClient.relieveAlipay(this);
                    }).show();
        });
        loadingDialog.show();
        HttpClient.queryAlipayBind(this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        Object account = data.getData();
        if ("pay/app/alipay/relieveAlipay".equals(url)) {
            ToastUtils.success(this, "已解除绑定").show();
            account = null;
        }
        bound = account instanceof Boolean ? (Boolean) account : account != null && !"".equals(account);
        status.setText(bound ? "已绑定支付宝" + (account instanceof String ? "：" + account : "") : "未绑定支付宝");
        action.setText(bound ? "解除绑定" : "绑定");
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
