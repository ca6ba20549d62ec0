// Part of the backend stand-in: the wallet paths (certificate application, pay password, bank cards,
// withdraw, recharge, a withdrawal's or recharge's bill). Payment is billing: recharge orders are created and stay unpaid.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WalletApi {

    public static class Card {
        public String id, bankCardId, bankName = "银行", mobile;
        public int cardType = 1;
        public boolean defaultBank;
    }

    /** Bound cards per user (beanId); withdrawals per user; recharge orders by id. */
    public final Map<String, List<Card>> cards = new HashMap<>();
    public final Map<String, List<JSONObject>> withdrawals = new HashMap<>();
    public final Map<String, String> orders = new HashMap<>();
    /** Recharge orders by id: {orderId, beanId, amount, createTime}. */
    public final Map<String, JSONObject> recharges = new HashMap<>();
    private final Map<String, Card> pending = new HashMap<>();
    private final Map<String, JSONObject> applies = new HashMap<>();
    private int nextId = 1;

    public WalletApi(MarriageServer server, AccountApi accounts) {
        server.on("pay/app/account/getRealInfo", r -> {
            JSONObject info = new JSONObject();
            info.put("mobile", accounts.user(r).phone);
            return info;
        });
        server.on("pay/app/account/sendCodeNotPhone", r -> sms(accounts, accounts.user(r).phone));
        server.on("pay/app/certificate/verification", r -> {
            Account a = accounts.user(r);
            useCode(accounts, a.phone, JSON.parseObject(ImApi.decrypt(r.get("request"))).getString("smsCode"));
            return a.token;
        });
        server.on("pay/app/account/addPayPassword", r -> {
            accounts.user(r).payPassword = ImApi.decrypt(r.get("request"));
            return null;
        });
        server.on("pay/app/common/getBankCardList", r -> list(accounts.user(r)));
        server.on("pay/app/common/getBankCardInfo", r -> {
            for (Card c : list(accounts.user(r))) {
                if (c.defaultBank) {
                    return c;
                }
            }
            return null;
        });
        server.on("pay/app/xsPay/signContractApply", r -> {
            Account a = accounts.user(r);
            Card c = new Card();
            c.bankCardId = need(r, "idCard");
            c.mobile = need(r, "mobile");
            String orderId = UUID.randomUUID().toString();
            synchronized (this) {
                pending.put(orderId, c);
            }
            sms(accounts, c.mobile);
            return orderId;
        });
        server.on("pay/app/xsPay/signContractAffirm", r -> {
            Account a = accounts.user(r);
            Card c;
            synchronized (this) {
                c = pending.get(need(r, "orderId"));
            }
            if (c == null) {
                throw new ApiError(500, "签约不存在");
            }
            useCode(accounts, c.mobile, r.get("smsCode"));
            synchronized (this) {
                pending.values().remove(c);
                c.id = String.valueOf(nextId++);
                c.defaultBank = list(a).isEmpty();
                list(a).add(c);
            }
            return null;
        });
        server.on("pay/app/common/defaultBank", r -> {
            Card c = card(accounts.user(r), need(r, "id"));
            for (Card other : list(accounts.user(r))) {
                other.defaultBank = other == c;
            }
            return null;
        });
        server.on("pay/app/xsPay/signCancel", r -> {
            list(accounts.user(r)).remove(card(accounts.user(r), need(r, "id")));
            return null;
        });
        server.on("pay/app/xsPay/exchangeBankCardApply", r -> {
            Account a = accounts.user(r);
            BigDecimal amount = new BigDecimal(need(r, "amount"));
            if (amount.compareTo(a.balance) > 0) {
                throw new ApiError(500, "余额不足");
            }
            JSONObject apply = new JSONObject();
            apply.put("token", UUID.randomUUID().toString());
            apply.put("amount", amount);
            apply.put("bankCardId", card(a, need(r, "bankCardId")).bankCardId);
            synchronized (this) {
                applies.put(apply.getString("token"), apply);
            }
            return apply.getString("token");
        });
        server.on("pay/app/xsPay/exchangeBankCard", r -> {
            Account a = accounts.user(r);
            JSONObject data = JSON.parseObject(ImApi.decrypt(r.get("request")));
            if (a.payPassword == null || !a.payPassword.equals(data.getString("payPwd"))) {
                throw new ApiError(500, "支付密码错误");
            }
            synchronized (this) {
                JSONObject apply = applies.remove(data.getString("payToken"));
                if (apply == null) {
                    throw new ApiError(500, "提现申请不存在");
                }
                BigDecimal amount = apply.getBigDecimal("amount");
                if (amount.compareTo(a.balance) > 0) {
                    throw new ApiError(500, "余额不足");
                }
                a.balance = a.balance.subtract(amount);
                apply.put("orderId", UUID.randomUUID().toString().replace("-", ""));
                apply.put("createTime", PacketApi.now());
                withdrawals.computeIfAbsent(a.beanId, k -> new ArrayList<>()).add(0, apply);
            }
            return a.balance.toPlainString();
        });
        server.on("pay/app/bills/osBeanExchange", r -> {
            JSONObject page = new JSONObject();
            page.put("list", withdrawals.getOrDefault(accounts.user(r).beanId, new ArrayList<>()));
            return page;
        });
        server.on("pay/app/bills/getBeanBillInfo", r -> bill(accounts.user(r), need(r, "orderId"), r.get("billType")));
        server.on("pay/app/alipay/appPayRecharge", r -> {
            Account a = accounts.user(r);
            String orderId = UUID.randomUUID().toString();
            JSONObject recharge = new JSONObject();
            recharge.put("orderId", orderId);
            recharge.put("beanId", a.beanId);
            recharge.put("amount", need(r, "amount"));
            recharge.put("createTime", PacketApi.now());
            synchronized (this) {
                orders.put(orderId, "1");
                recharges.put(orderId, recharge);
            }
            return "out_trade_no=" + orderId + "&total_amount=" + need(r, "amount");
        });
        server.on("pay/app/alipay/queryRechargeStatus", r -> {
            accounts.user(r);
            synchronized (this) {
                return orders.get(need(r, "orderId"));
            }
        });
    }

    /** The bill a pay message leads to: billType 2 a withdrawal (under way: no transfer is made), 1 a recharge order. */
    private synchronized JSONObject bill(Account a, String orderId, String billType) throws ApiError {
        JSONObject d = new JSONObject();
        d.put("orderId", orderId);
        if ("2".equals(billType)) {
            for (JSONObject w : withdrawals.getOrDefault(a.beanId, new ArrayList<>())) {
                if (orderId.equals(w.getString("orderId"))) {
                    String card = w.getString("bankCardId");
                    d.put("title", "兑换到银行卡");
                    d.put("amount", w.getBigDecimal("amount").toPlainString());
                    d.put("tranAmount", w.getBigDecimal("amount").toPlainString());
                    d.put("serviceAmount", "0.00");
                    d.put("createTime", w.getString("createTime"));
                    d.put("cashTarget", "银行卡(" + card.substring(Math.max(0, card.length() - 4)) + ")");
                    d.put("cashStatus", 0);
                    return d;
                }
            }
        } else {
            JSONObject o = recharges.get(orderId);
            if (o != null && a.beanId.equals(o.getString("beanId"))) {
                d.put("title", "充值");
                d.put("amount", o.getString("amount"));
                d.put("status", new String[]{"", "待支付", "已支付", "支付失败"}[Integer.parseInt(orders.get(orderId))]);
                d.put("createTime", o.getString("createTime"));
                d.put("payType", "支付宝");
                return d;
            }
        }
        throw new ApiError(500, "账单不存在");
    }

    public synchronized List<Card> list(Account a) {
        return cards.computeIfAbsent(a.beanId, k -> new ArrayList<>());
    }

    private Card card(Account a, String id) throws ApiError {
        for (Card c : list(a)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new ApiError(500, "银行卡不存在");
    }

    private static String need(Request r, String name) throws ApiError {
        String value = r.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(500, "缺少参数" + name);
        }
        return value;
    }

    private static Object sms(AccountApi accounts, String phone) {
        synchronized (accounts) {
            accounts.smsCodes.put(phone, String.valueOf(100000 + new java.util.Random().nextInt(900000)));
        }
        return null;
    }

    private static void useCode(AccountApi accounts, String phone, String code) throws ApiError {
        synchronized (accounts) {
            if (code == null || !code.equals(accounts.smsCodes.remove(phone))) {
                throw new ApiError(500, "验证码错误");
            }
        }
    }
}
