// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.NimServer;

import java.io.Serializable;

public class Team implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String creator;
    public String extServer;
    public int memberCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreator() {
        return creator;
    }

    public String getExtServer() {
        return extServer;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** Whether the logged-in account is a member. */
    public boolean isMyTeam() {
        NimServer server = NimServer.get();
        return server.account != null && server.members.containsKey(id) && server.members.get(id).containsKey(server.account);
    }
}
