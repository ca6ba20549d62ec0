// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.NimServer;

/** Fills the caches after a login: the logged-in user's own info. */
public class DataCacheManager {
    public static void buildDataCache() {
        NimUserInfoCache cache = NimUserInfoCache.getInstance();
        cache.clear();
        String account = NimServer.get().account;
        if (account != null) {
            cache.getUserInfoFromRemote(account, null);
        }
    }
}
