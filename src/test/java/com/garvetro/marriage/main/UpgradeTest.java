package com.garvetro.marriage.main;

import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Dialog;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.view.AppUpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.core.ApkFileUtils;
import app.core.UpgradeDownloader;

import static org.robolectric.Shadows.shadowOf;

/** App upgrade: a newer version on the server opens the dialog, whose button downloads the served APK. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void newerVersionDownloadsTheServedApk() throws Exception {
        backend = new Backend();
        backend.main.versionCode = 250;
        backend.main.versionName = "2.5.0";
        backend.main.apk = "PK-apk-bytes-0123456789".getBytes();
        MainTabsTest.login(backend);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        AppUpdateDialog dialog = (AppUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("v2.5.0", dialog.versionView.getText().toString());
        click(dialog.downloadButton);
        File apk = new File(ApkFileUtils.getApkPath(main), "mariage_upgrade.apk");
        Backend.await(() -> apk.length() == 23 && !dialog.isShowing());
        assertArrayEquals(backend.main.apk, Files.readAllBytes(apk.toPath()));
        assertEquals(apk.getAbsolutePath(), UpgradeDownloader.getInstance().apkPath);
        android.content.Intent install = Backend.next();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.garvetro.marriage.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void currentVersionShowsNoUpdate() throws Exception {
        backend = new Backend();
        MainTabsTest.login(backend);
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNull(d instanceof AppUpdateDialog ? d : null);
    }
}
