/*
 * Assembles signed integers from byte arrays in either byte order. Values are always built
 * big-endian, and little-endian reads simply pass the bytes in reverse.
 */
package app.apk;

import java.nio.ByteOrder;

public class ByteReader {
    public static int toInt(byte b1, byte b2, byte b3, byte b4) {
        return (b1 & 255) << 24 | (b2 & 255) << 16 | (b3 & 255) << 8 | (b4 & 255);
    }

    /**
     * Bytes 01 00 00 00 give 1 when read little-endian and 16777216 when read big-endian.
     */
    public static int readInt(byte[] src, int off, ByteOrder byteOrder) {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return toInt(src[off + 3], src[off + 2], src[off + 1], src[off]);
        } else {
            return toInt(src[off], src[off + 1], src[off + 2], src[off + 3]);
        }
    }

    public static long toLong(byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7, byte b8) {
        // The low half is masked so its sign bit does not spread into the high 32 bits.
        return (long) toInt(b1, b2, b3, b4) << 32 | (long) toInt(b5, b6, b7, b8) & 4294967295L;
    }

    public static short toShort(byte b1, byte b2) {
        // The result is signed, so callers mask it with 65535 to get unsigned 16-bit fields.
        return (short) ((b1 << 8) | (b2 & 255));
    }

    public static short readShort(byte[] src, int off, ByteOrder bo) {
        if (bo == ByteOrder.LITTLE_ENDIAN) {
            return toShort(src[off + 1], src[off]);
        } else {
            return toShort(src[off], src[off + 1]);
        }
    }

    public static long readLong(byte[] src, int off, ByteOrder bo) {
        if (bo == ByteOrder.LITTLE_ENDIAN) {
            return toLong(src[off + 7], src[off + 6], src[off + 5], src[off + 4],
                    src[off + 3], src[off + 2], src[off + 1], src[off]);
        } else {
            return toLong(src[off], src[off + 1], src[off + 2], src[off + 3],
                    src[off + 4], src[off + 5], src[off + 6], src[off + 7]);
        }
    }
}
