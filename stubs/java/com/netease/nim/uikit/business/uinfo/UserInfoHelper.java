// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UserInfoHelper {
    /** The user's or team's name, else its id. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        String name = MessageHelper.getStoredNameFromSessionId(id, sessionType);
        return name != null ? name : id;
    }
}
