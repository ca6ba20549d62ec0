// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** Pinyin lookup for search. Search here is a plain substring match (TextSearcher), so there is no table to load or check. */
public class PinYin {
    public static void init(Context context) {
    }

    public static void validate() {
    }
}
