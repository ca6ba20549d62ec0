// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    /** Succeeds when the token is the one the backend registered for the account; 302 otherwise. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        NimServer server = NimServer.get();
        if (!server.checkToken(info.getAccount(), info.getToken())) {
            server.setStatus(StatusCode.PWD_ERROR);
            return NimServer.done(null, 302);
        }
        server.switchAccount(info.getAccount());
        server.setStatus(StatusCode.LOGINED);
        return NimServer.done(info, 200);
    }

    public void logout() {
        NimServer server = NimServer.get();
        server.switchAccount(null);
        server.setStatus(StatusCode.UNLOGIN);
    }
}
