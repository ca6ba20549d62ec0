// Backend stand-in, settings part: each user's config switches, the login password change, account
// deletion, report reasons and the reports sent (with their uploaded image URLs), the FAQ, and invites:
// a user's share code (the app's own CodeEncoder of the user id), binding an inviter's code, the invited
// users and the invite earnings, exchanged into the red-bean balance. Accounts are AccountApi's; an account's
// invitationCode is its inviter's code, its marriageTop the pin PaidApi sells.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.CodeEncoder;

public class SettingsApi {
    /** The config switch each updateUserConfig type flips. */
    private static final String[] SWITCHES = {null, null, "friendCheck", null, "newsNotice", "strangerNotice", "phoneContacts", "marriageSolicitation", "joinTeamCheck"};

    /** Config switches by beanId. */
    public final Map<String, JSONObject> configs = new HashMap<>();
    /** Report reasons by report type ("1" a user, "2" a team). */
    public final Map<String, List<JSONObject>> reportItems = new HashMap<>();
    /** Reports as sent, with the reporter's beanId. */
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> questions = new ArrayList<>();
    /** Invite earnings by the inviter's beanId: {id, amount, createTime, nickName, avatar, sex, sourceType}. */
    public final Map<String, List<JSONObject>> earnings = new HashMap<>();
    /** Earnings already exchanged for beans, by beanId. */
    public final Map<String, Double> exchanged = new HashMap<>();
    private final AccountApi accounts;

