/*
 * Counts down to a deadline fixed at construction as now plus interval. start launches a
 * java.util.Timer that every 10 ms posts one tick to a Handler, so ticks run on the thread that
 * created the object. Each tick computes the milliseconds left and passes them to the TickListener
 * and the weakly held target. Once the deadline has passed, the tick stops the timer and calls
 * both finish hooks. Because the deadline never moves, time spent before start or between stop and
 * start counts against it.
 */
package app.util.fireworks;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    /**
     * Starts true, so the first start call proceeds, and later calls are ignored while a run is
     * active.
     */
    private boolean stopped;
    private long targetTime;
    /**
     * new Handler() binds to the creating thread's Looper, so the object must be built on a thread
     * that has one.
     */
    private Handler handler = new Handler();
    private Timer timer;
    private WeakReference<cn.iwgang.countdownview.b_2> targetRef;
    private FinishCallback finishCallback;
    private TickListener tickListener;
    private boolean finished = false;

    public CountdownTimer(long interval, TickListener tickListener) {
        stopped = true;
        targetTime = System.currentTimeMillis() + interval;
        this.tickListener = tickListener;
        targetRef = new WeakReference<cn.iwgang.countdownview.b_2>(null);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns only when there is no listener and no live target to drive.
            if (tickListener == null && (targetRef == null || targetRef.get() == null || finished)) {
                return;
            }
            synchronized (targetRef) {
                long currentTime = System.currentTimeMillis();
                long millisLeft = targetTime - currentTime;
                // 结束时
                if (millisLeft < 0) {
                    finished = true;
                    // Cancels the timer and removes queued ticks before the finish hooks run.
                    stop();
                    if (tickListener != null) {
                        tickListener.onFinish();
                    }
                    if (finishCallback != null) {
                        finishCallback.onFinish(targetRef.get());
                    }
                } else {
                    // Covers millisLeft == 0 as well, which dispatchTick handles through b() and a().
                    dispatchTick(millisLeft);
                }
            }
        };
    };
    /**
     * Reports the remaining time to the listener first. The target is updated only while the weak
     * reference still holds it.
     */
    private void dispatchTick(long millisLeft) {
        if (tickListener != null) {
            tickListener.onTick(millisLeft);
        }
        if (targetRef == null) {
            return;
        }
        if (targetRef.get() == null) {
            return;
        }
        // 未结束时
        if (millisLeft > 0) {
            targetRef.get().a(millisLeft);
        } else {
            targetRef.get().b();
            targetRef.get().a();
        }
    }

    /**
     * 启动
     */
    public void start() {
        if (!stopped) {
            return;
        }
        // A cancelled Timer cannot be rescheduled, so each start creates a new one.
        if (timer != null) {
            timer.cancel();
        }
        stopped = false;
        timer = new Timer();
        // Delay 0 and period 10 ms. The Timer thread only posts, which keeps all listener work on
        // the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(tickRunnable);
            }
        }, 0, 10);
    }

    public void stop() {
        stopped = true;
        finished = false;
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacks(tickRunnable);
        // Clearing the weak reference means ticks after a restart leave the target alone and reach
        // only the listener.
        if (targetRef != null) {
            targetRef.clear();
        }
    }


    public interface FinishCallback {
        void onFinish(cn.iwgang.countdownview.b_2 target);
    }

    public interface TickListener {
        void onTick(long leftTime);
        void onFinish();
    }
}
