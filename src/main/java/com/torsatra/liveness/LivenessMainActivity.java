package com.torsatra.liveness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsatra.liveness.engine.FaceEngine;
import com.torsatra.liveness.utils.UIConfig;

import app.liveness.CameraManager;
import app.liveness.Checks;
import app.liveness.FrameConverter;
import app.liveness.LivenessConfig;
import app.liveness2.AudioPlayer;

/**
 * The face liveness check. Reads the "liveness" bundle (actions, actionsNum, uiConfig, bizData), takes
 * the action sequence from LivenessConfig, opens the camera, then says and shows each action in turn;
 * once an action's prompt has been said, every preview frame goes to the face engine until it reports
 * the action seen. All seen: RESULT_OK with the "result" bundle {code "0", msg, passImgPath (the last
 * frame as JPEG), passFace (the face cut from it, Base64)}. An action not seen within
 * LivenessConfig.getTimeout() seconds ends with code "1006", no camera with "1016". Back cancels.
 * The result also shows on SuccessActivity (this screen closes) or FailActivity (this screen stays
 * under it and starts the check again when it closes, unless there is no camera).
 */
public class LivenessMainActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public int[] actions;
    /** Index of the current action, -1 before the first. */
    public int step = -1;
    /** The current action's prompt has been said: frames are checked. */
    public boolean awaiting;
    public boolean started;
    public boolean surfaceReady;
    public boolean done;
    /** The code FailActivity shows. */
    public String failCode;
    public int secondsLeft;
    public TextView tipView;
    public ProgressBar progress;
    public SurfaceView preview;
    public AudioPlayer player;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                end(result("1006", R.string.htjc_fail_remind_timeout));
                return;
            }
            progress.setProgress(secondsLeft--);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_main);
        Bundle in = getIntent().getBundleExtra("liveness");
        if (in == null) {
            in = new Bundle();
        }
        if (Checks.isNonEmpty(in.getString("actions"))) {
            LivenessConfig.setActionSequence(in.getString("actions"));
        }
        if (Checks.isNonEmpty(in.getString("actionsNum"))) {
            LivenessConfig.setActionCount(in.getString("actionsNum"));
        }
        LivenessConfig.setUiConfig((UIConfig) in.getSerializable("uiConfig"));
        actions = LivenessConfig.buildActionSequence();
        FaceEngine.instance.start(in.getString("bizData"));

        tipView = findViewById(R.id.tv_tip);
        progress = findViewById(R.id.roundProgressBar);
        progress.setMax(LivenessConfig.getTimeout());
        preview = findViewById(R.id.sfv_preview);
        applyUi(LivenessConfig.getUiConfig());
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        preview.getHolder().addCallback(this);

        // the player calls back on its own thread
        player = new AudioPlayer(this);
        player.faceInCallback = () -> runOnUiThread(this::next);
        player.nextOneCallback = () -> runOnUiThread(this::next);
        player.actionCallback = () -> runOnUiThread(this::watch);
        if (!cameraAllowed()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    public static int color(String hex) {
        return Color.parseColor("#" + hex);
    }

    public void applyUi(UIConfig c) {
        if (c == null) {
            return;
        }
        TextView title = findViewById(R.id.tv_nav_title);
        if (c.getNavTitle() != null) title.setText(c.getNavTitle());
        if (c.getNavTitleColor() != null) title.setTextColor(color(c.getNavTitleColor()));
        if (c.getNavTitleSize() != null) title.setTextSize(Float.parseFloat(c.getNavTitleSize()));
        if (c.getNavBgColor() != null) findViewById(R.id.rl_nav).setBackgroundColor(color(c.getNavBgColor()));
        if (c.getBottomAreaBgColor() != null) findViewById(R.id.ll_bottom_area).setBackgroundColor(color(c.getBottomAreaBgColor()));
        if (c.getNoticeTextColor() != null) tipView.setTextColor(color(c.getNoticeTextColor()));
        if (c.getNoticeTextSize() != null) tipView.setTextSize(Float.parseFloat(c.getNoticeTextSize()));
        if (c.getRoundBgColor() != null) progress.setProgressBackgroundTintList(ColorStateList.valueOf(color(c.getRoundBgColor())));
        if (c.getRoundProgressColor() != null) progress.setProgressTintList(ColorStateList.valueOf(color(c.getRoundProgressColor())));
    }

    public boolean cameraAllowed() {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!cameraAllowed()) {
            end(result("1016", R.string.htjc_camera_not_start));
        } else if (surfaceReady) {
            startCamera();
        }
    }

    /** Opens the camera on the preview surface; the first time, asks for the face and then the actions. */
    public void startCamera() {
        if (done || !cameraAllowed()) {
            return;
        }
        if (!CameraManager.openCamera(this, preview.getHolder())) {
            end(result("1016", R.string.htjc_camera_not_start));
            return;
        }
        CameraManager.startPreview(this, null, handler);
        if (!started) {
            started = true;
            tipView.setText(R.string.htjc_face_in_box);
            player.playAudio(10);
        }
    }

    /** Says and shows the next action and starts its clock; frames are checked once its prompt is over (watch). */
    public void next() {
        if (done) {
            return;
        }
        int action = actions[++step];
        tipView.setText(prompt(action));
        secondsLeft = LivenessConfig.getTimeout();
        tick.run();
        player.playAudio(action);
    }

    public void watch() {
        awaiting = !done;
    }

    public static int prompt(int action) {
        switch (action) {
            case 0: return R.string.htjc_shake;
            case 1: return R.string.htjc_nod;
            case 6: return R.string.htjc_left;
            case 7: return R.string.htjc_openmouth;
            case 9: return R.string.htjc_blink;
            case 12: return R.string.htjc_right;
            default: return R.string.htjc_gaze;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int w = CameraManager.previewWidth, h = CameraManager.previewHeight;
        if (awaiting && !done && FaceEngine.instance.actionSeen(actions[step], data, w, h)) {
            awaiting = false;
            handler.removeCallbacks(tick);
            if (step + 1 < actions.length) {
                player.playAudio(11);
            } else {
                int format = CameraManager.previewFormat, rotation = CameraManager.displayOrientation;
                Bundle r = result("0", R.string.htjc_success_result);
                r.putString("passImgPath", FrameConverter.saveYuvToJpeg(this, data, w, h, format, rotation, "pass_"));
                int[] face = FaceEngine.instance.faceRect(data, w, h);
                r.putString("passFace", face == null ? "" : FrameConverter.cropFaceToBase64(data, w, h, format, rotation, face));
                end(r);
            }
        }
        if (camera != null) {
            camera.addCallbackBuffer(data);
        }
    }

    public Bundle result(String code, int msg) {
        Bundle r = new Bundle();
        r.putString("code", code);
        r.putString("msg", getString(msg));
        return r;
    }

    public void end(Bundle result) {
        done = true;
        awaiting = false;
        handler.removeCallbacks(tick);
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        if ("0".equals(result.getString("code"))) {
            startActivity(new Intent(this, SuccessActivity.class).putExtra("result", result));
            finish();
        } else {
            failCode = result.getString("code");
            startActivityForResult(new Intent(this, FailActivity.class).putExtra("result", result), 2);
        }
    }

    /** Back from FailActivity: the check starts again from the face prompt. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 2) {
            return;
        }
        if ("1016".equals(failCode)) {
            finish();
            return;
        }
        actions = LivenessConfig.buildActionSequence();
        step = -1;
        done = false;
        started = false;
        FaceEngine.instance.start(null);
        CameraManager.releaseCamera();
        if (surfaceReady) {
            startCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        CameraManager.releaseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        done = true;
        handler.removeCallbacksAndMessages(null);
        CameraManager.releaseCamera();
        player.releaseAll();
    }
}
