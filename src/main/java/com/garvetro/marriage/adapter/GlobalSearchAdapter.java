/*
 * Renders mixed global search results, meaning section headers, chat messages, friends and teams,
 * all held in one GlobalMsg list. Each item's type drives both getItemViewType and
 * onCreateViewHolder: negative values make headers, 0 makes messages, 1 makes friends and any
 * other value makes teams, and onBindViewHolder then casts the item's data to the matching model.
 * Message and friend rows first show the account and a default avatar, then fetch user info
 * remotely and overwrite them only if the row still shows the same item. Clicks re-read the item
 * at the holder's current position and open a message view, a one-to-one chat or a team chat.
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

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.activity.DisplayMessageActivity;
import com.garvetro.marriage.bean.GlobalMsg;

import java.util.ArrayList;

import util.ImageLoader;
import toast.ToastUtils;

public class GlobalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by binding and by every click listener; each entry's type must match the class of its
     * data, since the casts depend on it.
     */
    private ArrayList<GlobalMsg> messages;
    private LayoutInflater inflater;
    private Context context;

    public GlobalSearchAdapter(Context context, ArrayList<GlobalMsg> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The GlobalMsg type is used directly as the view type, so headers and rows of one kind
        // recycle only into holders of their own class.
        return messages.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GlobalMsg msg = messages.get(position);
        if(holder instanceof MessageViewHolder){
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            // The cast relies on items of type 0 carrying an IMMessage.
            IMMessage message = (IMMessage) msg.getData();
            String account = message.getFromAccount();
            // The tag records which message this holder shows now; the remote callback compares it
            // by reference so that it can drop results for a row that has since been rebound.
            messageViewHolder.itemView.setTag(message);
            messageViewHolder.nameText.setText(account);
            // Reset to the default before the fetch so that a recycled holder never keeps the
            // previous user's avatar while the reply is pending.
            messageViewHolder.avatar.setImageResource(R.drawable.nim_avatar_default);
            messageViewHolder.contentText.setText(message.getContent());
            messageViewHolder.timeText.setText(TimeUtil.getTimeShowString(message.getTime(), false));
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    // Example: the user scrolls, this holder is rebound to message B, and then the
                    // reply for message A arrives; the tag is now B, so A's data is ignored.
                    if (messageViewHolder.itemView.getTag() != message) {
                        return;
                    }
                    // Only the avatar and name change here; the content and time below are
                    // rewritten with the same values set before the fetch.
                    ImageLoader.loadImage(context, param.getAvatar(), messageViewHolder.avatar, R.drawable.nim_avatar_default);
                    messageViewHolder.nameText.setText(param.getName());
                    messageViewHolder.contentText.setText(message.getContent());
                    messageViewHolder.timeText.setText(TimeUtil.getTimeShowString(message.getTime(), false));
                }

                @Override
                public void onFailed(int code) {
                    // On failure the account name and default avatar set earlier stay in place,
                    // and only a debug log is written.
                    ALog.d("getUserInfoFromRemote " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    ALog.d("getUserInfoFromRemote " + exception);
                }
            });
        }else if(holder instanceof FriendViewHolder){
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            Friend friend =  (Friend) msg.getData();
            // The same stale-callback guard as for messages, keyed here on the Friend object.
            friendViewHolder.itemView.setTag(friend);
            friendViewHolder.nameText.setText(friend.getAccount());
            friendViewHolder.avatar.setImageResource(R.drawable.nim_avatar_default);
            // The alias line is set from the same Friend before and after the fetch, so only the
            // name and avatar change when the reply arrives.
            friendViewHolder.aliasText.setText("备注：" + friend.getAlias());
            NimUserInfoCache.getInstance().getUserInfoFromRemote(friend.getAccount(), new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    if (friendViewHolder.itemView.getTag() != friend) {
                        return;
                    }
                    ImageLoader.loadImage(context, param.getAvatar(), friendViewHolder.avatar, R.drawable.nim_avatar_default);
                    friendViewHolder.nameText.setText(param.getName());
                    friendViewHolder.aliasText.setText("备注：" + friend.getAlias());
                }

                @Override
                public void onFailed(int code) {
                    ALog.d("getUserInfoFromRemote " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    ALog.d("getUserInfoFromRemote " + exception);
                }
            });
        }else if(holder instanceof TeamViewHolder){
            TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
            // Teams are bound from local data only, so this branch needs no tag or callback;
            // nim_avatar_group is the placeholder while the icon loads.
            Team team = (Team) msg.getData();
            teamViewHolder.nameText.setText(team.getName());
            ImageLoader.loadImage(context, team.getIcon(), teamViewHolder.avatar, R.drawable.nim_avatar_group);
        }else{
            // section header: -1 messages, -2 contacts, otherwise teams
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            int type = msg.getType();
            if(type == -1){
                sectionViewHolder.titleText.setText("消息记录");
            }
            else if(type == -2){
                sectionViewHolder.titleText.setText("联系人");
            }else {
                sectionViewHolder.titleText.setText("群组");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // negative view types are section headers
        if (viewType < 0) {
            View view = inflater.inflate(R.layout.section_item, parent, false);
            return new SectionViewHolder(view);
        }
        // Any non-negative type other than 0 or 1 falls through to the team layout, matching the
        // last instanceof branch in onBindViewHolder.
        if(viewType == 0){
            View view = inflater.inflate(R.layout.item_nim_friend_agree, parent, false);
            return new MessageViewHolder(view);
        }else if(viewType == 1){
            View view = inflater.inflate(R.layout.im_contact_item, parent, false);
            return new FriendViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.search_team_item, parent, false);
            return new TeamViewHolder(view);
        }
    }

    /**
     * Static because it needs nothing from the adapter, unlike the other holders, whose click
     * listeners read messages and context.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.letter_tv);
        }
    }
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.im_portrait);
            nameText = itemView.findViewById(R.id.msg_name_tv);
            contentText = itemView.findViewById(R.id.content);
            // This view ID comes from butterknife's R class rather than from this module's.
            timeText = itemView.findViewById(butterknife.R.id.time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up at click time; NO_POSITION means the holder has no
                    // current item, so the tap is ignored.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    IMMessage message = (IMMessage) messages.get(getBindingAdapterPosition()).getData();
                    DisplayMessageActivity.start(context, message, true);

                }
            });
        }


    }
    public class FriendViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView aliasText;
        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            aliasText = itemView.findViewById(R.id.alias_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            avatar = itemView.findViewById(R.id.im_portrait);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Friend friend = (Friend) messages.get(getBindingAdapterPosition()).getData();
                    // Opens a one-to-one chat addressed by the friend's account.
                    NimUIKit.startP2PSession(context, friend.getAccount());
                }
            });
        }


    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.search_team_tv);
            avatar = itemView.findViewById(R.id.im_portrait);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Team team = (Team) messages.get(getBindingAdapterPosition()).getData();
                    // A null team and a team where isMyTeam is false give the same toast; only a
                    // team the user still belongs to opens its session.
                    if (team != null) {
                        if (team.isMyTeam()) {
                            NimUIKitImpl.startTeamSession(context, team.getId());
                        } else {
                            ToastUtils.info(context, "群已解散或您已不在此群中").show();
                        }
                    } else {
                        ToastUtils.info(context, "群已解散或您已不在此群中").show();
                    }
                }
            });
        }


    }
}
