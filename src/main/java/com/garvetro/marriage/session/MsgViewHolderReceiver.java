/*
 * Shows a claim notice: the receiver's name, then a phrase naming one of two item kinds, chosen by
 * whether the receiver type is "1". A click may open that receiver's team profile. This only
 * happens when the team id is not "0" and the current user is an owner or manager of the session's
 * team, or is the attachment's sender. The attachment is stored when binding and read again by
 * onItemClick.
 */
package com.garvetro.marriage.session;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.ReceiverAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.UserSession;

public class MsgViewHolderReceiver extends MsgViewHolderBase{

    private TextView receiver_name;
    private TextView receiver_type;
    private ReceiverAttachment receiverAttachment;

    public MsgViewHolderReceiver(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {

        // Kept in a field because onItemClick reads it from here instead of from the message.
        receiverAttachment = (ReceiverAttachment) message.getAttachment();
        if(receiverAttachment == null){
            return;
        }
        receiver_name.setText(receiverAttachment.getName());

        // Type "1" picks the first noun; any other value, null included, picks the second.
        String receiver = " 领取了你的" + ("1".equals(receiverAttachment.getReceiverType())?"豆荚":"玫瑰包");

        receiver_type.setText(receiver);
    }

    @Override
    public void inflateContentView() {
        receiver_name = findViewById(R.id.receiver_name);
        receiver_type = findViewById(com.garvetro.marriage.R.id.receiver_type);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public int getContentResId() {
        return com.garvetro.marriage.R.layout.notice_item;
    }

    @Override
    public void onItemClick() {
        super.onItemClick();

        // A team id of "0" stops the click before any team lookup.
        if("0".equals(receiverAttachment.getTeamId())){
            return;
        }

        // A blocking query for the current user's membership in this session's team. It runs on
        // the thread handling the click.
        TeamMember teamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(message.getSessionId(), UserSession.getAccount());

        // Owners and managers can open any receiver's profile. The bean id must parse as a long,
        // or Long.valueOf throws.
        if(teamMember != null && (teamMember.getType() == TeamMemberType.Owner || teamMember.getType() == TeamMemberType.Manager)){
            UserProfileActivity.startWithTeam(context, Long.valueOf(receiverAttachment.getBeanId()),"", receiverAttachment.getTeamId());
        }else {
            // Other members, or a null membership, get through only when they sent the item
            // themselves.
            if(UserSession.getAccount().equals(receiverAttachment.getSendId())){
                UserProfileActivity.startWithTeam(context, Long.valueOf(receiverAttachment.getBeanId()),"", receiverAttachment.getTeamId());
            }
        }

    }
}
