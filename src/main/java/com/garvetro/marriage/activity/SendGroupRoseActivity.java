/*
 * Runs the screen for sending a group rose packet: the user types a rose count and how many people
 * may grab it, and a label echoes the count. On send, the input is validated and the user is gated
 * on real-name verification and a downloaded certificate before createRosePacket is requested. A
 * createPacket success opens a payment-password dialog with the returned payToken and balance.
 * Completing that dialog calls payRosePacket, and its success closes the screen. progressDialog is
 * created in initView, shown before each request and dismissed in the callbacks, which all share
 * the dialog fields released in onDestroy.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.view.pay.PayPassView;

import app.core.ApkFileUtils;

import util.UserSession;

import toast.ToastUtils;

import com.garvetro.marriage.view.pay.PayPassDialog;

public class SendGroupRoseActivity extends BaseActivity implements HttpInterface {

    @BindView(R.id.rose_count)
    public EditText rose_count;
    @BindView(R.id.person_count)
    public EditText person_count;
    @BindView(R.id.show_rose_count)
    public TextView show_rose_count;

    public EasyProgressDialog progressDialog;
    public ConfirmDialog dialog;
    public PayPassDialog payDialog;

    /**
     * The team ID travels as the "teamID" extra, which sendRose later parses as a long. CLEAR_TOP
     * with SINGLE_TOP reuses an instance already on top instead of stacking a new one.
     */
    public static void start(Context context, String teamID) {
        Intent intent = new Intent(context, SendGroupRoseActivity.class);
        intent.putExtra("teamID", teamID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Highlights the part of str before its first "玫" at 70 px, bold, in red_color_2. str must
     * contain "玫", since indexOf returning -1 is not a valid span end. Both callers append " 玫瑰".
     * For example, "12 玫瑰" gives index 3, so "12 " is styled.
     */
    public final void showRoseCount(String str, TextView textView) {
        SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(str);
        //第一个参数表示样式，第二个参数表示从第几个字符开始，第三个参数表示到哪个字符结束，第4个参数表示标记常量
        textSpanBuilder.setSpan(new AbsoluteSizeSpan(70),
                0, str.indexOf("玫"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                0, str.indexOf("玫"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_color_2)),
                0, str.indexOf("玫"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textSpanBuilder);
    }

    /**
     * The payToken from the createPacket response is kept by the listener, and balance must be a
     * numeric string for Double.parseDouble.
     */
    public final void showPayDialog(final String payToken, String balance) {

        payDialog = new PayPassDialog(this);
        payDialog.window().setLayout(-1, -2, 0.4f).setAnimation(R.style.animYzm, Gravity.BOTTOM);
        payDialog.getPayPassView()
                .setBalance(Double.parseDouble(balance))
                .setPayClickListener(new PayPassView.PayListener() {
                    @Override
                    public void onPasswordComplete(String str) {
                        payDialog.dismiss();
                        progressDialog.show();
                        // 支付
                        HttpClient.payRosePacket(str, payToken, SendGroupRoseActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        payDialog.dismiss();
                    }
                });
    }

    /**
     * Checks run in a fixed order, and each failing gate shows a toast or dialog and returns
     * before any request is made. The rose count must be non-empty. The person count is rejected
     * only when both the field and its hint are empty.
     */
    public final void sendRose() {
        String teamID = getIntent().getStringExtra("teamID");
        String rose_count_str = rose_count.getText().toString();
        String person_count = this.person_count.getText().toString();
        String person_count_hint = this.person_count.getHint().toString();

        if (TextUtils.isEmpty(rose_count_str)) {
            ToastUtils.makeText(this, "请输入玫瑰数").show();
            return;
        }
        if (TextUtils.isEmpty(person_count) && TextUtils.isEmpty(person_count_hint)) {
            ToastUtils.makeText(this, "请输入可抢人员").show();
            return;
        }
        int _rose_count_str = Integer.parseInt(rose_count_str);
        // An empty person field falls back to its hint. For example, an empty field with hint "10"
        // gives 10 people.
        int _person_count;
        if (TextUtils.isEmpty(person_count))
            _person_count = Integer.parseInt(person_count_hint);
        else
            _person_count = Integer.parseInt(person_count);

        // The real-name check comes before the certificate check, so an unverified user sees only
        // the verification dialog.
        if (!UserSession.isRealNameVerified()) {
            dialog = new ConfirmDialog(this, 3)
                    .setTitle("提示")
                    .setMessage(" 没有实名认证 ")
                    .setPositiveButton("去实名")
                    .setNegativeButton("取消")
                    .setPositiveClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog conf) {
                            RealNameActivity.start(SendGroupRoseActivity.this);
                            conf.dismiss();
                        }
                    });
            dialog.show();
            return;
        }

        if (!ApkFileUtils.isApkDownloaded(this)) {
            dialog = new ConfirmDialog(this, 3)
                    .setTitle("提示")
                    .setMessage(" 没有数字证书 ")
                    .setPositiveButton("去下载")
                    .setNegativeButton("取消")
                    .setPositiveClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog conf) {
                            CertificateActivity.start(SendGroupRoseActivity.this);
                            conf.dismiss();
                        }
                    });
            dialog.show();
            return;
        }

        // Dismissed by whichever callback answers createRosePacket.
        progressDialog.show();
        HttpClient.createRosePacket(_rose_count_str, _person_count, Long.parseLong(teamID), this);
    }

    /**
     * Must run before sendRose, because that method shows progressDialog. It also needs rose_count
     * and show_rose_count already bound.
     */
    public final void initView() {
        progressDialog = new EasyProgressDialog(this, "请稍等");

        rose_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String _s = s.toString();
                if (TextUtils.isEmpty(_s))
                    showRoseCount("0 玫瑰", show_rose_count);
                else
                    showRoseCount(_s + " 玫瑰", show_rose_count);
            }
        });

        // Sets the label before any typing, since the watcher fires only on changes.
        showRoseCount("0 玫瑰", show_rose_count);
    }

    /**
     * back_btn and send_btn reach here through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.back_btn, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.send_btn:
                sendRose();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_send_group_rose;
    }

    /**
     * Each dialog is dismissed and nulled. The callbacks null-check progressDialog because this
     * sets it to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * The url is not inspected, so a failure of either request is handled alike. After dismissing
     * progress, code "556" offers PayPasswordActivity, "555" offers SweetBuyActivity, and any
     * other code toasts the server's msg.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if ("556".equals(code)) {
            dialog = new ConfirmDialog(this, 3)
                    .setTitle("提示")
                    .setMessage(" 未设置支付密码, 无法发送豆荚 ")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消")
                    .setPositiveClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog conf) {
                            PayPasswordActivity.start(SendGroupRoseActivity.this);
                            conf.dismiss();
                        }
                    });
            dialog.show();
        } else if ("555".equals(code)) {
            dialog = new ConfirmDialog(this, 3)
                    .setTitle("提示")
                    .setMessage(" 余额不足, 无法发送豆荚 ")
                    .setPositiveButton("去充值")
                    .setNegativeButton("取消")
                    .setPositiveClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog conf) {
                            SweetBuyActivity.start(SendGroupRoseActivity.this);
                            conf.dismiss();
                        }
                    });
            dialog.show();
        } else {
            ToastUtils.makeText(this, msg).show();
        }
    }

    /**
     * Dispatches on the request path, and responses for any other url are ignored.
     */
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/gift/createPacket":
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The certificate is checked again here before payment. If it is missing, a dialog
                // leads to CertificateActivity instead of the pay dialog.
                if (ApkFileUtils.isApkDownloaded(this)) {
                    // Serialising data.getData() and parsing it back gives a JSONObject whatever
                    // its runtime type, so payToken and balance can be read by name.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    String mTradePwd = jsonObject.getString("payToken");
                    showPayDialog(mTradePwd, jsonObject.getString("balance"));
                } else {
                    dialog = new ConfirmDialog(this, 3)
                            .setTitle("提示")
                            .setMessage(" 未安装数字证书, 无法发玫瑰 ")
                            .setPositiveButton("去安装")
                            .setNegativeButton("取消")
                            .setPositiveClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog conf) {
                                    conf.dismiss();
                                    CertificateActivity.start(SendGroupRoseActivity.this);
                                }
                            });
                    dialog.show();
                }
                break;
            case "pay/app/gift/payGiftPacket":
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A successful payment ends the screen, returning to whatever started it.
                finish();
                break;
        }
    }
}
