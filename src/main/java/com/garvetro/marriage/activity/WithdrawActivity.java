/*
 * Runs a screen that withdraws the user's red-bean balance to Alipay or to a bank card, over
 * either plain HTTP (HttpClient) or IM messages (NetEasyInterfaceManager), chosen per call by
 * UserSession.isNetEaseEnabled(). A withdrawal has two steps: submitWithdraw sends an apply
 * request whose success returns a token string, then showPayPassDialog collects the pay password
 * and sends a confirm request carrying both. The HTTP and IM callbacks mirror each other, and both
 * update the shared fields balance, defaultCardId, selectedCardId and the open dialogs. onResume
 * re-fetches the default bank card every time the screen returns, and onPause detaches the IM
 * listener.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.view.pay.PayPassView;

import app.core.AlipayAuthHelper;
import app.core.ApkFileUtils;
import app.dialog.LoadingDialog;

import util.UserSession;

import toast.ToastUtils;

import com.garvetro.marriage.view.pay.PayPassDialog;

/**
 * Implements two callback interfaces, so results from the HTTP client (keyed by URL) and from the
 * IM channel (keyed by an int type) both arrive on this activity and drive the same dialogs and
 * labels.
 */
public class WithdrawActivity extends BaseActivity implements HttpInterface,
        NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    /**
     * Spinner shown while the default card loads; both the HTTP and IM default-card handlers hide
     * it, including when no card is bound or the IM lookup fails.
     */
    @BindView(R.id.get_default_card)
    public ProgressBar get_default_card;
    @BindView(R.id.select_card)
    public TextView select_card;
    @BindView(R.id.withdraw_count)
    public EditText withdraw_count;
    @BindView(R.id.amount)
    public TextView amount;
    public LoadingDialog loadingDialog;
    public AlipayAuthHelper withdrawHelper;
    /**
     * Balance kept as the string passed in or returned by the server after a confirmed withdrawal,
     * and re-parsed with Double.parseDouble at each check; it is null if the caller gave no
     * "amount" extra.
     */
    public String balance;
    @BindView(R.id.ali_selected)
    public ImageView ali_selected;
    @BindView(R.id.card_selected)
    public ImageView card_selected;
    /**
     * Payout channel flag: true sends Alipay requests, false sends bank-card requests using
     * selectedCardId; the confirm step in showPayPassDialog reads it again, so it must not change
     * between apply and confirm.
     */
    public boolean useAlipay = true;
    /**
     * Card chosen for the bank-card channel, set from a picker result or copied from defaultCardId
     * when the bank-card row is tapped.
     */
    public String selectedCardId;
    /**
     * Id of the server's default card, filled by the default-card response, which reads it from
     * the "id" field rather than "bankCardId".
     */
    public String defaultCardId;
    public PayPassDialog payPassDialog;
    public ConfirmDialog tipDialog;
    /**
     * Last IM request sent; each send overwrites it, so only the most recent one is held.
     */
    public IMMessage pendingMessage;
    public ConfirmDialog realNameDialog;

    /**
     * Request code 1000 is also the one onActivityResult accepts for card picks; because finish()
     * always sets RESULT_OK, the caller sees OK whenever this screen closes.
     */
    public static void startForResult(Activity activity,String amount) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("amount",amount);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Called from onCreate after super.onCreate, which is where the bound views are expected to be
     * ready, because it writes to amount.
     */
    public final void initView() {
        loadingDialog = new LoadingDialog(this,"请稍等");
        withdrawHelper = new AlipayAuthHelper(this);
        // The Alipay auth callback is reached from the "not bound" dialog (code 560); on success
        // it re-checks the typed amount and retries the withdrawal, so the user need not tap
        // submit again.
        withdrawHelper.setCallback(new AlipayAuthHelper.AlipayAuthCallback() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                // If balance is empty the auth success is silently ignored and the loading dialog
                // is simply closed.
                if(!TextUtils.isEmpty(balance)){
                    String temp = withdraw_count.getText().toString();
                    if(TextUtils.isEmpty(temp)){
                        ToastUtils.warning(WithdrawActivity.this,"请输入要提现的红豆数量").show();
                        return;
                    }
                    if(0.0 == Double.parseDouble(temp)){
                        ToastUtils.warning(WithdrawActivity.this,"请输入要提现的红豆数量").show();
                        return;
                    }
                    // The typed amount may equal the balance but not exceed it, e.g. balance "100"
                    // with input "100" proceeds, while "100.5" shows the limit toast.
                    if(Double.parseDouble(balance)<Double.parseDouble(temp)){
                        ToastUtils.warning(WithdrawActivity.this,"最多可提现"+balance).show();
                        return;
                    }
                    submitWithdraw(Double.parseDouble(temp));
                }
            }

            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                ToastUtils.error(WithdrawActivity.this,error).show();
            }

            @Override
            public void onFinish() {

            }
        });
        // The starting balance comes only from the launching intent's "amount" extra, as set by
        // startForResult.
        balance = getIntent().getStringExtra("amount");
        amount.setText(balance);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 1000 with RESULT_OK and a non-null intent; that result
        // switches the channel to bank card and records the returned "cardId" extra. This runs
        // before onResume, so the default-card refresh that follows sees the new selection and
        // keeps its label.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                String s = data.getStringExtra("card");
                selectedCardId = data.getStringExtra("cardId");
                select_card.setText(s);
                card_selected.setBackgroundResource(R.drawable.icon_selected);
                ali_selected.setBackgroundResource(R.drawable.icon_unselected);
                useAlipay = false;
            }
        }
    }

    /**
     * Submit buttons validate and call submitWithdraw; the channel rows only toggle useAlipay and
     * the tick icons; the last two only open other screens.
     */
    @OnClick({R.id.withdraw_all, R.id.customize_withdraw, R.id.alipay, R.id.bank_card, R.id.add_bank_card,
            R.id.red_bean_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_all:
                // A balance that parses to 0.0 stops here. An empty balance skips this check and
                // the submit below, so only the text box is filled.
                if(!TextUtils.isEmpty(balance) && 0.0 == Double.parseDouble(balance)){
                    ToastUtils.warning(this,"没有可以兑换的红豆").show();
                    return;
                }
                // The whole balance goes into the input box before it is submitted, so the box
                // shows what was requested.
                withdraw_count.setText(balance);
                if(!TextUtils.isEmpty(balance)){
                    submitWithdraw(Double.parseDouble(balance));
                }
                break;
            case R.id.customize_withdraw:
                // Custom amounts go through the same three checks as the auth-success path: zero
                // balance, empty or zero input, and input above balance. For example, balance "50"
                // with input "0" is rejected as a zero amount.
                if(!TextUtils.isEmpty(balance)){
                    if(0.0 == Double.parseDouble(balance)){
                        ToastUtils.warning(this,"没有可以兑换的红豆").show();
                        return;
                    }
                    String temp = withdraw_count.getText().toString();
                    if(TextUtils.isEmpty(temp)){
                        ToastUtils.warning(this,"请输入要兑换的红豆数量").show();
                        return;
                    }
                    if(0.0 == Double.parseDouble(temp)){
                        ToastUtils.warning(this,"请输入要兑换的红豆数量").show();
                        return;
                    }
                    if(Double.parseDouble(balance)<Double.parseDouble(temp)){
                        ToastUtils.warning(this,"最多可兑换"+balance).show();
                        return;
                    }
                    submitWithdraw(Double.parseDouble(temp));
                }
                break;
            case R.id.alipay:
                ali_selected.setBackgroundResource(R.drawable.icon_selected);
                card_selected.setBackgroundResource(R.drawable.icon_unselected);
                useAlipay = true;
                break;
            case R.id.bank_card:
                // The two placeholder labels mean no card is shown yet. Only the "not bound, tap
                // to bind" label returns early; the plain "bank card" label shows a toast but
                // still falls through and selects the card channel.
                if("银行卡".equals(select_card.getText().toString())){
                    ToastUtils.warning(this,"请先选择银行卡").show();
                }
                if("未绑定银行卡，点击绑定".equals(select_card.getText().toString())){
                    ToastUtils.warning(this,"请先绑定银行卡").show();
                    return;
                }
                ali_selected.setBackgroundResource(R.drawable.icon_unselected);
                card_selected.setBackgroundResource(R.drawable.icon_selected);
                useAlipay = false;
                // Tapping the row resets the selection to the server default, replacing any card
                // picked through onActivityResult.
                selectedCardId = defaultCardId;
                break;
            case R.id.add_bank_card:
                MyBankCardActivity.start(this);
                break;
            case R.id.red_bean_detail:
                RedBeanDetailActivity.start(this,5);
                break;
        }
    }

    /**
     * Gate order is real-name status, then the certificate check, then the channel. Every path
     * except the two blocking dialogs and the missing-card toast shows the loading dialog, and the
     * matching result handler must dismiss it.
     */
    public final void submitWithdraw(double amount) {
        if(!UserSession.isRealNameVerified()){
            new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 没有实名认证, 无法兑换 ")
                    .setPositiveText("去实名").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(WithdrawActivity.this);
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }
        // A missing certificate stops the withdrawal before any request; the dialog is kept in
        // tipDialog so onDestroy can dismiss it.
        if(!ApkFileUtils.isApkDownloaded(this)){
            tipDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 未安装数字证书, 无法兑换 ")
                    .setPositiveText("去安装").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            CertificateActivity.start(WithdrawActivity.this);
                        }
                    });
            tipDialog.show();
            return;
        }
        // The Alipay apply sends only the amount. The bank-card apply below also sends
        // selectedCardId as "bankCardId" and refuses to run without one.
        if(useAlipay){
            loadingDialog.show();
            if (UserSession.isNetEaseEnabled()) {
                JSONObject param = new JSONObject();
                param.put("amount", amount);
                pendingMessage = NetEasyParamUtil.generateAliWithdrawParam(this, "800749", param);
                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
            } else {
                HttpClient.alipayWithdraw(amount, WithdrawActivity.this);
            }
        }else{
            // selectedCardId can still be empty if the default-card response had no "id", or if
            // the channel was set through a path that did not fill it.
            if(TextUtils.isEmpty(selectedCardId)){
                ToastUtils.warning(this,"请先选择银行卡").show();
                return;
            }
            loadingDialog.show();
            if (UserSession.isNetEaseEnabled()) {
                JSONObject param = new JSONObject();
                param.put("amount", amount);
                param.put("bankCardId", selectedCardId);
                pendingMessage = NetEasyParamUtil.generateCardWithdrawParam(this, "800749", param);
                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
            }else {
                HttpClient.bankCardWithdraw(amount, selectedCardId, WithdrawActivity.this);
            }
        }
    }

    /**
     * The token is the string returned by the apply step, from either the HTTP response or IM
     * types 8 and 11. A new PayPassDialog replaces the field each time, so the latest one is the
     * one that onFail and onDestroy reach.
     */
    public final void showPayPassDialog(String token) {
        payPassDialog = new PayPassDialog(this);
        // The sheet fills the width, wraps its content, is anchored to the bottom with a slide
        // animation, and takes 0.4f as the third layout argument.
        payPassDialog.window().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f).setAnimation(R.style.BottomDialogAnim, Gravity.BOTTOM);
        payPassDialog.getPayPassView().setPayClickListener(new PayPassView.PayListener() {
            @Override
            public void onCancel() {
                payPassDialog.dismiss();
            }

            @Override
            public void onPasswordComplete(String pass) {
                // Reads useAlipay at confirm time to pick the Alipay or the bank-card confirm
                // call. Over HTTP both calls use one-off callbacks instead of this activity's
                // onSuccess; over IM the reply comes back as type 9 or 12.
                loadingDialog.show();
                if(useAlipay){
                    if(UserSession.isNetEaseEnabled()){
                        JSONObject param = new JSONObject();
                        param.put("payPwd",pass);
                        param.put("payToken",token);
                        pendingMessage = NetEasyParamUtil.generateAliWithdrawConfirmParam(WithdrawActivity.this, "800749", param);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else {
                        HttpClient.realWithdraw(pass, token, new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                loadingDialog.dismiss();
                                payPassDialog.dismiss();
                                ToastUtils.success(WithdrawActivity.this, "提现成功").show();
                                withdraw_count.setText("");
                                // The confirm response's data is the new balance string; it
                                // replaces balance so later limit checks use the post-withdrawal
                                // figure.
                                balance = (String) data.getData();
                                amount.setText((String) data.getData());
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                loadingDialog.dismiss();
                                // Code 557 also clears the typed digits so the user can re-enter
                                // the password in the same dialog, which stays open. Every failure
                                // shows the server message.
                                if ("557".equals(code)) {
                                    payPassDialog.getPayPassView().clearPassword();
                                    ToastUtils.error(WithdrawActivity.this, msg).show();
                                } else {
                                    ToastUtils.error(WithdrawActivity.this, msg).show();
                                }
                            }
                        });
                    }
                }else {
                    if(UserSession.isNetEaseEnabled()){
                        JSONObject param = new JSONObject();
                        param.put("payPwd",pass);
                        param.put("payToken",token);
                        pendingMessage = NetEasyParamUtil.generateCardWithdrawConfirmParam(WithdrawActivity.this, "800749", param);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    }else {
                        HttpClient.bankCardWithdrawConfirm(token, pass, new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                loadingDialog.dismiss();
                                payPassDialog.dismiss();
                                ToastUtils.success(WithdrawActivity.this, "提现成功").show();
                                withdraw_count.setText("");
                                balance = (String) data.getData();
                                amount.setText((String) data.getData());
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                loadingDialog.dismiss();
                                if ("557".equals(code)) {
                                    payPassDialog.getPayPassView().clearPassword();
                                    ToastUtils.error(WithdrawActivity.this, msg).show();
                                } else {
                                    ToastUtils.error(WithdrawActivity.this, msg).show();
                                }
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Handles only the apply responses and the default-card lookup; the HTTP confirm calls use
     * their own callbacks.
     */
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/alipay/alipayWithdraw":
                loadingDialog.dismiss();
                showPayPassDialog((String) data.getData());
                break;
            case "pay/app/common/getBankCardInfo":
                get_default_card.setVisibility(View.GONE);
                // Null data means no bound card, so the label switches to the "not bound, tap to
                // bind" text that the bank-card row checks for.
                if (data.getData() == null) {
                    select_card.setText("未绑定银行卡，点击绑定");
                    return;
                }
                try {
                    // Serialising data.getData() and parsing it back turns whatever object the
                    // client produced into a JSONObject for field access. The IM handler instead
                    // casts data straight to JSONObject.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    String bankName = jsonObject.getString("bankName");
                    String cardType = jsonObject.getString("cardType");
                    String bankCardId = jsonObject.getString("bankCardId");
                    defaultCardId = jsonObject.getString("id");
                    // Only overwrites the label when nothing is selected or the selection is the
                    // default, so a card picked elsewhere keeps its label. The label joins bank
                    // name, card kind (cardType "2" gives the credit label, anything else the
                    // debit label) and the last four chars of bankCardId, e.g. "...1234" gives
                    // "1234"; an id shorter than four chars throws, the catch swallows it, and the
                    // label is left as it was.
                    if (TextUtils.isEmpty(selectedCardId) || selectedCardId.equals(defaultCardId))
                    select_card.setText(bankName + ("2".equals(cardType) ? " 信用卡 " : " 储蓄卡 ") + (TextUtils.isEmpty(bankCardId) ? "" : bankCardId.substring(bankCardId.length() - 4)));
                } catch (Exception ignore) {

                } break;
            case "pay/app/xsPay/exchangeBankCardApply":
                loadingDialog.dismiss();
                showPayPassDialog((String) data.getData());
                break;
        }
    }

    /**
     * Codes 556, 560 and 562 open dialogs that lead to setup screens or to Alipay auth; any other
     * code only shows the server message.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        if("556".equals(code)){ //未设置支付密码
            tipDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 未设置支付密码, 无法兑换 ")
                    .setPositiveText("去设置").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            PayPasswordActivity.start(WithdrawActivity.this);
                        }
                    });
            tipDialog.show();
        }else if("560".equals(code)){ //未绑定支付宝
            tipDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 未绑定支付宝, 无法兑换 ")
                    .setPositiveText("去绑定").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            // The loading dialog is shown before authorize(); every callback
                            // branch except onFinish dismisses it.
                            loadingDialog.show();
                            withdrawHelper.authorize();
                        }
                    });
            tipDialog.show();
        }else if("562".equals(code)){ //未实名
            realNameDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 没有实名认证, 无法提现 ")
                    .setPositiveText("去实名").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(WithdrawActivity.this);
                            dialog.dismiss();
                        }
                    });
            realNameDialog.show();
        }else {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * Dismisses any dialog still showing so none outlives the activity window; each field may be
     * null if that dialog was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadingDialog!=null) loadingDialog.dismiss();
        if(payPassDialog!=null) payPassDialog.dismiss();
        if(tipDialog!=null) tipDialog.dismiss();
        if(realNameDialog!=null) realNameDialog.dismiss();
    }

    /**
     * Every exit, including back, reports RESULT_OK so the caller can refresh its own balance
     * display.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Registers this activity as the IM result listener and asks for the default card on every
     * resume, both on entry and after returning from the bind, real-name or card-picker screens.
     * The empty "id" is sent on both transports.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        if(UserSession.isNetEaseEnabled()){
            JSONObject param = new JSONObject();
            param.put("id","");
            pendingMessage = NetEasyParamUtil.generateDefaultCardParam(this, "800749",param);
            NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
        }else {
            HttpClient.getBankCardInfo("", WithdrawActivity.this);
        }
    }

    /**
     * Clearing the listener here means IM replies that arrive while the screen is paused are not
     * delivered to this activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
    }

    /**
     * IM replies are told apart by the type number; the loading dialog is dismissed first for
     * every type, including the default-card lookup.
     */
    @Override
    public void onSuccess(String uuid, int type, Object data) {
        loadingDialog.dismiss();
        switch (type){
            case 14:
                get_default_card.setVisibility(View.GONE);
                if (data == null) {
                    select_card.setText("未绑定银行卡，点击绑定");
                    return;
                }
                try {
                    JSONObject jsonObject = (JSONObject)data;
                    String bankName = jsonObject.getString("bankName");
                    String cardType = jsonObject.getString("cardType");
                    String bankCardId = jsonObject.getString("bankCardId");
                    defaultCardId = jsonObject.getString("id");
                    // Same label rule as the HTTP handler: a card picked through onActivityResult
                    // is not overwritten by the refreshed default.
                    if (TextUtils.isEmpty(selectedCardId) || selectedCardId.equals(defaultCardId))
                    select_card.setText(bankName + ("2".equals(cardType) ? " 信用卡 " : " 储蓄卡 ") + (TextUtils.isEmpty(bankCardId) ? "" : bankCardId.substring(bankCardId.length() - 4)));
                } catch (Exception ignore) {
                }
                break;
            // Types 8 and 11 carry the token string that starts the password step.
            case 8:
            case 11:
                showPayPassDialog((String) data);
                break;
            // Types 9 and 12 carry the new balance string. Handling matches the HTTP confirm
            // success: close the password sheet, clear the input, and store and show the balance.
            case 9:
            case 12:
                payPassDialog.dismiss();
                ToastUtils.success(WithdrawActivity.this, "提现成功").show();
                withdraw_count.setText("");
                balance = (String) data;
                amount.setText((String) data);
                break;
        }
    }

    /**
     * Mirrors onFailure for codes 556, 560 and 562, and adds the IM-only codes 557 and "-1" plus a
     * quiet branch for a failed default-card lookup.
     */
    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        loadingDialog.dismiss();
        if("556".equals(code)){ //未设置支付密码
            tipDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 未设置支付密码, 无法兑换 ")
                    .setPositiveText("去设置").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            PayPasswordActivity.start(WithdrawActivity.this);
                        }
                    });
            tipDialog.show();
        }else if("560".equals(code)){ //未绑定支付宝
            tipDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 未绑定支付宝, 无法兑换 ")
                    .setPositiveText("去绑定").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            loadingDialog.show();
                            withdrawHelper.authorize();
                        }
                    });
            tipDialog.show();
        }else if("562".equals(code)){ //未实名
            realNameDialog = new ConfirmDialog(this,3)
                    .setTitle("提示")
                    .setMessage(" 没有实名认证, 无法提现 ")
                    .setPositiveText("去实名").setNegativeText("取消")
                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(WithdrawActivity.this);
                            dialog.dismiss();
                        }
                    });
            realNameDialog.show();
        }else if("557".equals(code)){
            payPassDialog.getPayPassView().clearPassword();
            ToastUtils.error(WithdrawActivity.this, msg).show();
        }else if("-1".equals(code)){
            if(payPassDialog!=null){
                payPassDialog.getPayPassView().clearPassword();
                payPassDialog.dismiss();
            }
        }else {
            // A failed type-14 lookup only hides the spinner without a toast, so the label keeps
            // its placeholder text. Any other type shows the message.
            if(type==14){
                get_default_card.setVisibility(View.GONE);
            }else {
                ToastUtils.error(this, msg).show();
            }
        }
    }
}
