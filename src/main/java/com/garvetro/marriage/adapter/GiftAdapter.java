/*
 * Binds a list of gift records, each showing whether the gift was received or given, its count,
 * its creation time, the other user's avatar and an icon chosen by the gift key. onBindViewHolder
 * passes the bean at that position to the holder's bind, and the holder keeps the view lookups it
 * made at construction. Tapping the avatar opens a profile for that record's bean ID with no
 * account argument.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.bean.GiftBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    /**
     * The caller's list, read by position both when binding and when the avatar is tapped.
     */
    private final ArrayList<GiftBean> gifts;
    private final Context context;

    public GiftAdapter(Context context, ArrayList<GiftBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_detail, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftBean gift = gifts.get(position);
        holder.bind(gift);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }


    public class GiftViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView markText;
        private final TextView amountText;
        private final TextView createTimeText;
        private final ImageView giftIcon;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            markText = itemView.findViewById(R.id.mark_text);
            amountText = itemView.findViewById(R.id.amount_text);
            avatar = itemView.findViewById(R.id.im_portrait);
            createTimeText = itemView.findViewById(R.id.create_time);
            giftIcon = itemView.findViewById(R.id.gift_icon);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is not bound to an adapter item at the moment,
                    // for example while it is being removed, so the click is dropped instead of
                    // indexing the list with -1.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    GiftBean giftBean = gifts.get(getBindingAdapterPosition());
                    // The position is read at click time, so a recycled holder opens the profile
                    // of the record it shows now.
                    UserProfileActivity.startWithAccount(context,giftBean.getBeanId().longValue(),null);
                }
            });
        }

        public void bind(GiftBean gift) {
            // mark: received ("收") or given ("赠")
            if(gift.getMark()){
                markText.setText("收");
                // The background colour pairs with the label: red for received and green for
                // given.
                markText.setBackgroundResource(R.drawable.round_red_corner);
            }else{
                markText.setText("赠");
                markText.setBackgroundResource(R.drawable.round_green_corner);
            }
            // For example an amount of 3 is shown as "X3".
            amountText.setText("X" + gift.getAmount());
            createTimeText.setText(gift.getCreateTime());
            // The placeholder is named with its full package because the imported R belongs to a
            // different module.
            ImageLoader.loadImage(context, gift.getAvatar(), avatar, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            // Comparisons such as 2 == giftKey unbox this Integer, so getGiftKey must return a
            // value; keys 1 to 5 map to drawables and 6 to 9 to the bottle icons from mipmap.
            Integer giftKey = gift.getGiftKey();
            if (2 == giftKey) {
                giftIcon.setBackgroundResource(R.drawable.im_single00);
            } else if (3 == giftKey) {
                giftIcon.setBackgroundResource(R.drawable.im_single99);
            } else   if (4 == giftKey) {
                giftIcon.setBackgroundResource(R.drawable.im_single999);
            } else if (5 == giftKey) {
                giftIcon.setBackgroundResource(R.drawable.icon_gold_diamond);
            } else if (1 == giftKey) {
                giftIcon.setBackgroundResource(R.drawable.icon_single_rose);
            }else if (6 == giftKey) {
                giftIcon.setBackgroundResource(R.mipmap.icon_bottle_blue);
            }else if (7 == giftKey) {
                giftIcon.setBackgroundResource(R.mipmap.icon_bottle_pink);
            }else if (8 == giftKey) {
                giftIcon.setBackgroundResource(R.mipmap.icon_bottle_gold);
            }else if (9 == giftKey) {
                giftIcon.setBackgroundResource(R.mipmap.icon_bottle_color);
            }
        }
    }
}
