/*
 * A RecyclerView that negotiates touch ownership with its parent so that nested scrolling works.
 * It claims the gesture on press. On each move it checks which axis the finger has moved along
 * more, and keeps the gesture only if it can still scroll in that direction. It hands control back
 * on release or cancel. The press position is stored in two fields and is the reference point for
 * every later move event.
 */
package app.ui.mall.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平滚动的RecyclerView
 */
@SuppressLint("ViewConstructor")
public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The press position, in view-local pixels; set on ACTION_DOWN and compared against each
     * ACTION_MOVE.
     */
    private int downX;

    private int downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下的位置
                downX = (int) e.getX();
                downY = (int) e.getY();
                // 让父控件不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取手指移动的距离
                int endX = (int) e.getX();
                int endY = (int) e.getY();
                // 得到x轴和y轴移动的距离
                int disX = Math.abs(endX - downX);
                int disY = Math.abs(endY - downY);
                // Ties go to the vertical branch. Example: press at (100, 50), move to (40, 70):
                // disX 60 > disY 20, so the horizontal check runs with direction 100 - 40 = 60,
                // toward the end of the content.
                if (disX > disY) {
                    // 水平滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - endX));
                } else {
                    // 垂直滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - endY));
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The parent-interception flags are only side effects; the event always continues into
        // normal RecyclerView handling.
        return super.dispatchTouchEvent(e);
    }
}
