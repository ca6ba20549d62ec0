/*
 * Shows a real-name form, loads the user's existing certification on creation, and submits name
 * and ID number when there is none. A successful submit, or a face check launched when the server
 * answers with status "561", marks the session verified and hands the returned user serial to
 * downloadCertificate. That method downloads a certificate, reloads the real-name info to lock the
 * form, then shows a prompt about a payment password. One progress dialog is shared across these
 * chained requests, so it must be created in initView before any of them run.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.core.ApkFileUtils;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.CertificateDownInterface;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.torsatra.liveness.LivenessMainActivity;
import com.torsatra.liveness.utils.UIConfig;

import util.UserSession;

import toast.ToastUtils;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.real_name)
    public EditText real_name;
    @BindView(R.id.id_card)
    public EditText id_card;
    @BindView(R.id.submit)
    public Button submit;

    /**
     * Created in initView, so anything that shows it must run after onCreate. submitRealName and
     * the face-check path leave it showing on success, and downloadCertificate dismisses it at the
     * end of its chain.
     */
    public EasyProgressDialog progressDialog;
    /**
     * Null until a certificate download and the info reload that follows both succeed, which is
     * why onDestroy checks it before dismissing.
     */
    public ConfirmDialog tipDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        // With both flags, starting this screen while an instance already sits in the task clears
        // the activities above it and reuses that instance instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Runs three steps in order: download the certificate for userSn, re-fetch the real-name
     * record, then show the payment-password prompt. Each failure dismisses the shared dialog and
     * stops the chain. The message set here stays on the dialog for later show() calls.
     */
    public final void downloadCertificate(String userSn) {
        progressDialog.setMessage("正在下载数字证书");
        progressDialog.show();
        HttpClient.downloadCertificate(userSn, ApkFileUtils.getApkPath(this), new CertificateDownInterface() {
            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                ToastUtils.warning(RealNameActivity.this, error).show();
            }

            @Override
            public void onSuccess() {
                ToastUtils.success(RealNameActivity.this, "数字证书下载成功").show();
                // The reload repeats initView's branching so the form matches the server record
                // after certification.
                HttpClient.getRealNameInfo(new HttpInterface() {
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        progressDialog.dismiss();
                        ToastUtils.error(RealNameActivity.this, msg).show();
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData response) {
                        progressDialog.dismiss();
                        // A null data field means no record: the inputs become editable and submit
                        // is shown. Otherwise the stored name and ID are filled in, locked, and
                        // the button is removed.
                        if (response.getData() == null) {
                            real_name.setEnabled(true);
                            id_card.setEnabled(true);
                            submit.setVisibility(View.VISIBLE);
                        } else {
                            // Serialising getData() back to a JSON string and reparsing it turns
                            // whatever object type the response holds into a JSONObject that can
                            // be read by key.
                            JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                            String realName = data.getString("realName");
                            String idCard = data.getString("idCard");

                            real_name.setEnabled(false);
                            real_name.setText(realName);
                            id_card.setEnabled(false);
                            id_card.setText(idCard);
                            submit.setVisibility(View.GONE);
                        }

                        // Shown every time the chain reaches this point. Confirm opens
                        // PayPasswordActivity and closes the dialog; cancel only closes it.
                        tipDialog = new ConfirmDialog(RealNameActivity.this, 3)
                                .setTitleText("提示").setContentText(" 没有设置支付密码 ").setConfirmText("去设置").setCancelText("以后再说").setConfirmClickListener(
                                        new ConfirmDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(ConfirmDialog dialog) {
                                                PayPasswordActivity.start(RealNameActivity.this);
                                                dialog.dismiss();
                                            }
                                        }
                                );
                        tipDialog.show();
                    }
                });
            }
        });
    }

    /**
     * Opens the liveness screen with request code 1000. onActivityResult checks for that same
     * code, so both must change together.
     */
    public final void startLivenessDetection() {
        Intent intent = new Intent(this, LivenessMainActivity.class);
        Bundle extras = new Bundle();
        // The action settings travel as strings inside the bundle that is later attached under the
        // "liveness" key.
        extras.putString("actions", "1279");
        extras.putString("actionsNum", "2");
        //自定义UI
        UIConfig uiConfig = new UIConfig();
        uiConfig.setBottomAreaBgColor("FF7337");
        uiConfig.setNoticeTextColor("FFFFFF");
        uiConfig.setNoticeTextSize("22");
        uiConfig.setNavTitleColor("FFFFFF");
        uiConfig.setNavBgColor("FF7337");
        uiConfig.setNavTitle("活体检测");
        uiConfig.setNavTitleSize("24");
        uiConfig.setRoundBgColor("004b5e");
        uiConfig.setRoundProgressColor("ed7d00");
        // UIConfig is passed as a Serializable inside the same bundle.
        extras.putSerializable("uiConfig", uiConfig);
        JSONObject object = new JSONObject();
        object.put("liveness_app_id", "YOUR_LIVENESS_APP_ID");
        object.put("liveness_app_secrect", "YOUR_LIVENESS_APP_SECRET");
        // The app id and secret go in as one JSON string under "bizData".
        extras.putString("bizData", object.toJSONString());
        // 将封装好的信息包 传递给Activity
        intent.putExtra("liveness", extras);
        startActivityForResult(intent, 1000);
    }

    public final void submitRealName() {
        String realName = real_name.getText().toString();
        // Only emptiness is checked, so whitespace-only input passes, and the ID number's format
        // is never validated here.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.warning(this, "请输入真实姓名").show();
            return;
        }
        String idCard = id_card.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.warning(this, "请输入身份证号码").show();
            return;
        }
        // show() reuses the dialog's last message: "请稍等" at first, but "正在下载数字证书" once
        // downloadCertificate has run.
        progressDialog.show();
        HttpClient.accountCertification(realName, idCard, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                progressDialog.dismiss();
                // The third callback argument is compared with "561". That status switches to the
                // face-check flow instead of showing an error toast.
                if ("561".equals(code)) {
                    startLivenessDetection();
                } else {
                    ToastUtils.error(RealNameActivity.this, msg).show();
                }
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // The progress dialog is deliberately left showing; downloadCertificate takes it
                // over and dismisses it.
                ToastUtils.success(RealNameActivity.this, "实名认证成功").show();
                submit.setVisibility(View.GONE);
                real_name.setEnabled(false);
                id_card.setEnabled(false);

                // The session is flagged verified before the certificate download, so a failed
                // download still leaves the flag set.
                UserSession.setRealNameVerified(true);

                // The cast requires data to be a String. Any other type throws ClassCastException
                // here.
                String userSn = (String) data.getData();
                downloadCertificate(userSn);
            }
        });
    }

    // 数据初始化
    public final void initView() {
        // This must be created first, because every later request path calls show() or dismiss()
        // on it.
        progressDialog = new EasyProgressDialog(this, "请稍等");

        // The initial load shows no progress dialog. On failure the inputs keep whatever state the
        // layout gives them.
        HttpClient.getRealNameInfo(new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtils.error(RealNameActivity.this, msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData response) {
                if (response.getData() == null) {
                    real_name.setEnabled(true);
                    id_card.setEnabled(true);
                    submit.setVisibility(View.VISIBLE);
                } else {
                    JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                    String realName = data.getString("realName");
                    String idCard = data.getString("idCard");

                    real_name.setEnabled(false);
                    real_name.setText(realName);
                    id_card.setEnabled(false);
                    id_card.setText(idCard);
                    submit.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submitRealName();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_realname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1000 is handled. A cancelled face check is ignored
        // silently.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The dialog is dismissed again on a non-zero code or a failed upload. Otherwise
                // it stays up through downloadCertificate.
                progressDialog.show();
                Bundle extras = data.getBundleExtra("result");
                String code = extras.getString("code");
                String msg = extras.getString("msg");
                ALog.d("RealNameActivity", "onActivityResult: code = " + code);
                ALog.d("RealNameActivity", "onActivityResult: msg = " + msg);
                // Code "0" means the check passed, and the "passFace" value from the result is
                // uploaded. Any other code shows the returned msg.
                if ("0".equals(code)) {
                    String passFace = extras.getString("passFace");
                    submit.setVisibility(View.GONE);
                    real_name.setEnabled(false);
                    id_card.setEnabled(false);

                    HttpClient.uploadFaceImage(passFace, new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            progressDialog.dismiss();
                            ToastUtils.warning(RealNameActivity.this, msg).show();
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // From here on this matches the success path of submitRealName: mark
                            // verified, read the serial, download the certificate.
                            UserSession.setRealNameVerified(true);
                            String userSn = (String) data.getData();
                            downloadCertificate(userSn);
                        }
                    });
                } else {
                    progressDialog.dismiss();
                    ToastUtils.error(this, msg).show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing dialogs before the activity goes away prevents Android from reporting a
        // leaked window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
