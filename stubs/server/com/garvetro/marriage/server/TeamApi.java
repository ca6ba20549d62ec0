// Backend stand-in, teams: create (type, join fee), list, info and its edits, alias, invite, leave,
// remind, management switches and the red-bean delay, mute-all, dismiss, the paged member lists and their operations,
// announcements, join by apply and its review, the join rule, contribution (who brought whom) and
// the team helper's token. Each team the store creates, and each member change, is mirrored in the
// IM stand-in (NimServer teams/members), as the real backend does through the IM server's API.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class TeamApi {

    public static class Member {
        public String beanId, alias, inviter;
        public int identity; // 0 member, 1 manager, 2 owner
        public int remind = 1; // 2: notifications off
        public boolean mute;
        /** The team VIP tier bought (one of vipTiers) and its end date. */
        public JSONObject vip;
        public String vipExpireTime;
    }

    public static class Team {
        public long id;
        public String name, icon, intro, announcement, teamType, helperToken;
        public boolean feeSwitch, mute;
        public double fee;
        /** Red-bean delay (switch 9): grabs from packets of at least delayAmount red beans are held; delayTime minutes until granted. */
        public int delayAmount, delayTime;
        /** managerTeamConfig switches by type: 1 no adding friends, 2 invite review, 3 VIP, 4 ban red beans, 6 red-bean count, 7 scan, 8 helper, 9 delay. */
        public final Map<Integer, Boolean> config = new HashMap<>();
        public final Map<String, Member> members = new LinkedHashMap<>();
        /** Former members: {leaveId, beanId}. */
        public final List<JSONObject> leavers = new ArrayList<>();
        public final List<JSONObject> notices = new ArrayList<>();
        /** Join requests: {id, beanId, inviter, applyType, applyStatus}. */
        public final List<JSONObject> applies = new ArrayList<>();
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(30000001); // one IM stand-in for every server in the process
    private static final String[] CONFIG = {"", "friendSwitch", "inviteSwitch", "vipSwitch", "beanBanSwitch", "", "beanAmountSwitch", "scanSwitch", "helperSwitch", "delaySwitch"};
    private final AccountApi accounts;
    private final SettingsApi settings;
    private final ChatApi chat;
    public final Map<Long, Team> teams = new LinkedHashMap<>();
    /** The team-membership tiers on sale: {type, name, month, price, everyMonthPrice}. */
    public final JSONArray vipTiers = new JSONArray();
    private int nextNotice = 1, nextApply = 1;

    public TeamApi(MarriageServer server, AccountApi accounts, SettingsApi settings, ChatApi chat) {
        this.accounts = accounts;
        this.settings = settings;
        this.chat = chat;
        String[][] tiers = {{"1", "新人会员", "1", "9"}, {"2", "白银会员", "3", "45"}, {"3", "黄金会员", "6", "78"}, {"4", "钻石会员", "12", "120"}};
        for (String[] tier : tiers) {
            JSONObject t = new JSONObject();
            t.put("type", tier[0]);
            t.put("name", tier[1]);
            t.put("month", tier[2]);
            t.put("price", tier[3]);
            t.put("everyMonthPrice", String.valueOf(Integer.parseInt(tier[3]) / Integer.parseInt(tier[2])));
            vipTiers.add(t);
        }
        server.on("pay/app/common/getGroupVIP", r -> {
            accounts.user(r);
            return vipTiers;
        });
        server.on("im/app/team/createTeam", r -> create(accounts.user(r), r));
        server.on("im/app/team/getTeamList", r -> list(accounts.user(r)));
        server.on("im/app/team/getTeamInfo", r -> info(accounts.user(r), team(r)));
        server.on("im/app/team/editTeamInfo", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            String data = r.get("data");
            switch (Integer.parseInt(r.get("type"))) {
                case 1: t.icon = data; break;
                case 2:
                    if (data == null || data.trim().isEmpty()) {
                        throw new ApiError(500, "群名称不能为空");
                    }
                    t.name = data;
                    break;
                case 3: t.announcement = data; break;
                default: t.intro = data; break;
            }
            mirror(t);
            return null;
        });
        server.on("im/app/team/updateTeamAlias", r -> {
            Team t = team(r);
            Account me = accounts.user(r);
            Member m = member(t, r.get("beanId") != null ? r.get("beanId") : me.beanId);
            if (!m.beanId.equals(me.beanId)) {
                manager(t, me);
            }
            m.alias = r.get("alias");
            mirror(t);
            return null;
        });
        server.on("im/app/team/addTeamMember", r -> {
            Team t = team(r);
            Account me = accounts.user(r);
            member(t, me.beanId);
            List<String> ids = JSON.parseArray(r.get("addFriends"), String.class);
            if (flag(t, 2) && member(t, me.beanId).identity == 0) {
                for (String id : ids) {
                    apply(t, id, me.beanId, 2);
                }
                throw new Reply("邀请已发送，等待群主或管理员审核");
            }
            for (String id : ids) {
                Account invitee = byId(id);
                if (settings.config(invitee).getBooleanValue("joinTeamCheck")) { // the invitee confirms it from its new-friends list
                    chat.apply(me, invitee, me.nickName + " 邀请你加入群聊 " + t.name).fluentPut("teamId", String.valueOf(t.id)).put("teamName", t.name);
                } else {
                    join(t, invitee, me.beanId);
                }
            }
            mirror(t);
            throw new Reply("邀请成功");
        });
        server.on("im/app/team/leaveTeam", r -> {
            Team t = team(r);
            Member m = member(t, accounts.user(r).beanId);
            if (m.identity == 2) {
                throw new ApiError(500, "群主不能退出群聊，请先转让群主或解散群聊");
            }
            leave(t, m);
            return null;
        });
        server.on("im/app/team/teamRemind", r -> {
            Member m = member(team(r), accounts.user(r).beanId);
            m.remind = m.remind == 2 ? 1 : 2;
            return null;
        });
        server.on("im/app/team/getTeamManagerInfo", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            JSONObject d = new JSONObject();
            for (int i = 1; i < CONFIG.length; i++) {
                if (!CONFIG[i].isEmpty()) {
                    d.put(CONFIG[i], flag(t, i));
                }
            }
            d.put("muteSwitch", t.mute);
            d.put("feeSwitch", t.feeSwitch);
            d.put("fee", t.fee);
            d.put("delayAmount", t.delayAmount);
            d.put("delayTime", t.delayTime);
            JSONArray managers = new JSONArray();
            for (Member m : t.members.values()) {
                if (m.identity == 1) {
                    managers.add(bean(t, m));
                }
            }
            d.put("memberList", managers);
            return d;
        });
        server.on("im/app/team/managerTeamConfig", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            int type = Integer.parseInt(r.get("type"));
            boolean on = Boolean.parseBoolean(r.get("data"));
            t.config.put(type, on);
            if (type == 8 && on && t.helperToken == null) {
                t.helperToken = UUID.randomUUID().toString().replace("-", "");
            }
            mirror(t);
            throw new Reply(type == 8 ? (on ? "开启群助手" : "关闭群助手") : "设置成功");
        });
        server.on("im/app/team/packetSetDelay", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            if (r.get("delayAmount") != null) {
                t.delayAmount = Integer.parseInt(r.get("delayAmount"));
            }
            if (r.get("delayTime") != null) {
                t.delayTime = Integer.parseInt(r.get("delayTime"));
            }
            return null;
        });
        server.on("im/app/team/muteTeamAll", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            t.mute = !t.mute;
            mirror(t);
            return null;
        });
        server.on("im/app/team/removeTeam", r -> {
            Team t = team(r);
            if (member(t, accounts.user(r).beanId).identity != 2) {
                throw new ApiError(500, "只有群主可以解散群聊");
            }
            synchronized (this) {
                teams.remove(t.id);
            }
            NimServer.get().teams.remove(String.valueOf(t.id));
            NimServer.get().members.remove(String.valueOf(t.id));
            return null;
        });
        server.on("im/app/team/getTeamMemberList", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            String word = r.get("memberName");
            JSONObject d = new JSONObject();
            JSONArray managers = new JSONArray(), normal = new JSONArray();
            for (Member m : t.members.values()) {
                JSONObject b = bean(t, m);
                if (word != null && !word.isEmpty() && !b.getString("nickName").contains(word) && !m.beanId.equals(word)) {
                    continue;
                }
                if (m.identity == 2) {
                    d.put("owner", b);
                } else {
                    (m.identity == 1 ? managers : normal).add(b);
                }
            }
            d.put("managerList", managers);
            d.put("memberList", page(normal, r));
            return d;
        });
        server.on("im/app/team/memberList", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            JSONArray normal = new JSONArray();
            for (Member m : t.members.values()) {
                if (m.identity == 0) {
                    normal.add(bean(t, m));
                }
            }
            return page(normal, r);
        });
        server.on("im/app/team/getTeamLeaveList", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            JSONArray list = new JSONArray();
            for (JSONObject leaver : t.leavers) {
                Account a = byId(leaver.getString("beanId"));
                JSONObject b = user(a);
                b.put("leaveId", leaver.getString("leaveId"));
                list.add(b);
            }
            return page(list, r);
        });
        server.on("im/app/team/leaveAnewInvite", r -> {
            for (Team t : new ArrayList<>(teams.values())) {
                for (JSONObject leaver : t.leavers) {
                    if (leaver.getString("leaveId").equals(r.get("id"))) {
                        manager(t, accounts.user(r));
                        t.leavers.remove(leaver);
                        join(t, byId(leaver.getString("beanId")), accounts.user(r).beanId);
                        mirror(t);
                        return null;
                    }
                }
            }
            throw new ApiError(500, "记录不存在");
        });
        server.on("im/app/team/removeMember", r -> {
            Team t = team(r);
            Member me = manager(t, accounts.user(r));
            for (String id : ids(r.get("memberIds"))) {
                Member m = member(t, id);
                if (m.identity >= me.identity) {
                    throw new ApiError(500, "不能移除群主或管理员");
                }
                leave(t, m);
            }
            return null;
        });
        server.on("im/app/team/muteTeamMember", r -> setMute(r, true));
        server.on("im/app/team/muteTeamRelieve", r -> setMute(r, false));
        server.on("im/app/team/addManager", r -> setManager(r, 1));
        server.on("im/app/team/removeManager", r -> setManager(r, 0));
        server.on("im/app/team/teamChangeOwner", r -> {
            Team t = team(r);
            Member me = member(t, accounts.user(r).beanId);
            if (me.identity != 2) {
                throw new ApiError(500, "只有群主可以转让群");
            }
            member(t, r.get("toBeanId")).identity = 2;
            me.identity = 0;
            mirror(t);
            return null;
        });
        server.on("im/app/team/teamNoticeList", r -> {
            Team t = team(r);
            member(t, accounts.user(r).beanId);
            JSONArray list = new JSONArray();
            for (JSONObject n : t.notices) {
                if (n.getBooleanValue("topNotice")) {
                    list.add(n);
                }
            }
            for (JSONObject n : t.notices) {
                if (!n.getBooleanValue("topNotice")) {
                    list.add(n);
                }
            }
            return page(list, r);
        });
        server.on("im/app/team/addTeamNotice", r -> {
            Team t = team(r);
            Account me = accounts.user(r);
            manager(t, me);
            JSONObject n = user(me);
            n.put("id", String.valueOf(nextNotice++));
            n.put("content", need(r, "content"));
            n.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            n.put("topNotice", false);
            synchronized (this) {
                t.notices.add(0, n);
            }
            return null;
        });
        server.on("im/app/team/updateTeamNotice", r -> {
            notice(r).put("content", need(r, "content"));
            return null;
        });
        server.on("im/app/team/teamNoticeTop", r -> {
            JSONObject n = notice(r);
            for (Team t : teams.values()) {
                if (t.notices.contains(n)) {
                    for (JSONObject other : t.notices) {
                        other.put("topNotice", other == n);
                    }
                    t.announcement = n.getString("content");
                    mirror(t);
                }
            }
            return null;
        });
        server.on("im/app/team/deleteTeamNotice", r -> {
            JSONObject n = notice(r);
            for (Team t : teams.values()) {
                synchronized (this) {
                    t.notices.remove(n);
                }
            }
            return null;
        });
        server.on("im/app/team/teamApplyInfo", r -> applyInfo(team(r), accounts.user(r)));
        server.on("im/app/team/addTeamApply", r -> { // the invitee agrees to an invitation: the team's join info, or nothing when already in it
            Account me = accounts.user(r);
            for (JSONObject invite : new ArrayList<>(chat.applies)) {
                if (invite.getString("id").equals(r.get("applyId")) && me.beanId.equals(invite.getString("target")) && invite.containsKey("teamId")) {
                    invite.put("applyStatus", "1");
                    Team t = team(invite.getString("teamId"));
                    return t.members.containsKey(me.beanId) ? null : applyInfo(t, me);
                }
            }
            throw new ApiError(500, "邀请不存在");
        });
        server.on("im/app/team/applyTeamMember", r -> {
            Team t = team(r);
            Account me = accounts.user(r);
            if (t.members.containsKey(me.beanId)) {
                throw new ApiError(500, "您已在群中");
            }
            if (t.feeSwitch && t.fee > 0) {
                throw new ApiError(559, "入群需支付费用");
            }
            String inviter = r.get("inviter");
            if (flag(t, 2)) {
                apply(t, me.beanId, inviter, Integer.parseInt(r.get("type")));
                return null;
            }
            join(t, me, inviter);
            mirror(t);
            return null;
        });
        server.on("im/app/team/applyTeamList", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            JSONArray list = new JSONArray();
            for (JSONObject apply : t.applies) {
                Account a = byId(apply.getString("beanId"));
                Account inviter = apply.getString("inviter") == null ? a : byId(apply.getString("inviter"));
                JSONObject b = new JSONObject(apply);
                b.put("nickName", a.nickName);
                b.put("avatar", a.avatar);
                b.put("inviteName", inviter.nickName);
                b.put("inviteAvatar", inviter.avatar);
                list.add(b);
            }
            return list;
        });
        server.on("im/app/team/applyMemberCheck", r -> {
            for (Team t : new ArrayList<>(teams.values())) {
                for (JSONObject apply : t.applies) {
                    if (apply.getString("id").equals(r.get("applyId"))) {
                        manager(t, accounts.user(r));
                        if (apply.getIntValue("applyStatus") != 0 || t.members.containsKey(apply.getString("beanId"))) {
                            throw new ApiError(567, "该申请已处理");
                        }
                        boolean pass = Boolean.parseBoolean(r.get("param"));
                        apply.put("applyStatus", pass ? 1 : 2);
                        if (pass) {
                            join(t, byId(apply.getString("beanId")), apply.getString("inviter"));
                            mirror(t);
                        }
                        return null;
                    }
                }
            }
            throw new ApiError(567, "申请不存在");
        });
        server.on("im/app/team/teamApplyRule", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            t.feeSwitch = Boolean.parseBoolean(r.get("feeSwitch"));
            t.fee = t.feeSwitch ? Double.parseDouble(r.get("fee")) : 0;
            return null;
        });
        server.on("im/app/team/queryGroupDevote", r -> {
            Team t = team(r);
            member(t, accounts.user(r).beanId);
            JSONArray list = new JSONArray();
            for (Member m : t.members.values()) {
                JSONArray invited = new JSONArray();
                for (Member other : t.members.values()) {
                    if (m.beanId.equals(other.inviter) && other != m) {
                        JSONObject b = user(byId(other.beanId));
                        b.put("isGroup", "1");
                        invited.add(b);
                    }
                }
                if (!invited.isEmpty()) {
                    JSONObject b = user(byId(m.beanId));
                    b.put("inviteAmount", invited.size());
                    b.put("inviteList", invited);
                    list.add(b);
                }
            }
            list.sort((a, b) -> ((JSONObject) b).getIntValue("inviteAmount") - ((JSONObject) a).getIntValue("inviteAmount"));
            return list;
        });
        server.on("im/app/team/getTeamHelperInfo", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            if (!flag(t, 8)) {
                throw new ApiError(500, "群助手未开启");
            }
            JSONObject d = new JSONObject();
            d.put("token", t.helperToken);
            d.put("teamId", String.valueOf(t.id));
            return d;
        });
        server.on("im/app/team/teamHelperRefreshToken", r -> {
            Team t = team(r);
            manager(t, accounts.user(r));
            t.helperToken = UUID.randomUUID().toString().replace("-", "");
            return t.helperToken;
        });
    }

    /** A success whose message the screen reads (managerTeamConfig). */
    static class Reply extends ApiError {
        Reply(String msg) {
            super(200, msg);
        }
    }

    private Object create(Account owner, Request r) throws ApiError {
        List<String> ids = JSON.parseArray(need(r, "members"), String.class);
        if (ids.isEmpty()) {
            throw new ApiError(500, "至少选择一个联系人");
        }
        Team t = new Team();
        t.id = NEXT_ID.getAndIncrement();
        t.teamType = r.get("teamType") == null ? "1" : r.get("teamType");
        t.feeSwitch = Boolean.parseBoolean(r.get("feeSwitch"));
        t.fee = r.get("fee") == null ? 0 : Double.parseDouble(r.get("fee"));
        join(t, owner, null).identity = 2;
        StringBuilder name = new StringBuilder(String.valueOf(owner.nickName));
        for (String id : ids) {
            Account a = byId(id);
            join(t, a, owner.beanId);
            if (name.length() < 20) {
                name.append('、').append(a.nickName);
            }
        }
        t.name = name.toString();
        synchronized (this) {
            teams.put(t.id, t);
        }
        mirror(t);
        return String.valueOf(t.id); // the app reads the data as text
    }

    private Object list(Account me) {
        JSONObject d = new JSONObject();
        JSONArray maker = new JSONArray(), friend = new JSONArray();
        for (Team t : new ArrayList<>(teams.values())) {
            if (t.members.containsKey(me.beanId)) {
                ("2".equals(t.teamType) ? maker : friend).add(brief(t));
            }
        }
        d.put("makerTeam", maker);
        d.put("friendTeam", friend);
        return d;
    }

    private JSONObject info(Account me, Team t) throws ApiError {
        Member m = member(t, me.beanId);
        JSONObject d = new JSONObject();
        d.put("teamId", t.id);
        d.put("name", t.name);
        d.put("icon", t.icon);
        d.put("intro", t.intro);
        d.put("announcement", t.announcement);
        d.put("teamType", t.teamType);
        d.put("identity", String.valueOf(m.identity));
        d.put("alias", m.alias);
        d.put("vipLv", m.vip == null ? null : m.vip.getString("name"));
        d.put("vipExpireTime", m.vipExpireTime);
        d.put("remind", m.remind);
        d.put("mute", m.mute);
        d.put("muteSwitch", t.mute);
        d.put("fee", t.fee);
        d.put("feeSwitch", t.feeSwitch);
        for (int i = 1; i < CONFIG.length; i++) {
            if (!CONFIG[i].isEmpty()) {
                d.put(CONFIG[i], flag(t, i));
            }
        }
        d.put("count", t.members.size());
        d.put("memberLimit", 500);
        int pending = 0;
        for (JSONObject apply : t.applies) {
            pending += apply.getIntValue("applyStatus") == 0 ? 1 : 0;
        }
        d.put("applyCount", pending);
        JSONArray list = new JSONArray();
        for (Member each : t.members.values()) {
            list.add(bean(t, each));
        }
        d.put("memberList", list);
        return d;
    }

    /** A team as the team lists show it. */
    private static JSONObject brief(Team t) {
        JSONObject b = new JSONObject();
        b.put("teamId", String.valueOf(t.id));
        b.put("icon", t.icon);
        b.put("name", t.name);
        b.put("intro", t.intro);
        b.put("teamType", t.teamType);
        return b;
    }

    /** What a user who may join the team is shown: the team, its fee and join rule, and the user's means to pay. */
    private JSONObject applyInfo(Team t, Account me) {
        JSONObject d = brief(t);
        d.put("fee", t.fee);
        d.put("feeSwitch", t.feeSwitch);
        d.put("inviteSwitch", flag(t, 2));
        d.put("existsMember", t.members.containsKey(me.beanId));
        d.put("balance", me.balance.doubleValue());
        d.put("existsPayPwd", me.payPassword != null);
        return d;
    }

    Member join(Team t, Account a, String inviter) {
        Member m = new Member();
        m.beanId = a.beanId;
        m.inviter = inviter;
        synchronized (this) {
            t.members.putIfAbsent(a.beanId, m);
        }
        return t.members.get(a.beanId);
    }

    private void leave(Team t, Member m) {
        synchronized (this) {
            t.members.remove(m.beanId);
            JSONObject leaver = new JSONObject();
            leaver.put("leaveId", t.id + "-" + m.beanId + "-" + t.leavers.size());
            leaver.put("beanId", m.beanId);
            t.leavers.add(leaver);
        }
        mirror(t);
    }

    private void apply(Team t, String beanId, String inviter, int type) {
        JSONObject apply = new JSONObject();
        apply.put("id", nextApply++);
        apply.put("beanId", beanId);
        apply.put("inviter", inviter);
        apply.put("applyType", type);
        apply.put("applyStatus", 0);
        synchronized (this) {
            t.applies.add(0, apply);
        }
    }

    private Object setMute(Request r, boolean mute) throws ApiError {
        Team t = team(r);
        manager(t, accounts.user(r));
        member(t, r.get("memberId")).mute = mute;
        mirror(t);
        return null;
    }

    private Object setManager(Request r, int identity) throws ApiError {
        Team t = team(r);
        if (member(t, accounts.user(r).beanId).identity != 2) {
            throw new ApiError(500, "只有群主可以设置管理员");
        }
        for (String id : ids(r.get("memberIds"))) {
            member(t, id).identity = identity;
        }
        mirror(t);
        return null;
    }

    /** The team as the IM server holds it: name, icon, owner, switches in extServer, members with their roles. */
    void mirror(Team t) {
        NimServer im = NimServer.get();
        String tid = String.valueOf(t.id);
        com.netease.nimlib.sdk.team.model.Team team = im.teams.get(tid);
        if (team == null) {
            team = new com.netease.nimlib.sdk.team.model.Team();
            team.id = tid;
        }
        team.name = t.name;
        team.icon = t.icon;
        team.memberCount = t.members.size();
        JSONObject ext = new JSONObject();
        ext.put("vipSwitch", flag(t, 3));
        ext.put("friendSwitch", flag(t, 1));
        ext.put("teamStatus", "1");
        team.extServer = ext.toJSONString();
        Map<String, TeamMember> members = new LinkedHashMap<>();
        for (Member m : new ArrayList<>(t.members.values())) {
            TeamMember tm = new TeamMember();
            tm.tid = tid;
            tm.account = m.beanId;
            tm.type = m.identity == 2 ? TeamMemberType.Owner : m.identity == 1 ? TeamMemberType.Manager : TeamMemberType.Normal;
            tm.teamNick = m.alias;
            tm.mute = m.mute || t.mute && m.identity == 0;
            if (m.identity == 2) {
                team.creator = m.beanId;
            }
            members.put(m.beanId, tm);
        }
        im.members.put(tid, members);
        im.teams.put(tid, team);
    }

    private JSONObject bean(Team t, Member m) throws ApiError {
        JSONObject b = user(byId(m.beanId));
        b.put("identity", String.valueOf(m.identity));
        b.put("mute", m.mute);
        b.put("vipLv", m.vip == null ? null : m.vip.getString("type"));
        if (m.alias != null && !m.alias.isEmpty()) {
            b.put("nickName", m.alias);
        }
        return b;
    }

    private static JSONObject user(Account a) {
        JSONObject b = new JSONObject();
        b.put("beanId", Integer.valueOf(a.beanId));
        b.put("aesId", "aes" + a.beanId);
        b.put("searchId", a.beanId);
        b.put("nickName", a.nickName);
        b.put("avatar", a.avatar);
        b.put("sex", a.sex);
        return b;
    }

    private static JSONArray page(JSONArray all, Request r) {
        int size = r.get("pageSize") == null ? all.size() : Integer.parseInt(r.get("pageSize"));
        int num = r.get("pageNum") == null ? 1 : Integer.parseInt(r.get("pageNum"));
        JSONArray page = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static boolean flag(Team t, int type) {
        return t.config.getOrDefault(type, false);
    }

    private static List<String> ids(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty()) {
                list.add(id);
            }
        }
        return list;
    }

    public Team team(Request r) throws ApiError {
        return team(r.get("teamId"));
    }

    public synchronized Team team(String teamId) throws ApiError {
        Team t = teamId == null ? null : teams.get(Long.parseLong(teamId));
        if (t == null) {
            throw new ApiError(500, "群聊不存在或已解散");
        }
        return t;
    }

    static Member member(Team t, String beanId) throws ApiError {
        Member m = t.members.get(beanId);
        if (m == null) {
            throw new ApiError(500, "您已不在此群中");
        }
        return m;
    }

    static Member manager(Team t, Account a) throws ApiError {
        Member m = member(t, a.beanId);
        if (m.identity == 0) {
            throw new ApiError(500, "只有群主或管理员可以操作");
        }
        return m;
    }

    private JSONObject notice(Request r) throws ApiError {
        for (Team t : teams.values()) {
            for (JSONObject n : t.notices) {
                if (n.getString("id").equals(r.get("id"))) {
                    manager(t, accounts.user(r));
                    return n;
                }
            }
        }
        throw new ApiError(500, "公告不存在");
    }

    private Account byId(String beanId) throws ApiError {
        for (Account a : accounts.byPhone.values()) {
            if (a.beanId.equals(beanId)) {
                return a;
            }
        }
        throw new ApiError(500, "用户不存在");
    }

    private static String need(Request r, String name) throws ApiError {
        String value = r.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(500, "缺少参数 " + name);
        }
        return value;
    }
}
