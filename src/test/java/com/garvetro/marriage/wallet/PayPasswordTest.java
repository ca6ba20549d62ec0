package com.garvetro.marriage.wallet;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.CertificateActivity;
import com.garvetro.marriage.activity.ChangePasswordActivity;
import com.garvetro.marriage.activity.MySweetBudsActivity;
import com.garvetro.marriage.activity.PayCertificateActivity;
import com.garvetro.marriage.activity.PayPasswordActivity;
import com.garvetro.marriage.gift.RedBeanPacketTest;
import com.garvetro.marriage.server.AccountApi.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import app.core.ApkFileUtils;

/** The certificate download and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** A real-name verified user logged in through the login screen. */
    static Account login(Backend backend, String phone) throws Exception {
        return RedBeanPacketTest.login(backend, phone, "n" + phone);
    }

    /** Wallet certificate page, install: SMS code the server issues, ID number, the served file written. */
    static void installCertificate(Backend backend, Account a) throws Exception {
        CertificateActivity page = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        click(page.findViewById(R.id.btn));
        Intent intent = Backend.next();
        PayCertificateActivity apply = Robolectric.buildActivity(PayCertificateActivity.class, intent).setup().get();
        click(apply.findViewById(R.id.left));
        await(() -> backend.accounts.smsCodes.get(a.phone) != null);
        ((TextView) apply.findViewById(R.id.idcard)).setText("110101199001011234");
        ((TextView) apply.findViewById(R.id.verifyCode)).setText(backend.accounts.smsCodes.get(a.phone));
        click(apply.findViewById(R.id.confirm));
        await(apply::isFinishing);
    }

    /** Six digits on the screen's keypad (key 0 is the eleventh cell). */
    public static void type(GridView keys, String digits) {
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
    }

    @Test
    public void certificateThenPayPasswordSetAndChanged() throws Exception {
        backend = new Backend();
        Account a = login(backend, "13900000045");
        installCertificate(backend, a);
        File file = new File(ApkFileUtils.getApkPath(org.robolectric.RuntimeEnvironment.getApplication()));
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new FileInputStream(file));
        assertEquals("CN=marriage-backend-stand-in", cert.getSubjectX500Principal().getName());

        PayPasswordActivity pwd = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        GridView keys = pwd.findViewById(R.id.grid_keybd);
        type(keys, "135790");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("确认支付密码", ((TextView) pwd.findViewById(R.id.set_pay_pwd_title)).getText().toString());
        type(keys, "135790");
        await(pwd::isFinishing);
        assertEquals("135790", a.payPassword);

        // changed from the wallet: an SMS code the server issues, then the new one twice
        MySweetBudsActivity wallet = Robolectric.buildActivity(MySweetBudsActivity.class).setup().get();
        click(wallet.findViewById(R.id.layout_change_pay_pwd));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, Backend.next()).setup().get();
        click(change.get_code);
        await(() -> backend.accounts.smsCodes.get(a.phone) != null);
        change.verify_code.setText(backend.accounts.smsCodes.get(a.phone));
        click(change.findViewById(R.id.confirm));
        await(() -> change.pwd_step2.getVisibility() == View.VISIBLE);
        type(change.gridView, "246802");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        type(change.gridView, "246802");
        await(change::isFinishing);
        assertEquals("246802", a.payPassword);
    }

    @Test
    public void deleteTappedJustAfterTheSixthDigitKeepsTheSixDigitsAsTheFirstEntry() throws Exception {
        backend = new Backend();
        Account a = login(backend, "13900000046");
        installCertificate(backend, a);
        PayPasswordActivity pwd = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        GridView keys = pwd.findViewById(R.id.grid_keybd);
        type(keys, "135790");
        keys.performItemClick(null, 11, 11); // delete, before the confirm stage shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        type(keys, "135790");
        await(pwd::isFinishing);
        assertEquals("135790", a.payPassword);
    }
}
