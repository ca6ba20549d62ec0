/*
 * Shows an SMS-code entry dialog for a bank card recharge. The dialog sends the entered code and
 * the current token either as a NetEase IM message through NetEasyInterfaceManager or through
 * HttpClient, chosen by UserSession.isNetEaseEnabled(). HTTP results come back through
 * onSuccess/onFailure, keyed by URL, and IM results through onSuccess/onFail, keyed by an integer
 * type; both paths do the same work. The dialog takes the manager's single result-listener slot
 * when it is built and on onStart, and gives it back on dismiss. A successful resend replaces
 * token, so the next confirm sends the newest token.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import toast.ToastUtils;
import util.UserSession;

public class BankCardCodeDialog extends Dialog implements View.OnClickListener,HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    public final Context context;
    /**
     * Not final because each successful resend overwrites it with the token from the response.
     */
    public String token;
    public final double amount;
    public final String cardId;
    public final TextView hintText;
    public final EditText codeInput;
    public final TextView resendText;



    public final LoadingDialog loadingDialog;
    public final CountDownTimer countDownTimer;
    /**
     * Holds the last IM request sent; each confirm or resend replaces it.
     */
    public IMMessage message;

    public BankCardCodeDialog(Context context, String token, String phone, double amount, String cardId) {
        super(context);
        this.context = context;
        this.token = token;
        this.amount = amount;
        this.cardId = cardId;
        setContentView(R.layout.dialog_input_code);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attrs);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(this);
        codeInput = findViewById(R.id.input_code);
        hintText = findViewById(R.id.hint);
        // A 60-second countdown with 1-second ticks; the label shows whole seconds left, e.g.
        // 59000 ms left gives "59s". On finish the label becomes "重新发送" (resend), the exact text
        // the resend click checks for.
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendText.setText(millisUntilFinished/1000+"s");
            }

            @Override
            public void onFinish() {
                resendText.setText("重新发送");
            }
        };
        // Started at once because the hint assumes a code has just been sent to the phone.
        countDownTimer.start();
        loadingDialog = new LoadingDialog(context, "请稍等");
        hintText.setText("验证码已发送至手机 " + phone);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The manager keeps one listener, so this replaces whichever was registered and routes IM
        // results here.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
        if (countDownTimer != null) countDownTimer.cancel();
        // Hands the listener slot back to the context when it implements the listener, otherwise
        // clears it, so IM results stop reaching this closed dialog.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(context instanceof NetEasyInterfaceManager.OnNetEasyResultCompleteListsner ? (NetEasyInterfaceManager.OnNetEasyResultCompleteListsner) context : null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers again each time the dialog starts, in case another component took the slot
        // meanwhile.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.info(context,"请输入短信验证码").show();
                    return;
                }
                // The loading dialog stays up until one of the four result callbacks dismisses it.
                loadingDialog.show();

                if(UserSession.isNetEaseEnabled()){
                    JSONObject obj = new JSONObject();
                    obj.put("code", code);
                    obj.put("token", token);
                    message = NetEasyParamUtil.generateCardRechargeConfirmParam(context,"800749", obj);
                    NetEasyInterfaceManager.getInstance().sendmsg(message);
                }else {
                    HttpClient.rechargeBankCardConfirm(code, token, this);
                }


                break;
            case R.id.resend:
                // Tying resend to the label text means clicks are ignored while a countdown such
                // as "42s" is showing.
                if (!"重新发送".equals(resendText.getText().toString())) return;
                loadingDialog.show();

                if(UserSession.isNetEaseEnabled()){
                    JSONObject obj = new JSONObject();
                    obj.put("amount", amount);
                    obj.put("cardId", cardId);
                    // Resend repeats the original recharge request with amount and cardId; its
                    // response carries the new token.
                    message = NetEasyParamUtil.generateCardRechargeParam(context, "800749",obj);
                    NetEasyInterfaceManager.getInstance().sendmsg(message);
                }else {
                    HttpClient.rechargeBankCard(amount, cardId, this);
                }


                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Any failure only hides loading and shows the message, leaving the dialog open for
        // another try.
        loadingDialog.dismiss();
        ToastUtils.error(context,msg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Responses for any other URL are ignored and leave the loading dialog showing.
        switch (url) {
            case "pay/app/xsPay/beanRegisterConfirm":
                loadingDialog.dismiss();
                ToastUtils.success(context,"充值成功").show();
                dismiss();
                break;
            case "pay/app/xsPay/beanRegister":
                loadingDialog.dismiss();
                ToastUtils.success(context,"验证码已发送").show();
                // Cancelling before starting restarts the countdown from the full 60 seconds.
                countDownTimer.cancel();
                countDownTimer.start();
                // The round trip through a JSON string turns whatever object getData() returns
                // into a JSONObject so the token can be read.
                JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
                token = object.getString("token");
                break;
        }
    }


    @Override
    public void onSuccess(String uuid, int type, Object data) {
        // Type 7 is handled like the confirm URL and type 6 like the resend URL above; other types
        // are ignored.
        if(type==7){
            loadingDialog.dismiss();
            ToastUtils.success(context,"充值成功").show();
            dismiss();
        }

        if(type==6){
            loadingDialog.dismiss();
            ToastUtils.success(context,"验证码已发送").show();
            countDownTimer.cancel();
            countDownTimer.start();
            // Assumes type 6 data arrives as a fastjson JSONObject; any other class throws
            // ClassCastException.
            JSONObject object = (JSONObject) data;
            token = object.getString("token");
        }

    }

    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        loadingDialog.dismiss();
        ToastUtils.error(context,msg).show();
    }
}
