// Part of the backend stand-in: the wallet paths (certificate application, pay password, bank cards,
// Alipay binding, withdraw, recharge, a withdrawal's or recharge's bill and records, the pay message of each sent
// from the service account). Payment is billing: recharge orders are created and stay unpaid.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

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

    /** The issuing bank by a card number's first six digits, for the banks the app lists as supported. */
    static final Map<String, String> BANKS = Map.of("622202", "工商银行", "622848", "农业银行", "601382", "中国银行", "622700", "建设银行", "622588", "招商银行");

    /** Bound cards per user (beanId); the Alipay account each user bound; withdrawals per user; recharge orders by id (user, amount, status "1" unpaid). */
    public final Map<String, List<Card>> cards = new HashMap<>();
    public final Map<String, String> alipay = new HashMap<>();
    public final Map<String, List<JSONObject>> withdrawals = new HashMap<>();
    public final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, Card> pending = new HashMap<>();
    private final Map<String, JSONObject> applies = new HashMap<>();
    /** beanId -> the token a verified SMS code gives for setting a new pay password. */
    private final Map<String, String> payPwdTokens = new HashMap<>();
    private int nextId = 1;

    public WalletApi(MarriageServer server, AccountApi accounts) {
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
        server.on("pay/app/account/verifyUpdatePayPwdByCode", r -> {
            Account a = accounts.user(r);
            useCode(accounts, a.phone, r.get("code"));
            payPwdTokens.put(a.beanId, UUID.randomUUID().toString());
            return payPwdTokens.get(a.beanId);
        });
        server.on("pay/app/account/updatePayPwdConfirm", r -> {
            Account a = accounts.user(r);
            JSONObject req = JSON.parseObject(ImApi.decrypt(r.get("request")));
            if (!req.getString("payToken").equals(payPwdTokens.remove(a.beanId))) {
                throw new ApiError(500, "验证已失效，请重新获取验证码");
            }
            a.payPassword = req.getString("payPwd");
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
            c.bankName = BANKS.getOrDefault(c.bankCardId.substring(0, Math.min(6, c.bankCardId.length())), c.bankName);
            c.cardType = r.get("cvv2") == null || r.get("cvv2").isEmpty() ? 1 : 2;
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
            String card = card(a, need(r, "bankCardId")).bankCardId;
            return apply(a, need(r, "amount"), "兑换到银行卡", "银行卡(" + card.substring(Math.max(0, card.length() - 4)) + ")");
        });
        server.on("pay/app/alipay/alipayWithdraw", r -> {
            Account a = accounts.user(r);
            String account = alipay.get(a.beanId);
            if (account == null) {
                throw new ApiError(560, "未绑定支付宝");
            }
            return apply(a, need(r, "amount"), "兑换到支付宝", "支付宝(" + account + ")");
        });
        MarriageServer.Handler withdraw = r -> {
            Account a = accounts.user(r);
            JSONObject data = JSON.parseObject(ImApi.decrypt(r.get("request")));
            if (a.payPassword == null || !a.payPassword.equals(data.getString("payPwd"))) {
                throw new ApiError(557, "支付密码错误");
            }
            JSONObject apply;
            synchronized (this) {
                apply = applies.remove(data.getString("payToken"));
                if (apply == null) {
                    throw new ApiError(500, "提现申请不存在");
                }
                BigDecimal amount = apply.getBigDecimal("amount");
                if (amount.compareTo(a.balance) > 0) {
                    throw new ApiError(500, "余额不足");
                }
                a.balance = a.balance.subtract(amount);
                apply.put("orderId", PacketApi.orderId());
                apply.put("createTime", PacketApi.now());
                withdrawals.computeIfAbsent(a.beanId, k -> new ArrayList<>()).add(0, apply);
            }
            payMessage(a, 2, apply, 0, "兑换申请已提交");
            return a.balance.toPlainString();
        };
        server.on("pay/app/xsPay/exchangeBankCard", withdraw);
        server.on("pay/app/alipay/transfer", withdraw);
        server.on("pay/app/bills/osBeanExchange", r -> records(accounts.user(r), r, false));
        server.on("pay/app/bills/transactionRecord", r -> records(accounts.user(r), r, true));
        // binding: the app hands this to the Alipay SDK, whose auth code comes back to alipayOauthLogin
        server.on("pay/app/alipay/getAuthInfo", r -> "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&target_id=" + accounts.user(r).beanId);
        server.on("pay/app/alipay/alipayOauthLogin", r -> {
            alipay.put(accounts.user(r).beanId, need(r, "authCode"));
            return null;
        });
        server.on("pay/app/alipay/queryAlipay", r -> alipay.get(accounts.user(r).beanId));
        server.on("pay/app/alipay/relieveAlipay", r -> {
            if (alipay.remove(accounts.user(r).beanId) == null) {
                throw new ApiError(500, "未绑定支付宝");
            }
            return null;
        });
        server.on("pay/app/bills/getBeanBillInfo", r -> bill(accounts.user(r), need(r, "orderId"), r.get("billType")));
        server.on("pay/app/alipay/appPayRecharge", r -> {
            String orderId = order(accounts.user(r), need(r, "amount"), null);
            return "out_trade_no=" + orderId + "&total_amount=" + need(r, "amount");
        });
        // the same order paid by scanning: the order's text is the code the Alipay app scans
        server.on("pay/app/alipay/tradePreCreatePay", r -> {
            JSONObject answer = new JSONObject();
            answer.put("orderId", order(accounts.user(r), need(r, "amount"), null));
            answer.put("qrCode", "out_trade_no=" + answer.getString("orderId") + "&total_amount=" + need(r, "amount"));
            return answer;
        });
        server.on("pay/app/alipay/queryRechargeStatus", r -> {
            accounts.user(r);
            synchronized (this) {
                JSONObject order = orders.get(need(r, "orderId"));
                return order == null ? null : order.getString("status");
            }
        });
        server.on("pay/app/xsPay/beanRegister", r -> {
            Account a = accounts.user(r);
            Card c = card(a, need(r, "cardId"));
            JSONObject answer = new JSONObject();
            answer.put("token", order(a, need(r, "amount"), c.mobile));
            answer.put("mobile", c.mobile);
            sms(accounts, c.mobile);
            return answer;
        });
        server.on("pay/app/xsPay/beanRegisterConfirm", r -> {
            accounts.user(r);
            JSONObject order;
            synchronized (this) {
                order = orders.get(need(r, "token"));
            }
            if (order == null) {
                throw new ApiError(500, "订单不存在");
            }
            useCode(accounts, order.getString("mobile"), r.get("code"));
            // payment is billing: the card is never charged, the order stays unpaid
            throw new ApiError(500, "支付未完成");
        });
    }

    private static final String[] STATUS = {"", "待支付", "已支付", "支付失败"};

    /** A recharge order kept unpaid (status "1"); its id, and the pay message of it sent. */
    private synchronized String order(Account a, String amount, String mobile) {
        JSONObject order = new JSONObject();
        order.put("beanId", a.beanId);
        order.put("amount", new BigDecimal(amount));
        order.put("mobile", mobile);
        order.put("status", "1");
        order.put("createTime", PacketApi.now());
        String orderId = UUID.randomUUID().toString();
        order.put("orderId", orderId);
        orders.put(orderId, order);
        payMessage(a, 1, order, 1, "充值订单待支付");
        return orderId;
    }

    /** A withdrawal's apply: the balance suffices; its token for the pay password. */
    private synchronized String apply(Account a, String amount, String title, String cashTarget) throws ApiError {
        JSONObject apply = new JSONObject();
        apply.put("amount", new BigDecimal(amount));
        if (apply.getBigDecimal("amount").compareTo(a.balance) > 0) {
            throw new ApiError(500, "余额不足");
        }
        apply.put("token", UUID.randomUUID().toString());
        apply.put("title", title);
        apply.put("cashTarget", cashTarget);
        applies.put(apply.getString("token"), apply);
        return apply.getString("token");
    }

    /** The pay message (billType 1 a recharge order, 2 a withdrawal) the service account sends the user; it opens the bill. */
    private static void payMessage(Account a, int billType, JSONObject bill, int status, String remark) {
        JSONObject data = new JSONObject();
        data.put("amount", bill.getBigDecimal("amount"));
        data.put("billType", billType);
        data.put("createTime", System.currentTimeMillis());
        data.put("orderId", bill.getString("orderId"));
        data.put("remark", remark);
        data.put("title", billType == 1 ? "充值" : bill.getString("title"));
        data.put("type", status);
        ChatApi.tell("800749", a, MessageBuilder.createCustomMessage(a.beanId, SessionTypeEnum.P2P, new CustomAttachParser().parse(CustomAttachParser.packData(4, data))));
    }

    /** The user's withdrawals (and recharge orders) of the month asked, newest first, by page, as the records list reads them. */
    private synchronized JSONArray records(Account a, Request r, boolean recharges) {
        JSONArray list = new JSONArray();
        for (JSONObject w : withdrawals.getOrDefault(a.beanId, new ArrayList<>())) {
            list.add(PacketApi.record(w.getString("orderId"), w.getString("title"), "-" + w.getBigDecimal("amount").toPlainString(), "2", w.getString("createTime")));
        }
        for (JSONObject o : orders.values()) {
            if (recharges && a.beanId.equals(o.getString("beanId"))) {
                String title = (o.getString("mobile") == null ? "支付宝" : "银行卡") + "充值（" + STATUS[o.getIntValue("status")] + "）";
                list.add(PacketApi.record(o.getString("orderId"), title, o.getBigDecimal("amount").toPlainString(), "1", o.getString("createTime")));
            }
        }
        return PacketApi.monthPage(list, r);
    }

    /** The bill a pay message leads to: billType 2 a withdrawal (under way: no transfer is made), 1 a recharge order. */
    private synchronized JSONObject bill(Account a, String orderId, String billType) throws ApiError {
        JSONObject d = new JSONObject();
        d.put("orderId", orderId);
        if ("2".equals(billType)) {
            for (JSONObject w : withdrawals.getOrDefault(a.beanId, new ArrayList<>())) {
                if (orderId.equals(w.getString("orderId"))) {
                    d.put("title", w.getString("title"));
                    d.put("amount", w.getBigDecimal("amount").toPlainString());
                    d.put("tranAmount", w.getBigDecimal("amount").toPlainString());
                    d.put("serviceAmount", "0.00");
                    d.put("createTime", w.getString("createTime"));
                    d.put("cashTarget", w.getString("cashTarget"));
                    d.put("cashStatus", 0);
                    return d;
                }
            }
        } else {
            JSONObject o = orders.get(orderId);
            if (o != null && a.beanId.equals(o.getString("beanId"))) {
                d.put("title", "充值");
                d.put("amount", o.getBigDecimal("amount").toPlainString());
                d.put("status", STATUS[o.getIntValue("status")]);
                d.put("createTime", o.getString("createTime"));
                d.put("payType", o.getString("mobile") == null ? "支付宝" : "银行卡");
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
            if (code == null || !code.equals(accounts.smsCodes.get(phone))) {
                throw new ApiError(500, "验证码错误"); // the issued code stays for another try
            }
            accounts.smsCodes.remove(phone);
        }
    }
}
