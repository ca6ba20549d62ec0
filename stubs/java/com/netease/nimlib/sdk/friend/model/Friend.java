// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class Friend implements Serializable {
    public String account;
    public String alias;

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }
}
