/*
 * A bar icon that switches between grey and colour. The constructor applies a shared
 * zero-saturation filter, select() clears it and plays a scale bounce, and unselect() puts the
 * filter back and resets the scale.
 */
package app.ui.mall.util.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon of the mall's bottom bar. Unselected it shows its bitmap in grey; select() shows it in colour
 * with a short bounce, unselect() turns it grey again.
 */
public class TabAnimView extends AppCompatImageView {

    private static final ColorMatrixColorFilter GREY;

    static {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all colour and leaves only brightness.
        matrix.setSaturation(0f);
        GREY = new ColorMatrixColorFilter(matrix);
    }

    public TabAnimView(Context context) {
        this(context, null);
    }

    public TabAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every new icon starts grey, matching the unselected state.
        setColorFilter(GREY);
    }

    public void setBitmapRes(int resId) {
        setImageResource(resId);
    }

    public void select() {
        setSelected(true);
        clearColorFilter();
        AnimatorSet set = new AnimatorSet();
        // Both axes scale from 0.8 to 1.1 and back to 1 together over 300 ms, ending at normal
        // size.
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.1f, 1f));
        set.setDuration(300);
        set.start();
    }

    public void unselect() {
        setSelected(false);
        setColorFilter(GREY);
        // Scale is set straight back to 1, with no animation.
        setScaleX(1f);
        setScaleY(1f);
    }
}
