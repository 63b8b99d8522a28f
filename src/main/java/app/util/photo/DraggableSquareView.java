/*
 * Keeps six photo paths in an array indexed by slot, with one ImageView per slot at the same
 * index, and lays them out on a three-by-three cell grid. Taps go through onTouchEvent to
 * onSlotClick, which either calls the ImagePickListener directly or routes the choice through an
 * ActionDialog; the screen then feeds the picked path back through setImage. Dragging depends on
 * the long-press runnable dimming the pressed slot, which ACTION_MOVE reads as the go-ahead;
 * ACTION_UP then swaps paths or reports a tap. Every change to images is followed by showSlot, so
 * the views match the array.
 */
package app.util.photo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model2.PotoModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of photo slots: the first slot is large (two by two cells), the other five fill
 * the right column and the bottom row. Tapping a slot offers the action dialog (delete only when
 * the slot holds a photo); picking asks the ImagePickListener for an image. A long press on a
 * photo lets it be dragged onto another slot, and the two swap.
 */
public class DraggableSquareView extends ViewGroup {

    /**
     * Receives requests for a photo for slot position (0 to 5); the grid stores nothing until
     * setImage is called back.
     */
    public interface ImagePickListener {
        /** replace is true when the tapped slot already holds a photo. */
        void pickImages(int position, boolean replace);

        /**
         * Same contract as pickImages, reached through the dialog's take-photo choice.
         */
        void startCamera(int position, boolean replace);
    }

