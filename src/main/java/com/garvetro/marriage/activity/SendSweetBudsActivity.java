/*
 * Collects a red-bean amount and remark for one account and sends them in two phases. The send
 * click first checks real-name verification and a downloaded certificate. A create request then
 * returns a payToken and balance, and a payment submits the entered password with that token.
 * UserSession.isNetEaseEnabled() picks the route for each phase: an IM message through
 * NetEasyInterfaceManager, answered in onSuccess/onFail by type, or a HttpClient call, answered in
 * the url-keyed onSuccess/onFailure. progressDialog is shown before each request and dismissed in
 * each callback, and both failure callbacks map the same codes to the same dialogs.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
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

/**
 * Implements two callback contracts: HttpInterface for the HTTP route and
 * OnNetEasyResultCompleteListsner for the IM route, so each phase has two possible result entry
 * points.
 */
public class SendSweetBudsActivity extends BaseActivity implements HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {
    /**
     * Read from the "account" extra in initView and parsed with Long.parseLong when a create
     * request is built, so it must hold a numeric account id.
     */
    private String targetAccount;
    /**
     * Holds only the most recently built confirm dialog; each new prompt overwrites it, and
     * onDestroy dismisses whatever it holds last.
     */
    private ConfirmDialog tipDialog;
    /**
     * The raw amount text: the IM route parses it with Double.parseDouble, while the HTTP route
     * passes the string unchanged.
     */
    @BindView(R.id.input_sweet_buts_count)
    EditText input_sweet_buts_count;
    /**
     * Remark text attached to the packet on both routes.
     */
    @BindView(R.id.red_bean_str)
    EditText red_bean_str;


    @Override
    public int getLayoutResId() {
        return R.layout.layout_send_sweet_buds;
    }

    /**
     * Live preview of the typed amount, restyled by setRedBeanText on every edit.
     */
    @BindView(R.id.show_input_sweet_buts_count)
    TextView show_input_sweet_buts_count;
    private PayPassDialog payDialog;
    EasyProgressDialog progressDialog;
    /**
     * Keeps the last IM message sent, for either the create phase or the pay phase.
     */
    private IMMessage redBeanMessage;

