// Stand-in for the OpenInstall SDK (not served): no install referrer here; getInstall hands the listener, on
// the main thread, the install data found in the system property "openinstall.data" (none when unset).
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {
    private OpenInstall() {}

    public static void init(Context context) {}

    public static void getInstall(AppInstallAdapter listener) {
        AppData data = new AppData("", System.getProperty("openinstall.data", ""));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(data));
    }
}
