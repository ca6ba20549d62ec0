/*
 * Renders gift exchange history rows through BaseQuickAdapter. Each entry gets a gift icon chosen
 * by its key, plus its name, quantity, credited amount and time.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.bean.GiftExchangeBean;

import java.util.ArrayList;

public class RedBeanExchangeAdapter extends BaseQuickAdapter<GiftExchangeBean, BaseViewHolder> {
    public RedBeanExchangeAdapter(Activity activity, int lai_item_expchange, ArrayList<GiftExchangeBean> items) {
        super(lai_item_expchange,items);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftExchangeBean giftExchangeBean) {
        // Keys 1 to 4 each map to their own icon. Any other key, including 0 or a negative value,
        // gets the generic gift icon.
        if (giftExchangeBean.getGiftKey() == 1){
            baseViewHolder.setImageResource(R.id.iv_gift, R.drawable.icon_single_rose);
        }else if (giftExchangeBean.getGiftKey() == 2){
            baseViewHolder.setImageResource(R.id.iv_gift, R.drawable.icon_evergreen);
        }else if (giftExchangeBean.getGiftKey() == 3){
            baseViewHolder.setImageResource(R.id.iv_gift, R.drawable.icon_cat);
        }else if (giftExchangeBean.getGiftKey() == 4){
            baseViewHolder.setImageResource(R.id.iv_gift, R.drawable.icon_car);
        }else{
            baseViewHolder.setImageResource(R.id.iv_gift, R.drawable.icon_gift);
        }
        baseViewHolder.setText(R.id.tv_name,giftExchangeBean.getGiftName());
        // The quantity is shown as "X" followed by the count and the amount as "+" followed by the
        // value. For example, 3 gifts worth 30 show "X3" and "+30".
        baseViewHolder.setText(R.id.tv_amount,"X" + giftExchangeBean.getGiftAmount());
        baseViewHolder.setText(R.id.bean_amount,"+" + giftExchangeBean.getAmount());
        baseViewHolder.setText(R.id.tv_time,giftExchangeBean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
}
