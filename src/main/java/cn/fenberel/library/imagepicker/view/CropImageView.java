package cn.fenberel.library.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A crop frame (focus width x height, centred) over a picture the user moves and zooms; the picture always
 * covers the frame. getCropRect() / getCropBitmap() give the part inside the frame, in the picture's pixels.
 */
public class CropImageView extends PreviewImageView {
    private int focusWidth;
    private int focusHeight;
    private Rect initImageRect;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setFocusWidth(int width) {
        focusWidth = width;
        reset();
    }

    public void setFocusHeight(int height) {
        focusHeight = height;
        reset();
    }

    /** The part of the picture (in its pixels) to show in the frame at first. */
    public void setInitImageRect(Rect rect) {
        initImageRect = rect == null ? null : new Rect(rect);
        reset();
    }

    @Override
    protected boolean canPan() {
        return true;
    }

    @Override
    protected RectF getBoundsRect() {
        float w = getWidth();
        float h = getHeight();
        float fw = focusWidth > 0 ? Math.min(focusWidth, w) : w * 0.8f;
        float fh = focusHeight > 0 ? Math.min(focusHeight, h) : fw;
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    @Override
    protected Matrix.ScaleToFit fitMode() {
        return null;
    }

    @Override
    protected void updateBaseMatrix() {
        super.updateBaseMatrix();
        RectF bounds = getBoundsRect();
        if (initImageRect != null && !initImageRect.isEmpty() && getDrawable() != null && !bounds.isEmpty()) {
            RectF shown = new RectF(initImageRect);
            getDrawMatrix().mapRect(shown);
            float s = Math.max(1f, Math.min(MAX_SCALE, Math.max(bounds.width() / shown.width(), bounds.height() / shown.height())));
            suppMatrix.postScale(s, s, shown.left, shown.top);
            suppMatrix.postTranslate(bounds.left - shown.left, bounds.top - shown.top);
            applyMatrix();
        }
    }

    /** The frame's area in the picture's pixels. */
    public Rect getCropRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return new Rect();
        }
        Matrix inverse = new Matrix();
        getDrawMatrix().invert(inverse);
        RectF rect = getBoundsRect();
        inverse.mapRect(rect);
        Rect out = new Rect();
        rect.round(out);
        if (!out.intersect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight())) {
            out.setEmpty();
        }
        return out;
    }

    /** The picture inside the frame, or null without a picture. */
    public Bitmap getCropBitmap() {
        Drawable d = getDrawable();
        Rect rect = getCropRect();
        if (d == null || rect.isEmpty()) {
            return null;
        }
        Bitmap source;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            source = ((BitmapDrawable) d).getBitmap();
        } else {
            source = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            Rect old = new Rect(d.getBounds());
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            d.draw(canvas);
            d.setBounds(old);
        }
        float sx = (float) source.getWidth() / d.getIntrinsicWidth();
        float sy = (float) source.getHeight() / d.getIntrinsicHeight();
        int left = Math.round(rect.left * sx);
        int top = Math.round(rect.top * sy);
        int width = Math.min(source.getWidth() - left, Math.round(rect.width() * sx));
        int height = Math.min(source.getHeight() - top, Math.round(rect.height() * sy));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = getBoundsRect();
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(focus, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(focus, framePaint);
    }
}
