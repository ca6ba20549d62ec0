package app.apk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The APK signing block that the app reads and writes its package facts in. */
public class SigningBlockTest {
    private static ByteBuffer join(ByteBuffer[] parts) {
        int n = 0;
        for (ByteBuffer b : parts) n += b.remaining();
        ByteBuffer all = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
        for (ByteBuffer b : parts) all.put(b.duplicate());
        all.flip();
        return all;
    }

    @Test
    public void serializesInTheApkSigningBlockLayout() {
        SigningBlock block = new SigningBlock(4096);
        block.putEntry(7, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        block.setApkSignature("sig".getBytes(StandardCharsets.UTF_8));

        ByteBuffer all = join(block.toBuffers());
        assertEquals(block.getSize(), all.remaining());
        assertEquals(4096 + block.getSize(), block.getEnd());
        long size = all.getLong(0);
        assertEquals(all.remaining() - 8, size);
        assertEquals(size, all.getLong(all.remaining() - 24));
        byte[] magic = new byte[16];
        all.position(all.remaining() - 16);
        all.get(magic);
        assertEquals("APK Sig Block 42", new String(magic, StandardCharsets.US_ASCII));

        // first pair: length 4 + 10, id 7, then the content
        assertEquals(14, all.getLong(8));
        assertEquals(7, all.getInt(16));
        assertEquals(10, all.get(29));
        assertArrayEquals("sig".getBytes(StandardCharsets.UTF_8), block.getSignature());
    }

    @Test
    public void replacingKeepsOrderAndNullRemovesTheSignature() {
        SigningBlock block = new SigningBlock(0);
        block.setApkSignature(new byte[]{1});
        block.putEntry(5, new byte[]{2});
        SigningBlock copy = block.copy();

        block.setApkSignature(new byte[]{3, 3});
        assertEquals(987894612, ((Pair) block.entries.get(0)).key);
        assertArrayEquals(new byte[]{3, 3}, block.getSignature());
        assertArrayEquals(new byte[]{1}, copy.getSignature());

        block.setApkSignature(null);
        assertNull(block.getSignature());
        assertEquals(1, block.entries.size());
        assertArrayEquals(new byte[]{2}, block.findEntry(5));
    }
}
