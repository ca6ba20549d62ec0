/*
 * Derives a device identifier from up to four hardware and system identifiers. The non-empty ones
 * are joined with "|", hashed with SHA-1 and returned as uppercase hex. Each source is read on its
 * own and catches its own errors, so a missing permission or an older API level only drops that
 * part from the input.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 获取设备唯一标识
 *
 */
public class DeviceIdUtils {

    /**
     * 字节数组转十六进制字符串
     *
     * @return 返回结果
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, and single digits get a
            // leading zero, so 0x0A becomes "0A" and -1 becomes "FF".
            String aB = Integer.toHexString(b[i] & 0xFF);
            if (aB.length() == 1) sb.append("0");
            sb.append(aB);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    public static String getAndroidId(Context context) {
        String sId = "";
        try {
            sId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sId;
    }

    /**
     * 获取设备的唯一ID
     *
     * @return 返回设备的唯一ID
     */
    public static String getDeviceUniqueId(Context context) {
        StringBuilder deviceCodes = new StringBuilder();
        String deviceid2 = getDeviceId2(context);
        String androidid = getAndroidId(context);
        String serial = getSerialNumber();
        String buildid = getBuildUuid();

        // Parts are appended in a fixed order, each followed by "|" except the build value. With
        // only the Android ID present, the input is that ID plus a trailing "|". Changing the
        // order or the separator changes every resulting ID.
        if (deviceid2 != null && deviceid2.length() > 0) {
            deviceCodes.append(deviceid2);
            deviceCodes.append("|");
        }
        if (androidid != null && androidid.length() > 0) {
            deviceCodes.append(androidid);
            deviceCodes.append("|");
        }
        if (serial != null && serial.length() > 0) {
            deviceCodes.append(serial);
            deviceCodes.append("|");
        }
        if (buildid != null && buildid.length() > 0) {
            deviceCodes.append(buildid);
        }

        if (deviceCodes.length() > 0) {
            try {
                // The hex string is 40 characters. If sha1 fails it returns an empty array, the
                // string is empty, and the method falls through to null.
                String md5Code = toHexString(sha1(deviceCodes.toString()));
                if(md5Code != null && md5Code.length() > 0){
                    return md5Code;
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取设备Build信息
     *
     * @return 设备Build信息
     */
    public static String getBuildUuid() {
        String ID = Build.ID; //构建ID
        String DEVICE = Build.DEVICE; //设备参数
        String BOARD = Build.BOARD; //主板
        String BRAND = Build.BRAND; //品牌
        String HARDWARE = Build.HARDWARE;//硬件
        String PRODUCT = Build.PRODUCT; //产品名
        String MODEL = Build.MODEL;
        String SERIAL = Build.SERIAL;
        String tagId = "9527" + ID + DEVICE + BOARD + BRAND + HARDWARE + PRODUCT + MODEL + SERIAL;
        // A fixed prefix plus the build fields is hashed into the high 64 bits and the serial into
        // the low 64 bits; with dashes removed, 32 hex characters remain.
        UUID uuid = new UUID(tagId.hashCode(), SERIAL.hashCode());
        return uuid.toString().replace("-", "");
    }

    /**
     * 获取sha1，异常时返回空数组
     */
    public static byte[] sha1(String data) {
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA1");
            crypt.reset();
            crypt.update(data.getBytes(StandardCharsets.UTF_8));
            return crypt.digest();
        } catch (Exception ignored) {
            return "".getBytes();
        }
    }


    public static String getDeviceId2(Context context) {
        String deviceId2 = "";
        try {
            TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId2 = telecomManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId2;
    }

    public static String getSerialNumber() {
        try {
            // Below API 26, or when reading the serial throws, null is returned, and
            // getDeviceUniqueId treats that part as absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
