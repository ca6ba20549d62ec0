// Stand-in for the NetEase IM SDK and its cloud (not served by any registry). Everything runs in this
// process: accounts with their tokens, messages stored in their wire form and rebuilt through the
// parser the app registers, recent contacts derived from the messages, teams and members, friends,
// user info, and the observers the app registers. The app's backend stand-in fills accounts, teams
// and friends through the public methods here, as the real backend does through the IM server's API.
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class NimServer {

    private static NimServer instance = new NimServer();

    public static NimServer get() {
        return instance;
    }

    /** Starts from nothing again (tests). */
    public static void reset() {
        instance = new NimServer();
    }

    public Context context;
    public SDKOptions options;
    public boolean notificationEnabled = true;
    public String account;
    public StatusCode status = StatusCode.UNLOGIN;
    public MsgAttachmentParser parser;
    public final List<IMMessageFilter> filters = new ArrayList<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, IMMessage> messages = new LinkedHashMap<>();
    public final Map<String, RecentContact> recents = new LinkedHashMap<>();
    public final Set<String> stickTop = new TreeSet<>();
    public final Map<String, Team> teams = new LinkedHashMap<>();
    public final Map<String, Map<String, TeamMember>> members = new HashMap<>();
    public final Map<String, NimUserInfo> users = new HashMap<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** The app server's callback on each message sent: its answer becomes the message's callback extension. */
    public java.util.function.Function<IMMessage, String> messageCallback;
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private long lastTime;

    /** The IM account the backend creates for a user, with the token it hands to the app and the user's name and avatar. */
    public void registerAccount(String account, String token, String name, String avatar) {
        tokens.put(account, token);
        updateUser(account, name, avatar);
    }

    /** The backend keeps the IM user's name and avatar in step with the profile. */
    public void updateUser(String account, String name, String avatar) {
        users.put(account, new NimUserInfo(account, name, avatar));
    }

    public boolean checkToken(String account, String token) {
        return account != null && token != null && token.equals(tokens.get(account));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T service(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no such service: " + type, e);
            }
            services.put(type, service);
        }
        return (T) service;
    }

    public void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void notify(String event, Object value) {
        List<Observer<?>> list = observers.get(event);
        if (list != null) {
            for (Observer observer : new ArrayList<>(list)) {
                observer.onEvent(value);
            }
        }
    }

    public void setStatus(StatusCode status) {
        this.status = status;
        notify("onlineStatus", status);
    }

    /** A time stamp that never repeats, so messages keep their order. */
    public synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /**
     * The message as it comes off the wire: a copy whose custom attachment is rebuilt from its
     * JSON text by the registered parser.
     */
    public IMMessage transfer(IMMessage message) {
        IMMessage copy = new IMMessage();
        copy.uuid = message.uuid;
        copy.sessionId = message.sessionId;
        copy.sessionType = message.sessionType;
        copy.fromAccount = message.fromAccount;
        copy.fromNick = message.fromNick;
        copy.msgType = message.msgType;
        copy.content = message.content;
        copy.status = message.status;
        copy.direct = message.direct;
        copy.time = message.time;
        copy.env = message.env;
        copy.callbackExtension = message.callbackExtension;
        copy.remoteExtension = message.remoteExtension == null ? null : new HashMap<>(message.remoteExtension);
        copy.config = message.config;
        copy.attachment = message.attachment;
        if (message.msgType == MsgTypeEnum.custom && message.attachment != null && parser != null) {
            copy.attachment = parser.parse(message.attachment.toJson(false));
        }
        return copy;
    }

    /** Keeps the message and moves its session to the top of the recent list. */
    public IMMessage store(IMMessage message, boolean unread) {
        IMMessage stored = transfer(message);
        messages.put(stored.uuid, stored);
        String key = key(stored.sessionType, stored.sessionId);
        RecentContact recent = recents.remove(key);
        if (recent == null) {
            recent = new RecentContact();
            recent.contactId = stored.sessionId;
            recent.sessionType = stored.sessionType;
        }
        recent.recentMessageId = stored.uuid;
        recent.fromAccount = stored.fromAccount;
        recent.content = stored.content;
        recent.msgType = stored.msgType;
        recent.attachment = stored.attachment;
        recent.time = stored.time;
        if (unread) {
            recent.unreadCount++;
        }
        recents.put(key, recent);
        notify("recentContact", Collections.singletonList(recent));
        return stored;
    }

    /** A message from another account reaches this client. */
    public void deliver(IMMessage message) {
        for (IMMessageFilter filter : filters) {
            if (filter.shouldIgnore(message)) {
                return;
            }
        }
        message.direct = MsgDirectionEnum.In;
        message.status = MsgStatusEnum.unread;
        if (message.time == 0) {
            message.time = now();
        }
        IMMessage stored = store(message, true);
        notify("receiveMessage", Collections.singletonList(stored));
    }

    public static String key(Object sessionType, String sessionId) {
        return sessionType + "/" + sessionId;
    }

    /** The outcome of a call, known at once; it reaches a callback as soon as one is set. */
    public static <T> AbortableFuture<T> done(final T result, final int code) {
        return new AbortableFuture<T>() {
            @Override
            public void setCallback(RequestCallback<T> callback) {
                if (callback == null) {
                    return;
                }
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }

            @Override
            public boolean abort() {
                return false;
            }
        };
    }

    // One client runs in this process, so each account keeps its own messages and recent list, swapped in
    // when it logs in; a P2P message to another account waits in its inbox until it logs in.
    public final Map<String, Map<String, IMMessage>> messagesOf = new HashMap<>();
    public final Map<String, Map<String, RecentContact>> recentsOf = new HashMap<>();
    public final Map<String, List<IMMessage>> inbox = new HashMap<>();
    /** Each account's collected items. */
    public final Map<String, List<com.netease.nimlib.sdk.msg.model.CollectInfo>> collects = new HashMap<>();
    /** Files the clients upload (the messages of a merged forward), by URL. */
    public final Map<String, List<IMMessage>> files = new HashMap<>();

    /** The client's account becomes `next`: its own messages and recents come in, then what was sent to it. */
    public void switchAccount(String next) {
        if (account != null) {
            messagesOf.put(account, new LinkedHashMap<>(messages));
            recentsOf.put(account, new LinkedHashMap<>(recents));
        }
        messages.clear();
        recents.clear();
        account = next;
        if (next != null) {
            messages.putAll(messagesOf.getOrDefault(next, Collections.emptyMap()));
            recents.putAll(recentsOf.getOrDefault(next, Collections.emptyMap()));
            List<IMMessage> waiting = inbox.remove(next);
            for (IMMessage message : waiting != null ? waiting : new ArrayList<IMMessage>()) {
                reach(next, message);
            }
        }
    }

    /**
     * A sent message, as each receiver's client will see it: a P2P one in the session named by the sender, a
     * team one in the team, for every member but the sender.
     */
    public void send(IMMessage message) {
        onMain(() -> {
            boolean p2p = message.sessionType == com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P;
            List<String> receivers = new ArrayList<>();
            if (p2p) {
                receivers.add(message.sessionId);
            } else {
                receivers.addAll(members.getOrDefault(message.sessionId, Collections.emptyMap()).keySet());
            }
            receivers.remove(message.fromAccount);
            for (String receiver : receivers) {
                IMMessage copy = transfer(message);
                if (p2p) {
                    copy.sessionId = message.fromAccount;
                }
                reach(receiver, copy);
            }
        });
    }

    /** A message the app server sends on an account's behalf: the sender's client gets it as sent, the receivers' as received. */
    public void post(IMMessage message) {
        message.direct = MsgDirectionEnum.Out;
        message.status = MsgStatusEnum.success;
        message.time = now();
        onMain(() -> reach(message.fromAccount, transfer(message)));
        send(message);
    }

    /** The message reaches the account's client: at once when it is the one logged in, else when it logs in. */
    private void reach(String to, IMMessage message) {
        if (!to.equals(account)) {
            inbox.computeIfAbsent(to, a -> new ArrayList<>()).add(message);
        } else if (to.equals(message.fromAccount)) {
            notify("msgStatus", store(message, false));
        } else {
            deliver(message);
        }
    }

    /** The SDK calls the app on its main thread: what the cloud does for another thread (the app server's) runs there. */
    private static void onMain(Runnable work) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            work.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(work);
        }
    }
}
