/*
 * Reports when the app leaves and returns to the foreground. A pause schedules a BackgroundCheck
 * 500 ms later on the main thread, and a resume within that delay cancels it, so moving between
 * activities is not seen as leaving.
 */
package app.apk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ForegroundTracker extends ActivityLifecycleAdapter {
    public Runnable pendingCheck = null;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean started = false;
    public volatile boolean paused = true;

    /**
     * Starts as started and not paused, so the first resume does not call onResumed.
     */
    public ForegroundTracker() {
        this.started = true;
        this.paused = false;
    }

    public static boolean isStarted(ForegroundTracker tracker) {
        return tracker.started;
    }

    public static boolean setStarted(ForegroundTracker tracker, boolean started) {
        tracker.started = started;
        return started;
    }

    public static boolean isPaused(ForegroundTracker tracker) {
        return tracker.paused;
    }

    public abstract void onResumed(long eventAt);

    public abstract void onBackground(long offAt);


    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        paused = true;
        // Only one check is pending at a time, so an earlier one is cancelled first.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        pendingCheck = new BackgroundCheck(this);
        handler.postDelayed(pendingCheck, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // onResumed fires only after a BackgroundCheck has cleared started.
        boolean notifyStart = !started;
        started = true;
        paused = false;
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
        if (notifyStart) {
            onResumed(System.currentTimeMillis());
        }
    }
}
