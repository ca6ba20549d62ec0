/*
 * Collects device and app identifiers once per process. The constructor snapshots build fields,
 * version code, serial and Android ID. The signing certificate hash, APK signing-block digest and
 * network addresses are computed on request, and the hash is cached after its first success.
 * getInstance builds the single instance under lock from the application context, so it never
 * holds an Activity. Failed lookups are logged and leave the value null rather than throwing.
 */
package app.apk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
    public final String androidId;
    public final String brand;
    public final String osRelease;
    public final String buildDisplay;
    public final String buildId;
    public String cachedSignature;
    public final Context context;
    public final Integer versionCode;
    public final String model;
    public final String packageName;
    public final String serial;
    public static DeviceInfo instance;
    public static final Object lock = new Object();

    @SuppressLint("HardwareIds")
    public DeviceInfo(Context context) {
        Logger.log("Inf");
        this.context = context;
        packageName = context.getPackageName();
        osRelease = Build.VERSION.RELEASE;
        PackageManager pm = context.getPackageManager();
        // Stays null if the package manager cannot find this package.
        Integer versionCode = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        this.versionCode = versionCode;
        model = Build.MODEL;
        buildId = Build.ID;
        buildDisplay = Build.DISPLAY;
        brand = Build.BRAND;
        String deviceSibn = null;
        // Before API 26 the serial comes from the Build.SERIAL field. From API 26 it needs
        // Build.getSerial, which throws SecurityException without the required permission, leaving
        // the value null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            deviceSibn = Build.SERIAL;
        } else {
            try {
                deviceSibn = Build.getSerial();
            } catch (SecurityException se) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty values and Placeholders.BAD_SERIAL, compared ignoring case, are stored as null, so
        // callers only need to test for null.
        if (isBadSerial(deviceSibn))
            serial = null;
        else
            serial = deviceSibn;

        String android_id = null;
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same rule applies here with Placeholders.BAD_ANDROID_ID.
        if (isBadAndroidId(android_id))
            androidId = null;
        else
            androidId = android_id;

    }

    /**
     * The null check and the creation share the lock, so concurrent first calls build only one
     * instance. Later calls return that instance even when given a different context.
     */
    public static DeviceInfo getInstance(Context ctx) {
        synchronized (lock) {
            if (instance == null) {
                Context appContext = ctx.getApplicationContext();
                instance = new DeviceInfo(appContext);
            }
        }
        return instance;
    }

    /**
     * Hashes the first signing certificate with SHA-1 and formats it as uppercase two-digit hex
     * bytes joined by colons; bytes 0x0A and 0xFF give "0A:FF". A failure returns null and leaves
     * the cache empty, so the next call tries again.
     */
    public String getSignatureSha1() {
        if (cachedSignature != null)
            return cachedSignature;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            byte[] signatureByte = signature.toByteArray();

            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] signatureSha1 = md.digest(signatureByte);

            int len = signatureSha1.length;
            StringBuilder hexStringBuilder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                String hex = Integer.toHexString(signatureSha1[i] & 0xFF).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    hexStringBuilder.append("0");
                }
                hexStringBuilder.append(hex).append(":");
            }
            String tmpHexStr = hexStringBuilder.toString();
            // Drops the colon that was appended after the last byte.
            cachedSignature = tmpHexStr.substring(0, tmpHexStr.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedSignature;
    }

    public final boolean isBadSerial(String serial) {
        return TextUtils.isEmpty(serial) || serial.equalsIgnoreCase(Placeholders.BAD_SERIAL);
    }

    public final boolean isBadAndroidId(String android_id) {
        return TextUtils.isEmpty(android_id) || android_id.equalsIgnoreCase(Placeholders.BAD_ANDROID_ID);
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getOsRelease() {
        return osRelease;
    }

    public String getModel() {
        return model;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildDisplay() {
        return buildDisplay;
    }

    public String getBrand() {
        return brand;
    }

    public String getSerial() {
        return serial;
    }

    public String getAndroidId() {
        return androidId;
    }


    /**
     * Reads the installed APK's signing sections and returns ZipSections.getSignature as URL-safe
     * Base64 text. Returns "" when the APK has no EOCD or no such entry, but null when reading
     * fails, so callers must handle both.
     */
    public String getApkDigest() {
        String digestStr = null;
        FileChannel channel = null;
        String appSrc = context.getApplicationInfo().sourceDir;
        try {
            RandomAccessFile raf = new RandomAccessFile(appSrc, "r");
            channel = raf.getChannel();
            ZipSections sections = ApkZipUtils.readSections(channel);
            if (sections == null) {
                return "";
            }
            byte[] sig = sections.getSignature();
            if (sig == null) {
                return "";
            }
            // URL-safe Base64 without line breaks
            byte[] base64sig = Base64.encode(sig, Base64.URL_SAFE | Base64.NO_WRAP);
            digestStr = new String(base64sig, "UTF-8");


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the channel on every path, including the early "" returns.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignore) {
                }
            }
        }
        return digestStr;
    }

    /**
     * Returns the host-address strings, IPv4 and IPv6, of every interface that is up and not
     * loopback. On an error, the addresses gathered so far are returned.
     */
    public List getIpAddresses() {
        List list = new ArrayList();
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return list;
            }
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isLoopback() && ni.isUp()) {
                    Enumeration<InetAddress> addrs = ni.getInetAddresses();
                    while (addrs.hasMoreElements()) {
                        InetAddress addr = addrs.nextElement();
                        String host = addr.getHostAddress();
                        list.add(host);
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
