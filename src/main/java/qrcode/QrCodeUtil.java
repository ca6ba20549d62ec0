/*
 * Renders a string as a black-and-white 200 by 200 dp QR code bitmap and puts it into an
 * ImageView; null or empty input leaves the view untouched, and so does an encoding failure, which
 * is only printed.
 */
package qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Hashtable;

import util.ImageLoader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {


    public static void showQrCode(String str, ImageView imageView) {
        int width = ImageLoader.dpToPx(imageView.getContext(), 200.0F);
        int height = ImageLoader.dpToPx(imageView.getContext(), 200.0F);
        //判断内容是否为空
        if (str == null || "".equals(str) || str.length() < 1) {
            return;
        }
        //生成二维码
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            //设置UTF-8编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //调用encode()生成二维码图片
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: module (x, y) goes to index y * width + x, so with width 600 the
            // module at x 5, y 2 lands at 1205; set modules become opaque black, the rest opaque
            // white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
