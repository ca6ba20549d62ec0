package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

/**
 * 绑定邀请人的邀请码（手输，或扫码 **bind_ 带入）
 */
public class BindShareCodeActivity extends BaseActivity implements HttpInterface {
    private EditText shareCode;
    private TextView bind;

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String inviterCode) {
        Intent intent = new Intent(context, BindShareCodeActivity.class);
        intent.putExtra("inviterCode", inviterCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_share_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareCode = findViewById(R.id.share_code);
        bind = findViewById(R.id.bind);
        shareCode.setText(getIntent().getStringExtra("inviterCode"));
        bind.setOnClickListener(v -> {
            String code = shareCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.warning(this, "请输入邀请码").show();
                return;
            }
            HttpClient.inviteBinding(code, this);
        });
        HttpClient.isBinding(this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/common/isBinding":
                if (Boolean.parseBoolean(String.valueOf(data.getData()))) {
                    shareCode.setEnabled(false);
                    bind.setEnabled(false);
                    bind.setText("已绑定");
                }
                break;
            case "pay/app/common/inviterBinding":
                ToastUtils.success(this, "绑定成功").show();
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }
}
