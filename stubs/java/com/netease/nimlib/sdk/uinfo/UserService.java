// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return NimServer.get().users.get(account);
    }
}
