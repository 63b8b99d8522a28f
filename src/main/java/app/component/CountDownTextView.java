/*
 * Disables a text view for a 60-second countdown, driven by a runnable it posts to itself once per
 * second, and then re-enables it with the retry text.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "resend code" text: start() counts 60 seconds down ("59s后重新获取" …), during which it cannot be
 * clicked, then shows "重新获取" and can be clicked again.
 */
public class CountDownTextView extends TextView {
    private static final int SECONDS = 60;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrementing before the check makes the text run 60s (set by startCountDown), 59s
            // and so on down to 1s; the sixtieth tick shows 重新获取 and enables the view.
            remaining--;
            if (remaining > 0) {
                setText(remaining + "s后重新获取");
                postDelayed(this, 1000);
            } else {
                setText("重新获取");
                setEnabled(true);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // Dropping any pending tick first keeps repeated starts from running two chains at double
        // speed.
        removeCallbacks(tick);
        remaining = SECONDS;
        setEnabled(false);
        setText(remaining + "s后重新获取");
        postDelayed(tick, 1000);
    }

    /** The same as startCountDown. */
    public void start() {
        startCountDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
