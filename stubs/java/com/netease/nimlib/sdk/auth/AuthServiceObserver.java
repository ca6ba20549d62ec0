// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimServer.get().observe("onlineStatus", observer, register);
    }
}
