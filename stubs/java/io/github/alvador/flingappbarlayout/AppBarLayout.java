// Stand-in for FlingAppBarLayout's AppBarLayout (io.github.alvador.flingappbarlayout), a fork of the design
// library's AppBarLayout that no Maven registry serves. It is the served material AppBarLayout with the
// fork's own listener, layout-params and behavior types; the fork's extra fling handling is not here.
package io.github.alvador.flingappbarlayout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final Map<OnOffsetChangedListener, com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener> listeners = new HashMap<>();

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        if (listener == null || listeners.containsKey(listener)) return;
        com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener wrapped =
                (bar, verticalOffset) -> listener.onOffsetChanged(AppBarLayout.this, verticalOffset);
        listeners.put(listener, wrapped);
        super.addOnOffsetChangedListener(wrapped);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener wrapped = listeners.remove(listener);
        if (wrapped != null) super.removeOnOffsetChangedListener(wrapped);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends com.google.android.material.appbar.AppBarLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public static class Behavior extends com.google.android.material.appbar.AppBarLayout.Behavior {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
