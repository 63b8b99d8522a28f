/*
 * Builds a clip path the size of the view on each draw and lets ImageView draw inside it, so the
 * image is cut to rounded corners or an oval. The background, drawn before onDraw, is not clipped.
 * Radii are read once from XML attributes; without attributes they stay 0 and the clip is a plain
 * rectangle.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.fenberel.app.R;

/**
 * An ImageView whose corners are rounded one by one (sriv_left_top_corner_radius, …), or clipped to an
 * oval (sriv_oval).
 */
public class SelectableRoundedImageView extends ImageView {
    /**
     * Holds the eight values in Path.addRoundRect order, an x and a y radius per corner clockwise
     * from top left. Both values of a pair are equal, so each corner is a circular arc.
     */
    private final float[] radii = new float[8];
    private boolean oval;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView, defStyleAttr, 0);
            float lt = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
            float rt = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
            float rb = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
            float lb = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
            oval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
            a.recycle();
            radii[0] = radii[1] = lt;
            radii[2] = radii[3] = rt;
            radii[4] = radii[5] = rb;
            radii[6] = radii[7] = lb;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        // When oval is set, it takes precedence over the corner radii.
        if (oval) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // Saves and restores so the clip limits only this view's drawing, not later drawing on the
        // shared canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
