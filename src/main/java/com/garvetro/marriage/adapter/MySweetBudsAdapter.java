/*
 * Lists bill entries from RedBeanDetail objects through BaseQuickAdapter, whose data list is the
 * one passed in. Each row shows the title, an optional balance, a signed and coloured amount, and
 * the time. A long press vibrates and asks for confirmation before calling
 * HttpClient.deleteBeanBills with the entry's id. Only after that succeeds is the entry removed
 * from the adapter's data and the list refreshed. A tap opens a detail screen for bill types 3 to
 * 6.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import alert.ConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.RedBeanReceiveDetailActivity;
import com.garvetro.marriage.activity.RoseDetailActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.RedBeanDetail;

import java.util.ArrayList;

import toast.ToastUtils;

public class MySweetBudsAdapter extends BaseQuickAdapter<RedBeanDetail, BaseViewHolder> {
    public final Activity activity;

    /**
     * The given list becomes the adapter's data, and layoutResId is inflated for each row.
     */
    public MySweetBudsAdapter(Activity context, int layoutResId, ArrayList<RedBeanDetail> list, int sex) {
        super(layoutResId, list);
        this.activity = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final RedBeanDetail item) {
        helper.setText(R.id.text_title, item.getBillName());
        // TextUtils.isEmpty is true for both null and "", so the balance line is removed from the
        // layout (GONE) in either case.
        if (!TextUtils.isEmpty(item.getAfterAmount())) {
            helper.setVisible(R.id.text_remaining_balance, true);
            helper.setText(R.id.text_remaining_balance, "余额：" + item.getAfterAmount());
        } else {
            helper.setGone(R.id.text_remaining_balance, true);
        }

        String amount = item.getAmount();
        // A leading "+" or "-" is kept as it is and picks the colour. Otherwise the string is
        // parsed: "12.5" shows "+12.5" in the create colour, while "0" fails the > 0 test and
        // shows "-0" in the consume colour. In that branch, a non-numeric amount makes parseDouble
        // throw NumberFormatException.
        if (amount.startsWith("+")) {
            helper.setText(R.id.text_amount, item.getAmount());
            helper.setTextColor(R.id.text_amount, activity.getResources().getColor(R.color.text_bean_create));
        } else if (amount.startsWith("-")) {
            helper.setText(R.id.text_amount, item.getAmount());
            helper.setTextColor(R.id.text_amount, activity.getResources().getColor(R.color.text_bean_consume));
        } else {
            if (Double.parseDouble(amount) > 0) {
                helper.setText(R.id.text_amount, "+"+item.getAmount());
                helper.setTextColor(R.id.text_amount, activity.getResources().getColor(R.color.text_bean_create));
            } else {
                helper.setText(R.id.text_amount, "-"+item.getAmount());
                helper.setTextColor(R.id.text_amount, activity.getResources().getColor(R.color.text_bean_consume));
            }
        }

        helper.setText(R.id.text_time, item.getCreateTime());
        // Both listeners are set again on every convert, so they capture this row's current item.
        helper.findView(R.id.item_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 150 ms as feedback for the long press.
                vibrator.vibrate(150);
                new ConfirmDialog(activity, 3)
                        .setTitle("提示")
                        .setMessage("收支明细删除后无法恢复，请谨慎操作！")
                        .setPositiveText("删除")
                        .setNegativeText("取消")
                        .setNegativeListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                ArrayList<Integer> ids = new ArrayList<>();
                                ids.add(item.getId());
                                ArrayList<Integer> nearbyIds = new ArrayList<>();
                                // The request carries only this entry's id.
                                nearbyIds.add(item.getId());
                                HttpClient.deleteBeanBills(nearbyIds, new HttpInterface() {
                                    @Override
                                    public void onFailure(String url, String msg, String code) {
                                        // On failure the dialog stays open and the server message
                                        // is shown as a toast.
                                        ToastUtils.makeText(activity, msg).show();
                                    }

                                    @Override
                                    public void onSuccess(String url, BaseResponseData data) {
                                        dialog.dismiss();
                                        // The item is removed by object equality from the
                                        // adapter's data. notifyDataSetChanged then rebinds every
                                        // row, so no index bookkeeping is needed.
                                        getData().remove(item);
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        })
                        .show();
                return true;
            }
        });
        helper.findView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String billType = item.getBillType();
                // Types 3, 4 and 5 open RedBeanReceiveDetailActivity with the order id, and type 6
                // opens RoseDetailActivity. Any other type, including null, ignores the tap.
                if ("3".equals(billType) || "4".equals(billType) || "5".equals(billType) || "6".equals(billType)) {
                    String orderId = item.getOrderId();
                    if ("3".equals(billType) || "4".equals(billType) || "5".equals(billType)) {
                        RedBeanReceiveDetailActivity.start(getContext(), orderId, true, null);
                    } else if ("6".equals(billType)) {
                        RoseDetailActivity.start(getContext(), orderId, null);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is always the current size of the adapter's data list, so removals in the
        // delete callback are reflected here.
        return getData().size();
    }
}
