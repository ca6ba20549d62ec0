// Backend stand-in, chat and friends: contact cards, friend requests and friendships (each friendship is
// also put in the IM stand-in's friends, as the backend does through the IM server), relations, aliases,
// black and mute lists, user search, phone-contact matching and the system notices.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.netease.nimlib.NimServer;

import java.util.HashSet;

public class ChatApi {
    private final AccountApi accounts;

    public ChatApi(MarriageServer server, AccountApi accounts) {
        this.accounts = accounts;
        NimServer nim = NimServer.get(); // a new backend starts a new IM cloud's friends and message stores
        nim.friends.clear();
        nim.messagesOf.clear();
        nim.recentsOf.clear();
        nim.inbox.clear();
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
    }

    /** Makes two accounts friends, here and in the IM stand-in. */
    public synchronized void befriend(Account a, Account b) {
        NimServer nim = NimServer.get();
        nim.friends.computeIfAbsent(a.beanId, k -> new HashSet<>()).add(b.beanId);
        nim.friends.computeIfAbsent(b.beanId, k -> new HashSet<>()).add(a.beanId);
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
