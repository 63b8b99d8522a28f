/*
 * A ViewPager whose paging can be switched off. While pagingEnabled is false, both touch hooks
 * return false, so the pager neither intercepts nor consumes touches.
 */
package app.ui.corp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts as a plain ViewPager until setPagerEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Takes effect from the next touch event. setCurrentItem is not overridden, so code can still
     * change pages while swiping is off.
     */
    public void setPagerEnabled(boolean paging) {
        this.pagingEnabled = paging;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
