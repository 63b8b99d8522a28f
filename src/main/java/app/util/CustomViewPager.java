/*
 * Wraps ViewPager's touch interception so that the two exception types it catches are logged and
 * treated as "not intercepting" rather than being thrown out of touch dispatch.
 */
package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        this(context,null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
            return false;
        } catch (ArrayIndexOutOfBoundsException ex){
            Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
            return false;
        }
    }
}
