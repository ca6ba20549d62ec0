// Backend stand-in, chat and friends: contact cards, friend requests and friendships (each friendship is
// also put in the IM stand-in's friends, as the backend does through the IM server), relations, aliases,
// black and mute lists, user search, phone-contact matching and the system notices.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatApi {
    private final AccountApi accounts;
    /** Aliases by owner, then by friend. */
    public final Map<String, Map<String, String>> aliases = new HashMap<>();
    /** Each user's black list, in the order added. */
    public final Map<String, Set<String>> blacks = new HashMap<>();
    /** System notices by id: {id, title, summary, content}. */
    public final Map<Integer, JSONObject> notices = new HashMap<>();
    /** Each user's muted users (no message notifications from them). */
    public final Map<String, Set<String>> mutes = new HashMap<>();
    /** Friend requests in the order sent: {id, applicant, target, msg, applyStatus ("0" waiting, "1" agreed, "2" refused), date}. */
    public final List<JSONObject> applies = new ArrayList<>();

    public ChatApi(MarriageServer server, AccountApi accounts) {
        this.accounts = accounts;
        NimServer nim = NimServer.get(); // a new backend starts a new IM cloud's friends and message stores
        nim.friends.clear();
        nim.messagesOf.clear();
        nim.recentsOf.clear();
        nim.inbox.clear();
        nim.collects.clear();
        server.on("im/app/cardDetails", r -> {
            accounts.user(r);
            Account a = byId(r.get("beanId"));
            JSONObject card = new JSONObject();
            card.put("beanId", a.beanId);
            card.put("nickName", a.nickName);
            card.put("avatar", a.avatar);
            card.put("aesId", "aes" + a.beanId);
            return card;
        });
        server.on("im/app/getOsNoticeInfo", r -> {
            accounts.user(r);
            JSONObject notice = notices.get(Integer.valueOf(r.get("id")));
            if (notice == null) {
                throw new ApiError(500, "消息不存在");
            }
            return notice;
        });
        server.on("im/app/getUserRelation", r -> {
            Account me = accounts.user(r);
            Account other = byId(r.get("friendId"));
            JSONObject u = new JSONObject();
            u.put("beanId", Long.valueOf(other.beanId));
            u.put("searchId", other.beanId);
            u.put("aesId", "aes" + other.beanId);
            u.put("nickName", other.nickName);
            u.put("avatar", other.avatar);
            u.put("alias", aliases.getOrDefault(me.beanId, Map.of()).get(other.beanId));
            u.put("mute", mutes.getOrDefault(me.beanId, Set.of()).contains(other.beanId));
            u.put("relation", blacks.getOrDefault(me.beanId, Set.of()).contains(other.beanId) ? "3" : friends(me).contains(other.beanId) ? "2" : waiting(me, other) != null ? "0" : "1");
            return u;
        });
        server.on("im/app/friendAlias", r -> {
            Account me = accounts.user(r);
            Account friend = byId(r.get("friendId"));
            if (!friends(me).contains(friend.beanId)) {
                throw new ApiError(500, "对方不是您的好友");
            }
            aliases.computeIfAbsent(me.beanId, k -> new HashMap<>()).put(friend.beanId, r.get("alias"));
            return null;
        });
        server.on("im/app/deleteFriend", r -> {
            Account me = accounts.user(r);
            Account friend = byId(r.get("friendId"));
            friends(me).remove(friend.beanId);
            friends(friend).remove(me.beanId);
            return null;
        });
        server.on("im/app/setUserBlack", r -> { // adds to the black list, or takes off who is on it
            Account me = accounts.user(r);
            Set<String> list = blacks.computeIfAbsent(me.beanId, k -> new LinkedHashSet<>());
            String id = byId(r.get("beanId")).beanId;
            if (!list.remove(id)) {
                list.add(id);
            }
            return null;
        });
        server.on("im/app/setUserMute", r -> { // mutes the user, or unmutes one muted
            Set<String> list = mutes.computeIfAbsent(accounts.user(r).beanId, k -> new HashSet<>());
            String id = byId(r.get("beanId")).beanId;
            if (!list.remove(id)) {
                list.add(id);
            }
            return null;
        });
        server.on("im/app/set/getUserBlackList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : blacks.getOrDefault(accounts.user(r).beanId, Set.of())) {
                Account a = byId(id);
                JSONObject b = new JSONObject();
                b.put("blackId", Long.valueOf(a.beanId));
                b.put("blackNickName", a.nickName);
                b.put("blackAvatar", a.avatar);
                list.add(b);
            }
            return list;
        });
        friendRequests(server, accounts);
        server.on("im/app/contactsFriends", r -> { // each phone contact: "2" a friend, "0" a user to add, "1" not yet a user
            Account me = accounts.user(r);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : com.alibaba.fastjson.JSON.parseArray(r.get("map"))) {
                JSONObject c = (JSONObject) o;
                Account a = accounts.byPhone.get(c.getString("phone"));
                c.put("type", a == null ? "1" : friends(me).contains(a.beanId) ? "2" : "0");
                if (a != null) {
                    c.put("beanId", Long.valueOf(a.beanId));
                    c.put("aesId", "aes" + a.beanId);
                }
                list.add(c);
            }
            return list;
        });
    }

    /** Friend requests: a user found by phone or ID is sent a request; the one asked agrees (both become friends) or refuses. */
    private void friendRequests(MarriageServer server, AccountApi accounts) {
        server.on("im/app/searchUser", r -> {
            accounts.user(r);
            List<JSONObject> found = new ArrayList<>();
            for (Account a : accounts.byPhone.values()) {
                if (a.phone.equals(r.get("param")) || a.beanId.equals(r.get("param"))) {
                    JSONObject u = new JSONObject();
                    u.put("beanId", Long.valueOf(a.beanId));
                    u.put("aesId", "aes" + a.beanId);
                    u.put("nickName", a.nickName);
                    u.put("avatar", a.avatar);
                    found.add(u);
                }
            }
            return found;
        });
        server.on("im/app/applyAddFriend", r -> {
            Account me = accounts.user(r);
            Account to = byId(String.valueOf(r.get("aesId")).substring(3));
            if (friends(me).contains(to.beanId)) {
                throw new ApiError(500, "对方已是您的好友");
            }
            synchronized (applies) {
                if (waiting(me, to) == null) {
                    apply(me, to, me.nickName + " 申请添加你为好友").put("msg", r.get("msg"));
                }
            }
            if (r.get("alias") != null && !r.get("alias").isEmpty()) {
                aliases.computeIfAbsent(me.beanId, k -> new HashMap<>()).put(to.beanId, r.get("alias"));
            }
            return null;
        });
        server.on("im/app/applyFriendList", r -> { // grouped by date, newest first; each row names the other user
            Account me = accounts.user(r);
            Map<String, List<JSONObject>> byDate = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            synchronized (applies) {
                for (JSONObject apply : applies) {
                    boolean asked = me.beanId.equals(apply.getString("target")), invite = apply.containsKey("teamId");
                    if (asked || !invite && me.beanId.equals(apply.getString("applicant"))) {
                        Account other = byId(apply.getString(asked ? "applicant" : "target"));
                        JSONObject ex = new JSONObject(new HashMap<>(apply));
                        ex.put("type", invite ? 2 : 1);
                        ex.put("beanId", apply.getString(invite ? "applicant" : "target")); // an invitation's inviter
                        ex.put("nickName", other.nickName);
                        ex.put("avatar", other.avatar);
                        ex.put("auth", asked);
                        byDate.computeIfAbsent(apply.getString("date"), k -> new ArrayList<>()).add(0, ex);
                    }
                }
            }
            List<JSONObject> list = new ArrayList<>();
            byDate.forEach((date, rows) -> list.add(new JSONObject(Map.of("date", date, "applyList", rows))));
            return list;
        });
        server.on("im/app/disposeApply", r -> {
            Account me = accounts.user(r);
            synchronized (applies) {
                for (JSONObject apply : applies) {
                    if (apply.getString("id").equals(r.get("applyId")) && me.beanId.equals(apply.getString("target"))) {
                        if (!"0".equals(apply.getString("applyStatus"))) {
                            throw new ApiError(500, "该申请已处理");
                        }
                        boolean agree = Boolean.parseBoolean(r.get("option"));
                        apply.put("applyStatus", agree ? "1" : "2");
                        if (agree) {
                            befriend(me, byId(apply.getString("applicant")));
                        }
                        return null;
                    }
                }
            }
            throw new ApiError(500, "申请不存在");
        });
    }

    /** A waiting request from one user to another (a team invitation when it names a team), told to the one asked by a message from 605467. */
    JSONObject apply(Account from, Account to, String text) {
        JSONObject apply = new JSONObject();
        apply.put("applicant", from.beanId);
        apply.put("target", to.beanId);
        apply.put("applyStatus", "0");
        apply.put("date", java.time.LocalDate.now().toString());
        synchronized (applies) {
            apply.put("id", String.valueOf(applies.size() + 1));
            applies.add(apply);
        }
        tell("605467", to, text);
        return apply;
    }

    /** A text to the user from one of the service accounts (605467 new friends, 269465 greetings), as the IM server sends it. */
    static void tell(String from, Account to, String text) {
        tell(from, to, MessageBuilder.createTextMessage(to.beanId, SessionTypeEnum.P2P, text));
    }

    /** A message to the user from a service account (800749 notices and pay messages too). */
    static void tell(String from, Account to, IMMessage message) {
        message.fromAccount = from;
        NimServer.get().send(message);
    }

    private JSONObject waiting(Account from, Account to) {
        synchronized (applies) {
            for (JSONObject apply : applies) {
                if (from.beanId.equals(apply.getString("applicant")) && to.beanId.equals(apply.getString("target")) && "0".equals(apply.getString("applyStatus"))) {
                    return apply;
                }
            }
        }
        return null;
    }

    /** A system notice, sent to the user as a notify message (type 3) from the service account 800749. */
    public synchronized int broadcast(Account to, String title, String summary, String content) {
        JSONObject notice = new JSONObject();
        notice.put("id", notices.size() + 1);
        notice.put("title", title);
        notice.put("summary", summary);
        notice.put("content", content);
        notices.put(notices.size() + 1, notice);
        tell("800749", to, MessageBuilder.createCustomMessage(to.beanId, SessionTypeEnum.P2P, new CustomAttachParser().parse(CustomAttachParser.packData(3, notice))));
        return notice.getIntValue("id");
    }

    /** Makes two accounts friends, here and in the IM stand-in. */
    public synchronized void befriend(Account a, Account b) {
        NimServer nim = NimServer.get();
        nim.friends.computeIfAbsent(a.beanId, k -> new HashSet<>()).add(b.beanId);
        nim.friends.computeIfAbsent(b.beanId, k -> new HashSet<>()).add(a.beanId);
    }

    private Set<String> friends(Account a) {
        return NimServer.get().friends.computeIfAbsent(a.beanId, k -> new HashSet<>());
    }

    private Account byId(String beanId) throws ApiError {
        for (Account a : accounts.byPhone.values()) {
            if (a.beanId.equals(beanId)) {
                return a;
            }
        }
        throw new ApiError(500, "用户不存在");
    }
}
