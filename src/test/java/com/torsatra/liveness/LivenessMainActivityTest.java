package com.torsatra.liveness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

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

import app.liveness.CameraManager;

/** The face check of the real-name screen, with the face-analysis engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LivenessMainActivityTest {
    private ActivityController<LivenessMainActivity> controller;
    private LivenessMainActivity activity;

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

    private Bundle result() {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getBundleExtra("result");
    }

    @Test
    public void failsWithoutACamera() {
        CameraManager.releaseCamera(); // one that an earlier test's check screen left open
        ShadowCamera.clearCameraInfo();
        open();
        assertEquals("1016", result().getString("code"));
    }
}
