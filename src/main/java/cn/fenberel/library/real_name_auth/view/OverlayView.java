package cn.fenberel.library.real_name_auth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * The scan overlay over a camera preview: everything outside the focus rectangle is dimmed. The focus
 * rectangle is the frame of the scan focus image (centred), unless a subclass says otherwise.
 */
public class OverlayView extends FrameLayout {
    private final Paint dimPaint = new Paint();
    private final Path dimPath = new Path();
    private final ImageView scanFocusImageView;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dimPaint.setColor(0x99000000);
        scanFocusImageView = new ImageView(context);
        scanFocusImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(scanFocusImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getScanFocusImageView() {
        return scanFocusImageView;
    }

    /** The focus rectangle in this view's coordinates. */
    protected RectF getFocusRectF() {
        ImageView v = scanFocusImageView;
        return new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    public Rect getFocusRect() {
        Rect rect = new Rect();
        getFocusRectF().round(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = getFocusRectF();
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focus != null && !focus.isEmpty()) {
            dimPath.addRect(focus, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
    }
}
