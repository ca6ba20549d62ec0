/*
 * Lists search hits that can be either users or teams, telling them apart by whether teamId is
 * null. A team entry gets the group placeholder avatar and opens the team info screen. A user
 * entry gets the default avatar and opens the profile by bean id and aes id. setUsers must be
 * called before the list is shown, because getItemCount reads users directly.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.activity.TeamBriefInfoActivity;
import com.garvetro.marriage.bean.UserBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.UserViewHolder> {
    public List<UserBean> users;
    public final Context context;
    public SearchUserAdapter(Context context){
        this.context = context;
    }
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserBean user = users.get(position);
        // A non-null teamId marks the entry as a team, both here and in the click handler below.
        if (user.getTeamId() != null){
            ImageLoader.loadImage(context,user.getAvatar(), holder.avatarView, R.drawable.nim_avatar_group);
        }else {
            ImageLoader.loadImage(context,user.getAvatar(), holder.avatarView, R.drawable.nim_avatar_default);
        }
        holder.nickNameView.setText(user.getNickName());
        // The listener is rebuilt on each bind and captures this user, so a recycled row always
        // opens its current entry.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getTeamId() != null){
                   TeamBriefInfoActivity.startWithBean(context,user.getTeamId(),null,1);
                }else{
                    UserProfileActivity.startWithAccount(context,user.getBeanId(),user.getAesId());
                }
            }
        });
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.netease.nim.uikit.R.layout.item_search_user,parent,false);
        return new UserViewHolder(view);
    }
    /**
     * Replaces the reference only; a notify call is still needed before the RecyclerView shows the
     * new list.
     */
    public void setUsers(List<UserBean> users){
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
    public static class UserViewHolder extends RecyclerView.ViewHolder{
        public HeadImageView avatarView;
        public TextView nickNameView;
        public RelativeLayout itemLayout;
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.head_image_view);
            nickNameView = itemView.findViewById(R.id.query_result_title_view);
            itemLayout = itemView.findViewById(com.netease.nim.uikit.R.id.listItemLayout);
        }
    }
}
