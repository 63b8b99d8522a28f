// Stand-in for RongCloud IMKit's AutoRefreshListView (not served by any Maven registry): the message list; it fans scroll
// events out to several listeners.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AutoRefreshListView extends ListView {
    private final List<OnScrollListener> listeners = new ArrayList<>();

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                for (OnScrollListener l : new ArrayList<>(listeners)) l.onScroll(view, first, visible, total);
            }
        });
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        listeners.remove(listener);
    }
}