    private static final int SLOT_COUNT = 6;
    /**
     * Photo path or URL per slot; null marks an empty slot and is what every emptiness check
     * reads.
     */
    private final String[] images = new String[SLOT_COUNT];
    /**
     * Child views in slot order, so slots[i] shows images[i].
     */
    private final ImageView[] slots = new ImageView[SLOT_COUNT];
    private ImagePickListener listener;
    private ActionDialog actionDialog;
    /**
     * Slot the current press started on, or -1 when the press cannot start a drag.
     */
    private int dragFrom = -1;
    /**
     * Runs 500 ms after ACTION_DOWN. If the pressed slot holds a photo, it is dimmed to half
     * alpha, which is the signal ACTION_MOVE uses to start dragging; if the slot is empty,
     * dragFrom is cleared so the press can only end as a tap.
     */
    private final Runnable longPress = () -> {
        if (dragFrom >= 0 && images[dragFrom] != null) {
            slots[dragFrom].setAlpha(0.5f);
        } else {
            dragFrom = -1;
        }
    };
    /**
     * Slot under ACTION_DOWN, compared with the slot under ACTION_UP to recognise a tap.
     */
    private int downSlot = -1;
    private boolean dragging;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in slot order, so child index and slot index coincide.
        for (int i = 0; i < SLOT_COUNT; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#EEEEEE"));
            slots[i] = iv;
            addView(iv);
        }
    }

    public void setListener(ImagePickListener listener) {
        this.listener = listener;
    }

    public void setCustomActionDialog(ActionDialog dialog) {
        this.actionDialog = dialog;
    }

    public int getImageSetSize() {
        return SLOT_COUNT;
    }

    /**
     * With replace the photo goes into that slot; otherwise into the first empty slot (nothing
     * happens when all are full).
     */
    public void setImage(int position, String path, boolean replace) {
        // Example: slots 0 and 1 are filled and replace is false, so the photo lands in slot 2;
        // replace true with position 7 is out of range and is treated like an append.
        int target = position;
        if (!replace || target < 0 || target >= SLOT_COUNT) {
            target = -1;
            for (int i = 0; i < SLOT_COUNT; i++)
                if (images[i] == null) {
                    target = i;
                    break;
                }
            if (target < 0) return;
        }
        images[target] = path;
        showSlot(target);
    }

    /** The photos in slot order; each model carries its path or URL and its slot. */
    public List<PotoModel> getImageUrls() {
        List<PotoModel> list = new ArrayList<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (images[i] == null) continue;
            PotoModel model = new PotoModel();
            model.setName(images[i]);
            model.setPostion(i);
            list.add(model);
        }
        return list;
    }

    /**
     * A null path clears the view; otherwise Glide loads the path or URL into the slot
     * asynchronously.
     */
    private void showSlot(int i) {
        if (images[i] == null) slots[i].setImageDrawable(null);
        else Glide.with(getContext()).load(images[i]).into(slots[i]);
    }

    private void onSlotClick(final int position) {
        // Captured before the dialog opens, so the callbacks see whether the slot was filled at
        // tap time.
        final boolean hasImage = images[position] != null;
        // Without a dialog, a tap goes straight to the picker.
        if (actionDialog == null) {
            if (listener != null) listener.pickImages(position, hasImage);
            return;
        }
        // The dialog's listener is replaced on each tap so that its callbacks act on this slot.
        actionDialog.setListener(new PhotoActionListener() {
            @Override
            public void onPickImage(View view) {
                if (listener != null) listener.pickImages(position, hasImage);
            }

            @Override
            public void onDelete(View view) {
                removeImage(position);
            }

            @Override
            public void onTakePhoto(View view) {
                if (listener != null) listener.startCamera(position, hasImage);
            }
        });
        actionDialog.show();
        View delete = actionDialog.getDeleteView();
        // Delete is hidden for an empty slot; its visibility is set after show().
        if (delete != null) delete.setVisibility(hasImage ? VISIBLE : GONE);
    }

    /** Removing a photo moves the later ones up, so no gap stays between photos. */
    private void removeImage(int position) {
        // Example: A, B, C in slots 0 to 2, removing 1 gives A, C and four empty slots; every slot
        // is redrawn because any of them may have shifted.
        for (int i = position; i < SLOT_COUNT - 1; i++) images[i] = images[i + 1];
        images[SLOT_COUNT - 1] = null;
        for (int i = 0; i < SLOT_COUNT; i++) showSlot(i);
    }

    private int slotAt(float x, float y) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            View v = slots[i];
            // Hit test against each child's laid-out bounds in this view's coordinates; touches in
            // the gaps between slots return -1.
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downSlot = slotAt(event.getX(), event.getY());
                dragFrom = downSlot;
                dragging = false;
                postDelayed(longPress, 500);
                // Only a press on a slot is consumed, so the later events of a press in a gap are
                // not delivered here.
                return downSlot >= 0;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only once the long-press runnable has dimmed the source slot.
                if (dragFrom >= 0 && slots[dragFrom].getAlpha() < 1f) dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
                // Cancels a pending long press so that a quick tap never dims a slot.
                removeCallbacks(longPress);
                int upSlot = slotAt(event.getX(), event.getY());
                if (dragFrom >= 0) slots[dragFrom].setAlpha(1f);
                // A drop swaps only with another filled slot; dropping on an empty slot or a gap
                // just restores the alpha.
                if (dragging && upSlot >= 0 && upSlot != dragFrom && images[upSlot] != null) {
                    String tmp = images[upSlot];
                    images[upSlot] = images[dragFrom];
                    images[dragFrom] = tmp;
                    showSlot(upSlot);
                    showSlot(dragFrom);
                } else if (!dragging && upSlot >= 0 && upSlot == downSlot) {
                    onSlotClick(upSlot);
                }
                dragFrom = -1;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragFrom >= 0) slots[dragFrom].setAlpha(1f);
                dragFrom = -1;
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / 3;
        // Slot 0 spans two cells; for example, width 300 gives cell 100, slot 0 measured at 200
        // and the rest at 100.
        for (int i = 0; i < SLOT_COUNT; i++) {
            int size = i == 0 ? cell * 2 : cell;
            slots[i].measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // Height follows width, so the grid is square whatever height is offered.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 3;
        int gap = cell / 20;
        // Cell coordinates (column, row) per slot: slot 0 at top-left, slots 1 to 3 down the right
        // column, slots 4 and 5 leftwards along the bottom row.
        int[][] pos = {{0, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}};
        for (int i = 0; i < SLOT_COUNT; i++) {
            int size = i == 0 ? cell * 2 : cell;
            int x = pos[i][0] * cell, y = pos[i][1] * cell;
            // Each slot is inset by gap on all sides; with width 300, cell 100 and gap 5, slot 0
            // spans 5 to 195 and slot 1 spans 205 to 295 horizontally.
            slots[i].layout(x + gap, y + gap, x + size - gap, y + size - gap);
        }
    }
}
