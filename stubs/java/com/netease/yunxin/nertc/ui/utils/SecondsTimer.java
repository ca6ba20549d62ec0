// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.function.LongConsumer;

/** Counts seconds on the main looper: 1, 2, 3... since start (on the clock, not by adding up delays) until cancel; each start counts from 0 again. */
public class SecondsTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(LongConsumer onSecond) {
        cancel();
        long start = SystemClock.uptimeMillis();
        tick = new Runnable() {
            @Override
            public void run() {
                long seconds = (SystemClock.uptimeMillis() - start) / 1000;
                onSecond.accept(seconds);
                handler.postAtTime(this, start + (seconds + 1) * 1000);
            }
        };
        handler.postAtTime(tick, start + 1000);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
