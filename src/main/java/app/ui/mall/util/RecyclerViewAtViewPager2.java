/*
 * A RecyclerView that decides, for each gesture, whether its parent may take the touch stream. On
 * down it blocks the parent. On move it keeps blocking only while the list can still scroll along
 * the dominant axis. On up or cancel it releases the parent.
 */
package app.ui.mall.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    private int lastX;
    private int lastY;
    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start point is saved only on down, so each move delta is measured from where
                // the gesture began.
                lastX=(int) ev.getX();
                lastY=(int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y =(int) ev.getY();
                // For example, moving the finger 30 px left and 5 px down is horizontal, and lastX
                // - x = 30 asks whether the list can scroll toward its end. If it cannot, the
                // parent may take over the gesture.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastX - x));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastY - y));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        // Only the parent's permission changes here; the event itself is still dispatched
        // normally.
        return super.dispatchTouchEvent(ev);
    }
}
