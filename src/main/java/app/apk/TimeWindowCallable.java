/*
 * A TimeWindow that is also a Callable, built from a seconds count.
 */
package app.apk;

import java.util.concurrent.Callable;

public abstract class TimeWindowCallable extends TimeWindow implements Callable {
    public TimeWindowCallable(int t) {
        super(t);
    }
}
