/*
 * Turns a number into an 8-character code: base-32 digits of a scaled value, each mixed with that
 * value, plus a checksum digit, reordered and mapped through ALPHABET.
 */
package app.core;

import java.util.Arrays;

public class CodeEncoder {
    public static final char[] ALPHABET = new char[]{
            'F', 'L', 'G', 'W', '5', 'X', 'C', '3', '9', 'Z', 'M', '6','7', 'Y', 'R', 'T',
            '2', 'H', 'S', '8','D', 'V', 'E', 'J', '4', 'K', 'Q', 'P','U', 'A', 'N', 'B'
    };

    public static String encode(Long square) {
        return encodeWithLength(square, 8);
    }

    public static String encodeWithLength(Long square, int length) {
        Long x = square * 3 + 1234561;
        long[] array = new long[8];
        array[0] = x;
        for (int i = 0; i < 7; i ++) {
            // The next digit is divided out before array[i] is reduced mod 32. For input 0, x is
            // 1234561, array[1] becomes 38580 and array[0] becomes 1.
            array[i+1] = array[i] / 32;
            array[i] = (array[i] + i * array[0]) % 32;
        }
        long countCheck = 0L;
        for (int i = 0; i < length - 2; i ++) {
            countCheck += array[i];
        }
        array[length - 1] = countCheck * 3 % 32;
        long[] array2 = new long[8];
        for (int i = 0; i < 8; i ++) {
            // i*11 mod 8 visits the positions in the order 0,3,6,1,4,7,2,5.
            array2[i] = array[(i * 11) % 8];
        }
        StringBuilder sb = new StringBuilder();
        Arrays.stream(array2).boxed().map(Long::intValue).map(i -> ALPHABET[i]).forEach(sb::append);
        return sb.toString();
    }
}
