package com.torsatra.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.TextView;

import com.torsatra.liveness.engine.FaceEngine;
import com.torsatra.liveness.utils.UIConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.liveness.CameraManager;

/** The face check of the real-name screen (job 50), with the face-analysis engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LivenessMainActivityTest {
    private ActivityController<LivenessMainActivity> controller;
    private LivenessMainActivity activity;
    private final List<Integer> asked = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        CameraManager.previewWidth = 64;
        CameraManager.previewHeight = 48;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        FaceEngine.instance = new FaceEngine();
    }

    /** Opens the screen as RealNameActivity does and lets its surface appear. */
    private void open() {
        Bundle extras = new Bundle();
        extras.putString("actions", "1279");
        extras.putString("actionsNum", "2");
        UIConfig ui = new UIConfig();
        ui.setNavTitle("活体检测!");
        ui.setNavBgColor("FF7337");
        ui.setRoundProgressColor("ed7d00");
        extras.putSerializable("uiConfig", ui);
        extras.putString("bizData", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivenessMainActivity.class).putExtra("liveness", extras);
        controller = Robolectric.buildActivity(LivenessMainActivity.class, intent).setup();
        activity = controller.get();
        activity.surfaceCreated(activity.preview.getHolder());
    }

    /** Lets time pass on the main looper and the sound player's thread. */
    private void pass(int seconds) {
        Looper player = ((HandlerThread) activity.player.thread).getLooper();
        for (int i = 0; i < seconds * 2 && !activity.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shadowOf(player).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void frame() {
        shadowOf(CameraManager.camera).invokePreviewCallback(new byte[CameraManager.previewWidth * CameraManager.previewHeight * 3 / 2]);
    }

    private String tip() {
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    private Bundle result() {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getBundleExtra("result");
    }

    @Test
    public void passesWhenTheEngineSeesEachAskedAction() {
        FaceEngine.instance = new FaceEngine() {
            @Override
            public boolean actionSeen(int action, byte[] frame, int width, int height) {
                asked.add(action);
                return true;
            }

            @Override
            public int[] faceRect(byte[] frame, int width, int height) {
                return new int[]{1, 16, 16, 24, 20};
            }
        };
        open();
        assertEquals("活体检测!", ((TextView) activity.findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals("请把脸移入框内", tip());
        frame(); // not looked at before an action is asked
        assertTrue(asked.isEmpty());
        pass(4);
        int first = activity.actions[0];
        assertEquals(activity.getString(LivenessMainActivity.prompt(first)), tip());
        pass(2);
        frame();
        pass(3);
        assertEquals(activity.getString(LivenessMainActivity.prompt(activity.actions[1])), tip());
        pass(2);
        frame();
        assertEquals(List.of(first, activity.actions[1]), asked);
        Bundle result = result();
        assertTrue(activity.isFinishing());
        assertEquals("0", result.getString("code"));
        assertEquals("检测通过", result.getString("msg"));
        assertTrue(new File(result.getString("passImgPath")).isFile());
        assertTrue(result.getString("passFace").startsWith("/9j/")); // Base64 of a JPEG
    }

    @Test
    public void timesOutWhenNoActionIsSeen() {
        open();
        pass(6);
        frame();
        assertFalse(activity.done);
        pass(61);
        frame();
        Bundle result = result();
        assertEquals("1006", result.getString("code"));
        assertEquals("检测超时", result.getString("msg"));
    }

    @Test
    public void failsWithoutACamera() {
        ShadowCamera.clearCameraInfo();
        open();
        assertEquals("1016", result().getString("code"));
    }
}
