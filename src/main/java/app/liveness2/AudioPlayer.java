/*
 * Plays a short sound for each numeric action id and, after a fixed delay per id, runs a
 * completion step that fires the matching callback. playAudio runs on the caller's thread: it
 * takes the one-permit semaphore, posts a message so a dedicated HandlerThread builds and starts a
 * MediaPlayer, and posts the delayed completion to that same thread. Completion gives the permit
 * back, stops and releases the player and picks a callback by actionId, so a second sounding call
 * blocks until the previous sound's delay has passed. The state field holds -1 created, 0
 * prepared, 1 playing, 4 error, 5 stopped and 6 over, and once id 3 or 4 is scheduled, later calls
 * are ignored.
 */
package app.liveness2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.torsatra.liveness.R;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

import app.liveness.Checks;
import app.liveness.LivenessConfig;
import app.liveness.LogUtil;
import app.liveness.WeakHandler;

public final class AudioPlayer implements OnCompletionListener, OnErrorListener, OnPreparedListener {

    /**
     * Maps action id to raw sound resource. It stays empty when actions are disabled, and ids 3
     * and 4 are never looked up because playAudio only schedules completion for them.
     */
    public HashMap<Integer, Integer> soundResIds;
    public int state;
    /**
     * Id of the most recent scheduled or created sound. playAudio reads it to ignore calls after 3
     * or 4, and onPlaybackCompleted reads it to choose a callback.
     */
    public int actionId;
    public ActionCallback actionCallback;
    /**
     * Ids that reach actionCallback. Ids 3 and 4 are caught by earlier branches in
     * onPlaybackCompleted, so in practice only 0, 1, 2, 6, 7 and 9 do.
     */
    public int[] actionCompletionCodes;
    public FaceInCallback faceInCallback;
    public NextOneCallback nextOneCallback;
    public PassCallback passCallback;
    public FailCallback failCallback;
    /**
     * Set when the completion for id 3 or 4 runs. After that, id 11 no longer reaches
     * nextOneCallback.
     */
    public boolean finished;
    /**
     * States in which onPrepared may start playback.
     */
    public int[] statePlayable;
    /**
     * States in which stopMediaPlayer stops and releases the player. In 4 (error) or 5 (stopped)
     * it leaves the player object alone and only sets state 5.
     */
    public int[] stateStoppable = {-1, 0, 1, 3, 2, 6};
    public Thread thread;
    public PlayerHandler handler;
    /**
     * One permit, taken by playAudio before it posts a play message and given back by
     * onPlaybackCompleted, so only one sound is in flight at a time.
     */
    public Semaphore semaphore;
    public Context context;
    public MediaPlayer mediaPlayer;


    public AudioPlayer(Context context) {
        this.mediaPlayer = null;
        this.context = null;
        this.statePlayable = new int[]{0, 2, 3, 1};
        this.stateStoppable = new int[]{-1, 0, 1, 3, 2, 6};
        this.actionCompletionCodes = new int[]{0, 1, 2, 3, 4, 6, 7, 9};
        this.soundResIds = new HashMap<>();
        this.actionCallback = null;
        this.faceInCallback = null;
        this.failCallback = null;
        this.nextOneCallback = null;
        this.passCallback = null;
        this.context = context;
        if (LivenessConfig.isActionEnabled()) {
            this.soundResIds.put(0, R.raw.htjc_shake);
            this.soundResIds.put(1, R.raw.htjc_nod);
            this.soundResIds.put(2, R.raw.htjc_gaze);
            this.soundResIds.put(3, R.raw.htjc_pass);
            this.soundResIds.put(4, R.raw.htjc_fail);
            this.soundResIds.put(5, R.raw.htjc_timeout);
            this.soundResIds.put(6, R.raw.htjc_left);
            this.soundResIds.put(7, R.raw.htjc_openmouth);
            this.soundResIds.put(8, R.raw.htjc_ready);
            this.soundResIds.put(9, R.raw.htjc_blink);
            this.soundResIds.put(10, R.raw.htjc_facein);
            this.soundResIds.put(12, R.raw.htjc_right);
            this.soundResIds.put(11, R.raw.htjc_nextone);
        }
        if (this.thread != null && this.thread.isAlive()) {
            try {
                this.thread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.thread = null;
        }
        // The player thread runs all MediaPlayer work and the delayed completion runnables, so
        // they execute one at a time in posting order.
        this.thread = new HandlerThread("liveymt-mediaplayer");
        ((HandlerThread) this.thread).start();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(this);
            this.handler = null;
        }
        this.handler = new PlayerHandler(((HandlerThread) this.thread).getLooper(), this);
        this.semaphore = new Semaphore(1);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion. The end of a sound is driven by the delayed runnable either way.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.state = 4;
        LogUtil.logError("设置播放状态,STATE_ERROR");
        return true;
    }

