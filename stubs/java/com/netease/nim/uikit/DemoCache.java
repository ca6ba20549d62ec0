// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit;

import android.content.Context;

public class DemoCache {
    private static Context context;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
