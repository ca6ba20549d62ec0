// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** Starts the SDK, with the in-process cloud empty as the process starts; with a saved login it logs in again by itself. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimServer.reset();
        NimServer server = NimServer.get();
        server.context = context;
        server.options = options;
        if (info != null) {
            server.account = info.getAccount();
            server.setStatus(server.checkToken(info.getAccount(), info.getToken()) ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
        }
    }

    public static <T> T getService(Class<T> type) {
        return NimServer.get().service(type);
    }

    public static void toggleNotification(boolean on) {
        NimServer.get().notificationEnabled = on;
    }

    public static StatusCode getStatus() {
        return NimServer.get().status;
    }
}
