// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;

public class TeamHelper {

    /** Picking friends for a team: up to the capacity, the given accounts (may be null) picked at the start. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> selected, int capacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.maxSelectNum = capacity;
        option.selected = selected;
        return option;
    }

    /** The member's nickname in the team, else the user's name, else the account. */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
        if (member != null && member.getTeamNick() != null && !member.getTeamNick().isEmpty()) {
            return member.getTeamNick();
        }
        return UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
    }
}
