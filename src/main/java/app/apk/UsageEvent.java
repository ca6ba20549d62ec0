/*
 * Holds one usage record with a type, an optional tag, a creation timestamp, a value and a sent
 * flag. It renders the record as a compact comma-separated line ending in a semicolon.
 */
package app.apk;

import android.text.TextUtils;

public class UsageEvent {
    static final int TYPE_REGISTER = 0;
    static final int TYPE_CREATION_TIME = 1;
    static final int TYPE_VALUE = 2;
    public final int type;
    public final String tag;
    public final Long timestamp;
    public final Long value;
    public boolean sent = false;

    public UsageEvent(int type, String tag, Long timestamp, Long value) {
        this.type = type;
        this.tag = tag;
        this.timestamp = timestamp;
        this.value = value;
    }

    public static UsageEvent register() {
        return new UsageEvent(TYPE_REGISTER, "$register", System.currentTimeMillis(), 1L);
    }

    public static UsageEvent createTime(long m) {
        return new UsageEvent(TYPE_CREATION_TIME, null, System.currentTimeMillis(), m);
    }

    public static UsageEvent createNamed(String name, long value) {
        return new UsageEvent(TYPE_VALUE, name, System.currentTimeMillis(), value);
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public int getType() {
        return type;
    }

    public boolean getSent() {
        return this.sent;
    }

    /**
     * Absent fields are left out rather than written empty. createTime(42) at time 5 gives
     * "5,42;", register() at time 5 gives "$register,5,1;", and an event with no fields gives "".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tag)) {
            sb.append(tag).append(",");
        }
        if (timestamp != null) {
            sb.append(timestamp).append(",");
        }
        if (value != null) {
            sb.append(value).append(",");
        }
        if (sb.length() > 0) {
            // Replaces the trailing comma with the terminator.
            sb.setLength(sb.length() - 1);
            sb.append(";");
        }
        return sb.toString();
    }
}
