// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.impl.cache;

/** Fills the caches after a login; NimUserInfoCache reads the IM store, so there is nothing to fill. */
public class DataCacheManager {
    public static void buildDataCache() {
    }
}
