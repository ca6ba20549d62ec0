// Backend stand-in, red beans: packets in a team (created, paid with the pay password, split among the
// receivers who grab them, each once, shares adding up to the total), the packet message posted to the
// team through the IM cloud, the balance and the bills of each move; a team's red-bean delay (grabs held
// for a manager to grant or return) and the team's packets left to grab; gifts given in a team, their records
// and their exchange to red beans at their price.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.netease.nim.uikit.extention.CustomAttachment;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PacketApi {

    public static class Packet {
        public String orderId, payToken, teamId, remark, exclusive, time;
        public Account sender;
        public BigDecimal amount;
        public int count, type; // 1 equal shares, 2 random shares, 3 exclusive
        public boolean paid, rose;
        public final List<BigDecimal> shares = new ArrayList<>();
        /** beanId -> the share taken, in the order taken. */
        public final Map<String, BigDecimal> receivers = new LinkedHashMap<>();
        public final Map<String, String> times = new HashMap<>();
    }

    /** One move of red beans: +amount in, -amount out. */
    public static class Bill {
        public String orderId, title, time;
        public BigDecimal amount, after;
    }

    /** A gift given or received, as the gift records show it: mark is true for one received. */
    public static class GiftRecord {
        public String orderId, time;
        public Account other;
        public int giftKey, amount;
        public boolean mark;
    }

    /** Gifts of one kind exchanged for red beans. */
    public static class Exchange {
        public String time;
        public int giftKey, giftAmount;
        public BigDecimal amount;
    }

    /** A rose costs what GiftDialog shows for it; a rose packet hands out whole roses. */
    public static final BigDecimal ROSE_PRICE = new BigDecimal("19");
    public static final int ROSE = 2;
    /** The gifts GiftDialog offers, by key: name and price in red beans, which is also what one exchanges for. */
    public static final Map<Integer, String> GIFT_NAMES = Map.of(ROSE, "玫瑰花", 3, "巧克力", 4, "跑车", 5, "别墅");
    public static final Map<Integer, BigDecimal> GIFT_PRICES = Map.of(ROSE, ROSE_PRICE, 3, new BigDecimal("58"), 4, new BigDecimal("199"), 5, new BigDecimal("599"));

    private final AccountApi accounts;
    /** Gifts received: beanId -> gift key -> count. */
    public final Map<String, Map<Integer, Integer>> gifts = new HashMap<>();
    public final Map<String, List<GiftRecord>> giftRecords = new HashMap<>();
    public final Map<String, List<Exchange>> exchanges = new HashMap<>();
    public final Map<String, Packet> packets = new LinkedHashMap<>();
    public final Map<String, List<Bill>> bills = new HashMap<>();
    private final Random random = new Random();

    public PacketApi(MarriageServer server, AccountApi accounts, TeamApi teams) {
        this.accounts = accounts;
        this.teams = teams;
        serveGifts(server);
        server.on("pay/app/beanPacket/create", r -> {
            Account a = accounts.user(r);
            Packet p = new Packet();
            p.sender = a;
            p.type = Integer.parseInt(r.get("packetType"));
            p.count = Integer.parseInt(r.get("packetCount"));
            p.amount = new BigDecimal(r.get("amount"));
            p.teamId = r.get("teamId");
            p.remark = r.get("remark");
            p.exclusive = r.get("exclusive");
            check(a, p.amount);
            if (p.count < 1 || p.amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(p.count))) < 0) {
                throw new ApiError(500, "每个豆荚至少0.01个红豆");
            }
            return order(a, p);
        });
        server.on("pay/app/beanPacket/payBeanPacket", r -> {
            Account a = accounts.user(r);
            JSONObject req = JSON.parseObject(ImApi.decrypt(r.get("request")));
            Packet p = unpaid(a, req.getString("payToken"), false);
            pay(a, req.getString("payPwd"), p.amount, p.orderId, "发豆荚");
            p.paid = true;
            p.time = now();
            post(p.sender, p.teamId, "teamMsg", "RedBean", p);
            return null;
        });
        server.on("pay/app/beanPacket/checkBeanPacket", r -> {
            Account a = accounts.user(r);
            Packet p = packet(r.get("orderId"));
            return p.paid && !p.receivers.containsKey(a.beanId) && p.receivers.size() < p.count
                    && (p.type != 3 || a.beanId.equals(p.exclusive));
        });
        server.on("pay/app/beanPacket/grabBeanPacket", r -> {
            Account a = accounts.user(r);
            Packet p = packet(r.get("orderId"));
            if (!a.isAccount) {
                throw new ApiError(562, "请先实名认证");
            }
            if (p.receivers.containsKey(a.beanId)) {
                throw new ApiError(501, "已领取过该豆荚");
            }
            if (!p.paid || p.receivers.size() >= p.count || (p.type == 3 && !a.beanId.equals(p.exclusive))) {
                throw new ApiError(500, "豆荚已抢完");
            }
            BigDecimal share = take(a, p);
            grant(a, p, share);
            return share;
        });
        server.on("pay/app/beanPacket/getBeanPacketInfo", r -> detail(accounts.user(r), packet(r.get("orderId"))));
        server.on("pay/app/gift/createPacket", r -> {
            Account a = accounts.user(r);
            Packet p = new Packet();
            p.rose = true;
            p.sender = a;
            p.type = 2;
            p.count = Integer.parseInt(r.get("packetCount"));
            p.amount = new BigDecimal(r.get("amount"));
            p.teamId = r.get("teamId");
            check(a, p.amount.multiply(ROSE_PRICE));
            if (p.count < 1 || p.amount.intValue() < p.count) {
                throw new ApiError(500, "每人至少一朵玫瑰");
            }
            return order(a, p);
        });
        server.on("pay/app/gift/payGiftPacket", r -> {
            Account a = accounts.user(r);
            JSONObject req = JSON.parseObject(ImApi.decrypt(r.get("request")));
            Packet p = unpaid(a, req.getString("payToken"), true);
            pay(a, req.getString("payPwd"), p.amount.multiply(ROSE_PRICE), p.orderId, "发玫瑰");
            p.paid = true;
            p.time = now();
            post(p.sender, p.teamId, "teamId", "Rose", p);
            return null;
        });
        server.on("pay/app/gift/checkPacket", r -> {
            Account a = accounts.user(r);
            Packet p = packet(r.get("orderId"));
            return p.paid && !p.receivers.containsKey(a.beanId) && p.receivers.size() < p.count;
        });
        server.on("pay/app/gift/grabGiftPacket", r -> {
            Account a = accounts.user(r);
            Packet p = packet(r.get("orderId"));
            if (!a.isAccount) {
                throw new ApiError(562, "请先实名认证");
            }
            if (p.receivers.containsKey(a.beanId)) {
                throw new ApiError(501, "已领取过该玫瑰");
            }
            if (!p.paid || p.receivers.size() >= p.count) {
                throw new ApiError(500, "玫瑰已抢完");
            }
            BigDecimal share = take(a, p);
            give(p.sender, a, ROSE, share.intValue(), p.orderId);
            return share;
        });
        server.on("pay/app/gift/packetInfo", r -> detail(accounts.user(r), packet(r.get("orderId"))));
        server.on("pay/app/beanPacket/packetRecord", r -> records(accounts.user(r), false, r));
        server.on("pay/app/gift/packetRecord", r -> records(accounts.user(r), true, r));
        server.on("pay/app/bills/getOsBag", r -> {
            JSONObject d = new JSONObject();
            d.put("balance", accounts.user(r).balance.toPlainString());
            return d;
        });
        server.on("pay/app/bills/osBeanBills", r -> {
            JSONArray list = new JSONArray();
            for (Bill b : bills.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                if (b.time.startsWith(r.get("yearAndMonth"))) {
                    JSONObject o = new JSONObject();
                    o.put("orderId", b.orderId);
                    o.put("billName", b.title);
                    o.put("amount", b.amount.toPlainString());
                    o.put("afterAmount", b.after.toPlainString());
                    o.put("createTime", b.time);
                    list.add(o);
                }
            }
            return page(list, r);
        });
        delays(server);
    }

    void serveGifts(MarriageServer server) {
        server.on("pay/app/gift/giveGift", r -> {
            Account a = accounts.user(r), to = byId(r.get("beanId"));
            int key = Integer.parseInt(r.get("giftKey")), amount = Integer.parseInt(r.get("amount"));
            if (to == null || !GIFT_PRICES.containsKey(key) || amount < 1) {
                throw new ApiError(500, "礼物不存在");
            }
            BigDecimal cost = GIFT_PRICES.get(key).multiply(BigDecimal.valueOf(amount));
            if (!a.isAccount) {
                throw new ApiError(562, "请先实名认证");
            }
            if (a.balance.compareTo(cost) < 0) {
                throw new ApiError(555, "余额不足");
            }
            String orderId = orderId();
            credit(a, cost.negate(), orderId, "赠送礼物");
            give(a, to, key, amount, orderId);
            JSONObject data = new JSONObject();
            data.put("receiverName", to.nickName);
            data.put("giftKey", String.valueOf(key));
            data.put("beanId", to.beanId);
            deliver(a, r.get("teamId"), 8, data);
            return null;
        });
        server.on("pay/app/gift/statistics", r -> {
            int received = 0, given = 0;
            JSONArray list = new JSONArray();
            for (GiftRecord g : giftRecords.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                received += g.mark ? g.amount : 0;
                given += g.mark ? 0 : g.amount;
                list.add(json(g));
            }
            JSONObject d = new JSONObject();
            d.put("receiveCount", received);
            d.put("giveCount", given);
            d.put("recordList", list);
            return d;
        });
        server.on("pay/app/gift/record", r -> {
            JSONArray list = new JSONArray();
            for (GiftRecord g : giftRecords.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                if (g.time.startsWith(r.get("yearAndMonth"))) {
                    list.add(json(g));
                }
            }
            return page(list, r);
        });
        server.on("pay/app/gift/exhibition", r -> {
            Map<Integer, Integer> received = new java.util.TreeMap<>();
            for (GiftRecord g : giftRecords.getOrDefault(r.get("beanId"), new ArrayList<>())) {
                if (g.mark) {
                    received.merge(g.giftKey, g.amount, Integer::sum);
                }
            }
            JSONArray list = new JSONArray();
            received.forEach((key, count) -> list.add(gift(key, count)));
            return list;
        });
        server.on("pay/app/gift/giftExchangeList", r -> {
            JSONArray list = new JSONArray();
            new java.util.TreeMap<>(gifts.getOrDefault(accounts.user(r).beanId, new HashMap<>())).forEach((key, count) -> list.add(gift(key, count)));
            return list;
        });
        server.on("pay/app/gift/giftExchangeBean", r -> {
            Account a = accounts.user(r);
            int key = Integer.parseInt(r.get("giftKey"));
            exchange(a, key, gifts.getOrDefault(a.beanId, new HashMap<>()).remove(key));
            return null;
        });
        server.on("pay/app/gift/giftExchangeBeanAll", r -> {
            Account a = accounts.user(r);
            Map<Integer, Integer> held = gifts.getOrDefault(a.beanId, new HashMap<>());
            if (held.isEmpty()) {
                throw new ApiError(500, "没有可兑换的礼物");
            }
            for (Integer key : new ArrayList<>(held.keySet())) {
                exchange(a, key, held.remove(key));
            }
            return null;
        });
        server.on("pay/app/bills/giftExchange", r -> {
            JSONArray list = new JSONArray();
            for (Exchange e : exchanges.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                if (e.time.startsWith(r.get("yearAndMonth"))) {
                    JSONObject o = new JSONObject();
                    o.put("amount", e.amount);
                    o.put("createTime", e.time);
                    o.put("giftAmount", e.giftAmount);
                    o.put("giftKey", e.giftKey);
                    o.put("giftName", GIFT_NAMES.get(e.giftKey));
                    list.add(o);
                }
            }
            return page(list, r);
        });
        server.on("pay/app/bills/countGiftExchange", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (Exchange e : exchanges.getOrDefault(accounts.user(r).beanId, new ArrayList<>())) {
                total = total.add(e.amount);
            }
            return total.toPlainString();
        });
        server.on("im/app/getDescription", r -> {
            if (!"gift".equals(r.get("type"))) {
                throw new ApiError(500, "没有该说明");
            }
            StringBuilder text = new StringBuilder("礼物价格：");
            new java.util.TreeMap<>(GIFT_NAMES).forEach((key, name) -> text.append(name).append(GIFT_PRICES.get(key)).append("红豆；"));
            return text.append("收到的礼物可按价格兑换成红豆。").toString();
        });
    }

    /** The gift passes from one to the other: both records, and the receiver holds it until exchanged. */
    synchronized void give(Account from, Account to, int key, int amount, String orderId) {
        for (Account a : new Account[]{from, to}) {
            GiftRecord g = new GiftRecord();
            g.orderId = orderId;
            g.time = now();
            g.other = a == to ? from : to;
            g.giftKey = key;
            g.amount = amount;
            g.mark = a == to;
            giftRecords.computeIfAbsent(a.beanId, k -> new ArrayList<>()).add(0, g);
        }
        gifts.computeIfAbsent(to.beanId, k -> new HashMap<>()).merge(key, amount, Integer::sum);
    }

    /** The held gifts of one kind become red beans at their price. */
    void exchange(Account a, int key, Integer count) throws ApiError {
        if (count == null) {
            throw new ApiError(500, "没有可兑换的礼物");
        }
        Exchange e = new Exchange();
        e.time = now();
        e.giftKey = key;
        e.giftAmount = count;
        e.amount = GIFT_PRICES.get(key).multiply(BigDecimal.valueOf(count));
        exchanges.computeIfAbsent(a.beanId, k -> new ArrayList<>()).add(0, e);
        credit(a, e.amount, orderId(), "礼物兑换");
    }

    JSONObject json(GiftRecord g) {
        JSONObject o = new JSONObject();
        o.put("orderId", g.orderId);
        o.put("beanId", Integer.valueOf(g.other.beanId));
        o.put("avatar", g.other.avatar);
        o.put("giftKey", g.giftKey);
        o.put("giftName", GIFT_NAMES.get(g.giftKey));
        o.put("amount", g.amount);
        o.put("createTime", g.time);
        o.put("mark", g.mark);
        return o;
    }

    /** One kind of gift held or received, as the exchange list and the gift wall read it. */
    static JSONObject gift(int key, int count) {
        JSONObject o = new JSONObject();
        o.put("giftKey", key);
        o.put("giftName", GIFT_NAMES.get(key));
        o.put("amount", count);
        o.put("giftCount", count);
        o.put("totalValue", GIFT_PRICES.get(key).multiply(BigDecimal.valueOf(count)));
        return o;
    }

    /** The user's red-bean (or rose) packets sent and grabbed, as the records list reads them (billType 3 sent, 4 grabbed, 6 roses). */
    synchronized JSONArray records(Account a, boolean rose, MarriageServer.Request r) {
        JSONArray list = new JSONArray();
        for (Packet p : packets.values()) {
            if (p.rose == rose && p.paid && p.sender == a) {
                list.add(record(p.orderId, rose ? "发玫瑰包" : "发豆荚", "-" + p.amount.toPlainString(), rose ? "6" : "3", p.time));
            }
            if (p.rose == rose && p.receivers.containsKey(a.beanId)) {
                list.add(record(p.orderId, rose ? "领取玫瑰" : "领取豆荚", "+" + p.receivers.get(a.beanId).toPlainString(), rose ? "6" : "4", p.times.get(a.beanId)));
            }
        }
        return monthPage(list, r);
    }

    /** One row of a records list, as RedBeanDetail reads it. */
    static JSONObject record(String orderId, String billName, String amount, String billType, String time) {
        JSONObject o = new JSONObject();
        o.put("orderId", orderId);
        o.put("billName", billName);
        o.put("amount", amount);
        o.put("billType", billType);
        o.put("createTime", time);
        return o;
    }

    /** The rows of the month that yearAndMonth asks for, newest first, the page asked. */
    static JSONArray monthPage(JSONArray list, MarriageServer.Request r) {
        list.removeIf(o -> !((JSONObject) o).getString("createTime").startsWith(r.get("yearAndMonth")));
        list.sort((x, y) -> ((JSONObject) y).getString("createTime").compareTo(((JSONObject) x).getString("createTime")));
        return page(list, r);
    }

    /** The page that pageNum and pageSize ask for. */
    static JSONArray page(JSONArray list, MarriageServer.Request r) {
        int size = Integer.parseInt(r.get("pageSize")), from = Math.min(list.size(), (Integer.parseInt(r.get("pageNum")) - 1) * size);
        return new JSONArray(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The sender may pay: real name, a pay password and the balance. */
    void check(Account a, BigDecimal amount) throws ApiError {
        if (!a.isAccount) {
            throw new ApiError(562, "请先实名认证");
        }
        if (a.payPassword == null) {
            throw new ApiError(556, "请先设置支付密码");
        }
        if (a.balance.compareTo(amount) < 0) {
            throw new ApiError(555, "余额不足");
        }
    }

    /** Takes the amount from the payer after checking the pay password. */
    synchronized void pay(Account a, String payPwd, BigDecimal amount, String orderId, String title) throws ApiError {
        check(a, amount);
        if (!a.payPassword.equals(payPwd)) {
            throw new ApiError(557, "支付密码错误");
        }
        credit(a, amount.negate(), orderId, title);
    }

    synchronized void credit(Account a, BigDecimal amount, String orderId, String title) {
        a.balance = a.balance.add(amount);
        Bill b = new Bill();
        b.orderId = orderId;
        b.title = title;
        b.amount = amount;
        b.after = a.balance;
        b.time = now();
        bills.computeIfAbsent(a.beanId, k -> new ArrayList<>()).add(0, b);
    }

    /** The shares, fixed at creation, in hundredths: equal, or random with at least 0.01 each. */
    private void split(Packet p) {
        int scale = p.rose ? 0 : 2;
        long cents = p.amount.movePointRight(scale).longValue();
        long left = cents;
        for (int i = p.count; i > 0; i--) {
            long share;
            if (i == 1) {
                share = left;
            } else if (p.type == 2) {
                share = 1 + (long) (random.nextDouble() * (Math.min(2 * left / i, left - (i - 1)) - 1));
            } else {
                share = cents / p.count;
            }
            p.shares.add(BigDecimal.valueOf(share, scale));
            left -= share;
        }
    }

    /** The receiver takes the next share of the packet; the share. */
    synchronized BigDecimal take(Account a, Packet p) {
        BigDecimal share = p.shares.get(p.receivers.size());
        p.receivers.put(a.beanId, share);
        p.times.put(a.beanId, now());
        return share;
    }

    /** The sender's unpaid packet (rose or red-bean) that the pay token pays. */
    synchronized Packet unpaid(Account a, String payToken, boolean rose) throws ApiError {
        for (Packet q : packets.values()) {
            if (q.rose == rose && q.payToken.equals(payToken) && q.sender == a && !q.paid) {
                return q;
            }
        }
        throw new ApiError(500, "订单不存在");
    }

    Packet packet(String orderId) throws ApiError {
        Packet p = packets.get(orderId);
        if (p == null) {
            throw new ApiError(500, "豆荚不存在");
        }
        return p;
    }

    /** The packet message in the team, as the IM cloud posts it from the sender. */
    void post(Account sender, String teamId, String teamKey, String kind, Packet p) {
        JSONObject data = new JSONObject();
        data.put("beanId", sender.beanId);
        data.put("orderId", p.orderId);
        data.put("packetType", p.type);
        data.put(teamKey, teamKey.equals("teamId") ? teamId : true);
        data.put("amount", p.amount.toPlainString());
        data.put("remark", p.remark);
        data.put("exclusive", p.exclusive);
        data.put("createTime", now());
        deliver(sender, teamId, kind.equals("RedBean") ? 1 : 2, data);
    }

    /** A custom message of the given type in the team, as the IM cloud posts it from the sender. */
    void deliver(Account sender, String teamId, int type, JSONObject data) {
        JSONObject wire = new JSONObject();
        wire.put("type", type);
        wire.put("data", data);
        CustomAttachment attachment = (CustomAttachment) NimServer.get().parser.parse(wire.toJSONString());
        IMMessage message = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, attachment);
        message.fromAccount = sender.beanId;
        message.fromNick = sender.nickName;
        NimServer.get().post(message);
    }

    JSONObject detail(Account me, Packet p) {
        JSONObject d = new JSONObject();
        d.put("orderId", p.orderId);
        d.put("beanId", Integer.valueOf(p.sender.beanId));
        d.put("nickName", p.sender.nickName);
        d.put("avatar", p.sender.avatar);
        d.put("remark", p.remark);
        d.put("amount", p.amount.toPlainString());
        d.put("packetCount", p.count);
        d.put("receivedCount", p.receivers.size());
        BigDecimal received = BigDecimal.ZERO;
        JSONArray list = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : p.receivers.entrySet()) {
            Account a = byId(e.getKey());
            JSONObject row = new JSONObject();
            row.put("beanId", Integer.valueOf(a.beanId));
            row.put("nickName", a.nickName);
            row.put("avatar", a.avatar);
            row.put("sex", a.sex);
            row.put("amount", e.getValue().toPlainString());
            row.put("createTime", p.times.get(a.beanId));
            row.put("delayType", delayType(p, a.beanId));
            list.add(row);
            received = received.add(e.getValue());
        }
        d.put("receiveList", list);
        d.put("receivedAmount", received.toPlainString());
        BigDecimal mine = p.receivers.get(me.beanId);
        d.put("myAmount", mine == null ? null : mine.toPlainString());
        return d;
    }

    Account byId(String beanId) {
        for (Account a : accounts.byPhone.values()) {
            if (a.beanId.equals(beanId)) {
                return a;
            }
        }
        return null;
    }

    /** A new order's id. */
    static String orderId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A grab held by a team's red-bean delay: 1 waiting (待入帐), 2 granted (已入账), 3 returned to the sender (已退回). */
    public static class Grant {
        public int id, state = 1;
        public Packet packet;
        public Account receiver;
        public BigDecimal amount;
        public String time;
        public long at;
    }

    /** Where the teams' delay settings are kept. */
    private final TeamApi teams;
    public final List<Grant> grants = new ArrayList<>();

    /**
     * The red-bean delay: in a team with switch 9 on, a grab from a packet of at least the team's delay
     * amount is held until a manager grants it or returns it to the sender; one left waiting the team's
     * delay time (minutes, when set) is granted when the list is read. And the team's "left" packets:
     * those the user may still grab, listed and taken all at once.
     */
    void delays(MarriageServer server) {
        server.on("pay/app/beanPacket/getDelayGrantList", r -> {
            TeamApi.Team t = teams.team(r);
            TeamApi.manager(t, accounts.user(r));
            JSONArray list = new JSONArray();
            for (Grant g : new ArrayList<>(grants)) {
                if (g.state != 1 || !g.packet.teamId.equals(String.valueOf(t.id))) {
                    continue;
                }
                if (t.delayTime > 0 && System.currentTimeMillis() - g.at >= t.delayTime * 60000L) {
                    settle(g, true);
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("id", g.id);
                o.put("amount", g.amount.toPlainString());
                o.put("beanId", Long.valueOf(g.receiver.beanId));
                o.put("nickName", g.receiver.nickName);
                o.put("avatar", g.receiver.avatar);
                o.put("createTime", g.time);
                o.put("sendBeanId", Long.valueOf(g.packet.sender.beanId));
                o.put("sendNickName", g.packet.sender.nickName);
                o.put("sendAvatar", g.packet.sender.avatar);
                list.add(o);
            }
            return page(list, r);
        });
        server.on("pay/app/beanPacket/delayGrantDispose", r -> {
            for (Grant g : grants) {
                if (String.valueOf(g.id).equals(r.get("id")) && g.state == 1) {
                    TeamApi.manager(teams.team(g.packet.teamId), accounts.user(r));
                    settle(g, Boolean.parseBoolean(r.get("option")));
                    return null;
                }
            }
            throw new ApiError(500, "该记录已处理");
        });
        server.on("pay/app/beanPacket/getCanReceiveTeamPacket", r -> {
            JSONArray list = new JSONArray();
            for (Packet p : left(accounts.user(r), r.get("teamId"))) {
                JSONObject o = new JSONObject();
                o.put("beanId", p.sender.beanId);
                o.put("orderId", p.orderId);
                o.put("packetType", p.type);
                o.put("teamMsg", true);
                o.put("amount", p.amount.toPlainString());
                o.put("remark", p.remark);
                o.put("exclusive", p.exclusive);
                o.put("createTime", p.time); // when it was paid and sent
                list.add(o);
            }
            return list;
        });
        server.on("pay/app/beanPacket/batchGetTeamBeanPacket", r -> {
            Account a = accounts.user(r);
            if (!a.isAccount) {
                throw new ApiError(562, "请先实名认证");
            }
            for (Packet p : left(a, r.get("teamId"))) {
                grant(a, p, take(a, p));
            }
            return null;
        });
    }

    /** The team's paid red-bean packets the user has not had and may still grab. */
    synchronized List<Packet> left(Account a, String teamId) {
        List<Packet> list = new ArrayList<>();
        for (Packet p : packets.values()) {
            if (!p.rose && p.paid && p.teamId.equals(teamId) && !p.receivers.containsKey(a.beanId) && p.receivers.size() < p.count
                    && (p.type != 3 || a.beanId.equals(p.exclusive))) {
                list.add(p);
            }
        }
        return list;
    }

    /** Credits a grabbed share, or holds it when the packet's team delays packets this large. */
    synchronized void grant(Account a, Packet p, BigDecimal share) {
        TeamApi.Team t = teams.teams.get(Long.valueOf(p.teamId));
        if (t == null || !t.config.getOrDefault(9, false) || p.amount.compareTo(BigDecimal.valueOf(t.delayAmount)) < 0) {
            credit(a, share, p.orderId, "领取豆荚");
            return;
        }
        Grant g = new Grant();
        g.id = grants.size() + 1;
        g.packet = p;
        g.receiver = a;
        g.amount = share;
        g.time = now();
        g.at = System.currentTimeMillis();
        grants.add(g);
    }

    /** A held share to the receiver, or back to the sender. */
    synchronized void settle(Grant g, boolean granted) {
        g.state = granted ? 2 : 3;
        credit(granted ? g.receiver : g.packet.sender, g.amount, g.packet.orderId, granted ? "领取豆荚" : "豆荚退回");
    }

    int delayType(Packet p, String beanId) {
        for (Grant g : grants) {
            if (g.packet == p && g.receiver.beanId.equals(beanId)) {
                return g.state;
            }
        }
        return 0;
    }

    /** Keeps a new packet under an order id and answers the token that pays it. */
    private JSONObject order(Account a, Packet p) {
        p.orderId = orderId();
        p.payToken = UUID.randomUUID().toString();
        split(p);
        packets.put(p.orderId, p);
        JSONObject d = new JSONObject();
        d.put("payToken", p.payToken);
        d.put("balance", a.balance.toPlainString());
        return d;
    }
}
