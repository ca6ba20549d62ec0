package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TargetUserBean;

import toast.ToastUtils;

/**
 * 申请添加好友：验证消息和备注
 */
public class AddFriendActivity extends BaseActivity implements HttpInterface {

    public static void start(Context context, TargetUserBean targetUser) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra("targetUser", targetUser);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TargetUserBean targetUser = (TargetUserBean) getIntent().getSerializableExtra("targetUser");
        EditText greet = findViewById(R.id.greet);
        EditText alias = findViewById(R.id.alias);
        alias.setText(TextUtils.isEmpty(targetUser.getAlias()) ? targetUser.getNickName() : targetUser.getAlias());
        findViewById(R.id.send).setOnClickListener(v -> HttpClient.addFriend(targetUser.getAesId(),
                greet.getText().toString().trim(), alias.getText().toString().trim(), this));
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        ToastUtils.success(this, "好友申请已发送").show();
        finish();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }
}
