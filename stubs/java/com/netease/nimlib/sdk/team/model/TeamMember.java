// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;
import java.util.Map;

public class TeamMember implements Serializable {
    public String tid;
    public String account;
    public TeamMemberType type = TeamMemberType.Normal;
    public String teamNick;
    public boolean mute;
    public Map<String, Object> extension;

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public boolean isMute() {
        return mute;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
