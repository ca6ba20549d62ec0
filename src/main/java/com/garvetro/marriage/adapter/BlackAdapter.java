/*
 * Lists blocked users with an avatar, a nickname and a remove button, and unblocks a user through
 * an HTTP call when that button is tapped. The adapter works directly on the list passed in, so
 * removals also show up in the caller's list. A row leaves the list only after the server reports
 * success. When the last row goes, the hosting BlackListActivity is told to show its empty state.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.activity.BlackListActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.BlackBean;

import util.ImageLoader;

import toast.ToastUtils;

import java.util.ArrayList;

public class BlackAdapter extends RecyclerView.Adapter<BlackAdapter.BlackViewHolder> {

    public final Activity activity;
    public final ArrayList<BlackBean> blacks;

    public BlackAdapter(Activity activity, ArrayList<BlackBean> blacks) {
        this.activity = activity;
        // Keeps the caller's list itself rather than a copy, so both sides see every removal.
        this.blacks = blacks;
    }

    @NonNull
    @Override
    public BlackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_blacklist, parent, false);
        return new BlackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BlackViewHolder holder, int position) {
        holder.bind(blacks.get(position));
    }

    @Override
    public int getItemCount() {
        return blacks.size();
    }

    public class BlackViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView removeView;

        public BlackViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.blacklist_avatar);
            nameView = itemView.findViewById(R.id.blacklist_name);
            removeView = itemView.findViewById(R.id.blacklist_remove);
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap during a layout pass can report NO_POSITION, and such taps are
                    // ignored.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    BlackBean blackBean = blacks.get(position);
                    // Sends the row's blackId to the server. Nothing changes locally until the
                    // callback runs.
                    HttpClient.setUserBlack(blackBean.getBlackId(), new HttpInterface() {
                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // Finds the entry again by object, because rows may have moved or been
                            // removed while the request was pending. If the entry is already gone,
                            // nothing happens.
                            int index = blacks.indexOf(blackBean);
                            if (index < 0) {
                                return;
                            }
                            blacks.remove(index);
                            // notifyItemRemoved updates only this row instead of redrawing the
                            // whole list.
                            notifyItemRemoved(index);
                            // The cast requires that the adapter was built with a
                            // BlackListActivity. Any other Activity throws ClassCastException
                            // here.
                            if (blacks.size() == 0) {
                                ((BlackListActivity) activity).showEmpty();
                            }
                        }

                        @Override
                        public void onFailure(String url, String msg, String code) {
                            // On failure the row stays, and the server's message is shown.
                            ToastUtils.makeText(activity, msg).show();
                        }
                    });
                }
            });
        }

        public void bind(BlackBean blackBean) {
            ImageLoader.loadImage(activity, blackBean.getBlackAvatar(), avatarView, R.drawable.nim_avatar_default);
            nameView.setText(blackBean.getBlackNickName());
        }
    }
}
