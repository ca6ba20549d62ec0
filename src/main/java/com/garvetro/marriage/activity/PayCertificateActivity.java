/*
 * Applies for and downloads a digital certificate after checking the user by ID number and SMS
 * code. On creation it builds the dialogs and requests real-name info, and the reply fills the
 * phone field. Tapping the send label requests a code and a successful send starts a 60-second
 * countdown on that label. A captcha dialog may also be shown, and its result sends a code to the
 * entered phone. Confirm checks the inputs and submits verification. A successful verification
 * returns a file name, which is downloaded before the screen closes. All server replies come back
 * through onSuccess/onFailure keyed by API path.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.CertificateDownInterface;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.core.ApkFileUtils;
import app.dialog.VerifyCodeDialog;

import util.ImageLoader;

import toast.ToastUtils;

public class PayCertificateActivity extends BaseActivity
    implements View.OnClickListener, HttpInterface, VerifyCodeDialog.VerifyListener {


  @BindView(R.id.left)
  public TextView left;
  @BindView(R.id.etphone)
  public EditText etphone;
  @BindView(R.id.verifyCode)
  public EditText verifyCode;
  @BindView(R.id.idcard)
  public EditText idcard;

  /**
   * Replaced on every successful code send and cancelled in onDestroy so its ticks stop writing to
   * the label.
   */
  public CountDownTimer countDownTimer;

  // 图形验证码对话框
  public VerifyCodeDialog captchaView;
  // 验证码唯一标识
  public String uuid;

  public EasyProgressDialog progressDialog;
  /**
   * Holds the real-name prompt built in onFailure so that onDestroy can dismiss it.
   */
  public ConfirmDialog dialog;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_pay_certificate;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, PayCertificateActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * 下载电子证书文件
   */
  public final void downloadCertificate(String fileName) {
    progressDialog.setMessage("下载数字证书");
    progressDialog.show();
    // Saves the file under the path from ApkFileUtils.getApkPath. Both outcomes close the progress
    // dialog that was opened just above.
    HttpClient.downloadCertificate(fileName, ApkFileUtils.getApkPath(this),
        new CertificateDownInterface() {
          @Override
          public void onFailure(String message) {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            ToastUtils.warning(PayCertificateActivity.this, message).show();
          }

          @Override
          public void onSuccess() {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            ToastUtils.success(PayCertificateActivity.this, "数字证书下载成功").show();
            // The screen closes only after a successful download; a failure leaves it open with a
            // warning.
            PayCertificateActivity.this.finish();
          }
        });
  }

  /**
   * 请求获取验证码
   */
  public final void requestVerifyCode() {
    ImageLoader.hideKeyboard(this);
    // The reply to this request arrives in onSuccess under "pay/app/account/sendCodeNotPhone",
    // which starts the resend countdown.
    HttpClient.send_code_without_phone(this);
  }

  /**
   * 申请数字证书
   */
  public void submitVerification() {
    // ID number is checked before the code; each empty field stops the submit with its own toast
    // and sends no request.
    String certId = idcard.getText().toString();
    if (TextUtils.isEmpty(certId)) {
      ToastHelper.showToast(this, "请输入身份证号");
      return;
    }
    String verifyCodeText = verifyCode.getText().toString();
    if (TextUtils.isEmpty(verifyCodeText)) {
      ToastHelper.showToast(this, "请输入验证码");
      return;
    }
    progressDialog.setMessage("验证中");
    progressDialog.show();
    // On success the reply data is the certificate file name passed to downloadCertificate.
    HttpClient.verification(certId, verifyCodeText, this);
  }

  public final void initView() {
    progressDialog = new EasyProgressDialog(this, "请稍等");
    captchaView = new VerifyCodeDialog(this);
    captchaView.setListener(this);
    // Its reply, "pay/app/account/getRealInfo", prefills etphone with the registered mobile
    // number.
    HttpClient.getRealNameInfo(this);
  }

  @Override
  public void onSubmit(String code, String uuid) {
    // Spaces are removed from the displayed number, so "138 0000 0000" is sent as "13800000000",
    // together with the captcha answer and its uuid.
    HttpClient.sendCode(etphone.getText().toString().replaceAll(" ", ""), code, uuid, this);
  }

  @Override
  @OnClick({R.id.left, R.id.confirm})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left:
        // The label is clickable only when it shows one of these two texts; while it shows a
        // countdown such as "42s" the tap does nothing.
        if ("重新发送".equals(left.getText().toString()) || "发送验证码".equals(
            left.getText().toString())) {
          requestVerifyCode();
        }
        break;
      case R.id.confirm:
        submitVerification();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Each object is dismissed or cancelled and then nulled, and the null checks make this safe
    // when initView never created it.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (captchaView != null) {
      captchaView.dismiss();
      captchaView = null;
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  @Override
  public void onFailure(String url, String msg, String code) {
    // The progress dialog is closed on every failure, including failures of requests that never
    // showed it.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // Code "562" gets a confirm dialog whose button opens RealNameActivity; every other code shows
    // the server message as an error toast.
    if ("562".equals(code)) {
      dialog = new ConfirmDialog(this, 3).setTitle("提示")
          .setMessage(" 没有实名认证, 无法安装数字证书 ")
          .setConfirmText("去实名")
          .setCancelText("取消")
          .setConfirmListener(new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
              RealNameActivity.start(PayCertificateActivity.this);
              dialog.dismiss();
            }
          });
      dialog.show();
    } else {
      ToastUtils.error(this, msg, 0, true)
          .show();
    }
  }

  @Override
  public void onSuccess(String url, BaseResponseData data) {
    switch (url) {
      case "pay/app/account/sendCodeNotPhone":
        ToastUtils.success(this, "验证码发送成功!", 0, true)
            .show();
        // Counts down 60 seconds in 1-second ticks. With 42000 ms left the label reads "42s", and
        // the label reads "重新发送" when the count ends.
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000L, 1000L) {
          @Override
          public void onTick(long millisUntilFinished) {
            left.setText(String.valueOf(millisUntilFinished / 1000L) + "s");
          }

          @Override
          public void onFinish() {
            // Restoring this exact text re-enables the send tap checked in onClick.
            left.setText("重新发送");
          }
        };
        countDownTimer.start();
        break;
      case "appCode":
        // The data object is serialized and parsed again to read the "img" and "uuid" keys from
        // it.
        String jsonStr = JSON.toJSONString(data.getData());
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        String img = jsonObject.getString("img");
        uuid = jsonObject.getString("uuid");
        captchaView.showCaptcha(img, uuid);
        break;
      case "pay/app/certificate/verification":
        // The verification data is expected to be a String, and the cast fails otherwise.
        downloadCertificate((String) data.getData());
        break;
      case "pay/app/account/getRealInfo":
        // With no real-name data, the phone field is left as it is.
        if (data.getData() != null) {
          String result = JSON.toJSONString(data.getData());
          String mobile = JSON.parseObject(result).getString("mobile");
          etphone.setText(mobile);
        }
        break;
    }
  }
}
