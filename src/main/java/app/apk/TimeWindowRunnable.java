/*
 * A TimeWindow that is also a Runnable, built from a seconds count.
 */
package app.apk;

public abstract class TimeWindowRunnable extends TimeWindow implements Runnable {
    public TimeWindowRunnable(int t) {
        super(t);
    }
}
