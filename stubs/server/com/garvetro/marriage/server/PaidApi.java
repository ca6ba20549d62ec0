// Backend stand-in, what the red-bean balance buys besides packets and gifts: the balance the team VIP
// screen reads, pinning the user's marriage posting (paid, unpinning free), a team VIP tier, and a team's
// join fee, after which the payer joins. Each payment is a bill of PacketApi's; TeamApi keeps the teams.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;

import java.math.BigDecimal;
import java.time.LocalDate;

public class PaidApi {

    /** What pinning the posting costs in red beans: no screen of the app states a price, so the stand-in sets one. */
    public static final BigDecimal PIN_PRICE = new BigDecimal("20");

    public PaidApi(MarriageServer server, AccountApi accounts, TeamApi teams, PacketApi packets) {
        server.on("pay/app/common/getBalance", r -> accounts.user(r).balance.doubleValue());
        server.on("pay/app/account/updateMarriageTop", r -> {
            Account a = accounts.user(r);
            boolean top = Boolean.parseBoolean(r.get("flag"));
            synchronized (packets) {
                if (top && !a.marriageTop) {
                    if (a.balance.compareTo(PIN_PRICE) < 0) {
                        throw new ApiError(555, "余额不足");
                    }
                    packets.credit(a, PIN_PRICE.negate(), PacketApi.orderId(), "征婚置顶");
                }
                a.marriageTop = top;
            }
            return null;
        });
        server.on("im/app/team/createTeamVip", r -> {
            Account a = accounts.user(r);
            JSONObject req = JSON.parseObject(ImApi.decrypt(r.get("request")));
            TeamApi.Member m = TeamApi.member(teams.team(req.getString("teamId")), a.beanId);
            for (Object tier : teams.vipTiers) {
                if (((JSONObject) tier).getString("type").equals(req.getString("type"))) {
                    packets.pay(a, req.getString("payPwd"), ((JSONObject) tier).getBigDecimal("price"), PacketApi.orderId(), "购买群会员");
                    m.vip = (JSONObject) tier;
                    m.vipExpireTime = LocalDate.now().plusMonths(m.vip.getIntValue("month")).toString();
                    return null;
                }
            }
            throw new ApiError(500, "会员类型不存在");
        });
        server.on("im/app/team/payTeamApply", r -> {
            Account a = accounts.user(r);
            JSONObject req = JSON.parseObject(ImApi.decrypt(r.get("request")));
            TeamApi.Team t = teams.team(req.getString("teamId"));
            if (t.members.containsKey(a.beanId)) {
                throw new ApiError(500, "您已在群中");
            }
            packets.pay(a, req.getString("payPwd"), BigDecimal.valueOf(t.fee), PacketApi.orderId(), "入群费");
            teams.join(t, a, req.getString("inviter"));
            teams.mirror(t);
            return null;
        });
    }
}
