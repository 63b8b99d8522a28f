package cn.fenberel.library.real_name_auth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Scan overlay over the camera preview: the centred focus image marks where the ID card goes, and
 * everything around it is dimmed. getFocusRect gives that area in this view's coordinates.
 */
public class OverlayView extends FrameLayout {
    private final ImageView scanFocusImageView;
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Rect focusRect = new Rect();

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(Color.parseColor("#99000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        scanFocusImageView = new ImageView(context);
        scanFocusImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(scanFocusImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getScanFocusImageView() {
        return scanFocusImageView;
    }

    public Rect getFocusRect() {
        focusRect.set(scanFocusImageView.getLeft(), scanFocusImageView.getTop(),
                scanFocusImageView.getRight(), scanFocusImageView.getBottom());
        return focusRect;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(getFocusRect(), clearPaint);
        super.dispatchDraw(canvas);
    }
}
