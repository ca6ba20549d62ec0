/*
 * Renders a bill notice as a middle item: a title, a formatted creation time, and the amount
 * prefixed with "¥ " with its first character enlarged. Bill type 12 shows the remark as a status
 * line and hides the divider and the detail area; every other type does the opposite. A click
 * opens the recharge detail for type 1 or the withdraw detail for type 2, passing title, order id
 * and the type as text. Any other type gets only the base click handling. payAttachment is re-read
 * from the message on every bind and click.
 */
package com.garvetro.marriage.session;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.extention.PayAttachment;
import com.garvetro.marriage.activity.RechargeDetailActivity;
import com.garvetro.marriage.activity.WithdrawDetailActivity;

public class MsgViewHolderPay extends MsgViewHolderBase{

    private PayAttachment payAttachment;
    private TextView count;
    private TextView title;
    private TextView create_time;
    private TextView status;
    private View divider;
    private RelativeLayout detail_info;

    public MsgViewHolderPay(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {

        // No null check is made, so every message bound here must carry a PayAttachment.
        payAttachment = (PayAttachment) message.getAttachment();
        title.setText(payAttachment.getTitle());
        create_time.setText(TimeUtil.getDateString2(payAttachment.getCreateTime()));
        generateString("¥ "+payAttachment.getAmount(), count);
        // Both branches set all three visibilities, so a reused view never keeps the previous
        // bill's layout.
        if(payAttachment.getBillType() == 12){
            status.setVisibility(View.VISIBLE);
            status.setText(payAttachment.getRemark());
            divider.setVisibility(View.GONE);
            detail_info.setVisibility(View.GONE);
        }else {
            status.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            detail_info.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only index 0 to 1 gets the 40 px size span, which is the "¥" sign. For "¥ 12.5", just "¥" is
     * enlarged and the amount keeps the view's size.
     */
    private void generateString(String str, TextView textView){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(40);
        spannableString.setSpan(sizeSpan,0,1, 0x21);
        textView.setText(spannableString);
    }

    @Override
    public void inflateContentView() {
        // Ids come from three different R classes, and all must exist in the pay_item layout.
        title = findViewById(R.id.title);
        count = findViewById(com.netease.nim.uikit.R.id.count);
        create_time = findViewById(com.netease.nim.uikit.R.id.create_time);
        status = findViewById(com.netease.nim.uikit.R.id.status);
        divider = findViewById(com.huawei.updatesdk.R.id.divider);
        detail_info = findViewById(com.netease.nim.uikit.R.id.detail_info);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        payAttachment = (PayAttachment) message.getAttachment();
        // Only types 1 and 2 open a screen. The type is also passed on as text, such as "1".
        if(payAttachment.getBillType() == 1){

            RechargeDetailActivity.start(context, payAttachment.getTitle(), payAttachment.getOrderId(), String.valueOf(payAttachment.getBillType()));

        }else if(payAttachment.getBillType() == 2){

            WithdrawDetailActivity.start(context, payAttachment.getTitle(), payAttachment.getOrderId(), String.valueOf(payAttachment.getBillType()));

        }
    }

    @Override
    public int getContentResId() {
        return com.netease.nim.uikit.R.layout.pay_item;
    }
}
