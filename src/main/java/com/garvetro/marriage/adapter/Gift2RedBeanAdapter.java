/*
 * Lists gifts that can be exchanged for red beans, using BaseQuickAdapter so each row is filled in
 * convert. A row picks its image from the gift key and shows the name, the exchange value and the
 * remaining amount with the count coloured. The exchange button calls HttpClient.exchange with the
 * gift key; on success the gift is removed from the adapter's data and, once none remain, the
 * hosting activity is told to show its empty view.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.activity.Gift2RedBeanActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.Gift2RedBean;

import java.util.List;

import toast.ToastUtils;

public class Gift2RedBeanAdapter extends BaseQuickAdapter<Gift2RedBean, BaseViewHolder> {
    /**
     * Used for toasts, the colour lookup and the empty-view callback; that callback casts it to
     * Gift2RedBeanActivity, so the adapter must be created with that activity.
     */
    private final Activity activity;
    public Gift2RedBeanAdapter(Activity activity, int layoutResId, List<Gift2RedBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, Gift2RedBean gift) {
        // Keys 1 to 4 have their own images; any other key, including 5, falls back to the gold
        // diamond.
        if(gift.getGiftKey() == 1){
            holder.setImageResource(R.id.giftImage,R.drawable.icon_single_rose);
        } else if (gift.getGiftKey() == 2) {
            holder.setImageResource(R.id.giftImage,R.drawable.im_single00);
        }else if (gift.getGiftKey() == 3) {
            holder.setImageResource(R.id.giftImage,R.drawable.im_single99);
        }else if (gift.getGiftKey() == 4) {
            holder.setImageResource(R.id.giftImage,R.drawable.im_single999);
        }else {
            holder.setImageResource(R.id.giftImage,R.drawable.icon_gold_diamond);
        }
        holder.setText(R.id.giftName,gift.getGiftName());
        holder.setText(R.id.giftCrystal,"可兑换" + gift.getTotalValue() + "个红豆");
        // For example an amount of 12 builds "剩余 12 个", which highlightCount colours from index 3.
        holder.setText(R.id.giftAmount,highlightCount("剩余 " + gift.getAmount() + " 个"));

        holder.findView(R.id.exchange_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift captured here is the one bound in this convert call, and it is the
                // object removed from the data on success.
                HttpClient.exchange(gift.getGiftKey(), new HttpInterface() {
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        ToastUtils.error(activity, msg).show();
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        ToastUtils.success(activity, "兑换成功").show();
                        //remove
                        getData().remove(gift);
                        notifyDataSetChanged();
                        // Checked after the removal, so the last successful exchange is the one
                        // that brings up the empty view.
                        if(getData().size() == 0){
                            ((Gift2RedBeanActivity) activity).showEmptyView();
                        }
                    }
                });
            }
        });
    }

    // colours the text from the fourth character up to the "个" suffix
    private SpannableStringBuilder highlightCount(String source) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ffffa4ac));
        // Index 3 falls right after the two-character label and its space; for "剩余 12 个",
        // indexOf("个") is 6, so the span covers indexes 3 to 6, the digits and the space after
        // them.
        int startIndex = 3;
        int endIndex = source.indexOf("个");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge of the span uncoloured.
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    @Override
    public int getItemCount() {
        return getData().size();
    }
}
