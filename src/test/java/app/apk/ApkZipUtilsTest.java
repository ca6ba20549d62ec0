package app.apk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** EOCD and signing block of an APK as the app rewrites them. */
public class ApkZipUtilsTest {
    @Test
    public void unsignedZipIsCopiedUnchangedAndSignedOneGetsTheNewSignature() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("a.txt"));
            zip.write("hello".getBytes());
            zip.setComment("c");
        }
        byte[] plain = bytes.toByteArray();
        File in = File.createTempFile("apkin", ".apk"), out = File.createTempFile("apkout", ".apk");
        Files.write(in.toPath(), plain);
        ApkZipUtils.writeSignedApk(new byte[]{1}, in, out);
        assertArrayEquals(plain, Files.readAllBytes(out.toPath()));

        // put an empty signing block before the central directory, then sign through it
        EndOfCentralDirectory eocd = ApkZipUtils.findEocd(new RandomAccessFile(in, "r").getChannel());
        SigningBlock block = new SigningBlock(eocd.cdOffset);
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signed.write(plain, 0, (int) eocd.cdOffset);
        for (ByteBuffer b : block.toBuffers()) signed.write(b.array());
        signed.write(plain, (int) eocd.cdOffset, (int) eocd.cdSize);
        ByteBuffer end = eocd.toBuffer(block.getEnd());
        signed.write(end.array());
        Files.write(in.toPath(), signed.toByteArray());
        assertNull(ApkZipUtils.readSections(new RandomAccessFile(in, "r").getChannel()).getSignature());

        ApkZipUtils.writeSignedApk(new byte[]{7, 8}, in, out);
        ZipSections sections = ApkZipUtils.readSections(new RandomAccessFile(out, "r").getChannel());
        assertArrayEquals(new byte[]{7, 8}, sections.getSignature());
        assertEquals(eocd.cdOffset + 32 + 14, sections.getEocd().cdOffset);
        assertArrayEquals("c".getBytes(), sections.getEocd().comment);
    }
}
