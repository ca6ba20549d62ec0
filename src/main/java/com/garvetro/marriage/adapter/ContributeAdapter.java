/*
 * Shows a list of contributors, each with an avatar, nickname, search ID and invite count, plus a
 * collapsible block of the users they invited. onBindViewHolder hands each bean to the holder's
 * bind, which rebuilds the invited rows from scratch and shows or hides them according to the
 * bean's expand flag. Tapping the expand row flips that flag on the shared list and redraws the
 * whole list, so the flag lives in the beans rather than in the views. Tapping the profile row or
 * an invited row opens a profile screen, passing the bean ID, its AES ID and the fromAccount given
 * at construction.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.bean.ContributeBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;

import java.util.List;

public class ContributeAdapter extends RecyclerView.Adapter<ContributeAdapter.ContributeViewHolder> {
    /**
     * The caller's list, read and written in place; the expand flag stored on each bean survives
     * recycling because the holders only mirror it.
     */
    private final List<ContributeBean> contributes;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Passed unchanged to every profile launch made from this adapter, both for contributors and
     * for their invited users.
     */
    private final String fromAccount;

    public ContributeAdapter(Context context, String fromAccount, List<ContributeBean> contributes) {
        this.context = context;
        this.fromAccount = fromAccount;
        this.contributes = contributes;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_nim_invite, parent,false);
        return new ContributeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContributeViewHolder holder, int position) {
        ContributeBean contribute = contributes.get(position);
        holder.bind(contribute);
    }

    @Override
    public int getItemCount() {
        return contributes.size();
    }

    public class ContributeViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickNameText;
        TextView searchIdText;
        TextView inviteCountText;
        LinearLayout inviteContainer;
        LinearLayout expandRow;
        LinearLayout profileRow;
        ImageView iconView;
        TextView expandText;

        public ContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.im_drop);
            expandText = itemView.findViewById(R.id.tv_expend);
            avatar = itemView.findViewById(R.id.contribute_avatar);
            nickNameText = itemView.findViewById(R.id.contribute_name);
            searchIdText = itemView.findViewById(R.id.search_id);
            inviteCountText = itemView.findViewById(R.id.invite_count);
            inviteContainer = itemView.findViewById(R.id.invite_container);
            expandRow = itemView.findViewById(R.id.expand_row);
            profileRow = itemView.findViewById(R.id.profile_row);
            expandRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // toggle whether the invited users of this item are shown
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is read again at click time rather than stored at construction,
                    // because one holder serves many positions as rows are recycled.
                    ContributeBean contributeBean = contributes.get(getBindingAdapterPosition());
                    contributeBean.setExpend(!contributeBean.isExpend());
                    contributes.set(getBindingAdapterPosition(), contributeBean);
                    // The full refresh makes onBindViewHolder run bind again, which swaps the icon
                    // and label and sets the container's visibility from the new flag.
                    notifyDataSetChanged();
                }
            });
            profileRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ContributeBean contributeBean = contributes.get(getBindingAdapterPosition());
                    // Opens the contributor's own profile; the invited rows built in bind use the
                    // same launcher, so both paths carry fromAccount.
                    UserProfileActivity.startWithTeam(context,contributeBean.getBeanId().longValue(),contributeBean.getAesId(),fromAccount);
                }
            });
        }

        private void bind(ContributeBean bean) {
            ImageLoader.loadImage(context, bean.getAvatar(), avatar, R.drawable.nim_avatar_default);
            nickNameText.setText(bean.getNickName());
            searchIdText.setText("ID：" + bean.getSearchId());
            inviteCountText.setText("已邀请" + bean.getInviteAmount() + "人");
            if (bean.isExpend()) {
                iconView.setBackgroundResource(R.mipmap.collapse_upward);
                expandText.setText("收起");
            } else {
                iconView.setBackgroundResource(R.mipmap.expand_down);
                expandText.setText("查看");
            }
            // rebuild one row per invited user
            inviteContainer.removeAllViews();
            // Rows are built even when the bean is collapsed, and only the container's visibility
            // changes, so toggling needs no separate load; the removeAllViews just before keeps a
            // recycled holder from keeping the previous bean's rows.
            for (ContributeBean.InviteList invite : bean.getInviteList()) {
                View view = inflater.inflate(R.layout.contribute_order_item, inviteContainer,false);
                // These locals shadow the holder fields of the same names, so inside the loop
                // avatar and searchIdText refer to the invited row's views.
                ImageView avatar = view.findViewById(R.id.iv_avatar);
                TextView nickName = view.findViewById(R.id.tv_nick_name);
               TextView searchIdText = view.findViewById(R.id.tv_search_id);
               TextView isMarriage = view.findViewById(R.id.tv_is_marriage);
                ImageLoader.loadImage(context, invite.getAvatar(), avatar, R.drawable.nim_avatar_default);
                nickName.setText(invite.getNickName());
                searchIdText.setText("ID：" + invite.getSearchId());
                isMarriage.setText(invite.getIsGroup());
                // Each listener captures its own invite, so a tap opens that invited user's
                // profile without any position lookup.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserProfileActivity.startWithTeam(context,invite.getBeanId().longValue(),invite.getAesId(),fromAccount);
                    }
                });
                inviteContainer.addView(view);
            }
            // A collapsed bean hides the whole container with GONE, so the invited rows take no
            // height in the item.
            if (bean.isExpend()) {
                inviteContainer.setVisibility(View.VISIBLE);
            } else {
                inviteContainer.setVisibility(View.GONE);
            }
        }
    }
}
