// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class FriendChangedNotify {
    private final List<Friend> addedOrUpdatedFriends;
    private final List<String> deletedFriends;

    public FriendChangedNotify(List<Friend> addedOrUpdatedFriends, List<String> deletedFriends) {
        this.addedOrUpdatedFriends = addedOrUpdatedFriends;
        this.deletedFriends = deletedFriends;
    }

    public List<Friend> getAddedOrUpdatedFriends() {
        return addedOrUpdatedFriends;
    }

    public List<String> getDeletedFriends() {
        return deletedFriends;
    }
}
