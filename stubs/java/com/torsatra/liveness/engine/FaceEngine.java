/*
 * Stand-in for the liveness SDK's face-analysis engine (native code that no registry serves). It gets
 * each camera preview frame (NV21) and judges it by a plain rule on its luma plane: the face is the box
 * around the bright pixels (Y >= 128); an action shows when that box, against the one in the frame
 * checked before, moved (nod: up/down, shake/left/right: sideways) or changed its size (blink, open
 * mouth, gaze) by at least an eighth of the frame or box. A dark frame holds no face, so nothing is
 * seen and a check runs into its timeout. A test can still put another engine in FaceEngine.instance.
 */
package com.torsatra.liveness.engine;

public class FaceEngine {
    public static FaceEngine instance = new FaceEngine();

    /** The face box of the frame checked before. */
    private int[] last;

    /** Opens a check with the app's credentials (bizData: JSON with liveness_app_id, liveness_app_secrect). */
    public void start(String bizData) {
        last = null;
    }

    /** Whether the action (AudioPlayer's ids: 0 shake, 1 nod, 2 gaze, 6 left, 7 open mouth, 9 blink, 12 right) shows in this frame. */
    public boolean actionSeen(int action, byte[] frame, int width, int height) {
        int[] face = faceRect(frame, width, height), before = last;
        last = face;
        if (face == null || before == null) {
            return false;
        }
        switch (action) {
            case 0: case 6: case 12:
                return Math.abs(2 * face[1] + face[3] - 2 * before[1] - before[3]) * 8 >= 2 * width;
            case 1:
                return Math.abs(2 * face[2] + face[4] - 2 * before[2] - before[4]) * 8 >= 2 * height;
            default:
                return Math.abs(face[3] * face[4] - before[3] * before[4]) * 8 >= before[3] * before[4];
        }
    }

    /** The face box as FrameConverter takes it ({faces, left, top, width, height}) in the frame as given, or null. */
    public int[] faceRect(byte[] frame, int width, int height) {
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((frame[y * width + x] & 0xFF) >= 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new int[]{1, left, top, right - left + 1, bottom - top + 1};
    }
}
