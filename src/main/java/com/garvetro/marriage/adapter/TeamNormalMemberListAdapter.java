/*
 * Shows team members in a RecyclerView, each row with avatar, nickname, gender icon, city, age and
 * one action button. The status given at construction picks the button's role: 0 labels it "添加"
 * and calls HttpClient.addManager, and any other value labels it "重新邀请" and calls
 * HttpClient.leaveAnewinvite. When a request succeeds, the member is removed from the members list
 * and its row is removed with notifyItemRemoved. When it fails, the server message is shown as a
 * toast. The list passed in is kept by reference, so the caller and the adapter share one list.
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

import com.netease.nim.uikit.R;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.TeamMemberBean;

import util.ImageLoader;
import toast.ToastUtils;

import java.util.ArrayList;

public class TeamNormalMemberListAdapter extends RecyclerView.Adapter<TeamNormalMemberListAdapter.MemberViewHolder>{


    /**
     * Rows in display order; each successful button request removes an entry from this same list.
     */
    public ArrayList<TeamMemberBean> members;
    public Activity activity;
    //群id
    public String teamId;
    /**
     * Read when a holder is created, to set the label, and again on each click, to pick the
     * request, so changing it later lets old holders' labels and actions disagree.
     */
    public int status;

    /**
     * When status is 0, teamId must be a valid long, because the click handler calls
     * Long.parseLong on it and would throw NumberFormatException otherwise.
     */
    public TeamNormalMemberListAdapter(ArrayList<TeamMemberBean> filteredList, Activity teamMemberActivity, int status, String teamId) {
        this.members = filteredList;
        this.activity= teamMemberActivity;
        this.status = status;
        this.teamId = teamId;
    }

    @NonNull
    @Override
    public TeamNormalMemberListAdapter.MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.recycler_item_contact, parent, false);
        return new TeamNormalMemberListAdapter.MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamNormalMemberListAdapter.MemberViewHolder holder, int position) {
        holder.bind(members.get(position));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;

        public final TextView nickName;
        public final ImageView gender;
        public final TextView age;
        public final TextView city;

        public final TextView inviteButton;


        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.tv_city2);
            age = itemView.findViewById(R.id.tv_age);
            nickName = itemView.findViewById(R.id.name);
            avatar = itemView.findViewById(R.id.head_image_view);
            gender = itemView.findViewById(R.id.im_gender);
            inviteButton = itemView.findViewById(R.id.bt_invite);
            // The button is set visible and labelled once per holder, since its label depends only
            // on the adapter-wide status and not on the row.
            inviteButton.setVisibility(View.VISIBLE);
            if (status == 0) {
                inviteButton.setText("添加");
            } else {
                inviteButton.setText("重新邀请");
            }
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time; it is
                    // NO_POSITION while the row is being removed or is not yet laid out, and such
                    // taps are ignored.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The bean is held here so that the callback can find it again by indexOf
                    // after other rows may have moved.
                    TeamMemberBean memberBean = members.get(position);
                    if (status == 0) {

                        HttpClient.addManager(Long.parseLong(teamId), String.valueOf(memberBean.getBeanId()),
                                new HttpInterface() {
                                    @Override
                                    public void onFailure(String url, String msg, String code) {
                                        ToastUtils.error(activity, msg).show();
                                    }

                                    @Override
                                    public void onSuccess(String url, BaseResponseData data) {

                                        ToastUtils.success(activity, "添加成功").show();
                                        // The index is looked up again because rows can shift
                                        // while the request runs; for example, if row 3 was tapped
                                        // and row 1 succeeded first, this bean is now at index 2.
                                        // A negative index means the bean is already gone, so
                                        // nothing is removed.
                                        int index = members.indexOf(memberBean);
                                        if (index >= 0) {
                                            members.remove(index);
                                            notifyItemRemoved(index);
                                        }


                                    }
                                });
                    } else {
                        // The leave id is passed through unchanged, with no null or empty check
                        // here.
                        String lineaveId = memberBean.getLeaveId();

                        HttpClient.leaveAnewinvite(lineaveId, new HttpInterface() {
                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(activity, msg).show();
                            }

                            @Override
                            public void onSuccess(String url, BaseResponseData data) {

                                ToastUtils.success(activity, "邀请成功").show();
                                // Same re-lookup as in the add path, so that only this bean's
                                // current row is removed.
                                int index = members.indexOf(memberBean);
                                if (index >= 0) {
                                    members.remove(index);
                                    notifyItemRemoved(index);
                                }


                            }
                        });
                    }


                }
            });
        }

        /**
         * Every view is set on each bind, with both visibility branches, so a recycled holder
         * never keeps the previous row's city, age or icon.
         */
        public void bind(TeamMemberBean bean) {
            ALog.d("bindData " + bean.getAvatar());
            ImageLoader.loadImage(activity, bean.getAvatar(), avatar, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            nickName.setText(bean.getNickName());
            // Only the exact string "1" gives the male icon; any other value, including null,
            // gives the female icon.
            if ("1".equals(bean.getSex())) {
                gender.setBackgroundResource(com.garvetro.marriage.R.mipmap.ic_male);
            } else {
                gender.setBackgroundResource(com.garvetro.marriage.R.mipmap.ic_female);
            }
            // 显示城市
            if (TextUtils.isEmpty(bean.getCity())) {
                city.setVisibility(View.GONE);
            } else {
                city.setVisibility(View.VISIBLE);
                city.setText(bean.getCity());
            }

            // A null age hides the view; otherwise the age is shown with the suffix, e.g. 28
            // becomes "28岁".
            if (bean.getAge() == null) {
                age.setVisibility(View.GONE);
            } else {
                age.setVisibility(View.VISIBLE);
                age.setText(bean.getAge() + "岁");
            }
        }
    }
}
