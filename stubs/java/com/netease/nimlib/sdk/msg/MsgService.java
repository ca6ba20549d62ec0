// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.msg;

import android.util.Pair;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CollectInfoPage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgSearchOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MsgService {

    private final NimServer server = NimServer.get();

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        server.parser = parser;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        server.filters.add(filter);
    }

    /** Sends as the logged-in account; observers of the message status get the stored copy on a later turn of the main looper, as the cloud's acknowledgement. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (server.account == null) {
            message.status = MsgStatusEnum.fail;
            server.notify("msgStatus", message);
            return NimServer.done(null, 1000);
        }
        message.fromAccount = server.account;
        message.time = server.now();
        message.status = MsgStatusEnum.success;
        if (server.messageCallback != null) {
            message.callbackExtension = server.messageCallback.apply(message);
        }
        IMMessage stored = server.store(message, false);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> server.notify("msgStatus", stored));
        server.send(message);
        return NimServer.done(null, 200);
    }

    public void updateIMMessageStatus(IMMessage message) {
        IMMessage stored = server.messages.get(message.uuid);
        if (stored != null) {
            stored.status = message.status;
        }
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            IMMessage stored = server.messages.get(uuid);
            if (stored != null) {
                result.add(stored);
            }
        }
        return result;
    }

    /** Messages of one session, oldest first, that match the option's types, senders and times. */
    public InvocationFuture<List<IMMessage>> searchMessage(SessionTypeEnum type, String sessionId, MsgSearchOption option) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage message : server.messages.values()) {
            if (message.sessionType == type && message.sessionId.equals(sessionId) && option.matches(message)) {
                result.add(message);
            }
        }
        if (option.limit > 0 && result.size() > option.limit) {
            result = new ArrayList<>(result.subList(result.size() - option.limit, result.size()));
        }
        return NimServer.done(result, 200);
    }

    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        server.messages.remove(message.uuid);
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum type) {
        clearChattingHistory(sessionId, type, false);
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum type, boolean ignore) {
        Iterator<IMMessage> it = server.messages.values().iterator();
        while (it.hasNext()) {
            IMMessage message = it.next();
            if (message.sessionType == type && message.sessionId.equals(sessionId)) {
                it.remove();
            }
        }
    }

    public RecentContact queryRecentContact(String sessionId, SessionTypeEnum type) {
        return server.recents.get(NimServer.key(type, sessionId));
    }

    /** Newest session first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>(server.recents.values());
        Collections.reverse(result);
        return NimServer.done(result, 200);
    }

    public void deleteRecentContact(RecentContact recent) {
        if (server.recents.remove(NimServer.key(recent.sessionType, recent.contactId)) != null) {
            server.notify("recentContactDeleted", recent);
        }
    }

    public void deleteRecentContact2(String sessionId, SessionTypeEnum type) {
        RecentContact recent = queryRecentContact(sessionId, type);
        if (recent != null) {
            deleteRecentContact(recent);
        }
    }

    public void updateRecentAndNotify(RecentContact recent) {
        server.recents.put(NimServer.key(recent.sessionType, recent.contactId), recent);
        server.notify("recentContact", Collections.singletonList(recent));
    }

    public InvocationFuture<Void> clearUnreadCount(String sessionId, SessionTypeEnum type) {
        RecentContact recent = queryRecentContact(sessionId, type);
        if (recent != null && recent.unreadCount > 0) {
            recent.unreadCount = 0;
            server.notify("recentContact", Collections.singletonList(recent));
        }
        return NimServer.done(null, 200);
    }

    public boolean isStickTopSession(String sessionId, SessionTypeEnum type) {
        return server.stickTop.contains(NimServer.key(type, sessionId));
    }

    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum type, String ext) {
        server.stickTop.add(NimServer.key(type, sessionId));
        return NimServer.done(new StickTopSessionInfo(sessionId, type, ext, server.now()), 200);
    }

    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum type, String ext) {
        server.stickTop.remove(NimServer.key(type, sessionId));
        return NimServer.done(null, 200);
    }

    /** Attachments are held in this process, so there is nothing to fetch. */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return NimServer.done(null, 200);
    }

    /** The logged-in account's collected items: the cloud keeps them per account. */
    private List<CollectInfo> collects() {
        return server.collects.computeIfAbsent(server.account, a -> new ArrayList<>());
    }

    public InvocationFuture<CollectInfo> addCollect(int type, String data, String ext) {
        List<CollectInfo> collects = collects();
        CollectInfo info = new CollectInfo(collects.size() + 1, type, data, ext, server.now());
        collects.add(info);
        return NimServer.done(info, 200);
    }

    /** Collected items older than the anchor (or than toTime without one), newest first. */
    public InvocationFuture<CollectInfoPage> queryCollect(CollectInfo anchor, long toTime, int limit, QueryDirectionEnum direction) {
        long before = anchor != null ? anchor.getCreateTime() : toTime;
        List<CollectInfo> collects = collects();
        ArrayList<CollectInfo> page = new ArrayList<>();
        for (int i = collects.size() - 1; i >= 0 && page.size() < limit; i--) {
            if (collects.get(i).getCreateTime() < before) {
                page.add(collects.get(i));
            }
        }
        return NimServer.done(new CollectInfoPage(page, collects.size()), 200);
    }

    /** Removes the collected items given as (id, create time) pairs. */
    public InvocationFuture<Integer> removeCollect(List<Pair<Long, Long>> items) {
        int removed = 0;
        for (Pair<Long, Long> item : items) {
            Iterator<CollectInfo> it = collects().iterator();
            while (it.hasNext()) {
                CollectInfo info = it.next();
                if (info.getId() == item.first && info.getCreateTime() == item.second) {
                    it.remove();
                    removed++;
                }
            }
        }
        return NimServer.done(removed, 200);
    }
}
