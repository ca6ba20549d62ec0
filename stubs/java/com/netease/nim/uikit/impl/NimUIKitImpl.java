// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class NimUIKitImpl {

    private static UIKitOptions options = new UIKitOptions();
    private static String account;
    private static SessionEventListener sessionListener;
    public static SessionCustomization p2pCustomization, teamCustomization;
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final OnlineStateContentProvider onlineStateContentProvider = new OnlineStateContentProvider();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();

    public static void init(Context context, UIKitOptions uiKitOptions) {
        DemoCache.setContext(context);
        options = uiKitOptions != null ? uiKitOptions : new UIKitOptions();
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void setAccount(String value) {
        account = value;
    }

    public static String getAccount() {
        return account;
    }

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static class TeamProvider {
        public Team getTeamById(String teamId) {
            return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        }

        public void fetchTeamMemberList(String teamId, final SimpleCallback<List<TeamMember>> callback) {
            NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> result, Throwable exception) {
                    callback.onResult(code == 200, result, code);
                }
            });
        }
    }

    public static class UserInfoProvider {
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    }

    /** Only the account logged in here is known to be online. */
    public static class OnlineStateContentProvider {
        public String getSimpleDisplay(String account) {
            return account != null && account.equals(NimServer.get().account) ? "在线" : "";
        }

        public String getDetailDisplay(String account) {
            return getSimpleDisplay(account);
        }
    }

    public static class OnlineStateChangeObservable {
        public final List<OnlineStateChangeObserver> observers = new ArrayList<>();

        public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
            observers.remove(observer);
            if (register) {
                observers.add(observer);
            }
        }
    }

    public static class TeamChangedObservable {
        public final List<TeamDataChangedObserver> observers = new ArrayList<>();

        public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
            observers.remove(observer);
            if (register) {
                observers.add(observer);
            }
        }
    }
}
