/*
 * Tells single presses from double presses by counting touch-downs: each press posts a check 400
 * ms later, and the first check to run reports a count of one or two, then cancels the other
 * pending checks and resets the count.
 */
package app.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class DoubleClickListener implements View.OnTouchListener {
    private static int DELAY_MS = 400;
    private ClickCallback callback;

    private int clickCount = 0;
    private Handler handler;

    public DoubleClickListener(ClickCallback callback) {
        this.callback = callback;
        this.handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        callback.onSingleClick();
                    } else if (clickCount == 2) {
                        callback.onDoubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, DELAY_MS);
        }

        // Returning false leaves the touch unconsumed, so the view still gets it for its own
        // handling.
        return false;
    }


    public interface ClickCallback {
        void onSingleClick();

        void onDoubleClick();
    }
}
