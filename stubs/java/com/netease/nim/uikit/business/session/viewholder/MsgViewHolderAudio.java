// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import android.media.MediaPlayer;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

import java.io.IOException;

/** A voice message: shown as "[语音]"; a tap plays it (local file, else its url). */
public class MsgViewHolderAudio extends MsgViewHolderBase {
    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {
        AudioAttachment audio = (AudioAttachment) message.getAttachment();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audio.getPath() != null ? audio.getPath() : audio.getUrl());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
        }
    }
}
