/*
 * Wraps one MediaPlayer for a single audio source that is prepared asynchronously at construction
 * and started by autoPlay once prepared, or by a later play call. While playing, a Handler on the
 * main Looper runs a self-rescheduling tick every 100 ms that sets progress to a random animation
 * level and notifies the callback. Completion and errors stop the ticks and reset that state. The
 * listeners, the public methods and the handler share the same fields, so after an error or
 * release mediaPlayer is null and later calls do nothing or return zeros.
 */
package app.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Random;

public class AudioPlayer {
    /**
     * Holds any value the caller chooses; setTag returns this so it can be chained after create.
     */
    private Object tag; // Tag，在播放时记录一些状态信息。

    private MediaPlayer mediaPlayer;
    /**
     * Not tied to the playback position: each tick sets it to a random multiple of 10, and
     * completion resets it to 0.
     */
    private int progress; // 0..100 播放动画的进度，播放结束时为0。
    private PlayerCallback callback; // 播放状态更新回调

    private boolean prepared; // 是否准备好
    private String sourcePath; // 数据来源
    private boolean autoPlay; // 准备好了是否自动播放
    private boolean completed; // 是否播放完毕

    private Handler handler;

    public interface PlayerCallback {
        public void onProgress(AudioPlayer player);
    }

    private AudioPlayer(String sourcePath, boolean autoPlay, PlayerCallback callback) {
        this.sourcePath = sourcePath;
        this.autoPlay = autoPlay;
        this.callback = callback;

        handler = new ProgressHandler(Looper.getMainLooper());

        initPlayer();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        // Releases and drops the player and clears sourcePath so isSource stops matching;
        // returning false makes MediaPlayer also call the completion listener, which marks the
        // player completed.
        mediaPlayer.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            Log.e("AudioPlayer", "Error [what=" + what + ", extra=" + extra + "]");
            try {
                mp.release();
            } catch (Throwable e) {
                Log.e("AudioPlayer", "语音数据错误：" + e.getMessage());
            }
            mediaPlayer = null;
            sourcePath = null;
            return false;
        });
        mediaPlayer.setOnCompletionListener((MediaPlayer mediaPlayer1) -> {
            progress = 0;
            completed = true;

            // Drops pending ticks before posting the completion message 50 ms later, so no tick
            // can overwrite progress after it has been reset.
            handler.removeCallbacksAndMessages(null);
            handler.sendMessageDelayed(Message.obtain(handler, 2, this), 50);
        });
        mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
            // An error or release may have dropped the player before preparation finished; in that
            // case the player is not marked prepared.
            if (mediaPlayer == null) {
                return;
            }
            prepared = true;
            if (autoPlay) {
                play();
            }
        });


        try {
            mediaPlayer.setDataSource(sourcePath);
            mediaPlayer.prepareAsync(); // 准备异步就绪。
        } catch (Throwable e) {
            Log.e("AudioPlayer", "加载语音数据错误", e);
            mediaPlayer.release();
            mediaPlayer = null;
            sourcePath = null;
        }
    }

    /**
     * 剩余时间（秒）
     */
    public int getRemainingSeconds() {
        if (isCompleted())
            return 0;
        if (isPrepared()) {
            // Integer division floors to whole seconds, e.g. a duration of 65400 ms at position
            // 2000 ms gives 63; a position past the duration is clamped to 0.
            int rs = (getDuration() - getCurrentPosition()) / 1000;
            if (rs <= 0) {
                return 0;
            }
            return rs;
        }
        return getDuration(); // 展示总时间
    }

    public Object getTag() {
        return tag;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * 释放当前的播放
     */
    public synchronized void release() {
        if (mediaPlayer != null) {
            // pause also removes pending ticks, so no callback arrives after release.
            pause();
            try {
                mediaPlayer.release();
            } catch (Throwable e) {
                Log.e("AudioPlayer", "释放播放错误", e);
            }
            mediaPlayer = null;
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public synchronized void play() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            completed = false;
            // Starts the tick chain with no delay, so the caller gets a first onProgress right
            // away.
            scheduleProgressUpdate(0);
        }
    }

    public synchronized void pause() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (Throwable e) {
                Log.e("AudioPlayer", "停止播放错误", e);
            }
        }
        // Cleared even when there is no player, which ends the tick chain and any pending
        // completion message.
        handler.removeCallbacksAndMessages(null);
    }

    public static AudioPlayer create(String sourcePath, PlayerCallback callback) {
        return createWithAutoPlay(sourcePath, false, callback);
    }

    public static AudioPlayer createWithAutoPlay(String sourcePath, boolean autoPlay, PlayerCallback callback) {
        return new AudioPlayer(sourcePath, autoPlay, callback);
    }

    public synchronized int getCurrentPosition() {
        if (!prepared || mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public synchronized int getDuration() {
        if (!prepared || mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public AudioPlayer setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public boolean isSource(String audioPath) {
        return sourcePath != null && sourcePath.equalsIgnoreCase(audioPath);
    }

    private static class ProgressHandler extends Handler {
        private Random RAND = new Random();

        @Override
        public void handleMessage(Message msg) {
            // The player travels in msg.obj, so the static handler class keeps no field referring
            // to an AudioPlayer.
            AudioPlayer tar = (AudioPlayer) msg.obj;
            if (tar == null)
                return;

            switch (msg.what) {
                case 1: { // 更新进度
                    // Reschedules before updating, so ticks keep coming every 100 ms until pause,
                    // release or completion removes the messages.
                    tar.scheduleProgressUpdate(100);
                    // nextInt(11) yields 0..10, so progress is one of 0, 10, ..., 100.
                    tar.progress = 10 * RAND.nextInt(11);
                    break;
                }
                case 2: { // 播放结束
                    tar.progress = 0; // 播放结束了：认为100%是绿色的，好像太浅了，不好辨认。改为0作黄色状态，便于分辨。
                    break;
                }
            }

            // Runs for both message kinds on the main thread, so onProgress may update views.
            if (tar.callback != null) {
                tar.callback.onProgress(tar);
            }
        }

        private ProgressHandler(Looper looper) {
            super(looper);
        }
    }

    private void scheduleProgressUpdate(int delayMillis) {
        Message msg = Message.obtain(handler, 1, this);
        handler.sendMessageDelayed(msg, delayMillis);
    }

}
