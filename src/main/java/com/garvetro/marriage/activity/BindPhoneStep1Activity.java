/*
 * First step of changing the bound phone number. On creation it asks the server for the current
 * number, stores it in phone and shows it. The next button opens step two with that number, but
 * only once it has arrived.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

public class BindPhoneStep1Activity extends BaseActivity {

    @BindView(R.id.current_phone)
    public TextView current_phone;

    /**
     * Null until getUserPhone succeeds, and it stays null if that request fails.
     */
    public String phone;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BindPhoneStep1Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone_step1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is started in onCreate, so current_phone must already be bound by then; the
        // base onCreate is called first.
        HttpClient.getUserPhone(new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtils.error(BindPhoneStep1Activity.this, msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                phone = String.valueOf(data.getData());
                current_phone.setText(phone);
            }
        });
    }

    @OnClick({R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A tap before the number has loaded, or after the load failed, does nothing
                // instead of opening step two without a number.
                if (!TextUtils.isEmpty(phone)) {
                    BindPhoneStep2Activity.launch(this, phone);
                }
                break;
        }
    }
}
