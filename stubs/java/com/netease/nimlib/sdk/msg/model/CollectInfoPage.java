// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg.model;

import java.util.ArrayList;

public class CollectInfoPage {
    private final ArrayList<CollectInfo> collectList;
    private final int total;

    public CollectInfoPage(ArrayList<CollectInfo> collectList, int total) {
        this.collectList = collectList;
        this.total = total;
    }

    public ArrayList<CollectInfo> getCollectList() {
        return collectList;
    }

    public int getTotal() {
        return total;
    }
}
