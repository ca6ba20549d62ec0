/*
 * Collects a bank card number, reserved phone, an optional credit-card expiry and security code,
 * and an SMS code, then binds the card in two server round trips. requestSmsCode sends
 * signContractApply. A successful reply stores the returned contract number in contractNo and
 * starts a 60-second countdown on the send button. confirmBind then sends signContractConfirm with
 * contractNo and the SMS code. Both requests show progressDialog and report through onSuccess or
 * onFailure, which switch on the request path. The credit and deposit tabs toggle
 * layout_credit_card_param, and its visibility decides whether the credit-card fields are
 * validated.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import util.ImageLoader;

import app.dialog.FullWidthDialog;

import toast.ToastUtils;

public class BindcardActivity extends BaseActivity implements HttpInterface{

    @BindView(R.id.bank_num)
    public EditText bank_num;

    @BindView(R.id.send_code)
    public TextView send_code;
    /**
     * Visible only after the credit tab is tapped; both validators use its visibility as the only
     * flag for requiring expiry date and security code.
     */
    @BindView(R.id.layout_credit_card_param)
    public LinearLayout layout_credit_card_param;

    @BindView(R.id.phone)
    public EditText phone;

    @BindView(R.id.expire_date)
    public EditText expire_date;

    @BindView(R.id.safe_code)
    public EditText safe_code;

    @BindView(R.id.sms_code)
    public EditText sms_code;

    @BindView(R.id.deposit_card)
    public TextView deposit_card;
    @BindView(R.id.credit_card)
    public TextView credit_card;

    /**
     * Set only by a successful signContractApply reply and stays null until then; confirmBind
     * sends nothing while it is empty.
     */
    public String contractNo;
    public FullWidthDialog selectDialog;
    public EasyProgressDialog progressDialog;
    /**
     * A new timer is created on each successful apply; onDestroy cancels the current one so no
     * tick touches the button after teardown.
     */
    public CountDownTimer countDownTimer;
    public ConfirmDialog alertDialog;
    
   /**
    * Started for a result with request code 1000; the caller gets RESULT_OK only when confirmation
    * succeeds, because onSuccess sets it just before finishing.
    */
   public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, BindcardActivity.class);
        activity.startActivityForResult(intent,1000);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_bindcard;
    }
    /**
     * Repeats requestSmsCode's checks and adds the SMS code, stopping at the first empty field
     * with a warning toast; only contractNo and the code reach the server here.
     */
    public final void confirmBind(){
        String bankNum = bank_num.getText().toString();
        if(TextUtils.isEmpty(bankNum)){
            ToastUtils.warning(BindcardActivity.this,"请输入卡号").show();
            return;
        }
        if(layout_credit_card_param.getVisibility()==View.VISIBLE) {
            String cardDate = expire_date.getText().toString();
            if (TextUtils.isEmpty(cardDate)) {
                ToastUtils.warning(BindcardActivity.this, "请输入信用卡有效期").show();
                return;
            }
            String cardCode = safe_code.getText().toString();
            if (TextUtils.isEmpty(cardCode)) {
                ToastUtils.warning(BindcardActivity.this, "请输入信用卡安全码").show();
                return;
            }
        }
        String mobile = phone.getText().toString();
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.warning(BindcardActivity.this,"请输入银行预留手机号").show();
            return;
        }
        String code = sms_code.getText().toString();
        if(TextUtils.isEmpty(code)){
            ToastUtils.warning(BindcardActivity.this,"请输入验证码").show();
            return;
        }
        if(TextUtils.isEmpty(contractNo)){
            ToastUtils.warning(BindcardActivity.this,"请先获取验证码").show();
            return;
        }
        // Every path after this show must end in onSuccess or onFailure, since those are the only
        // places that dismiss it.
        progressDialog.show();
        HttpClient.signContractConfirm(contractNo,code,BindcardActivity.this);
    }
    
    /**
     * Checks card number, then the credit fields when shown, then phone; each empty field produces
     * one toast and aborts before any request.
     */
    public final void requestSmsCode(){
        String bankNum = bank_num.getText().toString();
        if(TextUtils.isEmpty(bankNum)){
            ToastUtils.warning(BindcardActivity.this,"请输入卡号").show();
            return;
        }

        //如果是信用卡
        if(layout_credit_card_param.getVisibility()==View.VISIBLE) {
            String cardDate = expire_date.getText().toString();
            if (TextUtils.isEmpty(cardDate)) {
                ToastUtils.warning(BindcardActivity.this, "请输入信用卡有效期").show();
                return;
            }
            String cardCode = safe_code.getText().toString();
            if (TextUtils.isEmpty(cardCode)) {
                ToastUtils.warning(BindcardActivity.this, "请输入信用卡安全码").show();
                return;
            }
        }
        String mobile = phone.getText().toString();
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.warning(BindcardActivity.this,"请输入银行预留手机号").show();
            return;
        }
        ImageLoader.hideKeyboard(this);
        progressDialog.show();
        // Expiry and security code are read even for a deposit card, where the hidden fields may
        // be empty or still hold earlier input.
        HttpClient.signContractApply(bankNum,mobile,expire_date.getText().toString(),safe_code.getText().toString(),BindcardActivity.this);
    }

    /**
     * The dialogs are created right after super.onCreate, so click handlers and callbacks can use
     * them until onDestroy nulls them.
     */
    public final void initView(){
        progressDialog = new EasyProgressDialog(this,"请稍等");
        selectDialog = new FullWidthDialog(this);
        
    }
     @OnClick({R.id.confirm,R.id.send_code,R.id.select,R.id.support_card,R.id.deposit_card,R.id.credit_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                if(!selectDialog.isShowing()){
                    selectDialog.show();
                }
                break;
            case R.id.support_card:
                SupportCardActivity.start(this);
                break;
            //发送验证码
            case R.id.send_code:
                // The label doubles as state: while the countdown shows something like "42s",
                // neither text matches and taps are ignored until onFinish restores the resend
                // label.
                if("发送验证码".equals(send_code.getText().toString())
                        ||"重新发送".equals(send_code.getText().toString())
                ){
                    requestSmsCode();
                }
                break;
            case R.id.confirm:
                confirmBind();
                break;
                
            // The two tabs are mutually exclusive: each gives itself the highlight colours and the
            // other the muted ones, and only the credit tab reveals the extra fields.
            case R.id.credit_card:
                layout_credit_card_param.setVisibility(View.VISIBLE);
                credit_card.setTextColor(getResources().getColor(R.color.color_0DD38A));
                deposit_card.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_BDBDBD));
                credit_card.setBackgroundColor(getResources().getColor(R.color.white));
                deposit_card.setBackgroundColor(getResources().getColor(R.color.color_F8F9FA));
                break;
            case R.id.deposit_card:
                layout_credit_card_param.setVisibility(View.GONE);
                deposit_card.setTextColor(getResources().getColor(R.color.color_0DD38A));
                credit_card.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_BDBDBD));
                deposit_card.setBackgroundColor(getResources().getColor(R.color.white));
                credit_card.setBackgroundColor(getResources().getColor(R.color.color_F8F9FA));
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
        if(progressDialog!=null){
            progressDialog.cancel();
            progressDialog = null;
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(alertDialog!=null){
            alertDialog.cancel();
            alertDialog = null;
        }
        if(selectDialog!=null){
            selectDialog.cancel();
            selectDialog = null;
        }
    }


    /**
     * Replies arriving after onDestroy are ignored; otherwise the progress dialog is dismissed
     * first; type "562" gets a dialog that leads to
     * RealNameActivity, and any other failure shows msg as an error toast.
     */
    @Override
    public void onFailure(String url, String msg,String code) {
        if(progressDialog==null){
            return;
        }
        progressDialog.dismiss();
        if("562".equals(code)){
            alertDialog = new ConfirmDialog(BindcardActivity.this,3).setTitleText("提示").setContentText(" 没有实名认证, 无法绑卡 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog fullWidthDialog) {
                    RealNameActivity.start(BindcardActivity.this);
                    fullWidthDialog.dismiss();
                }
            });
            alertDialog.show();
            
            return;
        }
        ToastUtils.error(this,msg).show();

    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        if(progressDialog==null){
            return;
        }

        switch (url) {
            case "pay/app/xsPay/signContractApply":
                ToastUtils.success(this,"验证码发送成功!",0,true).show();
                progressDialog.dismiss();
                contractNo = (String) data.getData();

                // 60000 ms in total with 1000 ms ticks; a tick with 42300 ms left shows "42s" by
                // integer division.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        send_code.setText((millisUntilFinished/1000) + "s");
                    }
                    @Override
                    public void onFinish() {
                        send_code.setText("重新发送");
                    }
                };
                countDownTimer.start();

                break;
            case "pay/app/xsPay/signContractAffirm":
                progressDialog.dismiss();
                ToastUtils.success(this,"绑定成功!",0,true).show();
                setResult(RESULT_OK);
                finish();
                break;
        }

    }
}
