/*
 * Holds the entries of an APK signing block in file order, each kept fully serialized as an 8-byte
 * length, a 4-byte id and the content. toBuffers turns them back into the layout that
 * ApkZipUtils.readSections parses. offset is the block's original position, and getEnd adds the
 * current size, giving the new central directory offset.
 */
package app.apk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SigningBlock implements Cloneable {
    public final long offset;
    /**
     * Elements are Pair(Integer id, Payload), and putEntry keeps the ids unique.
     */
    public final List entries = new ArrayList();

    public SigningBlock(long offset) {
        this.offset = offset;
    }

    public long getSize() {
        // Counts 8 bytes for the leading size and 24 for the footer. One entry with 10 content
        // bytes is 22 bytes serialized, giving 54.
        long size = 16 + 16;
        for (Pair entry : (List<Pair>) entries) {
            size += ((Payload) entry.value).data.length;
        }
        return size;
    }

    public void setApkSignature(byte[] data) {
        int entryID = 987894612;
        // A null signature removes the entry instead of storing an empty one.
        if (data == null) {
            removeEntry(entryID);
        } else {
            putEntry(entryID, data);
        }
    }


    public void putEntry(int id, byte[] entryData) {
        // The length field counts the 4-byte id and the content, but not itself.
        int entryLength = 4 + entryData.length;
        byte[] data = new byte[8 + 4 + entryData.length];
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        buf.putLong(entryLength).putInt(id);
        buf.put(entryData);
        Pair entry = new Pair(id, new Payload(data));

        // An existing id is replaced in place, keeping entry order; new ids are added last.
        ListIterator it = entries.listIterator();
        while (it.hasNext()) {
            if (((Integer) ((Pair) it.next()).key).intValue() == id) {
                it.set(entry);
                return;
            }
        }
        entries.add(entry);
    }

    public final byte[] findEntry(int id) {
        for (Pair entry : (List<Pair>) entries) {
            int entryID = (Integer) entry.key;
            if (entryID == id) {
                return ((Payload) entry.value).getContent();
            }
        }
        return null;
    }


    public long getEnd() {
        return getOffset() + getSize();
    }

    public long getOffset() {
        return offset;
    }

    public final void removeEntry(int id) {
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            int entryID = ((Integer) ((Pair) it.next()).key).intValue();
            if (entryID == id) it.remove();
        }
    }

    public byte[] getSignature() {
        return findEntry(987894612);
    }

    /**
     * The pairs are new but the payloads are shared. putEntry swaps in a new Payload rather than
     * changing its data, so replacing an entry in one block leaves the other block unchanged.
     */
    public SigningBlock copy() {
        SigningBlock copy = new SigningBlock(offset);
        for (Pair pair : (List<Pair>) entries) {
            copy.entries.add(new Pair(pair.key, pair.value));
        }
        return copy;
    }

    public ByteBuffer[] toBuffers() {
        ByteBuffer[] buffers = new ByteBuffer[2 + entries.size()];
        // Both size fields exclude the leading 8 bytes, so a 54-byte block writes 46 at both ends.
        long blockLength = getSize() - 8;
        buffers[0] = (ByteBuffer) ((Buffer) ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(blockLength)).flip();
        int nextIndex = 1;
        for (Pair b : (List<Pair>) entries) {
            buffers[nextIndex] = ByteBuffer.wrap(((Payload) b.value).data);
            nextIndex++;
        }
        buffers[nextIndex] = (ByteBuffer) ((Buffer) ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(blockLength).putLong(2334950737559900225L).putLong(3617552046287187010L)).flip();
        return buffers;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }


    public static class Payload {
        public byte[] data;

        public Payload(byte[] data) {
            this.data = data;
        }

        public byte[] getContent() {
            // Skips the 12-byte length and id header.
            byte[] content = new byte[data.length - 12];
            System.arraycopy(data, 12, content, 0, content.length);
            return content;
        }
    }
}
