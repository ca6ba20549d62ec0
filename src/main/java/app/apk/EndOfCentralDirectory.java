/*
 * The ZIP end-of-central-directory record as ApkZipUtils.findEocd reads it. toBuffer writes it
 * back little-endian (22 bytes plus the comment) with the central directory offset it is given.
 */
package app.apk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EndOfCentralDirectory {
    public long eocdOffset;
    public int diskNumber;
    public int cdDisk;
    public int entriesOnDisk;
    public int totalEntries;
    public long cdSize;
    public long cdOffset;
    public byte[] comment;

    public ByteBuffer toBuffer(long cdOffset) {
        int commentLength = comment == null ? 0 : comment.length;
        ByteBuffer buf = ByteBuffer.allocate(22 + commentLength).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(0x06054b50);
        buf.putShort((short) diskNumber).putShort((short) cdDisk);
        buf.putShort((short) entriesOnDisk).putShort((short) totalEntries);
        buf.putInt((int) cdSize).putInt((int) cdOffset);
        buf.putShort((short) commentLength);
        if (comment != null) {
            buf.put(comment);
        }
        return (ByteBuffer) ((Buffer) buf).flip();
    }
}
