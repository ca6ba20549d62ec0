/*
 * Lists pending delayed red bean grants, each row showing sender, receiver, amount and time, with
 * accept and reject buttons that settle the grant on the server. Both buttons send the row's id to
 * HttpClient.delayGrantDispose, with true for accept and false for reject. On success the handled
 * entry is removed from the shared items list and the removal is animated; once the list is empty
 * the OnListEmptyListener is told. A failure only shows the server message and leaves the row in
 * place. Tapping the sender or receiver area opens that person's profile.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.RedBeanDelayBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;

import toast.ToastUtils;

import java.util.List;

public class RedBeanDelayItemAdapter extends RecyclerView.Adapter<RedBeanDelayItemAdapter.RedBeanDelayViewHolder> {
    /**
     * Mutated in place by the success callbacks, so the caller's list shrinks together with the
     * adapter's.
     */
    public List<RedBeanDelayBean> items;
    public Activity activity;
    public String unit;
    /**
     * May be null; every use checks it first.
     */
    public OnListEmptyListener listener;
    public RedBeanDelayItemAdapter(Activity activity, List<RedBeanDelayBean> items, String unit, OnListEmptyListener listener){
        this.items = items;
        this.activity = activity;
        this.unit = unit;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull RedBeanDelayViewHolder holder, int position) {
        RedBeanDelayBean item = items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public RedBeanDelayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lai_item_red_delay,parent,false);
        return new RedBeanDelayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Called after an accept or reject removal leaves the list with no rows, so the host can react
     * to the empty state.
     */
    public interface OnListEmptyListener {
        void onListEmpty();
    }

    public class RedBeanDelayViewHolder extends RecyclerView.ViewHolder {
        public ImageView senderAvatarView;
        public TextView senderNameView;
        public TextView amountView;
        public ImageView avatarView;
        public TextView nickNameView;
        public TextView timeView;
        public LinearLayout senderLayout;
        public LinearLayout receiverLayout;
        public RedBeanDelayViewHolder(@NonNull View itemView) {
            super(itemView);
            senderAvatarView = itemView.findViewById(R.id.sender_avatar_view);
            senderNameView = itemView.findViewById(R.id.sender_nick_name_view);
            amountView = itemView.findViewById(R.id.red_number);
            avatarView = itemView.findViewById(R.id.receiver_avater);
            nickNameView = itemView.findViewById(R.id.receiver_name);
            timeView = itemView.findViewById(R.id.red_time);
            senderLayout = itemView.findViewById(R.id.ll_sender);
            receiverLayout = itemView.findViewById(R.id.ll_receiver);
            itemView.findViewById(R.id.im_reject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is resolved at tap time. The bounds check drops taps on a row
                    // that is gone or stale, including NO_POSITION, which is negative.
                    int pos = getBindingAdapterPosition();
                    if (pos < 0 || pos > items.size()-1){return;}
                    // The entry object is kept rather than its position, because the list may
                    // change before the server responds.
                    final RedBeanDelayBean handled = items.get(pos);
                    HttpClient.delayGrantDispose(String.valueOf(handled.getId()),false, new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            ToastUtils.makeText(activity,msg).show();
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // Finds the entry again by indexOf, since earlier removals may have
                            // shifted it. A result of -1 means it has already left the list, so
                            // nothing is removed twice.
                            int index = items.indexOf(handled);
                            if (index < 0){return;}
                            items.remove(index);
                            // Notifying with the freshly found index keeps the removal animation
                            // and the remaining positions in step with items.
                            notifyItemRemoved(index);
                            if (items.size() == 0){
                                if (listener != null){
                                    listener.onListEmpty();
                                }
                            }
                        }
                    });

                }
            });
            itemView.findViewById(R.id.im_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    if (pos < 0 || pos > items.size()-1){return;}
                    final RedBeanDelayBean handled = items.get(pos);
                    // Same flow as the reject button, but passes true as the decision flag.
                    HttpClient.delayGrantDispose(String.valueOf(handled.getId()),true, new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            ToastUtils.makeText(activity,msg).show();
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            int index = items.indexOf(handled);
                            if (index < 0){return;}
                            items.remove(index);
                            notifyItemRemoved(index);
                            if (items.size() == 0){
                                if (listener != null){
                                    listener.onListEmpty();
                                }
                            }
                        }
                    });

                }
            });
            // Sender and receiver taps each look up the row at tap time and open the profile for
            // the bean id on their side of the grant.
            senderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    if (pos < 0 || pos > items.size()-1){return;}
                    RedBeanDelayBean bean = items.get(pos);
                    UserProfileActivity.startWithTeam(activity,bean.getSendBeanId(),"",unit);
                }
            });
            receiverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    if (pos < 0 || pos > items.size()-1){return;}
                    RedBeanDelayBean bean = items.get(pos);
                    UserProfileActivity.startWithTeam(activity,bean.getBeanId(),"",unit);
                }
            });
        }
        /**
         * Both avatars fall back to the default avatar drawable. Every text field is overwritten
         * on each bind, so a recycled row shows only the current entry.
         */
        public void bind(RedBeanDelayBean item) {
            ImageLoader.loadImage(activity,item.getSendAvatar(), senderAvatarView, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            ImageLoader.loadImage(activity,item.getAvatar(), avatarView, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            senderNameView.setText(item.getSendNickName());
            nickNameView.setText(item.getNickName());
            timeView.setText(item.getCreateTime());
            amountView.setText(item.getAmount());

        }
    }
}
