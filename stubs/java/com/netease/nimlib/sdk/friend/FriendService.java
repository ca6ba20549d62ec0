// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.NimServer;

import java.util.Set;

public class FriendService {
    public boolean isMyFriend(String account) {
        NimServer server = NimServer.get();
        Set<String> friends = server.account == null ? null : server.friends.get(server.account);
        return friends != null && friends.contains(account);
    }
}
