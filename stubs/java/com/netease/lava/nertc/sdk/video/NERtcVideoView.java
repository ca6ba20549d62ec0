// Stand-in for the NERtc RTC SDK (not served by any registry): keeps the settings it is given, sends and shows nothing.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain View where a video would be drawn. */
public class NERtcVideoView extends View {
    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
    }
}
