/*
 * Runs the sweet-coin recharge screen. A preset amount in the grid or an amount typed in the
 * free-entry field sets `amount`, clears `orderId` and opens a bottom popup while the default bank
 * card is fetched. In the popup the user picks the balance path or the bank-card path, and the buy
 * button sends a recharge request. Each request goes either over the NetEase message channel or
 * over HttpClient, chosen by UserSession.isNetEaseEnabled(). Replies arrive through the paired
 * onSuccess/onFail/onFailure callbacks, which share the card, selection and order fields. onResume
 * polls any pending order and refreshes the card while the popup is open.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.PayResult;
import com.garvetro.marriage.view.MyGridView;

import app.core.ApkFileUtils;
import app.dialog.BankCardCodeDialog;
import app.dialog.LoadingDialog;

import common.AppExecutors;
import util.UserSession;

import java.util.Map;

import toast.ToastUtils;

/**
 * 甜蜜币充值
 */

public class SweetBuyActivity extends BaseActivity implements HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    /**
     * Grid of the preset amounts; its adapter is installed in initView.
     */
    @BindView(R.id.sweetBuy)
    public MyGridView sweetBuy;

    /**
     * Free-entry amount in yuan, read by onClick; only whole numbers from 10 to 3000 inclusive
     * pass its checks.
     */
    @BindView(R.id.other_amount)
    public EditText other_amount;

    /**
     * Each entry is shown as both the coin count and the yuan price, so 295 renders as "295个" and
     * "¥295元".
     */
    public final int[] amounts = new int[]{99, 295, 576, 983, 1892, 2998};


    @Override
    public int getLayoutResId() {
        return R.layout.activity_sweet_buy;
    }

    /**
     * Plain launch with no result requested.
     */
    public static void launchWithContext(Context context) {
        Intent intent = new Intent(context, SweetBuyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches with request code 1000; because finish() always sets RESULT_OK, the caller always
     * gets RESULT_OK back.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SweetBuyActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Created once in initPopupWindow and reused for every purchase; onResume calls isShowing() on
     * it, so it must exist before the first resume.
     */
    public PopupWindow popupWindow;
    public ImageView balanceIcon;
    public ImageView bankCardIcon;
    public ProgressBar cardProgress;
    /**
     * Set when a QR-code order is created and cleared when a new amount is picked or a status
     * reply arrives; while it is non-empty, each onResume queries that order's status.
     */
    public String orderId;
    /**
     * Last message sent over the NetEase channel; every request path overwrites it.
     */
    public IMMessage pendingMessage;
    public LoadingDialog progressDialog;
    /**
     * Shared by every confirm dialog this screen opens, so onDestroy dismisses only the most
     * recent one.
     */
    public ConfirmDialog dialog;
    public BankCardCodeDialog beanDialog;

    /**
     * Created during activity construction, so this Handler is bound to the main thread; it moves
     * Alipay results from the worker thread back to the UI for the toasts.
     */
    public final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getMemo();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为"9000"表示支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.success(SweetBuyActivity.this, "充值成功").show();
                } else {
                    ToastUtils.error(SweetBuyActivity.this, resultInfo).show();
                }
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on the shared executor; its result comes
     * back through payHandler with the same what code 1000 that handleMessage checks.
     */
    public final void payWithAlipay(String payInfo) {
        AppExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SweetBuyActivity.this);
                Map<String, String> payResult = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = payResult;
                payHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Chooses the branch taken by the go_buy button: true sends an Alipay recharge, false sends a
     * bank-card recharge that needs cardId.
     */
    public boolean useBalance = true;

    /**
     * Recharge amount in yuan, set before the popup opens and sent with each recharge request and
     * to BankCardCodeDialog.
     */
    public int amount;
    public String cardId;
    /**
     * Card id from the last default-card reply; tapping the bank-card row restores cardId to it,
     * even after onActivityResult picked another card.
     */
    public String defaultCardId;
    public TextView bankCardText;

    /**
     * Called once, at the end of initView. The card row, icons and spinner found here are the
     * views that the reply callbacks later update.
     */
    public final void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_sweet_buy_pay, null);
        // This view only closes the popup.
        view.findViewById(R.id.sweet_amount_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.go_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBankCardActivity.start(SweetBuyActivity.this);
            }
        });
        bankCardText = view.findViewById(R.id.my_bank_card);
        balanceIcon = view.findViewById(R.id.balance_icon);
        bankCardIcon = view.findViewById(R.id.bank_card_icon);
        cardProgress = view.findViewById(R.id.load_card_status);

        view.findViewById(R.id.wallet_balance_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceIcon.setBackgroundResource(R.drawable.icon_selected);
                bankCardIcon.setBackgroundResource(R.drawable.icon_unselected);
                useBalance = true;
            }
        });
        view.findViewById(R.id.bank_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text acts as the card state. The unbound text below is set by the
                // reply that reports no card, and only that case returns early.
                if ("银行卡支付".equals(bankCardText.getText().toString())) {
                    ToastUtils.warning(SweetBuyActivity.this, "请先选择银行卡").show();
                }
                if ("未绑定银行卡，点击绑定".equals(bankCardText.getText().toString())) {
                    ToastUtils.warning(SweetBuyActivity.this, "请先绑定银行卡").show();
                    return;
                }
                balanceIcon.setBackgroundResource(R.drawable.icon_unselected);
                bankCardIcon.setBackgroundResource(R.drawable.icon_selected);
                useBalance = false;
                // Selecting the row falls back to the default card, replacing any card picked
                // through onActivityResult.
                cardId = defaultCardId;
            }
        });
        view.findViewById(R.id.go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Real-name status is checked first and the certificate second. Both run before
                // the popup is dismissed, so the popup stays open when either check stops the
                // purchase.
                if (!UserSession.isRealNameVerified()) {
                    dialog = new ConfirmDialog(SweetBuyActivity.this, 3).setTitleText("提示")
                            .setContentText(" 没有实名认证, 无法购买 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    RealNameActivity.start(SweetBuyActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    return;
                }
                if (!ApkFileUtils.isApkDownloaded(SweetBuyActivity.this)) {
                    dialog = new ConfirmDialog(SweetBuyActivity.this, 3).setTitleText("提示")
                            .setContentText(" 未安装数字证书, 无法购买 ").setConfirmText("去安装").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    CertificateActivity.start(SweetBuyActivity.this);
                                }
                            });
                    dialog.show();
                    return;
                }
                popupWindow.dismiss();
                // Balance path: requests an Alipay recharge for `amount`; the HTTP reply hands
                // order info to payWithAlipay.
                if (useBalance) {
                    progressDialog.show();
                    if (UserSession.isNetEaseEnabled()) {
                        JSONObject param = new JSONObject();
                        param.put("amount", amount);
                        pendingMessage = NetEasyParamUtil.generateAliRechargeParam(SweetBuyActivity.this, "800749", param);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    } else {
                        HttpClient.aliPay(amount, SweetBuyActivity.this);
                    }
                } else {
                    // Bank-card path: cardId is empty until a default-card reply or a picked card
                    // supplies it.
                    if (TextUtils.isEmpty(cardId)) {
                        ToastUtils.warning(SweetBuyActivity.this, "请先选择银行卡").show();
                        return;
                    }
                    progressDialog.show();
                    if (UserSession.isNetEaseEnabled()) {
                        JSONObject param = new JSONObject();
                        param.put("amount", amount);
                        param.put("cardId", cardId);
                        pendingMessage = NetEasyParamUtil.generateCardRechargeParam(SweetBuyActivity.this, "800749", param);
                        NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                    } else {
                        HttpClient.rechargeBankCard(amount, cardId, SweetBuyActivity.this);
                    }
                }
            }
        });

        // Passing true makes the popup focusable from creation. The transparent background set
        // below is what lets an outside touch dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.LoadingDialog);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 使点击window外的区域可以关闭window
        popupWindow.setBackgroundDrawable(dw);
        // 点击外部可消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 刷新状态
        popupWindow.update();
    }

    /**
     * Every exit reports RESULT_OK, whether or not a purchase happened.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Builds the loading dialog and the adapter, then the popup. The order matters because row
     * clicks and callbacks use progressDialog and popupWindow.
     */
    public final void initView() {
        progressDialog = new LoadingDialog(this, "请稍等", true);
        sweetBuy.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return amounts.length;
            }

            @Override
            public Object getItem(int position) {
                return amounts[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Each call inflates a new row; with six entries no row reuse is done.
                View view = LayoutInflater.from(SweetBuyActivity.this).inflate(R.layout.item_sweet_buy, parent, false);
                TextView count = view.findViewById(R.id.count);
                TextView money = view.findViewById(R.id.money);
                count.setText(amounts[position] + "个");
                money.setText("¥" + amounts[position] + "元");

                // Only the price text is clickable, not the whole row.
                money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing orderId stops onResume from polling an older order once a new
                        // purchase starts.
                        orderId = null;
                        amount = amounts[position];
                        if (popupWindow != null) {
                            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            if (UserSession.isNetEaseEnabled()) {
                                JSONObject param = new JSONObject();
                                // An empty id is sent for the default-card lookup; the same
                                // request is used by onClick and onResume.
                                param.put("id", "");
                                pendingMessage = NetEasyParamUtil.generateDefaultCardParam(SweetBuyActivity.this, "800749", param);
                                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                            } else {
                                HttpClient.getBankCardInfo("", SweetBuyActivity.this);
                            }
                        }
                    }
                });

                return view;
            }
        });
        initPopupWindow();
    }

    /**
     * Handles the card picked on MyBankCardActivity (request 1000): it shows the returned card
     * label, switches to the bank-card path and replaces cardId but not defaultCardId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                String card = data.getStringExtra("card");
                cardId = data.getStringExtra("cardId");
                bankCardText.setText(card);
                bankCardIcon.setBackgroundResource(R.drawable.icon_selected);
                balanceIcon.setBackgroundResource(R.drawable.icon_unselected);
                useBalance = false;
            }
        }
    }

    /**
     * The back control opens RedBeanDetailActivity with argument 2 and does not finish this
     * activity itself.
     */
    @OnClick({R.id.back, R.id.buy_sweet_coin_btn_other})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            RedBeanDetailActivity.start(this, 2);

        } else if (i == R.id.buy_sweet_coin_btn_other) {
            String money = other_amount.getText().toString();
            if (TextUtils.isEmpty(money)) {
                ToastUtils.warning(this, "请先输入充值金额").show();
                return;
            }
            // Bounds are inclusive: 9 is rejected, 10 and 3000 are accepted, 3001 is rejected.
            int amount = Integer.parseInt(other_amount.getText().toString());
            if (amount < 10) {
                ToastUtils.warning(this, "充值金额不可低于10元").show();
                return;
            }
            if (amount > 3000) {
                ToastUtils.warning(this, "充值金额不可高于3000元").show();
                return;
            }
            orderId = null;
            // Written through SweetBuyActivity.this because the local `amount` shadows the field.
            SweetBuyActivity.this.amount = amount;
            if (this.popupWindow != null) {
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                if (UserSession.isNetEaseEnabled()) {
                    JSONObject param = new JSONObject();
                    param.put("id", "");
                    pendingMessage = NetEasyParamUtil.generateDefaultCardParam(this, "800749", param);
                    NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                } else {
                    HttpClient.getBankCardInfo("", this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Dismisses every window this screen may still show so none outlives the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        if (this.beanDialog != null) {
            beanDialog.dismiss();
        }
    }

    /**
     * NetEase failure. A "562" code opens the real-name prompt; type 14, the type whose success
     * reply carries the card, only hides the card spinner; anything else shows the message.
     */
    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        progressDialog.dismiss();
        if ("562".equals(code)) {
            dialog = new ConfirmDialog(this, 3).setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法充值 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(SweetBuyActivity.this);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } else if (type == 14) {
            cardProgress.setVisibility(View.GONE);
        } else {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * HTTP failure. It hides the card spinner for every URL, since the failing request may have
     * been the card lookup.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        progressDialog.dismiss();
        cardProgress.setVisibility(View.GONE);
        if ("562".equals(code)) {
            dialog = new ConfirmDialog(this, 3).setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法充值 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(SweetBuyActivity.this);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } else {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * Routes HTTP replies by request path; each recharge-related case dismisses the loading
     * dialog, while the card lookup hides only its spinner.
     */
    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            case "pay/app/alipay/appPayRecharge":
                progressDialog.dismiss();
                // The response data is turned into the order-info string that the Alipay SDK
                // expects.
                String orderInfo = String.valueOf(response.getData());
                payWithAlipay(orderInfo);
                break;
            case "pay/app/common/getBankCardInfo":
                cardProgress.setVisibility(View.GONE);
                // Null data means no card is bound, so the balance path is selected and the row
                // shows the bind prompt checked in the bank-card click handler.
                if (response.getData() == null) {
                    bankCardText.setText("未绑定银行卡，点击绑定");
                    balanceIcon.setBackgroundResource(R.drawable.icon_selected);
                    bankCardIcon.setBackgroundResource(R.drawable.icon_unselected);
                    useBalance = true;
                } else {
                    try {
                        // Serializing and then parsing turns whatever object getData returns into
                        // a fastjson JSONObject.
                        JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                        String bankName = data.getString("bankName");
                        String cardType = data.getString("cardType");
                        String bankCardId = data.getString("bankCardId");
                        cardId = data.getString("id");
                        defaultCardId = cardId;
                        String tailCard;
                        if (TextUtils.isEmpty(bankCardId)) {
                            tailCard = "";
                        } else {
                            // Keeps the last four digits. For example, bankName "B", cardType "1"
                            // and bankCardId "1234567890123456" give the label "B 储蓄卡 3456".
                            tailCard = bankCardId.substring(bankCardId.length() - 4);
                        }
                        String cardTypeStr;
                        // Only "2" gives the credit-card label; any other value, null included,
                        // gives the debit-card label.
                        if ("2".equals(cardType)) {
                            cardTypeStr = " 信用卡 ";
                        } else {
                            cardTypeStr = " 储蓄卡 ";
                        }
                        bankCardText.setText(bankName + cardTypeStr + tailCard);
                        balanceIcon.setBackgroundResource(R.drawable.icon_unselected);
                        bankCardIcon.setBackgroundResource(R.drawable.icon_selected);
                        useBalance = false;
                    } catch (Exception e) {
                        // ignored
                    }
                }
                break;
            // Stores orderId before opening the Alipay QR link, so the next onResume (after
            // returning from Alipay) queries that order.
            case "pay/app/alipay/tradePreCreatePay":
                progressDialog.dismiss();
                JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                String qrCode = data.getString("qrCode");
                orderId = data.getString("orderId");
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + qrCode);
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            // The reply's token and mobile, with the current amount and cardId, feed the bank-card
            // code dialog.
            case "pay/app/xsPay/beanRegister":
                progressDialog.dismiss();
                data = JSON.parseObject(JSON.toJSONString(response.getData()));
                String token = data.getString("token");
                String phone = data.getString("mobile");
                beanDialog = new BankCardCodeDialog(this, token, phone, amount, cardId);
                beanDialog.show();
                break;
            // orderId is cleared so this order is polled only once; only statuses "3" and "2" show
            // a toast, and any other status is silent.
            case "pay/app/alipay/queryRechargeStatus":
                progressDialog.dismiss();
                orderId = null;
                String status = (String) response.getData();
                if ("3".equals(status)) {
                    ToastUtils.success(this, "购买失败").show();
                } else if ("2".equals(status)) {
                    ToastUtils.success(this, "购买成功").show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * NetEase replies, handled by type. Type 10 matches the QR order case, 6 the code-dialog case,
     * 13 the status case and 14 the card case of the HTTP callback. The loading dialog is
     * dismissed for every type.
     */
    @Override
    public void onSuccess(String uuid, int type, Object response) {
        progressDialog.dismiss();
        if (type == 10) {
            JSONObject data = (JSONObject) response;
            String qrCode = data.getString("qrCode");
            this.orderId = data.getString("orderId");
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + qrCode);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } else if (type == 6) {
            JSONObject data = (JSONObject) response;
            String token = data.getString("token");
            String phone = data.getString("mobile");
            beanDialog = new BankCardCodeDialog(this, token, phone, amount, cardId);
            beanDialog.show();
        } else if (type == 13) {
            progressDialog.dismiss();
            this.orderId = null;
            String status = (String) response;
            if ("3".equals(status)) {
                ToastUtils.success(this, "购买失败").show();
            } else if ("2".equals(status)) {
                ToastUtils.success(this, "购买成功").show();
            }
        } else if (type == 14) {
            cardProgress.setVisibility(View.GONE);
            if (response == null) {
                bankCardText.setText("未绑定银行卡，点击绑定");
                balanceIcon.setBackgroundResource(R.drawable.icon_selected);
                bankCardIcon.setBackgroundResource(R.drawable.icon_unselected);
                useBalance = true;
            } else {
                try {
                    // On this channel the response is cast to a JSONObject directly rather than
                    // converted through a JSON round trip.
                    JSONObject data = (JSONObject) response;
                    String bankName = data.getString("bankName");
                    String cardType = data.getString("cardType");
                    String bankCardId = data.getString("bankCardId");
                    cardId = data.getString("id");
                    defaultCardId = cardId;
                    String tailCard;
                    if (TextUtils.isEmpty(bankCardId)) {
                        tailCard = "";
                    } else {
                        tailCard = bankCardId.substring(bankCardId.length() - 4);
                    }
                    String cardTypeStr;
                    if ("2".equals(cardType)) {
                        cardTypeStr = " 信用卡 ";
                    } else {
                        cardTypeStr = " 储蓄卡 ";
                    }
                    bankCardText.setText(bankName + cardTypeStr + tailCard);
                    balanceIcon.setBackgroundResource(R.drawable.icon_unselected);
                    bankCardIcon.setBackgroundResource(R.drawable.icon_selected);
                    useBalance = false;
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Registers this activity as the NetEase listener before sending any request below, so their
     * replies reach these callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        // A non-empty orderId means a QR order was opened in Alipay; its status is queried on
        // return.
        if (!TextUtils.isEmpty(orderId)) {
            progressDialog.show();
            if (UserSession.isNetEaseEnabled()) {
                JSONObject param = new JSONObject();
                param.put("orderId", orderId);
                pendingMessage = NetEasyParamUtil.generateAliWithdrawResultParam(SweetBuyActivity.this, "800749", param);
                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
            } else {
                HttpClient.queryRechargeStatus(orderId, this);
            }
        }
        // While the popup is open, the default card is fetched again so a card bound or changed on
        // another screen shows on return.
        if (popupWindow.isShowing()) {
            if (UserSession.isNetEaseEnabled()) {
                JSONObject param = new JSONObject();
                param.put("id", "");
                pendingMessage = NetEasyParamUtil.generateDefaultCardParam(this, "800749", param);
                NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
            } else {
                HttpClient.getBankCardInfo("", this);
            }
        }
    }

}
