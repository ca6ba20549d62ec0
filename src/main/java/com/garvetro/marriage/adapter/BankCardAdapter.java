/*
 * Binds bank cards into rows of a BaseQuickAdapter list and passes row actions back to the caller.
 * Each row shows the bank name, the card number, a type label chosen from cardType and a
 * default-card marker. Delete and set-default taps go to a BankCardListener. A tap on the card
 * itself matters only in pick mode, where the card is handed back to the hosting activity as its
 * result. An edit-mode flag decides whether each row's delete button is shown.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvetro.marriage.R;
import com.garvetro.marriage.bean.BankBean;

import java.util.ArrayList;

public class BankCardAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {

    public final Activity activity;
    /**
     * Fixed at construction. When true, tapping a card ends the activity with that card as its
     * result.
     */
    public final boolean pickMode;
    public BankCardListener listener;
    public boolean editMode = false;

    public interface BankCardListener {
        void onDelete(BankBean bankBean);

        void onSetDefault(BankBean bankBean);
    }

    public BankCardAdapter(Activity activity, int layoutResId, ArrayList<BankBean> data, boolean pickMode) {
        super(layoutResId, data);
        this.activity = activity;
        this.pickMode = pickMode;
    }

    @Override
    public void convert(BaseViewHolder helper, BankBean bankBean) {
        CardView itemBankCardLayout = helper.findView(R.id.item_bank_card_layout);
        TextView itemBankCardDelete = helper.findView(R.id.item_bank_card_delete);
        ImageView itemBankCardDefaultImg = helper.findView(R.id.item_bank_card_default_img);
        LinearLayout itemBankCardDefaultLayout = helper.findView(R.id.item_bank_card_default_layout);

        helper.setText(R.id.item_bank_card_type, bankBean.getBankName());
        helper.setText(R.id.item_bank_card_id, bankBean.getBankCardId());
        // cardType 1 gets one label, and any other value gets the other.
        helper.setText(R.id.item_bank_card_bank_type, bankBean.getCardType() == 1 ? "储蓄卡" : "信用卡");
        helper.setText(R.id.item_bank_card_default_text, bankBean.getDefaultBank() ? "默认银行卡" : "设为默认");
        if (bankBean.getDefaultBank()) {
            itemBankCardDefaultImg.setBackgroundResource(R.mipmap.default_bank_card);
        } else {
            itemBankCardDefaultImg.setBackgroundResource(R.mipmap.default_bank_card_no);
        }
        // Backgrounds cycle through three drawables by list position. Positions 0, 3 and 6 use
        // bankcard1, and positions 1, 4 and 7 use bankcard2. Position 5 gives 5 % 3 = 2, so it
        // uses bankcard3.
        if ((getItemPosition(bankBean) % 3) == 0) {
            itemBankCardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bankcard1));
        } else if ((getItemPosition(bankBean) % 3) == 1) {
            itemBankCardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bankcard2));
        } else {
            itemBankCardLayout.setBackground(activity.getResources().getDrawable(R.drawable.bankcard3));
        }
        // setGone with !editMode hides the delete button, taking no space, unless edit mode is on.
        helper.setGone(R.id.item_bank_card_delete, !editMode);
        itemBankCardDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(bankBean);
                }
            }
        });

        itemBankCardDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marker of the card that is already the default does nothing, so the
                // listener only receives cards that are not yet the default.
                if (bankBean.getDefaultBank()) {
                    return;
                }
                if (listener != null) {
                    listener.onSetDefault(bankBean);
                }
            }
        });

        itemBankCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In pick mode the chosen card is returned to the calling activity
                if (pickMode) {
                    try {
                        String bankCard = bankBean.getBankCardId();
                        if (!TextUtils.isEmpty(bankCard)) {
                            Intent intent = new Intent();
                            // The summary is the bank name, the spaced type label, then the last
                            // four characters of the card ID. For example, ID 6222020200112233
                            // ends in 2233.
                            intent.putExtra("card", bankBean.getBankName() +
                                    (bankBean.getCardType() == 1 ? " 储蓄卡 " : " 信用卡 ") +
                                    bankCard.substring(bankCard.length() - 4));
                            // The activity that asked for a result receives the display text under
                            // card and the record's ID under cardId, and then this activity
                            // finishes.
                            intent.putExtra("cardId", bankBean.getId());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    } catch (Exception e) {

                    }
                }

            }
        });
    }

    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }

    /**
     * Flips edit mode and redraws every row so the delete buttons appear or disappear, then
     * returns the new state.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
        return editMode;
    }

    public void exitEditMode() {
        // Only clears the flag. Rows keep their delete buttons until they are next bound.
        editMode = false;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
}
