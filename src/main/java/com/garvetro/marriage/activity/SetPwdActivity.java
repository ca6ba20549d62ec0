/*
 * Final step of password retrieval. It validates a new password entered twice, then sends it with
 * the phone and data extras from start() to HttpClient.updatePetrievePassword. Success opens
 * PwdLoginActivity and closes this screen; failure shows the server message.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

/**
 * Does not implement HttpInterface itself; the request uses an anonymous callback.
 */
public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Empty, so the screen needs no setup beyond view binding.
     */
    private void initView() {

    }

    @OnClick(R.id.tvSubmit)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSubmit) {
            submitNewPassword();
        }
    }

    /**
     * Checks stop at the first problem, each with its own warning toast: empty, length, empty
     * confirmation, mismatch. Nothing is sent unless all pass.
     */
    private void submitNewPassword() {
        String newPassword = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.warning(this, "请输入密码").show();
            return;
        }
        // Length counts Java chars, with 6 to 16 allowed. "abc12" (5) and a 17-character entry are
        // rejected, while "abc123" passes.
        if(newPassword.length() > 16 || newPassword.length() < 6) {
            ToastUtils.warning(this, "请输入6-16位密码").show();
            return;
        }
        String confirmNewPassword = etConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(confirmNewPassword)) {
            ToastUtils.warning(this, "请再次输入密码").show();
            return;
        }
        if (!newPassword.equals(confirmNewPassword)) {
            ToastUtils.warning(this, "两次输入的密码不一致").show();
            // Only a mismatch clears both fields, so the user retypes both; the other failures
            // keep the input.
            etNewPwd.setText("");
            etConfirmPwd.setText("");
            return;
        }

            Intent intent = getIntent();
            // Both extras come from start(). Launching the screen another way leaves them null.
            final String phone = intent.getStringExtra("phone");
            String data = intent.getStringExtra("data");
            HttpClient.updatePetrievePassword(phone, data, newPassword, new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // Goes to the password login screen and finishes, so back does not return to
                    // this form.
                    PwdLoginActivity.start(SetPwdActivity.this);
                    finish();
                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(SetPwdActivity.this, msg).show();
                }
            });


    }

    /**
     * Sets the extras read in submitNewPassword; CLEAR_TOP with SINGLE_TOP reuses an existing top
     * instance.
     */
    public static void start(Context context,String phone, String data) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("phone", phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
