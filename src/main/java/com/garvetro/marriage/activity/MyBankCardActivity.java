/*
 * Shows the user's bound bank cards in a pull-to-refresh list and lets the user add a card, unbind
 * one, or make one the default. The first load goes through the NetEase message channel when
 * UserSession reports it enabled, and over HTTP otherwise. Both result paths render the same way:
 * they refill bankCards, notify the adapter, and swap between the list and the empty view. Unbind
 * and set-default requests go over HTTP, and their success handler reloads the list; that reload
 * is what dismisses the loading dialog. The NetEase result listener is attached only between
 * onResume and onPause.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.adapter.BankCardAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.BankBean;

import util.UserSession;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LoadingDialog;

import toast.ToastUtils;

public class MyBankCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpInterface, BankCardAdapter.BankCardListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {
    @BindView(R.id.cards)
    public RecyclerView cards;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.unbind)
    public TextView unbind;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    public LoadingDialog loadingDialog;
    public BankCardAdapter adapter;
    public final ArrayList<BankBean> bankCards = new ArrayList<>();
    /**
     * Static so that the launch mode chosen by launchFrom or start reaches initView, which passes
     * it to the adapter. It must be set before the activity is created, and the value from the
     * last starter called applies to whichever instance is created next.
     */
    public static boolean startedForResult = false;
    public ConfirmDialog dialog;
    public IMMessage pendingRequest;

    /**
     * Opens the screen as a plain activity with no result expected. CLEAR_TOP together with
     * SINGLE_TOP reuses an instance already on the back stack instead of stacking a second one.
     */
    public static void launchFrom(Context launchFrom, boolean fromSetting) {
        startedForResult = false;
        Intent intent = new Intent(launchFrom, MyBankCardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchFrom.startActivity(intent);
    }

    /**
     * Opens the screen for a result with request code 1000 and sets startedForResult so the
     * adapter is built in that mode.
     */
    public static void start(Activity launchFrom) {
        startedForResult = true;
        launchFrom.startActivityForResult(new Intent(launchFrom, MyBankCardActivity.class), 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        loadingDialog = new LoadingDialog(this, "");
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refreshLayout.setOnRefreshListener(this);
        cards.setLayoutManager(new LinearLayoutManager(this));
        // bankCards is handed to the adapter; the result handlers below mutate this same list and
        // then call notifyDataSetChanged.
        adapter = new BankCardAdapter(this, R.layout.item_bank_card, bankCards, startedForResult);
        adapter.setListener(this);
        cards.setAdapter(adapter);
        // The spinner is shown by hand because this load is started in code rather than by a pull;
        // onSuccess or a failure callback stops it.
        refreshLayout.setRefreshing(true);
        // The transport is chosen only for this initial load; pull-to-refresh and the reloads
        // after unbind or set-default always use HttpClient.
        if (UserSession.isNetEaseEnabled()) {
            pendingRequest = NetEasyParamUtil.generateCardListParam(MyBankCardActivity.this, "", new JSONObject());
            //发送获取银行卡列表请求
            NetEasyInterfaceManager.getInstance().sendmsg(pendingRequest);
        }else {
            HttpClient.getBanCardList(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so this activity is the NetEase result listener only
        // while it is resumed.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);

        // Checked on every resume, so returning without completing verification shows the prompt
        // again. The dialog is non-cancelable, leaving the user to either open RealNameActivity or
        // close this screen.
        if (!UserSession.isRealNameVerified()) {
            dialog = new ConfirmDialog(this, 3)
                    .setTitleText("")
                    .setContentText(" 没有实名认证 ")
                    .setConfirmText("")
                    .setCancelText("")
                    .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(MyBankCardActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .setCancelClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
    }

    @OnClick({R.id.add, R.id.unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                BindcardActivity.start(this);
                break;
            case R.id.unbind:
                // Edit mode can only be toggled when at least one card is loaded; the state
                // returned by toggleEditMode selects the button label.
                if (bankCards.size() > 0) {
                    if (adapter.toggleEditMode()) {
                        unbind.setText("");
                    } else {
                        unbind.setText("");
                    }
                } else {
                    ToastUtils.info(this, "还没有绑定银行卡").show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Called by the adapter when the user asks to unbind a card. The request is sent only after
     * confirmation. Assigning to dialog means onDestroy dismisses whichever dialog was created
     * last.
     */
    @Override
    public void onDelete(final BankBean bankCard) {
        dialog = new ConfirmDialog(this, 3)
                .setTitleText("")
                .setContentText("")
                .setConfirmText("")
                .setCancelText("")
                .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        loadingDialog.show();
                        // On success, the signCancel branch of onSuccess reloads the list, so the
                        // loading dialog stays up until that reload succeeds or fails.
                        HttpClient.unbindCard(bankCard.getId(), MyBankCardActivity.this);
                    }
                });
        dialog.show();
    }

    @Override
    public void onSetDefault(BankBean bankCard) {
        loadingDialog.show();
        HttpClient.setDefaultCard(bankCard.getId(), this);
    }

    /**
     * Pull-to-refresh always goes over HTTP, even when the first load used NetEase.
     */
    @Override
    public void onRefresh() {
        HttpClient.getBanCardList(this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/common/getBankCardList":
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Serializes the untyped payload to JSON text and parses it again, which converts
                // it into BankBean objects.
                List<BankBean> bankList = JSON.parseArray(JSON.toJSONString(data.getData()), BankBean.class);
                if (bankList != null && bankList.size() > 0) {
                    bankCards.clear();
                    bankCards.addAll(bankList);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    cards.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    cards.setVisibility(View.GONE);
                    adapter.exitEditMode();
                    unbind.setText("");
                }
                refreshLayout.setRefreshing(false);
                break;
            // Both mutating calls fall through to the same reload. The list branch above then
            // dismisses the loading dialog shown by onDelete or onSetDefault.
            case "pay/app/xsPay/signCancel":
            case "pay/app/common/defaultBank":
                HttpClient.getBanCardList(this);
                break;
        }
    }

    /**
     * Handles an HTTP failure on any endpoint by stopping both progress indicators, so a failed
     * unbind, set-default or reload does not leave the dialog or the spinner showing.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        refreshLayout.setRefreshing(false);
        // 562 errors are not shown to the user
        if (!"562".equals(code)) {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * NetEase counterpart of onFailure, with the same handling of the dialog, the spinner and the
     * 562 code.
     */
    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        refreshLayout.setRefreshing(false);
        if (!"562".equals(code)) {
            ToastUtils.error(this, msg).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads over HTTP when a screen started by this activity with request code 1000 returns
        // RESULT_OK.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            HttpClient.getBanCardList(this);
        }
    }

    @Override
    public void onSuccess(String uuid, int type, Object data) {
        // 15: bank card list result
        if (type == 15) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The payload for this type is cast directly to JSONArray, so any other shape throws
            // ClassCastException here. After that, rendering mirrors the HTTP list branch of
            // onSuccess(url, data).
            JSONArray jsonArray = (JSONArray) data;
            List<BankBean> bankList = JSON.parseArray(jsonArray.toString(), BankBean.class);
            if (bankList != null && bankList.size() > 0) {
                bankCards.clear();
                bankCards.addAll(bankList);
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.GONE);
                cards.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                cards.setVisibility(View.GONE);
                adapter.exitEditMode();
                unbind.setText("");
            }
            refreshLayout.setRefreshing(false);
        }
    }
}
