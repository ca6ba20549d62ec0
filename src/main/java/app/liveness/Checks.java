/*
 * Small argument checks: whether a string is non-null and non-empty, and whether an int array
 * contains a value using a linear scan.
 */
package app.liveness;

/**
 * 简单参数检查
 */
public final class Checks {

    public static boolean isNonEmpty(String src) {
        return src != null && src.length() > 0;
    }

    public static boolean containsInt(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (value == array[i]) {
                return true;
            }
        }
        return false;
    }
}
