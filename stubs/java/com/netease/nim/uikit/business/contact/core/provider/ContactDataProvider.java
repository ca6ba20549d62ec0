// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.TextSearcher;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The logged-in account's friends (1), teams (2) and text messages (4) whose name or text holds the query. */
public class ContactDataProvider {
    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** A null or empty query finds every friend and team, and no message. */
    public List<AbsContactItem> provide(String query) {
        String q = query == null ? "" : query;
        NimServer server = NimServer.get();
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == 1 && server.account != null) {
                for (String account : server.friends.getOrDefault(server.account, Collections.emptySet())) {
                    add(items, account, UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P), 1, q);
                }
            } else if (type == 2) {
                for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                    add(items, team.getId(), team.getName() != null ? team.getName() : team.getId(), 2, q);
                }
            } else if (type == 4 && !q.isEmpty()) {
                for (IMMessage message : server.messages.values()) {
                    if (message.getMsgType() == MsgTypeEnum.text && TextSearcher.contains(false, message.getContent(), q)) {
                        items.add(new MsgItem(message));
                    }
                }
            }
        }
        return items;
    }

    private static void add(List<AbsContactItem> items, String id, String name, int type, String query) {
        if (query.isEmpty() || TextSearcher.contains(false, name, query) || TextSearcher.contains(false, id, query)) {
            items.add(new ContactItem(new IContact() {
                @Override
                public String getContactId() {
                    return id;
                }

                @Override
                public String getDisplayName() {
                    return name;
                }
            }, type));
        }
    }
}
