package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's QR card shows a code that a scanner reads back. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilTest {
    @Test
    public void showsACodeThatDecodesToTheText() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        QrCodeUtil.showQrCode("marriage://user?id=100234&名=安", view);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("marriage://user?id=100234&名=安", text);

        ImageView empty = new ImageView(RuntimeEnvironment.getApplication());
        QrCodeUtil.showQrCode("", empty);
        assertNull(empty.getDrawable());
    }
}
