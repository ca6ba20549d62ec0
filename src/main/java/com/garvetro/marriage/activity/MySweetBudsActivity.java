/*
 * Shows the user's wallet balance and links to wallet and security screens. The balance comes from
 * one of two sources chosen by UserSession.useNetEasyWallet: a message sent through the
 * NetEasyInterfaceManager singleton, answered in onSuccess(String, int, Object), or an HttpClient
 * request, answered in onSuccess(String, BaseResponseData). Either way, the label is set and
 * refreshLayout.finishRefresh(0) is called. Pull-to-refresh through onRefresh and a return with request code 1000 both
 * reload through loadBeanCount. Actions that touch the certificate or passwords first check
 * real-name verification, and the password actions also check ApkFileUtils.isApkDownloaded,
 * showing a ConfirmDialog when a check fails.
 */
package com.garvetro.marriage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.support.ActionItem;
import com.netease.nim.uikit.support.TitlePopup;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.core.ApkFileUtils;

import alert.ConfirmDialog;

import util.UserSession;

import java.util.ArrayList;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garvetro.marriage.R;

public class MySweetBudsActivity extends BaseActivity implements HttpInterface, OnRefreshListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_sweet_buds;
    }

    @BindView(R.id.current_bean_count)
    public TextView current_bean_count;


    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the last ConfirmDialog shown so onDestroy can dismiss it; each new prompt overwrites
     * it.
     */
    public ConfirmDialog dialog;
    public IMMessage message;
    public TitlePopup titlePopup;

    public MySweetBudsActivity() {
        new ArrayList<>();
    }

    /**
     * The balance source is picked on each call, so a change in the session setting takes effect
     * on the next refresh; the reply arrives later in the matching onSuccess.
     */
    public final void loadBeanCount(){
        if (UserSession.isNetEaseEnabled()){
            message = NetEasyParamUtil.generateWalletInfoParam(MySweetBudsActivity.this, "800749", new JSONObject());
            NetEasyInterfaceManager.getInstance().sendmsg(message);
        }else {
            HttpClient.getCurrentBeanCount(this);
        }
    }

    /**
     * Item positions follow the order of addAction: position 0 opens MyBankCardActivity and
     * position 1 opens HtmlUrlActivity with "3". Adding or reordering actions must keep
     * onItemClick in step.
     */
    public final void initTitlePopup() {
        titlePopup = new TitlePopup(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, R.color.white);
        titlePopup.addAction(new ActionItem(this, "我的银行卡", -1, R.color.color_333333));
        titlePopup.addAction(new ActionItem(this, "兑换说明", -1, R.color.color_333333));

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(int pos) {

                switch (pos) {
                    case 0:
                        MyBankCardActivity.launchFrom(MySweetBudsActivity.this, false);
                        break;
                    case 1:
                        HtmlUrlActivity.start(MySweetBudsActivity.this, "3");
                        break;
                    default:
                        break;
                }
            }

        });

    }
    /**
     * titlePopup must exist before the menu button is tapped, because onClick calls
     * titlePopup.show without a null check.
     */
    public final void initView() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh(0);
        initTitlePopup();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the request code is checked; the result code and data are ignored, so a cancelled
        // return with code 1000 also reloads.
        if (requestCode == 1000){

            loadBeanCount();

        }


    }

    /**
     * One handler for all twelve bound views, chosen by view id.
     */
    @OnClick({R.id.back_icon, R.id.buy_sweet_buds, R.id.customize_withdraw, R.id.layout_real_name, R.id.layout_my_bank_card, R.id.layout_ali_bind, R.id.layout_red_bean_detail, R.id.layout_certificate, R.id.layout_set_pay_pwd, R.id.layout_change_pay_pwd, R.id.layout_change_phone, R.id.moreInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.buy_sweet_buds:
                SweetBuyActivity.start(this);
                break;
            case R.id.customize_withdraw:
                // The withdraw screen receives the balance as displayed text; an empty label opens
                // nothing.
                String bean_str = current_bean_count.getText().toString();
                if (!TextUtils.isEmpty(bean_str)){
                    WithdrawActivity.startForResult(MySweetBudsActivity.this, bean_str);
                }
                break;
            case R.id.layout_real_name:
                RealNameActivity.start(MySweetBudsActivity.this);
                break;
            case R.id.layout_my_bank_card:
                MyBankCardActivity.launchFrom(MySweetBudsActivity.this, false);
                break;
            case R.id.layout_ali_bind:
                AliBindActivity.start(MySweetBudsActivity.this);
                break;
            case R.id.layout_red_bean_detail:
                RedBeanDetailActivity.start(this, 1);
                break;
            case R.id.layout_certificate:

                // The certificate screen is reached only after real-name verification; otherwise
                // the dialog offers the real-name screen and dismisses itself after starting it.
                if (!UserSession.isRealNameVerified()) {

                    dialog = new ConfirmDialog(MySweetBudsActivity.this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {

                                    RealNameActivity.start(MySweetBudsActivity.this);
                                    dialog.dismiss();
                                }
                            });

                    dialog.show();
                } else {
                    CertificateActivity.start(MySweetBudsActivity.this);


                }

                break;
            case R.id.layout_set_pay_pwd:


                // Two checks in order: real-name verification first, then
                // ApkFileUtils.isApkDownloaded. Failing the second sends the user to
                // CertificateActivity instead of the password screen.
                if (!UserSession.isRealNameVerified()) {

                    dialog = new ConfirmDialog(MySweetBudsActivity.this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {

                                    RealNameActivity.start(MySweetBudsActivity.this);
                                    dialog.dismiss();
                                }
                            });

                    dialog.show();
                } else {
                    if (!ApkFileUtils.isApkDownloaded(MySweetBudsActivity.this)) {
                        dialog = new ConfirmDialog(MySweetBudsActivity.this, 3)
                                .setTitleText("提示")
                                .setContentText(" 没有数字证书 ")
                                .setConfirmText("去下载")
                                .setCancelText("取消")
                                .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {

                                        CertificateActivity.start(MySweetBudsActivity.this);
                                        dialog.dismiss();
                                    }
                                });

                        dialog.show();
                    } else {
                        PayPasswordActivity.start(MySweetBudsActivity.this);

                    }
                }
                break;
            case R.id.layout_change_pay_pwd:
                // Same two-step gate as the pay-password case, ending at ChangePasswordActivity.
                if (!UserSession.isRealNameVerified()) {

                    dialog = new ConfirmDialog(MySweetBudsActivity.this, 3)
                            .setTitleText("提示")
                            .setContentText(" 没有实名认证 ")
                            .setConfirmText("去实名")
                            .setCancelText("取消")
                            .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {

                                    RealNameActivity.start(MySweetBudsActivity.this);
                                    dialog.dismiss();
                                }
                            });

                    dialog.show();
                } else {

                    if (!ApkFileUtils.isApkDownloaded(MySweetBudsActivity.this)) {
                        dialog = new ConfirmDialog(MySweetBudsActivity.this, 3)
                                .setTitleText("提示")
                                .setContentText(" 没有数字证书 ")
                                .setConfirmText("去下载")
                                .setCancelText("取消")
                                .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {

                                        CertificateActivity.start(MySweetBudsActivity.this);
                                        dialog.dismiss();
                                    }
                                });

                        dialog.show();
                    } else {


                        ChangePasswordActivity.start(MySweetBudsActivity.this);
                    }
                }
                break;
            case R.id.layout_change_phone:
                BindPhoneStep1Activity.launch(MySweetBudsActivity.this);
                break;
            case R.id.moreInfo:
                // The tapped menu view is the popup's anchor.
                titlePopup.show(view);
                break;
            default:
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }


    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        // Failure callback from the NetEasy manager: it ends the refresh and shows the message
        // argument.
        refreshLayout.finishRefresh(0);

        ToastUtils.makeText(MySweetBudsActivity.this, msg).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only starts the load; the refresh is ended by whichever success or failure callback
        // answers.
        loadBeanCount();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        refreshLayout.finishRefresh(0);

        ToastUtils.makeText(MySweetBudsActivity.this, msg).show();

    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {


        // Only the balance endpoint is handled; replies for other method names leave the label and
        // the refresh state unchanged.
        switch (url) {

            case "pay/app/bills/getOsBag":

                refreshLayout.finishRefresh(0);



                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                // Concatenating a Double gives its Java text, for example a balance of 30 shows
                // "30.0".
                current_bean_count.setText(jsonObject.getDouble("balance") + "");
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on each resume, so replies to the message sent in loadBeanCount reach this
        // activity's onSuccess and onFail.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared while paused; onResume registers this activity again.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
    }

    @Override
    public void onSuccess(String uuid, int type, Object data) {



        // Only result code 16 is read, and res_data is cast to a fastjson JSONObject, so for that
        // code it must be one; other codes are ignored.
        switch (type){
            case 16:
                refreshLayout.finishRefresh(0);

                JSONObject jsonObject = (JSONObject) data;

                current_bean_count.setText(jsonObject.getDouble("balance") + "");
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the last prompt so it is not left on a destroyed window; earlier dialogs that
        // were replaced in the field are not tracked.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
