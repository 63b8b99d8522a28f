package app.util.sideView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Events of a swipeable card stack ({@link CardStackCallback}).
 */
public interface CardSwipeListener<T> {
    /** Swiping left reports 4, right 8, otherwise 1. */
    int SWIPING_NONE = 1;
    int SWIPING_LEFT = 4;
    int SWIPING_RIGHT = 8;
    /** A card swiped away to the left reports 1, to the right 4. */
    int SWIPED_LEFT = 1;
    int SWIPED_RIGHT = 4;

    /**
     * While a card moves: ratio is the horizontal travel against the swipe threshold (-1..1),
     * dX and dY the travel in pixels.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction, float dX, float dY);

    /** A card left the stack; remaining is the number of cards still in it. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T card, int direction, int remaining);

    /** A swipe ended with the card back in the stack. */
    void onSwipeEnd();

    /** The last card left the stack. */
    void onSwipedClear();
}
