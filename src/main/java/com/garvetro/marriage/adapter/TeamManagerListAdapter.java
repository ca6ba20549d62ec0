/*
 * Lists a team's managers and lets the user remove one after confirming in a dialog. The adapter
 * has no constructor, so activity, members and groupId must be assigned before the list is shown.
 * activity inflates rows and hosts the dialog, members backs the rows, and groupId names the team
 * for HttpClient.removeManager. A successful removal drops the member from members and animates
 * the row out.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import alert.ConfirmDialog;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.TeamMemberBean;

import util.ImageLoader;
import toast.ToastUtils;

import java.util.ArrayList;

public class TeamManagerListAdapter extends RecyclerView.Adapter<TeamManagerListAdapter.ManagerViewHolder> {

    public Activity activity;
    public ArrayList<TeamMemberBean> members;
    /**
     * Must be a numeric string, because the remove call parses it with Long.parseLong, which
     * throws NumberFormatException otherwise.
     */
    public String groupId;

    @Override
    public void onBindViewHolder(@NonNull ManagerViewHolder holder, int position) {
        holder.bind(members.get(position));
    }

    @NonNull
    @Override
    public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_team_manager, parent, false);
        return new ManagerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class ManagerViewHolder extends  RecyclerView.ViewHolder {

        public final TextView city;
        public final TextView age;
        public final TextView nickname;
        public final ImageView avatar;
        public final ImageView genderIcon;
        public final TextView removeButton;

        public ManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.city = itemView.findViewById(R.id.tv_city);
            this.age = itemView.findViewById(R.id.tv_age);
            this.nickname = itemView.findViewById(R.id.name);
            this.avatar = itemView.findViewById(R.id.iv_head);
            this.genderIcon = itemView.findViewById(R.id.iv_sex);
            this.removeButton = itemView.findViewById(R.id.tv_remove);

            // The remove button is made visible once per holder, so every row offers removal.
            this.removeButton.setVisibility(View.VISIBLE);
            this.removeButton.setText("移除");
            this.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(activity, 3);
                    dialog.setTitleText("提示")
                            .setContentText("确定移除此管理员？")
                            .setConfirmText("确定")
                            .setCancelText("取消").setCancelClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            // The position is read when the user confirms, not when the dialog
                            // opened, so it reflects any change in between; an invalid position
                            // cancels the call.
                            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                            TeamMemberBean bean = members.get(getBindingAdapterPosition());

                            // The member id is sent as a string.
                            HttpClient.removeManager(Long.parseLong(groupId), String.valueOf(bean.getBeanId()), new HttpInterface() {
                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    // On failure only a toast is shown and the row stays.
                                    ToastUtils.error(activity, msg).show();
                                }

                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    // The bean is searched for again because its index may change
                                    // while the request runs; if the bean is gone the list is left
                                    // untouched.
                                    int index = members.indexOf(bean);
                                    if (index >= 0) {
                                        members.remove(index);
                                        TeamManagerListAdapter.this.notifyItemRemoved(index);
                                    }
                                }
                            });
                        }
                    }).show();
                }
            });
        }

        public void bind(TeamMemberBean data) {
            ImageLoader.loadImage(activity, data.getAvatar(), this.avatar, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            this.nickname.setText(data.getNickName());

            // Sex "1" gets the male icon; anything else, null included, gets the female icon.
            if ("1".equals(data.getSex())) {
                this.genderIcon.setBackgroundResource(R.mipmap.male);
            } else {
                this.genderIcon.setBackgroundResource(R.mipmap.female);
            }

            // A null or empty city hides the city label.
            if (TextUtils.isEmpty(data.getCity())) {
                this.city.setVisibility(View.GONE);
            } else {
                this.city.setVisibility(View.VISIBLE);
                this.city.setText(data.getCity());
            }

            this.age.setVisibility(View.VISIBLE);
            // A null age hides the label; otherwise 30, for example, shows as "30岁".
            if (data.getAge() == null) {
                this.age.setVisibility(View.GONE);
            } else {
                this.age.setVisibility(View.VISIBLE);
                this.age.setText(data.getAge() + "岁");
            }
        }
    }
}
