// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.function.LongConsumer;

/** Counts seconds on the main looper: 1, 2, 3... until cancel; each start counts from 0 again. */
public class SecondsTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(LongConsumer onSecond) {
        cancel();
        long[] seconds = {0};
        tick = new Runnable() {
            @Override
            public void run() {
                onSecond.accept(++seconds[0]);
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
