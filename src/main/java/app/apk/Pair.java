/*
 * Immutable key-value holder; SigningBlock keys it by Integer id.
 */
package app.apk;

public class Pair {
    public final Object key;
    public final Object value;

    public Pair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
