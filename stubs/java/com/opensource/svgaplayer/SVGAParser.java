// Stand-in for the SVGA player (not served by any registry): parses nothing, shows nothing, just calls back.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** onComplete when the asset exists, else onError. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream ignored = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity());
        } catch (IOException e) {
            callback.onError();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