    /**
     * Drops the handler, quits the player thread's looper and releases any player. Afterwards
     * playAudio, scheduleCompletion and postStopMessage would dereference a null handler, so call
     * this last.
     */
    public final void releaseAll() {
        if (this.handler != null) {
            try {
                this.handler.removeCallbacksAndMessages(this);
                this.handler = null;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("释放音频异常3," + e.getMessage());
            }
        }
        if (this.thread != null) {
            try {
                LogUtil.logError("停止播放thread");
                ((HandlerThread) this.thread).getLooper().quit();
                this.thread = null;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("释放音频异常3," + e.getMessage());
            }
        }
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("重置MediaPlayer异常:" + e.getMessage());
            }
        }
    }

    /**
     * Called on the player thread for message 101 and from onPlaybackCompleted. Stop, reset and
     * release each have their own try, so a failure in one still lets the next run. The reference
     * is cleared only when the state was stoppable.
     */
    public final void stopMediaPlayer() {
        if (this.mediaPlayer != null) {
            if (Checks.containsInt(this.stateStoppable, this.state)) { //is stoppable
                try {
                    this.mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logError("停止音频异常," + e.getMessage());
                }
                try {
                    this.mediaPlayer.reset();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LogUtil.logError("重置音频异常1," + e2.getMessage());
                }
                try {
                    this.mediaPlayer.release();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    LogUtil.logError("释放音频异常2," + e3.getMessage());
                }
                this.mediaPlayer = null;
            }
        }
        this.state = 5;
        LogUtil.logError("设置播放状态为STATE_STOP");
    }

    /**
     * Blocks the caller until the permit is free. If the thread is interrupted, the exception is
     * printed and the method returns without holding the permit.
     */
    public final void acquireLock() {
        try {
            this.semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final int getPlayState() {
        // Known states are reported as they are, anything else as 66
        switch (this.state) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return this.state;
            default:
                return 66;
        }
    }

    /**
     * Stores the id and posts onPlaybackCompleted to the player thread after a delay chosen by id.
     * With actions enabled, ids 0, 1, 2, 6, 7, 8, 9 and 12 wait 2000 ms, 5 waits 1500, 11 waits
     * 2500, 10 waits 3500, and all others, including 3 and 4, run at once. With actions disabled,
     * 0, 1, 2, 6, 7, 9 and 12 wait 1000, 11 waits 2500, and others run at once.
     */
    public final void scheduleCompletion(int actionId) {
        this.actionId = actionId;
        LogUtil.logError("设置播放结束处理函数");
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AudioPlayer.onPlaybackCompleted(AudioPlayer.this);
            }
        }, (long) (LivenessConfig.isActionEnabled() ? (actionId == 0 || actionId == 1 || actionId == 2 || actionId == 6 || actionId == 7 || actionId == 8 || actionId == 9 || actionId == 12) ? 2000 : actionId == 5 ? 1500 : actionId == 11 ? 2500 : actionId == 10 ? 3500 : 0 : (actionId == 0 || actionId == 1 || actionId == 2 || actionId == 6 || actionId == 7 || actionId == 9 || actionId == 12) ? 1000 : actionId == 11 ? 2500 : 0));
    }

    /**
     * Asks the player thread to stop and release the current player, after any play message
     * already queued.
     */
    public final void postStopMessage() {
        this.handler.obtainMessage(101).sendToTarget();
    }

    /**
     * Ignored once id 3 or 4 has been scheduled. With actions disabled, or for ids 3 and 4, no
     * sound plays and only the completion is scheduled. Otherwise, for example with playAudio(11),
     * it takes the permit (waiting for the previous completion), posts message 100 carrying 11 and
     * schedules completion 2500 ms later.
     */
    public final void playAudio(int actionId) {
        LogUtil.logError("播放音频:" + String.valueOf(actionId));
        if (this.actionId == 4 || this.actionId == 3) {
            return;
        }
        if (!LivenessConfig.isActionEnabled() || actionId == 3 || actionId == 4) {
            scheduleCompletion(actionId);
            return;
        }
        acquireLock();
        this.handler.obtainMessage(100, Integer.valueOf(actionId)).sendToTarget();
        LogUtil.logError("获取锁");
        scheduleCompletion(actionId);
    }

    public static void stopPlayback(AudioPlayer audioPlayer) {
        audioPlayer.stopMediaPlayer();
    }

    /**
     * Runs on the player thread for message 100. It frees any earlier player first, then builds
     * one from the mapped resource and sets state -1. An id absent from soundResIds unboxes null,
     * and the resulting exception is caught and logged, leaving mediaPlayer null.
     */
    public static void createPlayer(AudioPlayer player, int actionId) {
        player.actionId = actionId;
        if (player.mediaPlayer != null) {
            try {
                player.mediaPlayer.reset();
                player.mediaPlayer.release();
                player.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("重置MediaPlayer异常:" + e.getMessage());
            }
        }
        try {
            player.mediaPlayer = MediaPlayer.create(player.context, player.soundResIds.get(Integer.valueOf(actionId)));
            player.mediaPlayer.setOnPreparedListener(player);
            player.mediaPlayer.setOnErrorListener(player);
            player.mediaPlayer.setOnCompletionListener(player);
            player.state = -1;
        } catch (Exception e3) {
            e3.printStackTrace();
            LogUtil.logError("设置MediaPlayer异常:" + e3.getMessage());
        }
    }


    /**
     * Left empty because the end of a sound is handled by the timed onPlaybackCompleted, not by
     * the player's own completion event.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {

    }

    /**
     * Runs on the player thread once scheduleCompletion's delay ends. It gives the permit back
     * first so a waiting playAudio can proceed, then stops the player and marks state 6 before
     * choosing a callback.
     */
    public static void onPlaybackCompleted(AudioPlayer audioPlayer) {
        audioPlayer.semaphore.release();
        audioPlayer.stopMediaPlayer();
        audioPlayer.state = 6;
        LogUtil.logError("播放结束回调STATE_OVER");
        // Ids 3 and 4 only set finished and log, since PassCallback and FailCallback declare no
        // methods. Id 10 goes to faceInCallback, the remaining ids in actionCompletionCodes go to
        // actionCallback, and 5, 8 and 12 fire nothing.
        if ((11 == audioPlayer.actionId) && !audioPlayer.finished) {
            audioPlayer.actionId = -1;
            if (audioPlayer.nextOneCallback != null) {
                audioPlayer.nextOneCallback.onComplete();
                LogUtil.logError("回到nextOneCompletionCallback");
            }
        } else if (3 == audioPlayer.actionId) {
            audioPlayer.finished = true;
            if (audioPlayer.passCallback != null) {
                LogUtil.logError("回到passCompletionCallback");
            }
        } else if (4 == audioPlayer.actionId) {
            audioPlayer.finished = true;
            if (audioPlayer.failCallback != null) {
                LogUtil.logError("回到failCompletionCallback");
            }
        } else if (10 == audioPlayer.actionId) {
            if (audioPlayer.faceInCallback != null) {
                audioPlayer.faceInCallback.onComplete();
                LogUtil.logError("回到faceInCompletionCallback");
            }
        } else if (Checks.containsInt(audioPlayer.actionCompletionCodes, audioPlayer.actionId) && audioPlayer.actionCallback != null) {
            audioPlayer.actionCallback.onComplete();
            LogUtil.logError("回到actionCompletionCallback");
        }


    }

    /**
     * State has just been set to 0, which statePlayable contains, so start is always attempted.
     * State becomes 1 even if start throws.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        this.state = 0;
        LogUtil.logError("设置播放状态,STATE_PREPARED");
        if (Checks.containsInt(this.statePlayable, this.state)) {
            try {
                this.mediaPlayer.start();
                LogUtil.logError("正常播放");
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogUtil.logError("播放音频失败," + e.getMessage());
            }
            this.state = 1;
            LogUtil.logError("设置播放状态,STATE_PLAY");
        }
        LogUtil.logError("处理播放,handlePrepared");
    }


    /**
     * Executes play messages (100, carrying an Integer id) and stop messages (101) on the player
     * thread, casting the owner object to AudioPlayer.
     */
    public final class PlayerHandler extends WeakHandler {

        public PlayerHandler(Looper looper, AudioPlayer player) {
            super(looper, player);
        }

        @Override
        public final void onOwnerMessage(Object owner, Message msg) {
            AudioPlayer player = (AudioPlayer) owner;
            synchronized (this) {
                    switch (msg.what) {
                        case 100:
                            LogUtil.logError("接收播放开始事件");
                            AudioPlayer.createPlayer(player, (Integer) msg.obj);
                            break;
                        case 101:
                            LogUtil.logError("接收播放停止事件");
                            AudioPlayer.stopPlayback(player);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    /**
     * Fired when the id 10 sound's delay ends.
     */
    public interface FaceInCallback {

        void onComplete();

    }

    /**
     * Fired for ids that fall through to actionCompletionCodes.
     */
    public interface ActionCallback {

        void onComplete();
    }

    /**
     * Fired when id 11 completes before finished has been set.
     */
    public interface NextOneCallback {

        void onComplete();
    }

    /**
     * Declares no method, so completing id 3 only logs when one is set.
     */
    public interface PassCallback {
    }

    public interface FailCallback {
    }

}
