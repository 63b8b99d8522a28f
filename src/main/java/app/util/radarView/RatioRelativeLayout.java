/*
 * A RelativeLayout that can force its height or width to a fixed aspect ratio and clips its own
 * drawing and its children to a rectangle with rounded corners. Ratio, mode and corner radius are
 * read from styled attributes once at construction. onSizeChanged rebuilds the rounded path from
 * the new size, and both draw passes use that path, so the shape follows every resize.
 */
package app.util.radarView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.R;

public class RatioRelativeLayout extends RelativeLayout {

    /**
     * Both ratio parts must be non-zero for onMeasure to change the spec; the default 0 leaves
     * measuring to RelativeLayout.
     */
    private int ratioWidth;
    private int ratioHeight;

    /**
     * Mode 1 derives width from height; any other value derives height from width.
     */
    private int ratioMode;

    private int cornerRadius = 0;

    /**
     * Pairs of x and y radii for the four corners, in the order Path.addRoundRect expects; all
     * eight get the same radius.
     */
    public float[] cornerRadii = new float[8];

    public RectF bounds;
    public Path clipPath;
    public Region clipRegion;
    public Paint paint;

    public RatioRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RatioViewStyle);

        // The attributes are read by their index in the RatioViewStyle array, not by name, so
        // these indices must match the order of that styleable.
        ratioWidth = typedArray.getInteger(3, 0);
        ratioHeight = typedArray.getInteger(0, 0);
        ratioMode = typedArray.getInteger(1, 0);

        // A corner radius given as a dimension resource reference is resolved through Resources;
        // otherwise the attribute is read as a direct dimension, defaulting to 0 for square
        // corners.
        final int cornerRadiusResourceId = typedArray.getResourceId(2, 0);
        if (cornerRadiusResourceId > 0) {
            cornerRadius = typedArray.getResources().getDimensionPixelSize(cornerRadiusResourceId);
        } else {
            cornerRadius = typedArray.getDimensionPixelSize(2, 0);
        }

        typedArray.recycle();

        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;

        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;

        cornerRadii[4] = cornerRadius;
        cornerRadii[5] = cornerRadius;

        cornerRadii[6] = cornerRadius;
        cornerRadii[7] = cornerRadius;
        
        // bounds and clipPath stay empty until onSizeChanged first reports a size.
        bounds = new RectF();
        clipPath = new Path();
        clipRegion = new Region();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Children are drawn into an offscreen layer the size of the view, so the mask's blend
        // mode acts only on this layout's pixels; restore then composites the masked layer back
        // onto the canvas.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawMask(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.save();
        // Clips the layout's own drawing, such as its background, to the rounded rectangle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth != 0 && ratioHeight != 0) {
            if (ratioMode == 1) {
                // Example: a 16:9 ratio in mode 1 with a height of 180 px gives a width of 180 ×
                // 16 / 9 = 320 px, which is then forced as EXACTLY.
                int finWidth = (int) (MeasureSpec.getSize(heightMeasureSpec) * ((ratioWidth * 1.0F) / ratioHeight));
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(finWidth, MeasureSpec.EXACTLY);
            } else {
                // Example: a 16:9 ratio with a width of 320 px gives a height of 320 × 9 / 16 =
                // 180 px; a fractional result is truncated toward zero.
                int finHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) * ((ratioHeight * 1.0F) / ratioWidth));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(finHeight, MeasureSpec.EXACTLY);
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
        // Keeps the saveLayer area used in dispatchDraw equal to the new view size.
        bounds.set(0, 0, w, h);

        final RectF rect = new RectF(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        Region region = new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
        // Sets clipRegion to the rounded path, limited to the view's rectangle.
        clipRegion.setPath(clipPath, region);
    }

    private void drawMask(Canvas canvas) {
        // Under DST_IN and DST_OUT only the paint's alpha matters, so any fully opaque colour
        // works.
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);

        if(android.os.Build.VERSION.SDK_INT<=27){
            // DST_IN keeps layer pixels only where the rounded path is drawn, which drops the
            // corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawPath(clipPath, paint);
        }else {
            // 针对android 9.0 及以上适配
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // DST_OUT instead erases the layer wherever this path is drawn, so the path must cover
            // just the corner areas outside the rounded rectangle.
            Path path = new Path();
            path.addRect(0, 0, (int)bounds.width(), (int)bounds.height(), Path.Direction.CW);//画外层矩形，也就是Mask，设置成顺时针方向
            path.op(clipPath, Path.Op.DIFFERENCE);//从外层矩形中减去圆角矩形

            //绘制圆角以外的区域
            canvas.drawPath(path, paint);
        }
    }
}
