// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class MessageHelper {

    /** The text of a text or tip message, else a label for its type. */
    public static String getContent(IMMessage message) {
        return digest(message.getMsgType(), message.getContent());
    }

    public static String digest(MsgTypeEnum type, String content) {
        switch (type) {
            case text:
            case tip:
                return content;
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case avchat:
            case nrtc_netcall:
                return "[音视频通话]";
            default:
                return "[消息]";
        }
    }

    /** The stored name of a user (P2P) or team, null when unknown. */
    public static String getStoredNameFromSessionId(String sessionId, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(sessionId);
            return user != null ? user.getName() : null;
        }
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
            return team != null ? team.getName() : null;
        }
        return null;
    }
}
