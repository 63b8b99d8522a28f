package cn.fenberel.library.imagepicker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that fits the view and can be pinched to zoom, dragged while zoomed, and double-tapped to zoom in
 * or back out. reset() returns to the fitted picture.
 */
public class PreviewImageView extends ImageView {
    protected static final float MAX_SCALE = 5f;
    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (canPan()) {
                    suppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1.01f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /** Back to the fitted picture. */
    public void reset() {
        suppMatrix.reset();
        updateBaseMatrix();
    }

    protected boolean canPan() {
        return getScale() > 1.01f;
    }

    /** The user's zoom on top of the fitted picture. */
    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // always drawn through the image matrix
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            return; // called from ImageView's constructor (android:src), before this view is set up
        }
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** The area the picture is fitted in and kept over: the whole view. */
    protected RectF getBoundsRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** How the picture is fitted in the bounds: whole (FIT_CENTER). */
    protected Matrix.ScaleToFit fitMode() {
        return Matrix.ScaleToFit.CENTER;
    }

    protected void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        RectF bounds = getBoundsRect();
        if (d != null && !bounds.isEmpty() && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            if (fitMode() == null) {
                // cover the bounds (centre crop)
                float s = Math.max(bounds.width() / dw, bounds.height() / dh);
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate(bounds.centerX() - dw * s / 2, bounds.centerY() - dh * s / 2);
            } else {
                baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), bounds, fitMode());
            }
        }
        applyMatrix();
    }

    /** The picture's rectangle in view coordinates, or null without a picture. */
    protected RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    protected Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    protected void applyMatrix() {
        if (getScale() < 1f) {
            suppMatrix.reset();
        }
        RectF rect = getDisplayRect();
        RectF bounds = getBoundsRect();
        if (rect != null && !bounds.isEmpty()) {
            float dx = 0;
            float dy = 0;
            if (rect.width() <= bounds.width()) {
                dx = bounds.centerX() - rect.centerX();
            } else if (rect.left > bounds.left) {
                dx = bounds.left - rect.left;
            } else if (rect.right < bounds.right) {
                dx = bounds.right - rect.right;
            }
            if (rect.height() <= bounds.height()) {
                dy = bounds.centerY() - rect.centerY();
            } else if (rect.top > bounds.top) {
                dy = bounds.top - rect.top;
            } else if (rect.bottom < bounds.bottom) {
                dy = bounds.bottom - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(getDrawMatrix());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
