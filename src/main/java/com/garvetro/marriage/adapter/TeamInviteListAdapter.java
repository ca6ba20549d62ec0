/*
 * Lists join requests for a team chat and lets the user answer each one. Rows of apply type 2 show
 * both the inviter and the applicant; other types show the inviter with text saying how the
 * request was made. The agree and reject buttons call check, which posts the decision through
 * HttpClient.applyCheck. When the answer comes back, check updates the bean's status and refreshes
 * its row, or removes the row. The invites list is shared by the adapter and its holders and is
 * changed in place.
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

import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.TeamInviteBean;

import util.ImageLoader;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamInviteListAdapter extends RecyclerView.Adapter<TeamInviteListAdapter.InviteViewHolder> {

    public final Activity activity;
    /**
     * This is the same list object the caller passed in, so removals made here also change the
     * caller's list.
     */
    public final List<TeamInviteBean> invites;

    public TeamInviteListAdapter(Activity activity, ArrayList<TeamInviteBean> invites) {
        this.activity = activity;
        this.invites = invites;
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        holder.bind(invites.get(position));
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_team_invite, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {

        public final ImageView inviteAvatar;
        public final ImageView avatar;
        public final TextView inviteName;
        public final TextView nickName;
        public final TextView applyText;
        public final TextView applyLabel;
        public final LinearLayout applyRow;
        public final TextView agreeButton;
        public final TextView rejectButton;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            this.inviteAvatar = itemView.findViewById(R.id.iv_team_head);
            this.avatar = itemView.findViewById(R.id.iv_user_head);
            this.inviteName = itemView.findViewById(R.id.tv_team_name);
            this.nickName = itemView.findViewById(R.id.tv_user_name);
            this.applyText = itemView.findViewById(R.id.tv_tips_apply);
            this.applyLabel = itemView.findViewById(R.id.tv_tips);
            this.applyRow = itemView.findViewById(R.id.layout_user_apply);
            this.agreeButton = itemView.findViewById(R.id.agree);
            this.rejectButton = itemView.findViewById(R.id.reject);

            // Listeners are set once per holder, not on each bind; check finds the bound item from
            // the holder's position at tap time.
            this.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(true);
                }
            });

            this.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(false);
                }
            });
        }

        /** Sends the answer to the tapped request; the row then shows it (1 agreed, 2 refused), or is dropped when the server answers 567. */
        public void check(boolean agree) {
            // Ignores taps on a row that is being removed or has not been laid out yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            TeamInviteBean bean = invites.get(getAdapterPosition());

            // The request id is the bean id narrowed with intValue().
            HttpClient.applyCheck(bean.getId().intValue(), agree, new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(activity, msg).show();
                    // The index is looked up again because the list may have shifted while the
                    // request was pending; indexOf returns -1 if the bean is gone, and that skips
                    // the removal.
                    int index = invites.indexOf(bean);
                    if ("567".equals(code) && index >= 0) {
                        invites.remove(index);
                        TeamInviteListAdapter.this.notifyItemRemoved(index);
                    }
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // Status 1 or 2 makes the rebind triggered by notifyItemChanged hide the agree
                    // button and disable reject with its final text.
                    bean.setApplyStatus(agree ? 1 : 2);
                    int index = invites.indexOf(bean);
                    if (index >= 0) {
                        TeamInviteListAdapter.this.notifyItemChanged(index);
                    }
                }
            });
        }

        public void bind(TeamInviteBean data) {
            // Apply type 2 shows the applicant row and loads both avatars.
            if (data.getApplyType() == 2) {
                this.applyRow.setVisibility(View.VISIBLE);
                this.applyLabel.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(activity, data.getInviteAvatar(), inviteAvatar, R.drawable.nim_avatar_default);
                ImageLoader.loadImage(activity, data.getAvatar(), avatar, R.drawable.nim_avatar_default);
                this.inviteName.setText(data.getInviteName());
                this.nickName.setText(data.getNickName());
            } else {
                this.applyRow.setVisibility(View.GONE);
                this.applyLabel.setVisibility(View.GONE);
                ImageLoader.loadImage(activity, data.getInviteAvatar(), inviteAvatar, R.drawable.nim_avatar_default);
                this.inviteName.setText(data.getInviteName());
                this.nickName.setText(data.getNickName());

                // Type 1 gives the search wording; every other type gives the scan wording.
                String content = data.getApplyType() == 1 ? "搜索" : "扫码";
                this.applyText.setText("通过" + content + "申请加入群聊");
            }

            // Status 0 means pending, with both buttons active. Status 2, for example, hides agree
            // and shows the refused text on a disabled reject button.
            if (data.getApplyStatus() == 0) {
                this.rejectButton.setText("拒绝");
                this.agreeButton.setVisibility(View.VISIBLE);
                this.rejectButton.setEnabled(true);
            } else {
                this.agreeButton.setVisibility(View.GONE);
                this.rejectButton.setText(data.getApplyStatus() == 1 ? "已同意" : "已拒绝");
                this.rejectButton.setEnabled(false);
            }
        }
    }
}
