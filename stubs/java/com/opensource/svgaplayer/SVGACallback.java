// Stand-in for the SVGA player (not served by any registry): parses nothing, shows nothing, just calls back.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
