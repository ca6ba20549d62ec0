/*
 * Runs after the pause delay. If the tracker is still paused, it clears started and calls
 * onBackground with the current time.
 */
package app.apk;

public class BackgroundCheck implements Runnable {
    public final ForegroundTracker tracker;

    public BackgroundCheck(final ForegroundTracker t) {
        this.tracker = t;
    }

    @Override
    public void run() {
        if (ForegroundTracker.isStarted(tracker) && ForegroundTracker.isPaused(tracker)) {
            ForegroundTracker.setStarted(tracker, false);
            tracker.onBackground(System.currentTimeMillis());
        }
    }
}
