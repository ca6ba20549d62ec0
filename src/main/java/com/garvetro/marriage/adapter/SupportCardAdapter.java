/*
 * Fills each supported-bank row with the bank name and its three limit strings, per transaction,
 * per day and per month, taken as they are from SupportCardActivity.BankCardInfo.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.SupportCardActivity;

import java.util.List;

public class SupportCardAdapter extends BaseQuickAdapter<SupportCardActivity.BankCardInfo, BaseViewHolder> {

    /**
     * The activity argument is not stored; only the layout and list reach the base adapter.
     */
    public SupportCardAdapter(Activity activity, int layoutResId, List<SupportCardActivity.BankCardInfo> cateList) {
        super(layoutResId, cateList);
    }

    @Override
    public void convert(BaseViewHolder helper, SupportCardActivity.BankCardInfo item) {

        helper.setText(R.id.bank_name, item.getBankName());
        helper.setText(R.id.single_amount, item.getSingle());
        helper.setText(R.id.daily_amount, item.getSingleDay());
        helper.setText(R.id.monthly_amount, item.getMonthly());
    }

    @Override
    public int getItemCount() {
        // Reports just the data rows.
        return getData().size();
    }
}
