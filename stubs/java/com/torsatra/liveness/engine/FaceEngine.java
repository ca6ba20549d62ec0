/*
 * Stand-in for the liveness SDK's face-analysis engine (native code that no registry serves). It gets
 * each camera preview frame and answers whether the requested action shows in it, and where the face
 * is. It analyses nothing: by default no action is ever seen, so a check runs into its timeout and
 * fails. A test puts an engine with a given answer in FaceEngine.instance.
 */
package com.torsatra.liveness.engine;

public class FaceEngine {
    public static FaceEngine instance = new FaceEngine();

    /** Opens a check with the app's credentials (bizData: JSON with liveness_app_id, liveness_app_secrect). */
    public void start(String bizData) {
    }

    /** Whether the action (AudioPlayer's ids: 0 shake, 1 nod, 2 gaze, 6 left, 7 open mouth, 9 blink, 12 right) shows in this frame. */
    public boolean actionSeen(int action, byte[] frame, int width, int height) {
        return false;
    }

    /** The face box in the rotated frame as FrameConverter takes it ({faces, left, top, width, height}), or null. */
    public int[] faceRect(byte[] frame, int width, int height) {
        return null;
    }
}
