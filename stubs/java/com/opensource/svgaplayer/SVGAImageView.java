// Stand-in for the SVGA player (not served by any registry): parses nothing, shows nothing, just calls back.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Its animations have no frames: a started one finishes on the next turn of the main looper. */
public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        handler.post(() -> {
            if (animating && callback != null) {
                callback.onFinished();
            }
            animating = false;
        });
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        animating = false;
    }
}
