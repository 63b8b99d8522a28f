/*
 * RelativeLayout that can fix its aspect ratio and round its corners. Ratio width, height, mode
 * and corner radius come from the RatioViewStyle attributes. onMeasure turns the ratio into an
 * exact size for one axis, and onSizeChanged rebuilds the rounded path and bounds. dispatchDraw
 * draws the children into an offscreen layer and then masks the corners away with that path. The
 * path and bounds stay empty until the first size change.
 */
package cn.fenberel.library.imagepicker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.fenberel.library.imagepicker.R;

@SuppressWarnings("unused")
public class RatioRelativeLayout extends RelativeLayout {

    public Path clipPath;
    public RectF bounds;
    /**
     * Corner radii as x/y pairs for the four corners, all set to the same radius.
     */
    public float[] radii = new float[8];
    public Region clipRegion;
    public Paint paint;
    private int ratioWidth;
    private int ratioHeight;
    private int ratioMode;
    private int radius = 0;

    public RatioRelativeLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RatioViewStyle);
        ratioWidth = arr.getInteger(R.styleable.RatioViewStyle_ratio_width, 0);
        ratioHeight = arr.getInteger(R.styleable.RatioViewStyle_ratio_height, 0);
        ratioMode = arr.getInteger(R.styleable.RatioViewStyle_ratio_mode, 0);
        // The radius may be given either as a dimension resource reference or as an inline
        // dimension. A reference is resolved directly through the resources.
        int resId = arr.getResourceId(R.styleable.RatioViewStyle_ratio_radius, 0);
        if (resId > 0) {
            radius = arr.getResources().getDimensionPixelSize(resId);
        } else {
            radius = arr.getDimensionPixelSize(R.styleable.RatioViewStyle_ratio_radius, 0);
        }
        arr.recycle();
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
        bounds = new RectF();
        clipPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Adds anti-aliasing and bitmap filtering to every paint drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Children draw into an offscreen layer the size of the view, so the mask in drawMask only
        // affects this view's pixels. restore then composites the layer back.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawMask(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.save();
        // Clips the layout's own drawing to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero in either ratio part disables the ratio, and the view measures normally.
        if (ratioWidth != 0 && ratioHeight != 0) {
            // Mode 1 derives width from height: a 4:3 ratio with height 300 gives width 400.
            if (ratioMode == 1) {
                float ratio = (ratioWidth / (ratioHeight * 1.0f));
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                int width = (int) (height * ratio);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            } else {
                // Any other mode derives height from width: a 16:9 ratio with width 320 gives
                // height 180.
                float ratio = (ratioHeight / (ratioWidth * 1.0f));
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int height = (int) (width * ratio);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int w, int h) {
        // bounds also sizes the offscreen layer in dispatchDraw.
        bounds.set(0, 0, w, h);
        RectF rectF = new RectF(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW);
        // clipRegion holds the same rounded shape as a Region limited to the view rectangle.
        Region r = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        clipRegion.setPath(clipPath, r);
    }

    private void drawMask(Canvas canvas) {
        // With DST modes only the colour's alpha matters.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Up to API 27, DST_IN keeps only the layer pixels inside the rounded path. Later versions
        // instead use DST_OUT to clear the rectangle minus the rounded path, which is the four
        // corners.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path path = new Path();
            path.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            path.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(path, paint);
        }
    }
}
