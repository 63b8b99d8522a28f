package app.util.matchView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A pull-to-expand header. The subclass inflates its header view, which is added here and handed
 * to bindViews; the subclass then points contentView at the part that moves while pulling.
 * Whoever drives the pull reports offsets through updateHeaderOffset and asks for the list with
 * scrollToList; state changes go to the OnHeaderStateListener.
 */
public abstract class BaseHeadView extends FrameLayout {

    public interface OnHeaderStateListener {
        void onHeaderStateChanged(HeaderStates.HeaderState state);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    /** The view translated while pulling; set by the subclass in bindViews. */
    protected View contentView;
    protected OnHeaderStateListener stateListener;
    protected OnHeaderClickListener clickListener;
    protected int headerHeight;

    public BaseHeadView(Context context) {
        this(context, null);
    }

    public BaseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View header = inflateHeader(context, attrs);
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        bindViews(header);
    }

    public void setStateLayout(OnHeaderStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Puts the header back to rest (resetState), e.g. when Back is pressed on an open header; a
     * PullExtendLayout holding it closes as well.
     */
    public void collapse() {
        if (getParent() instanceof PullExtendLayout) {
            ((PullExtendLayout) getParent()).close(true);
        }
        resetState();
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /** Pull distance at which the content is fully shown. */
    public abstract int getContentSize();

    /** Pull distance at which the header reaches the list. */
    public abstract int getListSize();

    public abstract void updateHeaderOffset(int offset);

    protected abstract View inflateHeader(Context context, AttributeSet attrs);

    protected abstract void bindViews(View container);

    protected abstract void resetState();

    protected abstract void onHeaderShown();

    protected abstract void onHeaderHidden();

    protected abstract void scrollToList();
}
