/*
 * Lists Gift2RedBean entries in a RecyclerView; each row shows an icon chosen from the gift key,
 * the gift name and its count prefixed with "X". The adapter only reads from the list it is given,
 * and the holder does all the per-item work in bind. Keys 1 to 9 map to fixed images, and keys 6
 * and 7 share one image.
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
import com.garvetro.marriage.bean.Gift2RedBean;

import java.util.List;

public class OtherGiftAdapter extends RecyclerView.Adapter<OtherGiftAdapter.GiftViewHolder>{

    public final Context context;
    public final List<Gift2RedBean> list;

    public OtherGiftAdapter(Context context, List<Gift2RedBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        Gift2RedBean gift2RedBean = list.get(position);
        holder.bind(gift2RedBean);
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift,parent,false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static holder: it needs nothing from the adapter, since bind receives the whole bean.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder{

        public final ImageView icon;
        public final TextView nameText;
        public final TextView countText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.gift_icon);
            nameText = itemView.findViewById(R.id.tv_gift);
            countText = itemView.findViewById(R.id.gift_count);
        }

        /**
         * Sets the icon as a background resource. A key outside 1 to 9 sets nothing, so the
         * recycled view keeps its earlier background. Example: key 4 with count 3 shows
         * icon_gift_ring and the text "X3".
         */
        public void bind(Gift2RedBean gift2RedBean){
            if(gift2RedBean.getGiftKey() == 1){
                icon.setBackgroundResource(R.drawable.icon_single_rose);
            }else if(gift2RedBean.getGiftKey() == 2){
                icon.setBackgroundResource(R.drawable.icon_gift_queen);
            }else if(gift2RedBean.getGiftKey() == 3){
                icon.setBackgroundResource(R.drawable.icon_gift_handsome);
            }else if(gift2RedBean.getGiftKey() == 4){
                icon.setBackgroundResource(R.drawable.icon_gift_ring);
            }else if(gift2RedBean.getGiftKey() == 5){
                icon.setBackgroundResource(R.drawable.icon_gift_house);
            }else if(6 == gift2RedBean.getGiftKey()){
                icon.setBackgroundResource(R.mipmap.pig);
            }else if(7 == gift2RedBean.getGiftKey()){
                icon.setBackgroundResource(R.mipmap.pig);
            }else if(8 == gift2RedBean.getGiftKey()){
                icon.setBackgroundResource(R.mipmap.mr_redpacket1);
            }else if(9 == gift2RedBean.getGiftKey()){
                icon.setBackgroundResource(R.mipmap.mr_redpacket3);
            }
            nameText.setText(gift2RedBean.getGiftName());
            // String concatenation turns the count into text after the "X" prefix.
            countText.setText("X"+gift2RedBean.getGiftCount());
        }
    }



}
