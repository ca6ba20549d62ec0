/*
 * Binds invite-earnings rows from InviteBean items, where sourceType picks the look of a row: type
 * 2 gets the launcher icon with a fixed settlement title, and type 1 gets the user's own avatar
 * and nickname. The time, amount and sex badge are each shown or hidden depending on whether their
 * value is present. Only type 2 rows open MoreBenefitDetailActivity when tapped.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.activity.MoreBenefitDetailActivity;
import com.garvetro.marriage.bean.InviteBean;

import util.ImageLoader;

import java.util.ArrayList;

public class ShareBenefitAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {

    public final Activity activity;

    public ShareBenefitAdapter(Activity activity, int layoutResId, ArrayList<InviteBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, InviteBean bean) {
        ImageView iv_head = helper.findView(R.id.iv_head);
        LinearLayout linearLayout = helper.findView(R.id.linearlayout_item);
        if (2 == bean.getSourceType()) {
            ImageLoader.loadResource(activity, R.mipmap.nim_ic_launcher, iv_head);
            helper.setText(R.id.name, "每日邀请收益结算");
        } else if (1 == bean.getSourceType()) {
            ImageLoader.loadImage(activity, bean.getAvatar(), iv_head, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            helper.setText(R.id.name, bean.getNickName());
        }

        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, bean.getCreateTime());
        } else {
            helper.setGone(R.id.tv_time, true);
        }


        // A null amount hides the field; otherwise the amount is prefixed with a plus sign, so an
        // amount of 12.5 shows as "+12.5".
        if (bean.getAmount() != null) {
            helper.setGone(R.id.tv_amount, false);
            helper.setText(R.id.tv_amount, "+" + bean.getAmount());
        } else {
            helper.setGone(R.id.tv_amount, true);
        }

        if (TextUtils.isEmpty(bean.getSex())) {
            helper.setGone(R.id.iv_sex, true);
        } else {
            helper.setVisible(R.id.iv_sex, true);
            // Sex "0" picks the female icon; any other non-empty value, such as "1", picks the
            // male icon.
            helper.setImageResource(R.id.iv_sex, "0".equals(bean.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        }

        // The listener is set again on every bind so that it captures this row's current bean;
        // taps on type 1 rows do nothing.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == bean.getSourceType()) {
                    MoreBenefitDetailActivity.startWithId(getContext(), bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the items in the data list.
        return getData().size();
    }
}
