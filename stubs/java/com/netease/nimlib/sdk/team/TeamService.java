// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamService {

    public Team queryTeamBlock(String teamId) {
        return NimServer.get().teams.get(teamId);
    }

    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        Map<String, TeamMember> members = NimServer.get().members.get(teamId);
        return members == null ? null : members.get(account);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        Map<String, TeamMember> members = NimServer.get().members.get(teamId);
        if (members == null) {
            return NimServer.done(null, 803);
        }
        return NimServer.done(new ArrayList<>(members.values()), 200);
    }

    /** The teams the logged-in account is in. */
    public List<Team> queryTeamListBlock() {
        List<Team> result = new ArrayList<>();
        for (Team team : NimServer.get().teams.values()) {
            if (team.isMyTeam()) {
                result.add(team);
            }
        }
        return result;
    }
}
