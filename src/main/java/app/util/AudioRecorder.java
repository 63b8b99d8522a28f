/*
 * Records microphone audio through one MediaRecorder as a 3GP file with AAC and tracks the elapsed
 * time in wall-clock milliseconds, with pauses subtracted. start prepares and starts recording and
 * begins a Handler loop that calls the listener's onTick every amplitudeInterval ms. setPaused and
 * stop cancel the loop, and the loop also ends by itself once recorder is null. startTime,
 * pauseStart and stopTime together decide what getElapsedTime reports.
 */
package app.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 录音辅助类
 */
public class AudioRecorder {
    private MediaRecorder recorder;
    private long startTime;
    private long pauseStart;
    private long stopTime; // 停止的时间

    /**
     * Bound to the Looper of the thread that constructs the recorder, so that thread needs a
     * Looper, and onTick runs on it.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (recorder == null) {
                return;
            }
            // Re-posts the same message kind before notifying, so ticks continue until the
            // messages are removed or recorder becomes null.
            sendEmptyMessageDelayed(msg.what, amplitudeInterval);
            if (listener != null) {
                listener.onTick();
            }
        }
    };

    private int amplitudeInterval = 100; // 轮询间隔（毫秒）
    private RecordTickListener listener;

    /**
     * 停止录音
     */
    public synchronized void stop() {
        boolean paused = isPaused();
        // While paused, the pause moment becomes the stop time so the paused span is not counted.
        stopTime = pauseStart > 0 ? pauseStart : System.currentTimeMillis();
        pauseStart = 0;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (recorder != null) {
            try {
                // When paused, setPaused has already called recorder.stop, so only release
                // remains.
                if (!paused) {
                    recorder.stop();
                }
                recorder.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        recorder = null;
    }

    /**
     * 开始录音
     *
     * @param recordFile 录音文件
     */
    public synchronized void start(String recordFile, RecordTickListener listener) {
        // 初始化属性信息
        startTime = 0;
        pauseStart = 0;
        stopTime = 0;

        // An existing recorder is reused without being reconfigured; stop sets it to null, so the
        // next start after stop builds a fresh one.
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                }
            });
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                }
            });

            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置录制的音乐源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP); // 输出3gp格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 设置音频编码器
        }

        try {
            recorder.setOutputFile(recordFile);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis(); // 记录录音开始时间

            // Set only after a successful start; on failure startTime stays 0, getElapsedTime
            // reports 0 and no ticks run.
            this.listener = listener;

            // 开始轮询声音大小
            handler.sendEmptyMessage(amplitudeInterval);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前音量：最大振幅取对数后的平方，未录音时为0。
     */
    public synchronized int getAmplitude() {
        // getMaxAmplitude gives the peak since its previous call; e.g. 1000 gives ln 6.91, squared
        // 47.7, rounded 48, while 32767 gives 108.
        int amp = recorder == null ? 0 : recorder.getMaxAmplitude();
        float peak = amp <= 1 ? 0 : (float) Math.log(amp);
        peak = peak * peak;
        return Math.round(peak);
    }

    /**
     * 是否暂停了录音
     */
    public synchronized boolean isPaused() {
        return pauseStart > 0;
    }

    /**
     * 设置暂停状态。
     *
     * @param paused
     */
    public synchronized void setPaused(boolean paused) {
        if (recorder == null) {
            return;
        }

        handler.removeCallbacksAndMessages(null);

        if (paused) {
            // A repeated pause request keeps the first pause time.
            if (pauseStart > 0) {
                return;
            }
            pauseStart = System.currentTimeMillis();
        } else {
            if (pauseStart > 0) {
                // 抛去暂停时间，否则计时器会鬼畜
                if (startTime > 0) {
                    // Moves the start forward by the paused span: started at 0, paused at 10000
                    // and resumed at 15000 gives startTime 5000, so at 20000 the elapsed time is
                    // 15000.
                    startTime += (System.currentTimeMillis() - pauseStart);
                }
                pauseStart = 0;
            }
            handler.sendEmptyMessage(0);
        }

        try {
            if (paused) {
                recorder.stop();
            } else {
                recorder.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 已经录音了的时间（毫秒）
     */
    public synchronized long getElapsedTime() {
        // Checked in this order: not started, paused, stopped, then recording live.
        if (startTime <= 0) {
            return 0;
        } else if (pauseStart > 0) {
            return pauseStart - startTime;
        } else if (stopTime > 0) {
            return stopTime - startTime;
        }
        return System.currentTimeMillis() - startTime;
    }

    public interface RecordTickListener {
        void onTick();
    }

}
