package app.util.matchView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a pull-to-expand header (the first child, a {@link BaseHeadView}) above its top edge and
 * the list (the next child) below it. Pulling the list down from its top shows the header and
 * reports the distance through updateHeaderOffset; released past the header's content size the
 * header opens fully and scrolls to its list, otherwise it closes again. expand opens it from
 * code; the header's collapse closes it.
 */
public class PullExtendLayout extends FrameLayout {
    private BaseHeadView header;
    private View content;
    /** How far the header is pulled down, in px (0 = closed). */
    private int offset;
    private boolean expanded;
    private boolean dragging;
    private float downY, lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof BaseHeadView) {
                header = (BaseHeadView) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (header != null && h != oldh) {
            header.setHeaderHeight(h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeChildren();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Opens the header fully, then lets it scroll to its list. */
    public void expand(boolean animate, long duration) {
        if (header == null) {
            return;
        }
        expanded = true;
        animateTo(getHeight(), animate ? duration : 0, () -> {
            header.onHeaderShown();
            header.scrollToList();
        });
    }

    /** Closes the header; called by {@link BaseHeadView#collapse()}. */
    public void close(boolean animate) {
        if (header == null) {
            return;
        }
        expanded = false;
        animateTo(0, animate ? 300 : 0, () -> header.onHeaderHidden());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header == null || content == null || expanded) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward pull while the list is at its top takes the gesture.
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's travel, so the pull feels damped.
                setOffset(offset + (int) ((ev.getY() - lastY) / 2));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= header.getContentSize()) {
                    expand(true, 300);
                } else {
                    close(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void animateTo(int target, long duration, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            setOffset(target);
            end.run();
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setOffset(int value) {
        offset = Math.max(0, value);
        placeChildren();
        header.updateHeaderOffset(offset);
    }

    private void placeChildren() {
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
