// Stand-in for RWidgetHelper (com.ruffian.library.widget.helper.RBaseHelper), which no Maven registry serves here.
// Paints the view's background as a GradientDrawable: a(int) sets a solid background colour, a(int[]) a left-to-right
// gradient, b(int) the border colour (1dp wide).
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T view;
    private final GradientDrawable background = new GradientDrawable();

    public RBaseHelper(T view) {
        this.view = view;
    }

    private void apply() {
        view.setBackground(background);
        view.invalidate();
    }

    /** Solid background colour. */
    public RBaseHelper<T> a(int color) {
        background.setColors(null);
        background.setColor(color);
        apply();
        return this;
    }

    /** Background gradient (left to right). */
    public RBaseHelper<T> a(int[] colors) {
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        background.setColors(colors);
        apply();
        return this;
    }

    /** Border colour. */
    public RBaseHelper<T> b(int color) {
        int width = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
        background.setStroke(width, color);
        apply();
        return this;
    }
}
