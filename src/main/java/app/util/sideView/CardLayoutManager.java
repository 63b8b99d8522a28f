/*
 * Rebuilds the whole stack on each layout pass. Every attached view is scrapped, the first few
 * adapter positions are laid out centred and stacked, and the top card gets a touch listener that
 * hands the press to the ItemTouchHelper to begin a swipe. setStackEnabled flattens or restores
 * the stack and requests a new layout.
 */
package app.util.sideView;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first cards of the adapter on top of each other, position 0 on top. With the stack
 * enabled the cards below are drawn smaller and lower; touching the top card starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final int MAX_SHOWN = 4;
    private static final float SCALE_GAP = 0.05f;
    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;
    private boolean stackEnabled = true;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setStackEnabled(boolean enabled) {
        this.stackEnabled = enabled;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_SHOWN);
        float gap = 12 * recyclerView.getResources().getDisplayMetrics().density;
        // Cards are added from the deepest one up, so position 0 is added last and drawn on top.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Each card is centred in the RecyclerView at its measured size.
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // Example: position 3 with the stack on gets scale 0.85 and moves down 36 dp; with the
            // stack off, every card sits at full size in the same place.
            int level = stackEnabled ? Math.min(position, MAX_SHOWN - 1) : 0;
            view.setScaleX(1f - level * SCALE_GAP);
            view.setScaleY(1f - level * SCALE_GAP);
            view.setTranslationY(level * gap);
            if (position == 0) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Returns false so that the touch still reaches the card after the swipe is
                // started on ACTION_DOWN.
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) itemTouchHelper.startSwipe(holder);
                    return false;
                });
            } else {
                // A recycled view may still carry the previous top card's listener, so it is
                // cleared.
                view.setOnTouchListener(null);
            }
        }
    }
}
