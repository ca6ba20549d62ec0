package com.garvetro.marriage.realname;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MySweetBudsActivity;
import com.garvetro.marriage.activity.RealNameActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.torsatra.liveness.FailActivity;
import com.torsatra.liveness.LivenessMainActivity;
import com.torsatra.liveness.SuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import app.liveness.CameraManager;
import util.UserSession;

/** Real name with the face check: RealNameActivity, LivenessMainActivity, its result screens. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    Backend backend;
    Account user;
    RealNameActivity screen;
    LivenessMainActivity check;

    @Before
    public void start() throws Exception {
        backend = new Backend();
        user = backend.accounts.account("13700000001", null);
        user.password = "secret1";
        user.sex = "1";
        Backend.logIn(user.phone, user.password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // wallet → 实名认证; the form waits for the user's real-name info
        click(Robolectric.buildActivity(MySweetBudsActivity.class).setup().get().findViewById(R.id.layout_real_name));
        screen = Robolectric.buildActivity(RealNameActivity.class, Backend.next()).setup().get();
        await(() -> ShadowLog.getLogsForTag("HttpClient").stream().anyMatch(log -> log.msg.contains("account/getRealInfo")));
    }

    @After
    public void stop() {
        backend.server.stop();
    }

    /** Types name and ID number and submits; the server asks for the face check, which opens. */
    private Intent submit() throws Exception {
        assertTrue(screen.real_name.isEnabled() && screen.id_card.isEnabled());
        assertEquals(View.VISIBLE, screen.submit.getVisibility());
        screen.real_name.setText("张三");
        screen.id_card.setText("11010519491231002X");
        click(screen.submit);
        Intent intent = Backend.next();
        check = Robolectric.buildActivity(LivenessMainActivity.class, intent).setup().get();
        check.surfaceCreated(check.preview.getHolder());
        return intent;
    }

    /** Lets time pass on the main looper and the sound player's thread. */
    private void pass(int seconds) {
        Looper player = ((HandlerThread) check.player.thread).getLooper();
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shadowOf(player).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The camera hands an NV21 frame, dark but for a bright square (the face) at the given eighths of the frame. */
    private void frame(int left8, int top8, int side8) {
        int w = CameraManager.previewWidth, h = CameraManager.previewHeight, side = side8 * h / 8;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int y = top8 * h / 8; y < top8 * h / 8 + side; y++) {
            Arrays.fill(nv21, y * w + left8 * w / 8, y * w + left8 * w / 8 + side, (byte) 200);
        }
        shadowOf(CameraManager.camera).invokePreviewCallback(nv21);
    }

    @Test
    public void faceThatMovesAsAskedVerifiesTheUser() throws Exception {
        Intent asked = submit();
        for (int i = 0; i < 2; i++) {
            pass(6);
            frame(1, 1, 2);
            frame(4, 3, 4);
        }
        assertTrue(check.isFinishing());
        assertEquals(SuccessActivity.class.getName(), Backend.next().getComponent().getClassName());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        await(UserSession::isRealNameVerified);
        assertTrue(user.isAccount);
        assertEquals("张三", backend.realName.records.get(user.beanId).realName);
        assertArrayEquals(new byte[]{-1, -40}, Arrays.copyOf(backend.realName.records.get(user.beanId).face, 2));
        await(() -> screen.tipDialog != null); // the form read back after the certificate
        assertEquals("张三", screen.real_name.getText().toString());
        assertEquals("11010519491231002X", screen.id_card.getText().toString());
        assertFalse(screen.real_name.isEnabled());
        assertEquals(View.GONE, screen.submit.getVisibility());
    }

    @Test
    public void faceThatStaysStillFailsAndAgainStartsOver() throws Exception {
        submit();
        pass(6);
        frame(1, 1, 2);
        frame(1, 1, 2);
        pass(61);
        Intent failed = Backend.next();
        FailActivity fail = Robolectric.buildActivity(FailActivity.class, failed).setup().get();
        assertEquals("检测超时", ((TextView) fail.findViewById(com.torsatra.liveness.R.id.rezion_tv)).getText().toString());
        click(fail.getAgainBtn);
        assertTrue(fail.isFinishing());
        shadowOf(check).receiveResult(failed, Activity.RESULT_CANCELED, null);
        assertFalse(check.done);
        assertEquals("请把脸移入框内", ((TextView) check.findViewById(com.torsatra.liveness.R.id.tv_tip)).getText().toString());
        assertFalse(user.isAccount);
    }

    @Test
    public void emptyNameOrIdNumberWarnsAndSendsNothing() throws Exception {
        click(screen.submit);
        assertEquals("! 请输入真实姓名", Backend.toast());
        screen.real_name.setText("张三");
        click(screen.submit);
        assertEquals("! 请输入身份证号码", Backend.toast());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.realName.records.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