    /**
     * CLEAR_TOP with SINGLE_TOP means an existing instance already on top of the stack receives
     * the intent instead of a new one being created.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent(context, SendSweetBudsActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        progressDialog = new EasyProgressDialog(this, "请稍等");
        // Must be read before any send, because both routes build their request from this value.
        targetAccount = getIntent().getStringExtra("account");

        input_sweet_buts_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String content = editable.toString();
                // Clearing the field shows "0" rather than an empty number, so the prefix before
                // "红" is never empty.
                if (TextUtils.isEmpty(content)) {
                    setRedBeanText("0 红豆", show_input_sweet_buts_count);
                } else {
                    setRedBeanText(content + " 红豆", show_input_sweet_buts_count);
                }
            }
        });
        // Sets the initial preview, since afterTextChanged only runs once the user edits.
        setRedBeanText("0 红豆", show_input_sweet_buts_count);
    }

    /**
     * Styles the text before the first "红" as large, bold and colored. Callers always pass text
     * containing that character, so the index is at least 1. For "12 红豆" the index is 3, and the
     * spans cover "12 ", including the trailing space.
     */
    private void setRedBeanText(String fullText, TextView textView) {

        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        int indexOfStringBold = fullText.indexOf("红");
        // AbsoluteSizeSpan with a plain int takes the size in pixels, not dp.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(70);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing, but the builder is rebuilt on every
        // edit anyway.
        builder.setSpan(sizeSpan, 0, indexOfStringBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, 0, indexOfStringBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_F7AF09));
        builder.setSpan(colorSpan, 0, indexOfStringBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    /**
     * Also receives cancel clicks; the id check separates the two buttons.
     */
    @OnClick({R.id.cancel, R.id.send})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.send) {//发红豆

            final String inputCount = input_sweet_buts_count.getText().toString();
            // The checks run in order (amount, real name, certificate), and each returns before
            // the progress dialog is shown, so a failed check leaves no spinner open.
            if (TextUtils.isEmpty(inputCount)) {
                ToastUtils.warning(this, "请输入红豆数量").show();
                return;
            }
            if (!UserSession.isRealNameVerified()) {
                tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法发送豆荚 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        RealNameActivity.start(SendSweetBudsActivity.this);
                        dialog.dismiss();
                    }
                });
                tipDialog.show();
                return;
            }
            // Uses the same certificate check that onSuccess repeats before it opens the pay
            // dialog on the HTTP route.
            if (!ApkFileUtils.isApkDownloaded(this)) {
                tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 没有数字证书, 无法发送豆荚 ").setConfirmText("去下载").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        CertificateActivity.start(SendSweetBudsActivity.this);
                        dialog.dismiss();
                    }
                });
                tipDialog.show();
                return;
            }
            // Shown for both routes; it is dismissed by whichever callback answers.
            progressDialog.show();
            if (UserSession.isNetEaseEnabled()) {
                JSONObject condition = new JSONObject();
                // Fixed values describe a single-recipient packet: one packet, teamId 0, with
                // targetAccount as the exclusive receiver.
                condition.put("chatType", 1);
                condition.put("exclusive", Long.parseLong(targetAccount));
                condition.put("amount", Double.parseDouble(inputCount));
                condition.put("packetCount", 1);
                condition.put("packetType", 1);
                condition.put("teamId", 0);
                condition.put("remark", red_bean_str.getText().toString());
                redBeanMessage = NetEasyParamUtil.generateSingleRedBeanParamMsg(this, targetAccount, condition);
                NetEasyInterfaceManager.getInstance().sendmsg(redBeanMessage);
            } else {
                // The arguments mirror the IM condition fields in the same order, with the amount
                // kept as the entered string.
                HttpClient.createRedBeanPacket(1, Long.parseLong(targetAccount), inputCount, 1, 1, 0L, red_bean_str.getText().toString(), this);
            }
        }
    }

    /**
     * Second phase: token comes from the create result and must be sent back with the password.
     * The balance string must parse as a double or the dialog is not built.
     */
    private void showPayDialog(final String token, String balance) {
        payDialog = new PayPassDialog(SendSweetBudsActivity.this);
        payDialog.window().setLayout(-1, -2, 0.4f).setAnimation(R.style.BottomDialog, Gravity.BOTTOM);
        payDialog.getPayPassView().setBalance(Double.parseDouble(balance)).setPayClickListener(new PayPassView.PayListener() {

            @Override
            public void onPasswordComplete(String psw) {
                // The pay dialog closes before the progress dialog opens, so the two never
                // overlap.
                payDialog.dismiss();
                progressDialog.show();
                // Uses the same route switch as the create phase. If the flag changed between
                // phases, the token would be sent through the other route.
                if (UserSession.isNetEaseEnabled()) {
                    JSONObject condition = new JSONObject();
                    condition.put("payPwd", psw);
                    condition.put("payToken", token);
                    redBeanMessage = NetEasyParamUtil.generateSingleRedBeanPayMsg(SendSweetBudsActivity.this, targetAccount, condition);
                    NetEasyInterfaceManager.getInstance().sendmsg(redBeanMessage);
                } else {
                    HttpClient.payRedBeanPacket(psw, token, SendSweetBudsActivity.this);
                }


            }

            @Override
            public void onCancel() {
                payDialog.dismiss();
            }
        });

    }

    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        progressDialog.dismiss();
        // Code 556 leads to PayPasswordActivity, 555 to SweetBuyActivity and 562 to
        // RealNameActivity. Any other code only shows the server message as an error toast.
        if ("556".equals(code)) {
            tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 未设置支付密码, 无法发送豆荚 ").setConfirmText("去设置").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    PayPasswordActivity.start(SendSweetBudsActivity.this);
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        } else if ("555".equals(code)) {
            tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 余额不足, 无法发送豆荚 ").setConfirmText("去充值").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    SweetBuyActivity.start(SendSweetBudsActivity.this);
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        } else if ("562".equals(code)) {
            tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法发送豆荚 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    RealNameActivity.start(SendSweetBudsActivity.this);
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        } else {
            ToastUtils.error(this, msg).show();
        }
    }

    @Override
    public void onSuccess(String uuid, int type, Object data) {
        progressDialog.dismiss();
        // type 1 is the create result, carrying payToken and balance, and moves on to the pay
        // dialog. type 2 is the pay result and closes the screen. Other types only dismiss
        // progress.
        if (type == 1) {
            JSONObject jsonObject = (JSONObject) data;
            showPayDialog(jsonObject.getString("payToken"), jsonObject.getString("balance"));

        } else if (type == 2) {//支付完之后回调
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers while in the foreground; the manager holds one listener, which onPause clears.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing it stops the singleton manager from calling back into a paused activity.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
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

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/beanPacket/create":
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Checks the certificate again before opening the pay dialog and offers
                // CertificateActivity if it is missing.
                if (ApkFileUtils.isApkDownloaded(this)) {
                    // Serializes and reparses the payload so fields can be read by name whatever
                    // type getData() returns.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    showPayDialog(jsonObject.getString("payToken"), jsonObject.getString("balance"));
                } else {
                    tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 未安装数字证书, 无法发豆包 ").setConfirmText("去安装").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            CertificateActivity.start(SendSweetBudsActivity.this);
                        }
                    });
                    tipDialog.show();
                }
                break;
            case "pay/app/beanPacket/payBeanPacket":
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A finished payment closes the screen. The same happens for IM type 2.
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if ("556".equals(code)) {
            tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 未设置支付密码, 无法发送豆荚 ").setConfirmText("去设置").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    PayPasswordActivity.start(SendSweetBudsActivity.this);
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        } else if ("555".equals(code)) {
            tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 余额不足, 无法发送豆荚 ").setConfirmText("去充值").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    SweetBuyActivity.start(SendSweetBudsActivity.this);
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        } else if ("562".equals(code)) {
            tipDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法发送豆荚 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    RealNameActivity.start(SendSweetBudsActivity.this);
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        } else {
            ToastUtils.error(this, msg).show();
        }
    }
}
