/*
 * Keeps one shared android.hardware.Camera in static fields and drives it for a face preview. The
 * expected order is openCamera, which picks and opens a camera, binds the surface and sets display
 * rotation; then startPreview, which calls applyParameters to choose sizes and starts frames into
 * one reusable buffer; then stopPreview or releaseCamera. parseSizes picks a size near 640 wide
 * from the camera's raw size list and stores it in previewWidth and previewHeight, which
 * applyParameters then writes back into the parameters. Each method checks camera for null first,
 * so calls after releaseCamera do nothing.
 */
package app.liveness;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 摄像头相关操作类
 */
public final class CameraManager {

    /**
     * Null until openCamera succeeds and again after releaseCamera; shared by every static method
     * here.
     */
    public static Camera camera;
    public static int previewWidth;
    public static int previewHeight;
    public static int previewFormat;

    /**
     * 为 true 时不再自动对焦
     */
    public static boolean autoFocusPaused;

    /**
     * Set only for Huawei devices with a model name longer than three characters, and kept across
     * calls because it is static.
     */
    public static String modelPrefix;

    /**
     * Rotation in degrees passed to setDisplayOrientation, for callers that need to rotate frames
     * to match the screen.
     */
    public static int displayOrientation;

    /**
     * 预览视频流
     *
     * @param previewCallback 视频帧回调
     * @param autoFocusCB     自动对焦回调
     * @param mHandler        handler
     */
    public static void startPreview(final Camera.PreviewCallback previewCallback, final Camera.AutoFocusCallback autoFocusCB, Handler mHandler) {
        if (camera == null) {
            LogUtil.logError("开始预览mCamera=null");
            return;
        }
        // Create and configure the Camera Size and Camera Parameters
        applyParameters();
        // Sizes are read back from the camera after setParameters, so the buffer matches what the
        // driver actually accepted.
        previewFormat = camera.getParameters().getPreviewFormat();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // 1.5 bytes per pixel fits 12-bit YUV formats such as the default NV21, for example
        // 640x480 gives 460800 bytes.
        int workBufferSize = (int) (size.height * size.width * 1.5);
        byte[] workBuf = new byte[workBufferSize];
        // Only one buffer is queued, so frames keep arriving only if the callback hands it back
        // with addCallbackBuffer.
        camera.addCallbackBuffer(workBuf);
        camera.setPreviewCallbackWithBuffer(previewCallback);
        camera.startPreview();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delayed task runs, because the camera may have been released or
                // focus paused during the 3000 ms wait.
                if (camera != null && autoFocusCB != null && !autoFocusPaused) {
                    camera.autoFocus(autoFocusCB);
                }
            }
        }, 3000);
        LogUtil.logError("开始预览设置完毕");
    }

    public static final class CameraSize{
        public int height;
    }
    /**
     * Takes a comma-separated list such as "1280x720,640x480,800x600" and keeps the first entry
     * whose width is closest to 640, here 640x480. A later entry with the same distance does not
     * replace it. Widths 1000 or more away from 640 are never chosen, and if every width is that
     * far away both fields become 0. If any entry is exactly 640 wide and 480 high, the height is
     * forced to 480. For example, "640x360,640x480" first picks 640x360, then the check below
     * changes the height to 480. A malformed entry throws NumberFormatException.
     */
    public static void parseSizes(String sizes){
        String array[] = sizes.split(",");
        ArrayList<CameraSize> sizelist = new ArrayList<>();
        int diff = 1000;
        int bestW = 0,bestH=0;
        for(int i=0;i<array.length;i++){
            String items[] = array[i].split("x");
            int _diff = Math.abs(Integer.parseInt(items[0])-640);
            if(diff>_diff){
                bestW = Integer.parseInt(items[0]);
                bestH = Integer.parseInt(items[1]);
                diff = _diff;
            }
            if(_diff==0){
                CameraSize cameraSize = new CameraSize();
                // 宽度只解析，不保存
                Integer.parseInt(items[0]);
                cameraSize.height = Integer.parseInt(items[1]);
                sizelist.add(cameraSize);
            }
        }
        previewWidth = bestW;
        previewHeight = bestH;
        // Only entries exactly 640 wide were collected, so a 480 height is preferred among those.
        if(sizelist.size() > 0){
            for (byte i1 = 0; i1 < sizelist.size(); i1++) {
                if(480 == sizelist.get(i1).height){
                    previewHeight = 480;
                    break;
                }
            }
        }
    }

    public static boolean hasCameraFacing(int cameraFacing) {
        // Older API levels lack the camera info calls used below, so they are reported as having
        // no camera of any facing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (byte camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraFacing == cameraInfo.facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回是否有前置摄像头
     *
     * @return boolean
     */
    public static boolean hasFrontCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * 打开摄像头
     *
     * @param context             mContext
     * @param surfaceHolderPreview mPreviewSurface
     */
    public static boolean openCamera(Context context, SurfaceHolder surfaceHolderPreview) {
        LogUtil.logError("打开摄像头");
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (Camera.CameraInfo.CAMERA_FACING_FRONT != cameraInfo.facing) {
                String model = Build.MODEL;
                if(model.length()>3 && Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    modelPrefix = model.substring(0, 3);
                }
                model = model.replaceAll(" ", "");
                String Build_MODEL = Build.MODEL.replaceAll(" ", "");
                boolean isoppn1 = Build_MODEL.length() >= 6 && Build.MANUFACTURER.equalsIgnoreCase("oppo")
                        && Build_MODEL.equalsIgnoreCase("oppon1");
                if(
                        //小米MIX特殊处理
                        model.equalsIgnoreCase("MIX") || model.equalsIgnoreCase("MIX2")
                                || !hasFrontCamera() || isoppn1
                                || model.equalsIgnoreCase("OPPON3")
                                || model.equalsIgnoreCase("OPPON5207") || model.equalsIgnoreCase("OPPON5209")|| model.equalsIgnoreCase("OPPON5117")
                                || Build.MODEL.equals("ATH-TL00") || Build.MODEL.equals("ATH-UL00") || Build.MODEL.equals("ATH-AL00")
                                || Build.MODEL.equals("ATH AL00") || "ATH".equals(modelPrefix) || Build.MODEL.equals("N1T") || Build.MODEL.equals("20151129Q")
                                || (!hasFrontCamera() && hasCameraFacing(0)))//判断是否为后置摄像头，若为true，则进入条件句
                {
                    LogUtil.logError("设置后置摄像头");
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        try {
                            if (model.equalsIgnoreCase("MIX") || model.equalsIgnoreCase("MIX2")) {//判断为小米MIX时候的摄像头ID
                                LogUtil.logError("打开摄像头后1");
                                // On these models the fixed index 1 is opened instead of the loop
                                // index.
                                camera = Camera.open(1);
                            } else {
                                LogUtil.logError("打开摄像头后," + camIdx);
                                camera = Camera.open(camIdx);
                            }
                            if (camera == null) {
                                LogUtil.logError("打开摄像头mCamera=null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logError("打开摄像头异常2," + e.getMessage());
                        }
                        break;
                    }
                }
                // Any non-front camera that was not opened is skipped, so the loop goes on to the
                // next index.
                continue;
            }

            try {
                //前置摄像头
                LogUtil.logError("打开摄像头," + camIdx);
                camera = Camera.open(camIdx);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("打开摄像头异常1," + e.getMessage());
            }
            break;
        }
        // Returns false when no camera was opened or no preview holder was given.
        boolean hasCamera = false;
        if (camera != null && surfaceHolderPreview!=null) {
            try {
                camera.setPreviewDisplay(surfaceHolderPreview);
                WindowManager windowManager = ((Activity) context).getWindowManager();
                int maxRotation = 0;
                switch (windowManager.getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        maxRotation = 0;
                        break;
                    case Surface.ROTATION_90:
                        maxRotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        maxRotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        maxRotation = 270;
                        break;
                }

                // A front camera needs its mirror undone. Front camera with sensor orientation 270
                // and screen at 0 gives 270, then (360-270)%360 = 90. Back camera with orientation
                // 90 and screen at 90 gives (90-90+360)%360 = 0.
                int degrees = 0;
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    degrees = (cameraInfo.orientation + maxRotation) % 360;
                    degrees = (360 - degrees) % 360;
                } else {
                    degrees = (cameraInfo.orientation - maxRotation + 360) % 360;
                }
                camera.setDisplayOrientation(degrees);
                displayOrientation = degrees;
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.logError("打开摄像头异常3," + e.getMessage());
                releaseCamera();
            }
            hasCamera = true;
        }
        return hasCamera;
    }

    /**
     * 释放摄像头资源
     */
    public static void releaseCamera() {
        // Callbacks are cleared before release so that no callback fires into a released camera.
        // camera is set to null last, so if any step throws, the field keeps the old object.
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            camera.setErrorCallback(null);
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        } catch (Exception e) {
            LogUtil.logError("停止摄像头异常," + e.getMessage());
        }
    }

    /**
     * applys parameters to camera
     */
    public static void applyParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters cameraParams = camera.getParameters();
        // The raw "preview-size-values" string is parsed here instead of using
        // getSupportedPreviewSizes.
        String sizes = cameraParams.get("preview-size-values");
        if(Checks.isNonEmpty(sizes)){
            parseSizes(sizes);
        }
        cameraParams.setPreviewSize(previewWidth, previewHeight);
        sizes = cameraParams.get("picture-size-values");
        if(Checks.isNonEmpty(sizes)){
            parseSizes(sizes);
        }
        cameraParams.setPictureSize(previewWidth, previewHeight);
        camera.setParameters(cameraParams);
    }

    /**
     * Stops frames but keeps the camera open, so startPreview can be called again without
     * openCamera.
     */
    public static void stopPreview() {
        if(camera==null){
            return;
        }
        camera.stopPreview();
    }

}
