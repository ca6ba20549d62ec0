// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The view holder class for a message: pictures and audio have their own, the rest show their text. */
public class MsgViewHolderFactory {
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        }
        if (message.getMsgType() == MsgTypeEnum.nrtc_netcall) {
            return MsgViewHolderNetCall.class;
        }
        return message.getMsgType() == MsgTypeEnum.audio ? MsgViewHolderAudio.class : MsgViewHolderBase.class;
    }
}
