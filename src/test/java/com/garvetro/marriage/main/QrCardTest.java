package com.garvetro.marriage.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.UserQrCodeActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.SettingsApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My QR card: the card shows my name and id, its code, decoded with zxing, names my user id, and it saves. */
@RunWith(RobolectricTestRunner.class)
public class QrCardTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void cardEncodesTheUserId() throws Exception {
        backend = new Backend();
        Account me = MainTabsTest.login(backend);
        me.nickName = "Ann";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserQrCodeActivity.class).putExtra("type", 1);
        UserQrCodeActivity card = Robolectric.buildActivity(UserQrCodeActivity.class, intent).setup().get();
        Backend.await(() -> card.myCode.getDrawable() instanceof BitmapDrawable);
        assertEquals("Ann", card.tv_name.getText().toString());
        Bitmap bitmap = ((BitmapDrawable) card.myCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // base64 of "**user_<id>_<aesId>", then the invitation code
        assertEquals(Base64.encodeToString(("**user_" + me.beanId + "_aes" + me.beanId).getBytes(), Base64.NO_WRAP) + SettingsApi.code(me), text);
        assertEquals(me.beanId, card.tv_teamId.getText().toString());
        Backend.click(card.findViewById(R.id.save));
        assertEquals("✓ 二维码保存成功", Backend.toast());
    }
}
