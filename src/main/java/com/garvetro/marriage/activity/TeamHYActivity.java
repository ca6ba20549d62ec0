/*
 * Lets a user pick a team membership tier and pay for it with a payment password. initView issues
 * the opening request. The tier-list reply becomes one tappable row per tier in container, and
 * selectedIndex records the chosen row. The buy button checks real-name status and a downloaded
 * certificate, then fetches the balance, whose reply opens the password dialog; a completed
 * password sends the purchase request. loadingDialog spans each request and is closed in
 * onSuccess, onFailure or showPayDialog, while onFailure turns known error codes into prompts to
 * set a password, top up, or retry.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TeamVIPBean;
import com.garvetro.marriage.view.pay.PayPassView;

import app.core.ApkFileUtils;

import java.util.List;

import app.dialog.LoadingDialog;

import com.garvetro.marriage.view.pay.PayPassDialog;

import util.UserSession;

import toast.ToastUtils;

public class TeamHYActivity extends BaseActivity implements HttpInterface {

    @BindView(R.id.container)
    public LinearLayout container;
    /**
     * One-based position of the chosen tier, sent as a string with the purchase. It starts at
     * vipList.size(), matching the last row, which is drawn highlighted on load: with three tiers
     * it starts at 3, and tapping the first row sets it to 1.
     */
    public int selectedIndex;
    /**
     * Null until the tier list arrives; onClick ignores the buy button while it is null.
     */
    public List<TeamVIPBean> vipList;
    public LoadingDialog loadingDialog;
    public PayPassDialog payDialog;
    /**
     * Holds the latest error prompt from onFailure so onDestroy can dismiss it; each new failure
     * replaces the reference.
     */
    public ConfirmDialog dialog;

    /**
     * Request code 1001. Because finish always sets RESULT_OK, the caller receives OK whether or
     * not a purchase happened.
     */
    public static void startForResult(Activity activity, String teamId) {
        Intent intent = new Intent(activity, TeamHYActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("teamId", teamId);
        activity.startActivityForResult(intent, 1001);
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamHYActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance in the task forward and closes
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * Enlarges the leading number to 60 pixels, up to the first 红 character. For "299红豆", indexOf
     * returns 3 and the span covers "299". The caller builds the text as price plus "红豆", so the
     * character is present there.
     */
    public final void setPriceSpan(String text, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int redBeanIndex = text.indexOf("红");
        AbsoluteSizeSpan each = new AbsoluteSizeSpan(60);
        builder.setSpan(each, 0, redBeanIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    public final void showPayDialog(String price) {
        // Closes the spinner left open by onClick's balance request before the password entry
        // appears.
        loadingDialog.dismiss();
        payDialog = new PayPassDialog(this);
        payDialog.window().setLayout(-1, -2, 0.4f).setAnimation(R.style.PayDialogAnim, Gravity.BOTTOM);
        // The balance comes in as a string from onSuccess and is parsed back to a double for
        // display in the password view.
        payDialog.getPayPassView().setBalance(Double.parseDouble(price)).setPayClickListener(new PayPassView.PayListener() {
            @Override
            public void onCancel() {
                payDialog.dismiss();
            }

            @Override
            public void onPasswordComplete(String password) {
                // The spinner stays up until the purchase reply; the pay dialog itself remains
                // open, so after a 557 error the password can be entered again.
                loadingDialog.show();
                // teamId is read from the intent again here and must parse as a long.
                HttpClient.createTeamVIP(password, Long.parseLong(getIntent().getStringExtra("teamId")), String.valueOf(selectedIndex), TeamHYActivity.this);
            }
        });
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, including back presses, so callers of startForResult
        // cannot learn from the result code whether a purchase succeeded.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    public final void initView() {
        // Created before any request so every later onSuccess or onFailure can dismiss it.
        loadingDialog = new LoadingDialog(this, "请稍等");
        HttpClient.getGroupMember(this);
    }

    @OnClick(R.id.pay)
    public void onClick(View v) {
        if (v.getId() == R.id.pay) {
            // The tier list has not loaded yet, so there is nothing to buy.
            if (vipList == null) return;
            // Checks run in order: real-name first, then certificate. Each failing check shows a
            // prompt leading to the matching screen and stops the purchase.
            if (!UserSession.isRealNameVerified()) {
                new ConfirmDialog(TeamHYActivity.this, 3).setTitleText("提示").setContentText(" 没有实名认证 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        RealNameActivity.start(TeamHYActivity.this);
                        dialog.dismiss();
                    }
                }).show();
                return;
            } else if (!ApkFileUtils.isApkDownloaded(TeamHYActivity.this)) {
                new ConfirmDialog(TeamHYActivity.this, 3).setTitleText("提示").setContentText(" 没有数字证书 ").setConfirmText("去下载").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        CertificateActivity.start(TeamHYActivity.this);
                        dialog.dismiss();
                    }
                }).show();
                return;
            }
            // The balance reply continues the flow in onSuccess by opening the pay dialog.
            loadingDialog.show();
            HttpClient.getBalance(this);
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

        // Dismissing open dialogs here keeps them from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        // 556 prompts to set a payment password, 555 prompts to top up, and 557 clears the entered
        // password so it can be retried; any other code only shows the message.
        if ("556".equals(code)) {
            dialog = new ConfirmDialog(TeamHYActivity.this, 3).setTitleText("提示")
                .setContentText(" 未设置支付密码, 无法购买群会员 ").setConfirmText("去设置").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        PayPasswordActivity.start(TeamHYActivity.this);
                        dialog.dismiss();
                    }
                });
            dialog.show();
        } else if ("555".equals(code)) {
            dialog = new ConfirmDialog(TeamHYActivity.this, 3).setTitleText("提示")
                    .setContentText(" 余额不足, 无法购买群会员 ").setConfirmText("去充值").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            SweetBuyActivity.start(TeamHYActivity.this);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } else if ("557".equals(code)) {
            ToastUtils.error(TeamHYActivity.this, msg).show();
            if (payDialog != null) {
                payDialog.getPayPassView().clearPassword();
            }
        } else {
            ToastUtils.error(TeamHYActivity.this, msg).show();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/common/getGroupVIP":
                vipList = JSON.parseArray(JSON.toJSONString(data.getData()), TeamVIPBean.class);
                selectedIndex = vipList.size();
                // Rows are rebuilt from scratch, so every child of container is an inflated row;
                // the click handler below relies on this when it casts each child to LinearLayout.
                container.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 0; i < vipList.size(); i++) {
                    View itemView = inflater.inflate(R.layout.item_team_hy, container, false);
                    ImageView icon = (ImageView) itemView.findViewById(butterknife.R.id.icon);
                    TextView title = itemView.findViewById(R.id.level_title);
                    TextView month = itemView.findViewById(R.id.month);
                    TextView price = itemView.findViewById(R.id.price);
                    TextView descripe = itemView.findViewById(R.id.descripe);
                    TeamVIPBean vipBean = vipList.get(i);
                    // Types 1 to 4 pick the icon and title color; any other type keeps the
                    // layout's defaults.
                    if ("1".equals(vipBean.getType())) {
                        icon.setBackgroundResource(R.mipmap.team_vip1);
                        title.setTextColor(Color.parseColor("#FF8846"));
                    } else if ("2".equals(vipBean.getType())) {
                        icon.setBackgroundResource(R.mipmap.team_vip2);
                        title.setTextColor(Color.parseColor("#BEBEBE"));
                    } else if ("3".equals(vipBean.getType())) {
                        icon.setBackgroundResource(R.mipmap.team_vip3);
                        title.setTextColor(Color.parseColor("#FFB821"));
                    } else if ("4".equals(vipBean.getType())) {
                        icon.setBackgroundResource(R.mipmap.team_vip4);
                        title.setTextColor(Color.parseColor("#FF72BB"));
                    }
                    title.setText(vipBean.getName());
                    // Type 1 gets a fixed description; other types show the per-month price.
                    if ("1".equals(vipBean.getType())) {
                        descripe.setText("新人专享优惠");
                    } else {
                        descripe.setText("每月仅需" + vipBean.getEveryMonthPrice() + "红豆");
                    }
                    month.setText(vipBean.getMonth() + "个月");
                    setPriceSpan(vipBean.getPrice() + "红豆", price);
                    // Only the last row starts with the highlighted background, in step with the
                    // default selectedIndex.
                    if (i == vipList.size() - 1) {
                        itemView.setBackgroundResource(R.drawable.shape_team_hy_selected);
                    } else {
                        itemView.setBackgroundResource(R.drawable.shape_team_hy_unselected);
                    }
                    // Copied into a final local so each listener keeps its own row's position.
                    final int index = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Converts the zero-based row position to the one-based selectedIndex,
                            // then repaints every row so only the tapped one is highlighted.
                            selectedIndex = index + 1;
                            int childCount = container.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                LinearLayout itemLL = (LinearLayout) container.getChildAt(i);
                                if (i == index) {
                                    itemLL.setBackgroundResource(R.drawable.shape_team_hy_selected);
                                } else {
                                    itemLL.setBackgroundResource(R.drawable.shape_team_hy_unselected);
                                }
                            }
                        }
                    });
                    container.addView(itemView);
                }
                break;
            case "pay/app/common/getBalance":
                // The reply data is cast directly to Double, then handed on as text.
                double balance = (Double) data.getData();
                showPayDialog(String.valueOf(balance));
                break;
            case "im/app/team/createTeamVip":
                // Both dialogs close on success; the activity stays open and a toast confirms the
                // purchase.
                payDialog.dismiss();
                loadingDialog.dismiss();
                ToastUtils.success(TeamHYActivity.this, "购买成功").show();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_hy;
    }
}
