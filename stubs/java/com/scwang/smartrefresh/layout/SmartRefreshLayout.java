// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no Maven registry
// serves here. A ViewGroup around one content view: pull the content down at its top to refresh, pull it up at its
// bottom (or reach the bottom, when auto load-more is on) to load more. A child that is an InternalAbstract is the
// header, laid out above the content and moved with it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableOverScrollDrag = false;
    private boolean enableAutoLoadMore = true;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final int triggerHeight;
    private float downY;
    private float lastY;
    private boolean dragging;
    private float offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to ViewGroup in this stub, so layout attributes that the library
     * reads to configure refresh and load-more have no effect here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is fixed at 60dp here whatever header is present, rather than taken
        // from the header's height as in the library.
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- configuration ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    // ---- actions ----

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            InternalAbstract header = findHeader();
            setState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, true) : 0;
            postDelayed(this::reset, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            // Load-more ends at once in this stub, with no footer and no finishing delay, whereas
            // the library animates its footer back first.
            setState(RefreshState.LoadFinish);
            reset();
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        // The stub jumps straight to the trigger height, and the listener runs before autoRefresh
        // returns, unlike the library, which animates the header down first.
        startRefresh();
        return true;
    }

    public boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (!enableLoadMore || state != RefreshState.None) {
            return false;
        }
        // In this stub duration, dragRate and animationOnly are ignored: no footer animation runs
        // and the listener is always called, while the library animates by them and skips the
        // listener when animationOnly is true.
        postDelayed(() -> {
            if (state == RefreshState.None) {
                startLoadMore();
            }
        }, Math.max(0, delayed));
        return true;
    }

    private void startRefresh() {
        setOffset(triggerHeight);
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        // The offset snaps back to zero here with no spring-back animation, which the library
        // shows.
        setOffset(0);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        InternalAbstract header = findHeader();
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    private void checkAutoLoadMore() {
        View content = findContent();
        if (enableAutoLoadMore && enableLoadMore && state == RefreshState.None && content != null
                && content.getHeight() > 0 && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ---- children ----

    private InternalAbstract findHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof InternalAbstract) {
                return (InternalAbstract) getChildAt(i);
            }
        }
        return null;
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof InternalAbstract) && child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (!(child instanceof InternalAbstract)) {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child instanceof InternalAbstract) {
                child.layout(cl, top - h, cl + w, top);
            } else {
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + w, ct + h);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stub detects drags only from intercepted touches, while the library also takes part
        // in nested scrolling.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && Math.abs(dy) > touchSlop && canDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canDrag(float dy) {
        View content = findContent();
        if (content == null) {
            return false;
        }
        if (dy > 0) {
            return (enableRefresh || enableOverScrollDrag) && !content.canScrollVertically(-1);
        }
        return (enableLoadMore || enableOverScrollDrag) && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (state != RefreshState.None || Math.abs(dy) <= touchSlop || !canDrag(dy)) {
                        return true;
                    }
                    dragging = true;
                }
                float max = triggerHeight * headerMaxDragRate;
                float next = offset + (ev.getY() - lastY) * dragRate;
                lastY = ev.getY();
                next = Math.max(-max, Math.min(max, next));
                setOffset(next);
                if (next > 0 && enableRefresh) {
                    setState(next >= triggerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (next < 0 && enableLoadMore) {
                    setState(-next >= triggerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (state == RefreshState.ReleaseToLoad) {
                        setOffset(0);
                        startLoadMore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
