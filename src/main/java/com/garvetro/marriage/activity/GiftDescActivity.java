package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

/**
 * 礼物说明（im/app/getDescription?type=gift）
 */
public class GiftDescActivity extends BaseActivity implements HttpInterface {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GiftDescActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gift_desc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpClient.getDescription("gift", this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        if (data.getData() != null) {
            ((TextView) findViewById(R.id.gift_desc_text)).setText(String.valueOf(data.getData()));
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }
}
