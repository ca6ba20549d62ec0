/*
 * Turns camera preview frames into image output: a rotated full-frame JPEG file, or a Base64 JPEG
 * of an enlarged face crop. Both converters follow the same path: YUV bytes are compressed to a
 * quality-100 JPEG, decoded into an ARGB bitmap, scaled to the same size and rotated. Any
 * exception is printed and an empty string is returned instead. The package-name helper returns
 * null on failure.
 */
package app.liveness;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class FrameConverter {

    /**
     * Synchronized on the class, so concurrent callers run one at a time.
     */
    public static synchronized String getAppPackageName(Context context) {
        String pkName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkName;
    }

    // 保存人脸帧到本地路径
    public static String saveYuvToJpeg(Context context, byte[] data, int width, int height, int format, int rotation, String folder) {
        String saveImgPath = "";
        // 旋转人脸图像
        try {
            YuvImage image = new YuvImage(data, format, width, height, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, width, height);
            image.compressToJpeg(rect, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Matrix matrix = new Matrix();
            // 90 and 270 are swapped before rotating, and any other value such as 0 or 180 is
            // applied as given. A 90 or 270 turn swaps the output size, for example 640x480
            // becomes 480x640.
            switch (rotation) {
                case 90:
                    matrix.postRotate(270);
                    break;
                case 270:
                    matrix.postRotate(90);
                    break;
                default:
                    matrix.postRotate(rotation);
            }
            Bitmap mbitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height, matrix, true);
            File folderPath = context.getFilesDir();
            File detectImgFile = new File(folderPath, folder + "detect.jpg");
            if (!detectImgFile.exists()) {
                detectImgFile.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(detectImgFile);

            // Bitmap类方法，参数1：指定格式;参数2：压缩质量，0-100;参数3:输出流
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.close();
            byteArrayOutputStream.close();
            bitmap.recycle();
            scaledBitmap.recycle();
            mbitmap.recycle();
            saveImgPath = detectImgFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveImgPath;
    }

    /**
     * rectArray[0] is not read. The face box in [1..4] must be in the coordinates of the rotated
     * bitmap. A box that falls outside the bitmap makes createBitmap throw, so an empty string is
     * returned.
     */
    public static String cropFaceToBase64(byte[] data, int width, int height, int format, int rotation, int[] rectArray) {
        String faceBase64 = "";
        // 旋转图像
        try {
            YuvImage image = new YuvImage(data, format, width, height, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, width, height);
            image.compressToJpeg(rect, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            Matrix matrix = new Matrix();
            switch (rotation) {
                case 90:
                    matrix.postRotate(270);
                    break;
                case 270:
                    matrix.postRotate(90);
                    break;
                default:
                    matrix.postRotate(rotation);
            }
            Bitmap mbitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height, matrix, true);
            // 裁剪，rectArray[1..4] 为人脸的 left、top、宽、高
            rect = new Rect(rectArray[1], rectArray[2], rectArray[1] + rectArray[3], rectArray[2] + rectArray[4]);
            // The box is widened by 30% and made 70% taller. The extra height is shifted upward by
            // a further 20% of it. For example, left 100, top 150, size 200x200 gives addW 60 and
            // addH 140. Then offsetX = 100-30 = 70 and offsetY = 150-70-28 = 52, and the crop is
            // 260x340, clamped to the bitmap edges.
            double addFactoorW = 0.3 ;
            double addFactoorH = 0.7 ;
            int addW = (int)(rect.width() * addFactoorW);
            int addH = (int)(rect.height() * addFactoorH);
            int offsetX = Math.max(0, rect.left - addW/2);
            int offsetY = Math.max(0, rect.top - addH/2 - (int)(addH * 0.2));
            int cropW = Math.min(rect.width()+addW, mbitmap.getWidth() - offsetX);
            int cropH = Math.min(rect.height()+addH, mbitmap.getHeight() - offsetY);
            Bitmap faceBitmap = Bitmap.createBitmap(mbitmap, offsetX, offsetY, cropW, cropH, null, false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Bitmap类方法，参数1：指定格式;参数2：压缩质量，0-100;参数3:输出流
            // 此处转换成Base64字符，可以设置图片压缩比例
            faceBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            // NO_WRAP keeps the Base64 string on one line with no line breaks.
            faceBase64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            // release
            baos.close();
            byteArrayOutputStream.close();
            bitmap.recycle();
            scaledBitmap.recycle();
            mbitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceBase64;
    }
}
