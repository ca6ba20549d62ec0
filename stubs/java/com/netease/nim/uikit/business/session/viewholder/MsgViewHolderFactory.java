// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/** The view holder class for a message: the one registered for its attachment class, merged forwards, pictures and audio have their own, the rest show their text. */
public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> registered = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        registered.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getAttachment() != null && registered.containsKey(message.getAttachment().getClass())) {
            return registered.get(message.getAttachment().getClass());
        }
        if (message.getAttachment() instanceof com.netease.nim.uikit.extention.MultiRetweetAttachment) {
            return MsgViewHolderMultiRetweet.class;
        }
        if (message.getMsgType() == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        }
        if (message.getMsgType() == MsgTypeEnum.nrtc_netcall) {
            return MsgViewHolderNetCall.class;
        }
        return message.getMsgType() == MsgTypeEnum.audio ? MsgViewHolderAudio.class : MsgViewHolderBase.class;
    }
}
