/*
 * Shows a team's members in a RecyclerView. The integer mode given at construction decides what
 * each row's action button says and what tapping it does. Each action sends a request through
 * HttpClient. On success the callback changes the shared members list or a bean in it and redraws
 * the list; on failure it shows the server message in an error toast. Tapping a row either opens
 * the member's profile or shows a blocking dialog, based on team roles read from the NIM
 * TeamService and on switches in the team's server extension JSON. The shared ActionMenu popup
 * reports its pick back through onMenuItemSelected.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.activity.TeamHYActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.TeamMemberBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import alert.ConfirmDialog;

import util.ImageLoader;
import util.UserSession;

import java.util.ArrayList;
import java.util.Map;

import com.netease.nim.uikit.support.ActionMenu;

import toast.ToastUtils;

/**
 * Implements ActionMenu.OnChangeListener so the popup built in the constructor hands menu picks
 * back to this adapter instead of to each holder.
 */
public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListAdapter.MemberViewHolder> implements ActionMenu.OnChangeListener {

    public final Activity activity;
    /**
     * Held by reference, not copied, so the caller's list sees every removal and flag change made
     * here. Adapter positions index directly into it.
     */
    public final ArrayList<TeamMemberBean> members;
    /**
     * Values 1 to 8 each get their own branch in bind and in the action button handler. For any
     * other value, bind sets no button text and a tap on the button does nothing. Mode 7 also
     * ignores row taps and shows the invite and quit rows.
     */
    public final int mode;
    /**
     * Parsed with Long.parseLong for every HttpClient call, so it must be a decimal number string
     * or a tap throws NumberFormatException. NIM lookups take it unchanged as a String.
     */
    public final String teamId;
    /**
     * Set to true only after a successful owner transfer, and nothing in this class sets it back.
     * Once it is true, bind in mode 3 hides every transfer button.
     */
    public boolean ownerChanged = false;
    /**
     * Optional. It is called only from the owner-transfer success callback, and a null listener is
     * skipped.
     */
    public OnChangeListener listener;

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A single popup shared by all rows. showMenu stores the row position in it before showing,
     * and that stored position comes back as the first argument of onMenuItemSelected.
     */
    public final ActionMenu popupHelper;


    public TeamMemberListAdapter(Activity activity, String teamId, ArrayList<TeamMemberBean> members, int mode) {
        this.activity = activity;
        this.teamId = teamId;
        this.members = members;
        this.mode = mode;

        // Registering this adapter right after creating the menu means a pick can never arrive
        // with no receiver.
        popupHelper = new ActionMenu(activity);
        popupHelper.setOnChangeListener(this);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself while the parent
        // still supplies layout params.
        final View itemView = LayoutInflater.from(activity).inflate(
                R.layout.item_team_member, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamMemberListAdapter.MemberViewHolder holder, int position) {
        // Binding reads the bean at this index, so the list must not change size without a
        // matching notify call.
        holder.bind(members.get(position));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Called by the popup opened in mode 2. A menu entry whose text equals the lift-mute label
     * clears the mute. Any other entry mutes with the value which + 1; for example, the first
     * entry (which 0) sends 1. Both callbacks look up members.get(position) again when the
     * response arrives, so they act on whatever bean sits at that index then.
     */
    @Override
    public void onMenuItemSelected(int position, int which, String str) {

        if ("解除禁言".equals(str)) {

            // The member is identified by its numeric bean id, while the team id is converted from
            // its String form.
            HttpClient.removeMuteMember(Long.parseLong(teamId), members.get(position).getBeanId(), new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    TeamMemberBean memberBean = members.get(position);
                    memberBean.setMute(false);
                    members.set(position, memberBean);
                    // Rebinding every row is what switches this row's button between its mute and
                    // unmute labels.
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(activity,msg).show();
                }
            });
        } else {
            HttpClient.muteMember(Long.parseLong(teamId), members.get(position).getBeanId(), which + 1, new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    TeamMemberBean memberBean = members.get(position);
                    memberBean.setMute(true);
                    members.set(position, memberBean);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(activity,msg).show();
                }
            });
        }
    }

    /**
     * Not static, so each holder reads the adapter's mode, members, teamId, activity and
     * popupHelper directly.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final ImageView genderIcon;
        public final TextView ageText;
        public final TextView nameText;
        public final TextView cityText;
        public final TextView actionButton;
        public final LinearLayout genderBackground;
        public final TextView vipLevelText;
        public final ImageView vipIcon;
        public final LinearLayout vipBackground;
        public final ImageView vipBadge;
        public final TextView addTypeText;
        public final TextView quitTimeText;
        public final TextView idText;
        public final TextView inviterText;
        public final RelativeLayout inviteLayout;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder here and then rewritten on every bind.
            idText = itemView.findViewById(R.id.tv_id);
            cityText = itemView.findViewById(R.id.city);
            ageText = itemView.findViewById(R.id.age);
            nameText = itemView.findViewById(R.id.name);
            avatarView = itemView.findViewById(R.id.avatar);
            genderIcon = itemView.findViewById(R.id.gender_icon);
            actionButton = itemView.findViewById(R.id.action_button);
            genderBackground = itemView.findViewById(R.id.gender_background);
            vipLevelText = itemView.findViewById(R.id.vip_level);
            vipIcon = itemView.findViewById(R.id.vip_icon);
            vipBackground = itemView.findViewById(R.id.vip_background);
            vipBadge = itemView.findViewById(R.id.vip_badge);
            inviteLayout = itemView.findViewById(R.id.invite_layout);
            inviterText = itemView.findViewById(R.id.inviter);
            quitTimeText = itemView.findViewById(R.id.quit_time);
            addTypeText = itemView.findViewById(R.id.add_type);
            // The row tap runs a chain of checks, each ending in a return. In order, the profile
            // opens when the tapped member is the current user, when the current user is owner or
            // manager, when the tapped member is owner or manager, when the current user's ext
            // value passes the check below, or when the team, its server extension or its parsed
            // JSON is missing. Only after all of these do the vipSwitch and friendSwitch flags
            // decide.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In mode 7 the rows are only a list of past members, so a row tap does
                    // nothing.
                    if (mode == 7) {
                        return;
                    }
                    // NO_POSITION is returned while the item is being removed or the layout is
                    // pending. Returning here keeps members.get from receiving -1.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    TeamMemberBean user = members.get(getBindingAdapterPosition());
                    // The session account is a String and the bean id is not, so the id is turned
                    // into a String before comparing.
                    if (UserSession.getAccount().equals(String.valueOf(user.getBeanId()))) {
                        UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        return;
                    }


                    // Reads the current user's own record in this team. A null result skips the
                    // role checks that depend on it.
                    TeamMember selfTeamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, UserSession.getAccount());
                    if (selfTeamMember != null && (selfTeamMember.getType() == TeamMemberType.Owner || selfTeamMember.getType() == TeamMemberType.Manager)) {
                        UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        return;
                    }
                    TeamMember otherTeamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, String.valueOf(user.getBeanId()));
                    if (otherTeamMember != null && (otherTeamMember.getType() == TeamMemberType.Owner || otherTeamMember.getType() == TeamMemberType.Manager)) {
                        UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        return;
                    }

                    // Runs only when both records were found. The ext value is cast to String. A
                    // missing key gives null, which is neither "null" nor "0", so the profile
                    // opens. An ext of "0" or the text "null" falls through to the team switches.
                    if (otherTeamMember != null && selfTeamMember != null) {
                        Map<String, Object> extension = selfTeamMember.getExtension();
                        ALog.d("currentMember.getExtension() " + extension);
                        if (extension != null) {
                            String ext = (String) extension.get("ext");
                            if (!"null".equals(ext) && !"0".equals(ext)) {
                                UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                                return;
                            }
                        }
                    }

                    // From here on, each missing piece of team data falls back to opening the
                    // profile, so the blocking dialogs appear only when the extension JSON is
                    // readable.
                    Team team = NimUIKitImpl.getTeamProvider().getTeamById(teamId);
                    if (team == null) {
                        UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        return;
                    }
                    String strServer = team.getExtServer();
                    if (TextUtils.isEmpty(strServer)) {
                        UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(strServer);
                    if (jsonObject == null) {
                        UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        return;
                    }
                    // Read as Boolean objects, so an absent key gives null rather than false. If
                    // vipSwitch is null or false, friendSwitch alone decides: null or false opens
                    // the profile, and true shows the no-friend-adding dialog. If vipSwitch is
                    // true, only a current user whose ext passes the check gets through.
                    Boolean vipSwitch = jsonObject.getBoolean("vipSwitch");
                    Boolean friendSwitch = jsonObject.getBoolean("friendSwitch");
                    if (vipSwitch == null) {
                        if (friendSwitch == null) {
                            UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        } else {
                            if (friendSwitch) {
                                // A notice with only a confirm button, which just dismisses it.
                                // The profile is not opened.
                                new ConfirmDialog(activity, 3)
                                        .setTitleText("提示")
                                        .setContentText("群主禁止群成员添加好友！")
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(dialog -> dialog.dismiss()).show();
                            } else {
                                UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                            }
                        }
                    } else if (!vipSwitch) {
                        if (friendSwitch == null) {
                            UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                        } else {
                            if (friendSwitch) {
                                new ConfirmDialog(activity, 3)
                                        .setTitleText("提示")
                                        .setContentText("群主禁止群成员添加好友！")
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(dialog -> dialog.dismiss()).show();
                            } else {
                                UserProfileActivity.startWithTeam(activity, user.getBeanId(), user.getAesId(), teamId);
                            }
                        }
                    } else if (selfTeamMember != null) {
                        Map<String, Object> extension = selfTeamMember.getExtension();
                        if (extension != null) {
                            String ext = (String) extension.get("ext");
                            if (!"null".equals(ext) && !"0".equals(ext)) {
                                // Unlike every other profile launch in this handler, this one
                                // passes an empty string where the tapped user's aes id goes.
                                UserProfileActivity.startWithTeam(activity, user.getBeanId(), "", teamId);
                                return;
                            }
                        }
                        // A passing ext value returned above, so this dialog offers to open the
                        // team membership screen. Cancel has no listener set here.
                        new ConfirmDialog(activity, 3)
                                .setTitleText("提示")
                                .setContentText("没有开通群会员，不允许群成员私聊或者添加好友！")
                                .setConfirmText("去开通")
                                .setCancelText("取消")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    // The dialog is dismissed before the next screen starts, so it
                                    // does not stay over the new activity.
                                    TeamHYActivity.start(activity, teamId);
                                }).show();
                    } else {
                        // Reached when vipSwitch is true but the current user's record was not
                        // found. The same membership prompt is shown without any ext check.
                        new ConfirmDialog(activity, 3)
                                .setTitleText("提示")
                                .setContentText("没有开通群会员，不允许群成员私聊或者添加好友！")
                                .setConfirmText("去开通")
                                .setCancelText("取消")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    TeamHYActivity.start(activity, teamId);
                                }).show();
                    }
                }
            });

            // Dispatches on mode. Every branch reads the bean at the current binding position.
            // Callbacks that change a row hold that bean object, not its index, so they stay
            // correct if the rows move while the request is in flight.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (mode == 1) {
                        // Mode 1 asks for confirmation first. The position is read again inside
                        // the dialog, after the user confirms.
                        showRemoveDialog();
                    } else if (mode == 2) {
                        TeamMemberBean teamMemberBean = members.get(getBindingAdapterPosition());
                        // Mode 2: a muted member is unmuted at once. An unmuted member gets the
                        // popup menu, whose pick finishes in onMenuItemSelected.
                        if (teamMemberBean.isMute()) {
                            HttpClient.removeMuteMember(Long.parseLong(teamId), teamMemberBean.getBeanId(), new HttpInterface() {
                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    // The mute flag is changed on the captured bean itself, so the
                                    // right row updates even if other rows were removed meanwhile.
                                    teamMemberBean.setMute(false);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    ToastUtils.error(activity,msg).show();
                                }
                            });
                        } else {
                            showMenu(v, getBindingAdapterPosition());
                        }
                    } else if (mode == 3) {
                        TeamMemberBean teamMemberBean = members.get(getBindingAdapterPosition());
                        // Mode 3: success does not call notifyDataSetChanged. The transfer buttons
                        // disappear only when rows are next bound, for example after the
                        // listener's own reaction.
                        HttpClient.teamChangeOwner(Long.parseLong(teamId), teamMemberBean.getBeanId(), new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                ownerChanged = true;
                                if (listener != null) {
                                    listener.onChange();
                                }
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(activity,msg).show();
                            }
                        });
                    } else if (mode == 4) {
                        TeamMemberBean teamMemberBean = members.get(getBindingAdapterPosition());
                        // Mode 4 uses the relieve and ban endpoints with type 2 and the
                        // banTypeRose flag; mode 8 below uses the same endpoints with type 1 and
                        // banTypeOs. The current flag picks the endpoint, and success flips the
                        // flag so the button label swaps between its ban and lift-ban texts.
                        if (teamMemberBean.getBanTypeRose()) {
                            HttpClient.relieveTeamMemberRose(String.valueOf(teamMemberBean.getBeanId()), Long.parseLong(teamId), 2, new HttpInterface() {
                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    teamMemberBean.setBanTypeRose(!teamMemberBean.getBanTypeRose());
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    ToastUtils.error(activity,msg).show();
                                }
                            });
                        } else {
                            HttpClient.banTeamMemberRose(String.valueOf(teamMemberBean.getBeanId()), Long.parseLong(teamId), 2, new HttpInterface() {
                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    teamMemberBean.setBanTypeRose(!teamMemberBean.getBanTypeRose());
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    ToastUtils.error(activity,msg).show();
                                }
                            });
                        }
                    } else if (mode == 5) {
                        TeamMemberBean memberBean = members.get(getBindingAdapterPosition());
                        // Mode 5: on success the captured bean is removed from the list by object,
                        // not by index, and the list is redrawn.
                        HttpClient.removeManager(Long.parseLong(teamId), String.valueOf(memberBean.getBeanId()), new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                members.remove(memberBean);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(activity,msg).show();
                            }
                        });
                    } else if (mode == 6) {
                        TeamMemberBean memberBean = members.get(getBindingAdapterPosition());
                        // Mode 6: on success it shows a success toast, then removes the row from
                        // this list in the same way as mode 5.
                        HttpClient.addManager(Long.parseLong(teamId), String.valueOf(memberBean.getBeanId()), new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                ToastUtils.success(activity,"添加成功").show();
                                members.remove(memberBean);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(activity,msg).show();
                            }
                        });
                    } else if (mode == 7) {
                        TeamMemberBean memberBean = members.get(getBindingAdapterPosition());
                        // Mode 7: the reinvite request is keyed by the bean's leave id alone.
                        // Neither the team id nor the bean id is sent. The button still works here
                        // even though row taps are ignored in this mode.
                        HttpClient.leaveAnewinvite(memberBean.getLeaveId(), new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                ToastUtils.success(activity,"邀请成功").show();
                                members.remove(memberBean);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(activity,msg).show();
                            }
                        });
                    } else if (mode == 8) {
                        TeamMemberBean teamMemberBean = members.get(getBindingAdapterPosition());
                        // Mode 8 is the same toggle as mode 4, applied to the banTypeOs flag with
                        // type 1.
                        if (teamMemberBean.getBanTypeOs()){
                            HttpClient.relieveTeamMemberRose(String.valueOf(teamMemberBean.getBeanId()), Long.parseLong(teamId), 1, new HttpInterface() {
                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    teamMemberBean.setBanTypeOs(!teamMemberBean.getBanTypeOs());
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    ToastUtils.error(activity,msg).show();
                                }
                            });
                        }else {
                            HttpClient.banTeamMemberRose(String.valueOf(teamMemberBean.getBeanId()), Long.parseLong(teamId), 1, new HttpInterface() {
                                @Override
                                public void onSuccess(String url, BaseResponseData data) {
                                    teamMemberBean.setBanTypeOs(!teamMemberBean.getBanTypeOs());
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String url, String msg, String code) {
                                    ToastUtils.error(activity,msg).show();
                                }
                            });
                        }
                    }

                }
            });
        }

        /**
         * The position has to be stored before show, because the popup reports only the stored
         * position, not the view it was anchored to.
         */
        public final void showMenu(View v, int position) {
            popupHelper.setPosition(position);
            popupHelper.show(v);
        }

        /**
         * Every view that a mode touches is written on each branch of that mode, so a recycled
         * holder does not keep state from the previous member. The invite, quit-time and id views
         * are set only in mode 7, and mode is fixed for the adapter's lifetime.
         */
        public void bind(TeamMemberBean user) {

            // The default avatar drawable stands in when the image is missing or still loading.
            ImageLoader.loadImage(activity, user.getAvatar(), avatarView, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            nameText.setText(user.getNickName());

            if (mode == 7) {
                String inviteName = user.getInviterName();
                Integer addType = user.getAddType();
                // The invite row is hidden only when there is no inviter name and no add type. Add
                // type 1 and 2 get their own labels, and any other number falls to the
                // scan-to-join label; for example, 5 shows the scan-to-join text.
                if (TextUtils.isEmpty(inviteName) && addType == null) {
                    inviteLayout.setVisibility(View.GONE);
                } else {
                    inviteLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(inviteName)) {
                        inviterText.setText("(" + inviteName + ")");
                    } else {
                        inviterText.setText("");
                    }
                    if (addType != null) {
                        addTypeText.setText(addType == 1 ? "主动申请" : addType == 2 ? "邀请进群" : "扫码进群");
                    } else {
                        addTypeText.setText("");
                    }
                }
                // The create time is shown followed by the quit suffix.
                quitTimeText.setText(user.getCreateTime() + "退群");
                quitTimeText.setVisibility(View.VISIBLE);

                idText.setText("ID : " + user.getBeanId());
                idText.setVisibility(View.VISIBLE);

            }

            String sex = user.getSex();
            // Only the exact string "0" selects the male-named drawables. Any other value,
            // including null, gets the female-named ones.
            if ("0".equals(sex)) {
                genderBackground.setBackgroundResource(R.drawable.shape_gender_bg_male);
                genderIcon.setBackgroundResource(R.mipmap.team_gender_male);
            } else {
                genderBackground.setBackgroundResource(R.drawable.shape_gender_bg_female);
                genderIcon.setBackgroundResource(R.mipmap.team_gender_female);
            }

            if (TextUtils.isEmpty(user.getCity())) {
                cityText.setVisibility(View.GONE);
            } else {
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(user.getCity());
            }

            // Age is an Integer, so null hides the view instead of printing a number.
            if (user.getAge() == null) {
                ageText.setVisibility(View.GONE);
            } else {
                ageText.setVisibility(View.VISIBLE);
                ageText.setText(user.getAge() + "岁");
            }

            String identity = user.getIdentity();

            // In each of modes 1 to 8, a member whose identity is "2" gets an INVISIBLE button,
            // which keeps its space in the row. Mode 3 also hides the button once ownerChanged is
            // true.
            if (mode == 1) {
                if (!"2".equals(identity)) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("移除");
                } else {
                    actionButton.setVisibility(View.INVISIBLE);
                }
            } else if (mode == 2) {
                if (!"2".equals(identity)) {
                    actionButton.setVisibility(View.VISIBLE);
                    // The label follows the bean's mute flag, which the mute callbacks change
                    // before redrawing.
                    if (user.isMute()) {
                        actionButton.setText("取消禁言");
                    } else {
                        actionButton.setText("禁言");
                    }
                } else {
                    actionButton.setVisibility(View.INVISIBLE);
                }
            } else if (mode == 3) {
                if ("2".equals(identity)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else if (!ownerChanged) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("转让");
                } else {
                    actionButton.setVisibility(View.INVISIBLE);
                }
            } else if (mode == 4) {
                if ("2".equals(identity)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    if (!user.getBanTypeRose()) {
                        actionButton.setText("禁止");
                    } else {
                        actionButton.setText("解除禁止");
                    }
                }
            } else if (mode == 5) {
                if ("2".equals(identity)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("移除");
                }
            } else if (mode == 6) {
                if ("2".equals(identity)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("添加");
                }
            } else if (mode == 7) {
                if ("2".equals(identity)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("重新邀请");
                }
            } else if (mode == 8) {
                if ("2".equals(identity)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    if (!user.getBanTypeOs()) {
                        actionButton.setText("禁止");
                    } else {
                        actionButton.setText("解除禁止");
                    }
                }
            }

            // Level strings "1" to "4" each pick a matching background, icon, label and badge. Any
            // other value, including null, clears all of them.
            String vipLv = user.getVipLv();
            if ("1".equals(vipLv)) {
                vipBackground.setBackgroundResource(R.drawable.shape_team_vip_level_bg1);
                vipIcon.setBackgroundResource(R.mipmap.team_vip_icon1);
                vipLevelText.setText("铜牌会员");
                vipBadge.setBackgroundResource(R.drawable.team_vip_badge1);
                vipBadge.setVisibility(View.VISIBLE);
            } else if ("2".equals(vipLv)) {
                vipBackground.setBackgroundResource(R.drawable.shape_team_vip_level_bg2);
                vipIcon.setBackgroundResource(R.mipmap.team_vip_icon2);
                vipLevelText.setText("银牌会员");
                vipBadge.setBackgroundResource(R.drawable.team_vip_badge2);
                vipBadge.setVisibility(View.VISIBLE);
            } else if ("3".equals(vipLv)) {
                vipBackground.setBackgroundResource(R.drawable.shape_team_vip_level_bg3);
                vipIcon.setBackgroundResource(R.mipmap.team_vip_icon3);
                vipLevelText.setText("金牌会员");
                vipBadge.setBackgroundResource(R.drawable.team_vip_badge3);
                vipBadge.setVisibility(View.VISIBLE);
            } else if ("4".equals(vipLv)) {
                vipBackground.setBackgroundResource(R.drawable.shape_team_vip_level_bg4);
                vipIcon.setBackgroundResource(R.mipmap.team_vip_icon4);
                vipLevelText.setText("钻石会员");
                vipBadge.setBackgroundResource(R.drawable.team_vip_badge4);
                vipBadge.setVisibility(View.VISIBLE);
            } else {
                // Resource id 0 removes the background, so a recycled row does not show the
                // previous member's level styling.
                vipBackground.setBackgroundResource(0);
                vipIcon.setBackgroundResource(0);
                vipLevelText.setText("");
                vipBadge.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * A confirmation dialog. The member to remove is read when confirm is pressed, not when
         * the button was tapped, and the NO_POSITION check guards the case where the row went away
         * in between.
         */
        public final void showRemoveDialog() {
            new ConfirmDialog(activity, 3)
                    .setTitleText("提示")
                    .setContentText("确定移除此成员？")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setCancelClickListener(dialog -> dialog.dismiss())
                    .setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        TeamMemberBean memberBean = members.get(getBindingAdapterPosition());
                        HttpClient.removeTeamMember(Long.parseLong(teamId), String.valueOf(memberBean.getBeanId()), new HttpInterface() {
                            @Override
                            public void onSuccess(String url, BaseResponseData data) {
                                // Removal is by object, so the right entry goes even if the list
                                // changed while the request was in flight.
                                members.remove(memberBean);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(activity,msg).show();
                            }
                        });

                    }).show();
        }
    }

    /**
     * Fired only after a successful owner transfer. It lets the host screen react to the ownership
     * change.
     */
    public interface OnChangeListener {
        void onChange();
    }
}
