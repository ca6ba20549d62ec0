// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/** User info held for the session; a miss asks the IM server. */
public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();
    private final Map<String, NimUserInfo> cache = new HashMap<>();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    public NimUserInfo getUserInfo(String account) {
        return cache.get(account);
    }

    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            cache.put(account, info);
        }
        NimServer.done(info, info != null ? 200 : 404).setCallback(callback);
    }

    public void clear() {
        cache.clear();
    }
}
