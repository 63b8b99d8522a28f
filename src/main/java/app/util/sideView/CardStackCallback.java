/*
 * Receives ItemTouchHelper callbacks for the stack and keeps the shared card list and the adapter
 * in step. While a card is dragged, onChildDraw tilts it by up to MAX_ROTATION and reports
 * progress. onSwiped removes the card and reports it. clearView resets the tilt and uses the
 * swiped flag to tell a completed swipe from one that snapped back.
 */
package app.util.sideView;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipe handling of the card stack: only the top card (position 0) swipes, left or right. A swiped
 * card is removed from the list and the adapter is told; the listener hears the swipe progress,
 * the swipe, a swipe that ended with the card back, and the end of the stack.
 */
public class CardStackCallback<T> extends ItemTouchHelper.SimpleCallback {
    private static final float MAX_ROTATION = 15f;
    private final RecyclerView.Adapter adapter;
    private final List<T> cards;
    private CardSwipeListener<T> listener;
    /**
     * Set by onSwiped and cleared in clearView, so a clearView following a swipe does not also
     * report onSwipeEnd.
     */
    private boolean swiped;

    public CardStackCallback(RecyclerView.Adapter adapter, List<T> cards) {
        // No drag directions; swipes go left and right.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.cards = cards;
    }

    public void setOnSwipeListener(CardSwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Any card other than the top one gets no flags and cannot move.
        if (viewHolder.getAdapterPosition() != 0) return 0;
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        swiped = true;
        viewHolder.itemView.setRotation(0f);
        int position = viewHolder.getAdapterPosition();
        // A holder no longer bound to a valid position is ignored.
        if (position < 0 || position >= cards.size()) return;
        T card = cards.remove(position);
        // Notified after the removal so that the layout manager restacks the remaining cards.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            int code = direction == ItemTouchHelper.LEFT ? CardSwipeListener.SWIPED_LEFT : CardSwipeListener.SWIPED_RIGHT;
            // Reports the count left after removal, so the last card reports 0 and is followed by
            // onSwipedClear.
            listener.onSwiped(viewHolder, card, code, cards.size());
            if (cards.isEmpty()) listener.onSwipedClear();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // Example: width 1080 with the library's default threshold of half the width gives 540; dX
        // -270 is ratio -0.5, a tilt of -7.5 degrees and SWIPING_LEFT; travel past 540 is clamped
        // to ratio 1.
        float ratio = threshold <= 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
        if (listener != null) {
            int direction = ratio < 0 ? CardSwipeListener.SWIPING_LEFT
                    : ratio > 0 ? CardSwipeListener.SWIPING_RIGHT : CardSwipeListener.SWIPING_NONE;
            listener.onSwiping(viewHolder, ratio, direction, dX, dY);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
        if (!swiped && listener != null) listener.onSwipeEnd();
        swiped = false;
    }
}
