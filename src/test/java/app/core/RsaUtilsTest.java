package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Arrays;

import javax.crypto.Cipher;

/** The payment password is sent encrypted with the certificate the user downloaded. */
@RunWith(RobolectricTestRunner.class)
public class RsaUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool " + Arrays.toString(args));
    }

    @Test
    public void certificateEncryptsWhatItsPrivateKeyDecrypts() throws Exception {
        File ks = new File(tmp.getRoot(), "user.p12");
        File cer = new File(tmp.getRoot(), "user.cer");
        keytool("-genkeypair", "-alias", "user", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=user",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "secret1");
        keytool("-exportcert", "-alias", "user", "-keystore", ks.getPath(), "-storepass", "secret1", "-file", cer.getPath());

        // longer than one 117-byte RSA block, so the blocks are joined in order
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 30; i++) sb.append("密码").append(i);
        String plain = sb.toString();

        String encrypted = RsaUtils.encryptWithCertFile(cer.getPath(), plain);
        assertNotNull(encrypted);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "secret1".toCharArray());
        }
        PrivateKey key = (PrivateKey) store.getKey("user", "secret1".toCharArray());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += 128) {
            out.write(cipher.doFinal(data, off, 128));
        }
        assertArrayEquals(plain.getBytes(StandardCharsets.UTF_8), out.toByteArray());
    }

    @Test
    public void missingCertificateGivesNoCipherText() {
        assertNull(RsaUtils.encryptWithCertFile(new File(tmp.getRoot(), "none.cer").getPath(), "123456"));
    }
}
