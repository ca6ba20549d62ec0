/*
 * Shows friend requests and team invitations grouped by date, one RecyclerView row per NewFriend,
 * with each row filling its container with one child view per request when bound. Each request's
 * type picks its wording, and its isAuth flag and status string ("0", "1", anything else) pick
 * between agree/reject buttons and a result label. Agree and reject call HttpClient; on success
 * the entry's status is changed in place in the row's apply list and the whole adapter is redrawn.
 * Accepting a team invitation can go on to a paid join flow guarded by confirm dialogs, or to a
 * direct applyTeam request. A single progress dialog is shared by every row; it is shown before a
 * request and dismissed in the callbacks.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.activity.CertificateActivity;
import com.garvetro.marriage.activity.PayPasswordActivity;
import com.garvetro.marriage.activity.RealNameActivity;
import com.garvetro.marriage.activity.SweetBuyActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.NewFriend;

import alert.ConfirmDialog;

import chat.ChatNavigator;

import util.ImageLoader;
import util.UserSession;

import app.dialog.TeamApplyDialog;

import app.core.ApkFileUtils;

import toast.ToastUtils;

import java.util.ArrayList;

public class NewFriendsListAdapter extends RecyclerView.Adapter<NewFriendsListAdapter.NewFriendViewHolder> {

    /**
     * Used to inflate views, load avatars and show toasts and dialogs, and passed to the screens
     * that the dialogs and avatar clicks open.
     */
    public final Activity activity;
    /**
     * Adapter rows; each row's apply list is also mutated in place by the agree and reject
     * callbacks.
     */
    public final ArrayList<NewFriend> friends;
    /**
     * Team data parsed from the last invitation-confirm response that carried data; kept on the
     * adapter so the later applyTeam success callback can read inviteSwitch and teamId from it. A
     * later confirmation on any row replaces it.
     */
    public JSONObject teamInfo;
    /**
     * One dialog for all rows, created against the activity in the constructor; every request path
     * shows it first and dismisses it from its callbacks.
     */
    public final EasyProgressDialog progressDialog;

    public NewFriendsListAdapter(Activity activity, ArrayList<NewFriend> friends) {
        this.activity = activity;
        this.friends = friends;
        progressDialog = new EasyProgressDialog(activity,"请稍等");
    }

    @NonNull
    @Override
    public NewFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it; bind then adds one child view per
        // request to its container.
        return new NewFriendViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewFriendViewHolder holder, int position) {
        holder.bind(friends.get(position));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Kept as an inner (non-static) class so its handlers can reach the adapter's activity,
     * progress dialog, teamInfo and notifyDataSetChanged.
     */
    public class NewFriendViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;
        public final LinearLayout applyContainer;

        public NewFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.new_friend_item_date);
            applyContainer = itemView.findViewById(R.id.container);
        }

        /**
         * Rebuilds the row's child views from scratch on every bind, so every request view is
         * freshly inflated and carries no state from earlier binds.
         */
        public void bind(NewFriend friend) {
            ArrayList<NewFriend.NewFriendEx> applyList = friend.getApplyList();
            dateText.setText(friend.getDate());
            // Holders are recycled, so without clearing, a reused row would show the previous
            // row's requests followed by the new ones.
            applyContainer.removeAllViews();

            for (int position = 0; position < applyList.size(); position++) {
                NewFriend.NewFriendEx ex = applyList.get(position);
                // The container is passed for layout params only (attachToRoot false); the view is
                // added explicitly at the end of the loop.
                View addContainer = LayoutInflater.from(activity).inflate(R.layout.layout_add_friend, applyContainer, false);
                ImageView avatarIcon = addContainer.findViewById(R.id.new_friend_item_logo_icon);
                LinearLayout agreeOpLayout = addContainer.findViewById(R.id.op_layout);
                TextView agreeButton = addContainer.findViewById(R.id.agree);
                TextView rejectButton = addContainer.findViewById(R.id.reject);
                TextView resultView = addContainer.findViewById(R.id.result);

                TextView nickNameTextView = addContainer.findViewById(R.id.new_friend_item_name_tv);
                TextView msgTextView = addContainer.findViewById(R.id.new_friend_item_sub_name_tv);

                // The lambda captures this request's entry, so each avatar acts on its own
                // request.
                avatarIcon.setOnClickListener(view -> onAvatarClick(ex, view));

                ImageLoader.loadImage(activity, ex.getAvatar(), avatarIcon, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);


                // Type 1 entries use friend-request wording and agree through newFriendOp; type 2
                // entries use group-invitation wording with the team name and agree through
                // teamInvitedConfirm. Other types get neither text.
                if (ex.getType() == 1) {
                    // ""+ turns the applicant into a String before it is compared with the session
                    // account; when they match, the text says the current user sent the request,
                    // otherwise that the named user sent it.
                    if(UserSession.getAccount().equals(""+ex.getApplicant())) {
                        nickNameTextView.setText("你申请添加 " + ex.getNickName() + " 为好友");
                    }else {
                        nickNameTextView.setText(ex.getNickName() + " 申请添加你为好友");
                    }
                    // The message line is made visible only for a non-empty message; otherwise it
                    // keeps the visibility set in the inflated layout.
                    if (!TextUtils.isEmpty(ex.getMsg())) {
                        msgTextView.setText(ex.getMsg());
                        msgTextView.setVisibility(View.VISIBLE);
                    }
                } else if (ex.getType() == 2) {
                    nickNameTextView.setText(ex.getNickName());
                    String templateContent = "邀请你加入群聊 %s";
                    String result = String.format(templateContent, ex.getTeamName());
                    msgTextView.setText(result);
                    msgTextView.setVisibility(View.VISIBLE);
                }

                // With isAuth, a status of "0" shows the agree/reject buttons, "1" shows an agreed
                // label and any other value a rejected label. Without isAuth the buttons stay
                // hidden and the label reports the other side: "0" waiting, "1" agreed, anything
                // else rejected.
                if (ex.isAuth()) {
                    if ("0".equals(ex.getApplyStatus())) {
                        agreeOpLayout.setVisibility(View.VISIBLE);
                        resultView.setVisibility(View.GONE);
                    } else {
                        agreeOpLayout.setVisibility(View.GONE);
                        resultView.setVisibility(View.VISIBLE);
                        resultView.setText("1".equals(ex.getApplyStatus()) ? "已同意" : "已拒绝");
                    }
                } else {
                    agreeOpLayout.setVisibility(View.GONE);
                    resultView.setVisibility(View.VISIBLE);
                    if ("0".equals(ex.getApplyStatus())) {
                        resultView.setText("正在等待对方处理");
                    } else if ("1".equals(ex.getApplyStatus())) {
                        resultView.setText("对方已同意");
                    } else {
                        resultView.setText("对方已拒绝");
                    }
                }

                // Copies the loop counter into an effectively final local so the click lambdas can
                // capture it; it is the entry's index in applyList, not the adapter position.
                int index = position;
                agreeButton.setOnClickListener(view -> onAgreeClick(ex, applyList, index, view));
                rejectButton.setOnClickListener(view -> onRejectClick(ex, applyList, index, view));

                applyContainer.addView(addContainer);
            }
        }

        /**
         * Acts only on entries whose status is "1"; pending or rejected entries ignore the click.
         * For type 1, it opens a chat with beanId when the applicant equals the session account,
         * and with the applicant otherwise. For type 2, it opens the team session for the entry's
         * teamId.
         */
        private void onAvatarClick(NewFriend.NewFriendEx ex, View view) {
            if (ex.getType() == 1) {
                if ("1".equals(ex.getApplyStatus())) {
                    if(ex.getApplicant().equals(UserSession.getAccount())) {
                        ChatNavigator.startP2PSession(activity, String.valueOf(ex.getBeanId()));
                    }else {
                        ChatNavigator.startP2PSession(activity, String.valueOf(ex.getApplicant()));
                    }
                }
            } else if (ex.getType() == 2) {
                if ("1".equals(ex.getApplyStatus())) {
                    NimUIKitImpl.startTeamSession(activity, ex.getTeamId());
                }
            }
        }

        /**
         * Shows the shared dialog, then branches on type. Type 1 sends newFriendOp(id, true);
         * Long.parseLong throws NumberFormatException if the id is not numeric. Type 2 confirms
         * the invitation. A null data payload marks the entry agreed at once; any other payload is
         * read as team info and leads to the paid or free join path.
         */
        private void onAgreeClick(NewFriend.NewFriendEx ex, ArrayList<NewFriend.NewFriendEx> applyList, int position, View view) {
            progressDialog.show();
            if (ex.getType() == 1) {
                HttpClient.newFriendOp(Long.parseLong(ex.getId()), true, new HttpInterface() {
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        ToastUtils.error(activity, msg).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        ex.setApplyStatus("1");
                        // Stores the same entry back at its index; the status is already changed
                        // through the setter. notifyDataSetChanged rebinds every row, so this one
                        // switches to its agreed label.
                        applyList.set(position, ex);
                        NewFriendsListAdapter.this.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                });
            } else if (ex.getType() == 2) {
                HttpClient.teamInvitedConfirm(ex.getId(), new HttpInterface() {
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        ToastUtils.error(activity, msg).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        if (data.getData() == null) {
                            ex.setApplyStatus("1");
                            applyList.set(position, ex);
                            NewFriendsListAdapter.this.notifyDataSetChanged();
                            progressDialog.dismiss();
                        } else {
                            // Round-trips the payload through a JSON string to get a JSONObject,
                            // and keeps it in the field for the nested callback below.
                            teamInfo = JSON.parseObject(JSON.toJSONString(data.getData()));
                            String teamId = teamInfo.getString("teamId");
                            String teamIcon = teamInfo.getString("icon");
                            String teamName = teamInfo.getString("name");
                            String teamIntro = teamInfo.getString("intro");
                            Double joinFee = teamInfo.getDouble("fee");
                            Boolean feeSwitch = teamInfo.getBoolean("feeSwitch");
                            Double balance = teamInfo.getDouble("balance");
                            Boolean existsPayPwd = teamInfo.getBoolean("existsPayPwd");
                            // Paid team: real name, certificate, pay password and balance are required before paying
                            if (feeSwitch && joinFee > 0) {
                                // The progress dialog is dismissed before any confirm dialog
                                // appears, since those dialogs wait on the user. The checks run in
                                // order and only the first failure shows a dialog. Each dialog's
                                // positive button opens the screen that resolves it, and the entry
                                // stays pending.
                                progressDialog.dismiss();
                                if (!UserSession.isRealNameVerified()) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, 3);
                                    confirmDialog.setTitle("提示")
                                            .setMessage(" 没有实名认证 ")
                                            .setPositiveText("去实名")
                                            .setNegativeText("取消")
                                            .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                                @Override
                                                public void onClick(ConfirmDialog dialog) {
                                                    RealNameActivity.start(activity);
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                } else if (!ApkFileUtils.isApkDownloaded(activity)) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, 3);
                                    confirmDialog.setTitle("提示")
                                            .setMessage(" 没有数字证书 ")
                                            .setPositiveText("去下载")
                                            .setNegativeText("取消")
                                            .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                                @Override
                                                public void onClick(ConfirmDialog dialog) {
                                                    CertificateActivity.start(activity);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else if (!existsPayPwd) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, 3);
                                    confirmDialog.setTitle("提示")
                                            .setMessage("未设置支付密码")
                                            .setPositiveText("去设置")
                                            .setNegativeText("取消")
                                            .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                                @Override
                                                public void onClick(ConfirmDialog dialog) {
                                                    PayPasswordActivity.start(activity);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                } else if (balance == null || balance < joinFee) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, 3);
                                    confirmDialog.setTitle("提示")
                                            .setMessage("余额不足")
                                            .setPositiveText("去充值")
                                            .setNegativeText("取消")
                                            .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                                @Override
                                                public void onClick(ConfirmDialog dialog) {
                                                    SweetBuyActivity.start(activity);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    // All checks passed: TeamApplyDialog receives the team id, the
                                    // entry's beanId and the team details. The entry is marked
                                    // agreed only when that dialog calls the pay listener.
                                    TeamApplyDialog teamApplyDialog = new TeamApplyDialog(activity, teamId, ex.getBeanId(), 2);
                                    teamApplyDialog.setTeamInfo(teamIcon, teamName, teamIntro, joinFee, balance);
                                    teamApplyDialog.setPayListener(() -> {
                                        ex.setApplyStatus("1");
                                        applyList.set(position, ex);
                                        NewFriendsListAdapter.this.notifyDataSetChanged();
                                        progressDialog.dismiss();
                                    });
                                    teamApplyDialog.show();
                                }
                            } else {
                                // Free team (feeSwitch false or fee not above zero): sends
                                // applyTeam with beanId and teamId as longs. On success the entry
                                // is marked agreed.
                                HttpClient.applyTeam(Long.valueOf(ex.getBeanId()), Long.parseLong(teamId), 2, new HttpInterface() {
                                    @Override
                                    public void onFailure(String url, String msg, String code) {
                                        ToastUtils.error(activity, msg).show();
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(String url, BaseResponseData data) {
                                        ex.setApplyStatus("1");
                                        applyList.set(position, ex);
                                        NewFriendsListAdapter.this.notifyDataSetChanged();
                                        progressDialog.dismiss();
                                        // Reads the flag from the teamInfo field. When true, the
                                        // user sees a toast saying the request awaits the owner's
                                        // or an admin's review. When false, the team chat opens
                                        // directly.
                                        if (teamInfo.getBoolean("inviteSwitch")) {
                                            ToastUtils.info(activity, "入群请求已发送，等待群主或管理员审核").show();
                                        } else {
                                            String teamId = teamInfo.getString("teamId");
                                            NimUIKitImpl.startTeamSession(activity, teamId);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }

        /**
         * Uses the same newFriendOp call with false for every type, including team invitations. On
         * success the status becomes "2", which bind shows as rejected because it is neither "0"
         * nor "1".
         */
        private void onRejectClick(NewFriend.NewFriendEx ex, ArrayList<NewFriend.NewFriendEx> applyList, int position, View view) {
            progressDialog.show();
            HttpClient.newFriendOp(Long.parseLong(ex.getId()), false, new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(activity, msg).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    ex.setApplyStatus("2");
                    applyList.set(position, ex);
                    NewFriendsListAdapter.this.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            });
        }
    }
}
