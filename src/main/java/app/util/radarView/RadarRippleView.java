/*
 * Drives a repeating ValueAnimator from 0 to 1 every 2.4 s, stores the value in progress and
 * redraws. onDraw turns that single value into three evenly staggered rings whose radius grows as
 * their alpha falls.
 */
package app.util.radarView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar ripple: rings grow from the centre and fade out while the ripple runs.
 */
public class RadarRippleView extends View {
    private static final int RING_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Non-null only while a ripple runs; onDraw draws nothing when it is null.
     */
    private ValueAnimator animator;
    private float progress;

    public RadarRippleView(Context context) {
        this(context, null);
    }

    public RadarRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF5722"));
    }

    public void startRipple() {
        // A second start while running is ignored, so no second animator competes for progress.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animator when the view leaves the window.
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings are offset by a third: progress 0.5 gives 0.5, 0.833 and 0.167, so one ring
            // restarts at the centre while another fades near the edge.
            float p = (progress + i / (float) RING_COUNT) % 1f;
            // Alpha falls from 255 at the centre to 0 at radius max, which is half the shorter
            // side.
            paint.setAlpha((int) (255 * (1f - p)));
            canvas.drawCircle(cx, cy, max * p, paint);
        }
    }
}
