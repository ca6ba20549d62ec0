// Backend stand-in, matchmakers: a matchmaker's page (profile, matchmaker text, the IM teams the matchmaker
// owns and whether the viewer is in each, the gifts received and their worth in red beans), from the
// accounts, the profiles of MatchApi, the teams the IM stand-in holds and the gift records of PacketApi.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.team.model.Team;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchmakerApi {

    public MatchmakerApi(MarriageServer server, AccountApi accounts, MatchApi match, PacketApi packets) {
        server.on("im/app/getMatchmakerInfo", r -> {
            Account viewer = accounts.user(r);
            String aesId = r.get("aesId");
            Account a = accounts.byPhone.values().stream().filter(x -> aesId != null && aesId.equals("aes" + x.beanId)).findFirst()
                    .orElseThrow(() -> new ApiError(500, "用户不存在"));
            MatchApi.Profile p = match.profile(a);
            JSONObject d = new JSONObject();
            d.put("beanId", Integer.valueOf(a.beanId));
            d.put("aesId", aesId);
            d.put("nickName", a.nickName);
            d.put("avatar", a.avatar);
            d.put("birthday", p.birthday);
            d.put("age", MatchApi.age(p));
            d.put("city", MatchApi.city(p));
            d.put("matchmakerInfo", p.matchmaker);
            List<JSONObject> groups = new ArrayList<>();
            NimServer im = NimServer.get();
            synchronized (im) {
                for (Team t : im.teams.values()) {
                    if (a.beanId.equals(t.creator)) {
                        JSONObject g = new JSONObject();
                        g.put("teamId", Long.valueOf(t.id));
                        g.put("beanId", Integer.valueOf(a.beanId));
                        g.put("name", t.name);
                        g.put("icon", t.icon);
                        g.put("usersNumber", t.memberCount);
                        g.put("existsGroup", im.members.getOrDefault(t.id, Collections.emptyMap()).containsKey(viewer.beanId) ? 1 : 0);
                        groups.add(g);
                    }
                }
            }
            d.put("groupList", groups);
            d.put("groupCount", groups.size());
            int gifts = 0;
            BigDecimal worth = BigDecimal.ZERO;
            for (PacketApi.GiftRecord g : packets.giftRecords.getOrDefault(a.beanId, new ArrayList<>())) {
                if (g.mark) {
                    gifts += g.amount;
                    worth = worth.add(PacketApi.GIFT_PRICES.get(g.giftKey).multiply(BigDecimal.valueOf(g.amount)));
                }
            }
            d.put("giftCount", gifts);
            d.put("profitAmount", worth.intValue());
            return d;
        });
    }
}
