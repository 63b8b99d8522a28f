/*
 * A plain view that feeds every touch into a GestureDetector and forwards confirmed single taps,
 * long presses and double taps to an optional listener; while the listener is null, nothing is
 * forwarded.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent view over the video that turns touches into single taps, long presses and double taps for
 * its OnGestureListener.
 */
public class ClickView extends View {
    private OnGestureListener listener;
    private final GestureDetector detector;

    /**
     * All four callbacks have defaults, so a listener overrides only the gestures it needs; their
     * boolean results become the detector's results.
     */
    public interface OnGestureListener {
        default boolean onSingleTap(MotionEvent e) {
            return false;
        }

        default void onLongPress(MotionEvent e) {
        }

        /** A double tap; by default handed to onLongClick, the name the older screens give it. */
        default boolean onDoubleTap(MotionEvent e) {
            return onLongClick(e);
        }

        default boolean onLongClick(MotionEvent e) {
            return false;
        }
    }

    public ClickView(Context context) {
        this(context, null);
    }

    public ClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so the view keeps
                // receiving the rest of the gesture; otherwise no tap or long press could be
                // recognized.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only after the double-tap timeout passes without a second tap, so the
                // first tap of a double tap never arrives here.
                return listener != null && listener.onSingleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress(e);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleTap(e);
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
