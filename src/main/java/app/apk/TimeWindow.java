/*
 * Converts seconds to a millisecond range. For example, 5 gives a minimum of -3000, read back as
 * 0, and a maximum of 5500.
 */
package app.apk;

public class TimeWindow {
    public int minMillis;
    public int maxMillis;

    public TimeWindow(int seconds) {
        this.minMillis = (seconds - 8) * 1000;
        this.maxMillis = (seconds * 1000) + 500;
    }

    public int getMinMillis() {
        if (minMillis < 0) minMillis = 0;
        return minMillis;
    }

    public int getMaxMillis() {
        return maxMillis;
    }
}
