/*
 * Stateless static helpers. They set, clear and test bit-flag tags on a RecentContact, crop a
 * bitmap to a square JPEG byte array, and build a timestamp-suffixed transaction id. They also
 * copy text to the clipboard, test a collection for null or empty, and check whether a location
 * provider is enabled or a particular package is installed.
 */
package com.netease.nim.uikit.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.List;

public class CommonUtil {

    /**
     * OR keeps every tag already set; adding 0b01 and then 0b10 leaves 0b11.
     */
    public static void addTag(RecentContact recentContact, long tag) {
        recentContact.setTag(recentContact.getTag() | tag);
    }

    /**
     * Crops a square whose side is the shorter edge from the top-left corner, redraws it in
     * RGB_565 and encodes it as JPEG at quality 100. A 300x200 source gives a 200x200 image of its
     * left part. With needRecycle set, the caller's bitmap is recycled and must not be used
     * afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        byte[] output;
        int bitmapWidth, bitmapHeight;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getWidth();
        } else {
            bitmapWidth = bitmap.getHeight();
            bitmapHeight = bitmap.getHeight();
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(canvasBitmap);

        // Copy the top-left square of the source into the canvas
        Rect rectBitmap = new Rect(0, 0, bitmapWidth, bitmapHeight);
        canvas.drawBitmap(bitmap, rectBitmap, rectBitmap, null);

        // The source may only be recycled here, after drawBitmap has read its pixels.
        if (needRecycle) {
            bitmap.recycle();
        }

        ByteArrayOutputStream output2 = new ByteArrayOutputStream();
        canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output2);
        canvasBitmap.recycle();
        output = output2.toByteArray();
        try {
            output2.close();
        } catch (Exception e) {
        }
        return output;
    }

    public static String buildTransaction(final String type) {
        // The type gets the current milliseconds appended, and a null type yields the milliseconds
        // alone. Two calls with the same type in the same millisecond return equal strings.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public static void copyContentToClipboard(String url, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",url);
        cmb.setPrimaryClip(clip);
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS or the network provider being enabled counts as location enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }

    public static boolean isQQClientAvailable(Context context) {
        String qq = "com.tencent.mobileqq";
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(qq)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when every bit of tag is set: a stored 0b01 tested against 0b11 masks to 0b01, so
     * the result is false. A tag of 0 always tests as set.
     */
    public static boolean isTagSet(RecentContact recentContact, long tag) {
        long finalTag = recentContact.getTag();
        finalTag &= tag;
        return finalTag == tag;
    }

    public static void removeTag(RecentContact recentContact, long tag) {
        // AND with the complement clears only the given bits and leaves all other tags untouched.
        recentContact.setTag(recentContact.getTag() & ~tag);
    }

}