    public SettingsApi(MarriageServer server, AccountApi accounts) {
        this.accounts = accounts;
        reportItems.put("1", items("色情低俗", "骚扰谩骂", "诈骗", "冒充他人", "其他"));
        reportItems.put("2", items("群内色情低俗", "群内诈骗", "赌博", "其他"));
        questions.add(question("如何修改登录密码？", "我的-帐号安全-登录密码，输入旧密码和新密码即可。"));
        questions.add(question("如何邀请好友？", "我的-邀请好友，分享链接或分享码，好友注册时填写即可。"));
        server.on("im/app/set/getUserConfig", r -> config(accounts.user(r)).fluentPut("marriageTop", accounts.user(r).marriageTop));
        server.on("im/app/set/updateUserConfig", r -> {
            int type = Integer.parseInt(r.get("type"));
            if (type < 0 || type >= SWITCHES.length || SWITCHES[type] == null) {
                throw new ApiError(500, "设置项不存在");
            }
            JSONObject config = config(accounts.user(r));
            config.put(SWITCHES[type], !config.getBooleanValue(SWITCHES[type]));
            return null;
        });
        server.on("im/app/updatePassWord", r -> {
            Account a = accounts.user(r);
            if (a.password == null || !a.password.equals(r.get("orderPassword"))) {
                throw new ApiError(500, "原密码错误");
            }
            String password = r.get("newPassword");
            if (password == null || password.length() < 6 || password.length() > 16) {
                throw new ApiError(500, "请输入6-16位密码");
            }
            a.password = password;
            return null;
        });
        server.on("im/app/cancellation", r -> {
            Account a = accounts.user(r);
            synchronized (accounts) {
                accounts.byPhone.remove(a.phone);
            }
            return null;
        });
        server.on("im/app/question/getReportItem", r -> reportItems.getOrDefault(r.get("type"), new ArrayList<>()));
        server.on("im/app/question/addReport", r -> {
            Account a = accounts.user(r);
            List<JSONObject> items = reportItems.getOrDefault(r.get("type"), new ArrayList<>());
            JSONObject item = items.stream().filter(i -> i.getString("id").equals(r.get("reportedId"))).findFirst()
                    .orElseThrow(() -> new ApiError(500, "举报类型不存在"));
            if (r.get("targetId") == null || r.get("targetId").isEmpty()) {
                throw new ApiError(500, "举报对象不存在");
            }
            JSONObject report = new JSONObject();
            report.put("reporter", a.beanId);
            report.put("type", r.get("type"));
            report.put("targetId", r.get("targetId"));
            report.put("reason", item.getString("content"));
            report.put("content", r.get("content"));
            report.put("images", r.get("images"));
            report.put("idCardFront", r.get("idCardFront"));
            report.put("idCardBack", r.get("idCardBack"));
            synchronized (reports) {
                reports.add(report);
            }
            return null;
        });
        server.on("im/app/question/questionInfo", r -> questions);
        server.on("pay/app/common/inviteUserAndEarning", r -> {
            Account a = accounts.user(r);
            JSONObject data = new JSONObject();
            data.put("code", code(a));
            data.put("inviteCount", invitees(a).size());
            data.put("totalEarning", total(a));
            data.put("amount", total(a) - exchanged.getOrDefault(a.beanId, 0d));
            return data;
        });
        server.on("pay/app/common/earningExchangeBean", r -> {
            Account a = accounts.user(r);
            double amount = total(a) - exchanged.getOrDefault(a.beanId, 0d);
            if (amount <= 0) {
                throw new ApiError(500, "暂无可兑换的收益");
            }
            exchanged.put(a.beanId, total(a));
            a.balance = a.balance.add(java.math.BigDecimal.valueOf(amount));
            return null;
        });
        server.on("pay/app/common/getInviteUserList", r -> page(invitees(accounts.user(r)), r));
        server.on("pay/app/common/isBinding", r -> accounts.user(r).invitationCode != null);
        server.on("pay/app/common/inviterBinding", r -> {
            Account a = accounts.user(r);
            String code = r.get("invitationCode");
            if (a.invitationCode != null) {
                throw new ApiError(500, "已绑定邀请人");
            }
            Account inviter = owner(code);
            if (inviter == null) {
                throw new ApiError(500, "邀请码不存在");
            }
            if (inviter == a) {
                throw new ApiError(500, "不能绑定自己的邀请码");
            }
            a.invitationCode = code;
            return null;
        });
        server.on("pay/app/bills/inviteEarnings", r -> {
            Account a = accounts.user(r);
            JSONObject data = new JSONObject();
            data.put("amount", total(a));
            data.put("list", invitees(a));
            return data;
        });
        server.on("pay/app/bills/inviteEarningsList", r -> {
            String month = r.get("yearAndMonth");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : earnings.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                if (month == null || e.getString("createTime").startsWith(month)) {
                    list.add(e);
                }
            }
            return page(list, r);
        });
        server.on("pay/app/bills/dailyInviterIncomeInfo", r -> {
            for (JSONObject e : earnings.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                if (e.getString("id").equals(r.get("id"))) {
                    return e.getJSONArray("detail") == null ? new ArrayList<>() : e.getJSONArray("detail");
                }
            }
            throw new ApiError(500, "收益记录不存在");
        });
    }

    /** A user's share code: the app's own encoding of the user id (its SMS invites use it too). */
    public static String code(Account a) {
        return CodeEncoder.encode(Long.valueOf(a.beanId));
    }

    synchronized JSONObject config(Account a) {
        return configs.computeIfAbsent(a.beanId, id -> {
            JSONObject c = new JSONObject();
            c.put("newsNotice", true);
            c.put("strangerNotice", true);
            c.put("phoneContacts", false);
            c.put("marriageSolicitation", false);
            c.put("friendCheck", true);
            c.put("joinTeamCheck", false);
            return c;
        });
    }

    private Account owner(String code) {
        synchronized (accounts) {
            for (Account a : accounts.byPhone.values()) {
                if (code(a).equals(code)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The users who registered with or bound the inviter's code, as invite rows. */
    private List<JSONObject> invitees(Account inviter) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (accounts) {
            for (Account a : accounts.byPhone.values()) {
                if (code(inviter).equals(a.invitationCode)) {
                    JSONObject row = new JSONObject();
                    row.put("id", a.beanId);
                    row.put("sourceType", 1);
                    row.put("nickName", a.nickName);
                    row.put("avatar", a.avatar);
                    row.put("sex", a.sex);
                    list.add(row);
                }
            }
        }
        return list;
    }

    private double total(Account a) {
        double sum = 0;
        for (JSONObject e : earnings.getOrDefault(a.beanId, new ArrayList<>())) {
            sum += e.getDoubleValue("amount");
        }
        return sum;
    }

    private static List<JSONObject> page(List<JSONObject> all, Request r) {
        int size = Integer.parseInt(r.get("pageSize")), from = (Integer.parseInt(r.get("pageNum")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JSONObject> items(String... contents) {
        List<JSONObject> list = new ArrayList<>();
        for (String content : contents) {
            JSONObject item = new JSONObject();
            item.put("id", String.valueOf(list.size() + 1));
            item.put("content", content);
            list.add(item);
        }
        return list;
    }

    private static JSONObject question(String question, String answer) {
        JSONObject q = new JSONObject();
        q.put("question", question);
        q.put("answer", answer);
        return q;
    }
}
