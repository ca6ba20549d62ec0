/*
 * Locates an APK's ZIP end-of-central-directory record, parses the signing block stored just
 * before the central directory, and writes a copy of the file with that block rebuilt.
 * readSections starts from findEocd and uses the central directory offset to find the block
 * footer. writeSignedApk then copies the bytes before the block, writes the new block, copies the
 * central directory unchanged and appends an EOCD that points at the block's new end. Parsing uses
 * only positional reads.
 */
package app.apk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class ApkZipUtils {
    /**
     * Reads until buf is full or the file ends. Callers compare the returned count with the buffer
     * capacity to detect a short file.
     */
    public static int readFully(FileChannel channel, long position, ByteBuffer buf) throws IOException {
        int ret = 0;
        while (buf.hasRemaining()) {
            int read = channel.read(buf, position);
            if (read == -1) {
                break;
            }
            position += read;
            ret += read;
        }
        return ret;
    }


    /**
     * Returns fewer than length only when the file ends first.
     */
    public static int readAt(FileChannel channel, long offset, byte[] buffer, int start, int length) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(buffer, start, length);
        int count;
        int read;
        for (count = 0; count < length; count += read) {
            read = channel.read(buf, count + offset);
            if (read == -1) {
                break;
            }
        }
        return count;
    }

    public static ZipSections readSections(FileChannel channel) throws IOException {
        EndOfCentralDirectory eocd = findEocd(channel);
        if (eocd == null) {
            return null;
        }
        long start_cdOffset = eocd.cdOffset;
        // There is too little room here for the 8-byte leading size plus the 24-byte footer.
        if (start_cdOffset < 32) {
            return new ZipSections(eocd);
        }
        // footer right before the central directory: block size followed by two magic words
        byte[] tmp = new byte[24];
        readAt(channel, start_cdOffset - 24, tmp, 0, 24);
        long block_size_A = ByteReader.readLong(tmp, 0, ByteOrder.LITTLE_ENDIAN);
        long magic1 = ByteReader.readLong(tmp, 8, ByteOrder.LITTLE_ENDIAN);
        long magic2 = ByteReader.readLong(tmp, 16, ByteOrder.LITTLE_ENDIAN);
        if (magic1 == 2334950737559900225L && magic2 == 3617552046287187010L) {
            // The size field excludes its own 8 bytes. For example, one entry with 10 content
            // bytes gives a field of 46 and a 54-byte block that starts 54 bytes before the
            // central directory.
            int block_size = (int) (8 + block_size_A);
            long block_offset = start_cdOffset - block_size;
            if (block_size >= 32 && block_offset >= 0) {
                if (block_size > 20971520) {
                    return new ZipSections(eocd);
                }
                // Reads the leading size and the entries, but not the footer, which was read
                // above. The leading size must equal the footer's size, or the block is ignored.
                ByteBuffer buf = ByteBuffer.allocate(block_size - 24);
                buf.order(ByteOrder.LITTLE_ENDIAN);
                if (readFully(channel, block_offset, buf) == buf.capacity()
                        && ((ByteBuffer) ((Buffer) buf).flip()).getLong() == block_size_A) {
                    SigningBlock signingBlock = new SigningBlock(block_offset);
                    // Each entry is an 8-byte length covering the id and content, then the 4-byte
                    // id, then the content. A length that is negative or overruns the buffer ends
                    // parsing, and the entries read so far are kept.
                    while (buf.remaining() >= 12) {
                        long block_size_B = buf.getLong();
                        int block_id = buf.getInt();
                        int block_data_size = (int) (block_size_B - 4);
                        if (block_data_size < 0 || block_data_size > buf.remaining()) {
                            break;
                        }
                        byte[] content = new byte[block_data_size];
                        buf.get(content, 0, block_data_size);
                        signingBlock.putEntry(block_id, content);
                    }
                    return new ZipSections(signingBlock, eocd);
                }
                return new ZipSections(eocd);
            }
            return new ZipSections(eocd);
        }
        return new ZipSections(eocd);
    }


    /**
     * Appends to outChannel at its current position, looping because transferTo may move fewer
     * bytes than asked.
     */
    public static void copyRange(FileChannel inChannel, FileChannel outChannel, long offset, long length) throws IOException {
        long copied = 0;
        while (true) {
            if (copied < length) {
                long pass = inChannel.transferTo(offset + copied, length - copied, outChannel);
                copied += pass;
            } else {
                break;
            }
        }
    }

    /**
     * A file without an EOCD is copied unchanged. With a signing block, a 54-byte block at offset
     * 1000 that grows to 70 bytes puts the central directory at 1070, and the EOCD records 1070.
     * Without a signing block, everything before the EOCD is copied and the EOCD keeps its
     * original offset.
     */
    public static void writeSignedApk(byte[] sig, File in, File out) throws IOException {
        FileInputStream inputStream = new FileInputStream(in);
        FileOutputStream outputStream = new FileOutputStream(out);
        try {
            FileChannel inFc = inputStream.getChannel();
            FileChannel outFc = outputStream.getChannel();
            ZipSections sections = readSections(inFc);
            inFc.position(0L);
            if (sections == null) {
                copyRange(inFc, outFc, 0L, inFc.size());
                return;
            }
            sections.setSignature(sig);
            SigningBlock signingBlock = sections.getSigningBlock();
            EndOfCentralDirectory eocd = sections.getEocd();
            if (signingBlock != null) {
                copyRange(inFc, outFc, 0L, signingBlock.getOffset());
                ByteBuffer[] buffers = signingBlock.toBuffers();
                for (ByteBuffer buffer : buffers) {
                    while (buffer.hasRemaining()) {
                        outFc.write(buffer);
                    }
                }
                copyRange(inFc, outFc, eocd.cdOffset, eocd.eocdOffset - eocd.cdOffset);
            } else {
                copyRange(inFc, outFc, 0L, eocd.eocdOffset);
            }
            long cdOffOverride = signingBlock != null ? signingBlock.getEnd() : eocd.cdOffset;
            ByteBuffer eocdBuf = eocd.toBuffer(cdOffOverride);
            while (eocdBuf.hasRemaining()) {
                outFc.write(eocdBuf);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /**
     * Searches backwards in 128-byte windows for the EOCD signature bytes. A match is accepted
     * only when its comment length makes the record end exactly at end of file, so the same bytes
     * inside a comment or entry data are skipped. Returns null if no match qualifies.
     */
    public static EndOfCentralDirectory findEocd(FileChannel channel) throws IOException {
        byte[] buf = new byte[128];
        long size = channel.size();
        if (size < 22) {
            return null;
        }
        // The record is at least 22 bytes and its comment at most 65535 bytes, so it starts no
        // earlier than size - 65557. Subtracting 106 more lets the last window still reach that
        // point.
        long end = Math.max(0L, (size > 65557 ? size - 65557 : 0L) - 106);
        for (long offset = size - 128; offset >= end; offset -= 106) {
            int start = 0;
            if (offset < 0) {
                start = (int) (-offset);
                Arrays.fill(buf, 0, start, (byte) 0);
            }
            readAt(channel, offset < 0 ? 0L : offset, buf, start, 128 - start);
            // Start positions 0 to 106 leave 22 bytes for the record inside the window, and
            // stepping by 106 makes each window's candidates meet the next window's without a gap.
            // For a 1000-byte file with no comment, the first window starts at 872 and i = 106
            // finds the record at 978.
            for (int i = 106; i >= 0; i--) {
                if (buf[i + 0] == 80 && buf[i + 1] == 75 && buf[i + 2] == 5 && buf[i + 3] == 6) {
                    // The record fields are little-endian and unsigned, so each read is masked.
                    int comment_length = ByteReader.readShort(buf, i + 20, ByteOrder.LITTLE_ENDIAN) & 65535;
                    long eocd_offset = offset + i;
                    if ((eocd_offset + 22) + comment_length != size) {
                        continue;
                    } else {
                        EndOfCentralDirectory eocd = new EndOfCentralDirectory();
                        eocd.eocdOffset = eocd_offset;
                        eocd.diskNumber = ByteReader.readShort(buf, i + 4, ByteOrder.LITTLE_ENDIAN) & 65535;
                        eocd.cdDisk = ByteReader.readShort(buf, i + 6, ByteOrder.LITTLE_ENDIAN) & 65535;
                        eocd.entriesOnDisk = ByteReader.readShort(buf, i + 8, ByteOrder.LITTLE_ENDIAN) & 65535;
                        eocd.totalEntries = 65535 & ByteReader.readShort(buf, i + 10, ByteOrder.LITTLE_ENDIAN);
                        eocd.cdSize = 4294967295L & ByteReader.readInt(buf, i + 12, ByteOrder.LITTLE_ENDIAN);
                        eocd.cdOffset = 4294967295L & ByteReader.readInt(buf, i + 16, ByteOrder.LITTLE_ENDIAN);
                        if (comment_length > 0) {
                            eocd.comment = new byte[comment_length];
                            readAt(channel, eocd.eocdOffset + 22, eocd.comment, 0, comment_length);
                        }
                        return eocd;
                    }
                }
            }
        }
        return null;
    }
}
