/*
 * Lets the user change their password. submitNewPassword checks the three bound text fields in
 * order and stops at the first failing check with a warning toast. If every check passes, it sends
 * the old and new password through HttpClient.updatePwd. The progress dialog created in onCreate
 * is shown before the request and dismissed in either callback, and onSuccess also finishes the
 * activity. The second button opens VerifyPhoneActivity instead. The EditText fields are filled by
 * ChangePwdActivity_ViewBinding from the layout named by getLayoutResId.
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

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

public class ChangePwdActivity extends BaseActivity {

    /**
     * Launches the screen from any Context; CLEAR_TOP together with SINGLE_TOP reuses an instance
     * already on the back stack rather than stacking a second one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.old_password)
    public EditText oldPwd;
    @BindView(R.id.new_password1)
    public EditText newPwd;
    @BindView(R.id.new_password2)
    public EditText newPwd2;
    /**
     * Created in onCreate and nulled in onDestroy; the request callbacks check it for null because
     * they may arrive after the activity has been destroyed.
     */
    public EasyProgressDialog progressDialog;

    /**
     * One handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.submit_button, R.id.verify_phone_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                submitNewPassword();
                break;
            case R.id.verify_phone_button:
                VerifyPhoneActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new EasyProgressDialog(this, "请稍等");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity; nulling the field
        // is what the callbacks' null checks look for.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns without any
     * request. Example: the old password is filled and the new one is "abc12" (5 chars), so it
     * fails the length check before the confirmation field is even read.
     */
    public final void submitNewPassword() {
        String oldPp = oldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPp)) {
            ToastUtils.warning(ChangePwdActivity.this, "请输入旧密码").show();
            return;
        }
        String p = newPwd.getText().toString();
        if (TextUtils.isEmpty(p)) {
            ToastUtils.warning(ChangePwdActivity.this, "请输入新密码").show();
            return;
        }
        // The length bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail.
        if (p.length() > 16 || p.length() < 6) {
            ToastUtils.warning(ChangePwdActivity.this, "请输入6-16位密码").show();
            return;
        }
        String p2 = newPwd2.getText().toString();
        if (TextUtils.isEmpty(p2)) {
            ToastUtils.warning(ChangePwdActivity.this, "请再次输入新密码").show();
            return;
        }
        if (p2.length() > 16 || p2.length() < 6) {
            ToastUtils.warning(ChangePwdActivity.this, "请输入6-16位密码").show();
            return;
        }
        // This comparison runs only after both entries passed the length check, so a mismatch here
        // means two valid but different strings.
        if (!p.equals(p2)) {
            ToastUtils.warning(ChangePwdActivity.this, "2次输入的密码不一致").show();
            return;
        }
        // Only the new password p is sent; p2 serves solely for the equality check.
        progressDialog.show();
        HttpClient.updatePwd(oldPp, p, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.error(ChangePwdActivity.this, msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.success(ChangePwdActivity.this, "密码修改成功").show();
                // The activity finishes only after the server reports success; on failure the user
                // stays on the screen with their input intact.
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_pwd;
    }
}
