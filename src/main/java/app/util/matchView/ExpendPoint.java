/*
 * Draws a gray dot animation driven by a percent value from 0 to 1. In the first half, one
 * centered dot grows. In the second half, that dot shrinks while two half-size dots slide out to
 * the left and right. Callers push progress through setPercent, which redraws only when the value
 * changes.
 */
package app.util.matchView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ExpendPoint extends View {
    float percent;
    float radius = 15;
    /**
     * Distance in pixels that each side dot travels from the center when percent reaches 1.
     */
    float maxDist = 60;
    Paint paint = new Paint();


    public ExpendPoint(Context context) {
        this(context, null);
    }

    public ExpendPoint(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpendPoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed from the view height on every draw, so a full-size dot exactly spans the
        // height.
        radius = getHeight() / 2.0F;
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        // First half grows one dot. With height 30 (radius 15), percent 0.25 gives 2*15*0.25 =
        // 7.5, and percent 0.5 gives the full 15.
        if (percent <= 0.5) {
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, 2 * radius * percent, paint);
        } else {
            // Maps percent 0.5..1 onto 0..1. At percent 0.75, progress is 0.5, so the center
            // radius is 15 - 7.5*0.5 = 11.25, and with maxDist 60 each side dot sits 30 px from
            // center.
            float progress = (percent - 0.5F) / 0.5F;
            //中心圆点变小
            canvas.drawCircle(cx, cy, radius - (radius / 2) * progress, paint);
            //向左移动的圆点
            canvas.drawCircle(cx - maxDist * progress, cy, radius / 2, paint);
            //向右移动的圆点
            canvas.drawCircle(cx + maxDist * progress, cy, radius / 2, paint);
        }
    }

    public void setMaxDist(float maxDist) {
        this.maxDist = maxDist;
    }

    public void setMaxRadius(int maxRadius) {
        this.radius = maxRadius;
    }

    //设置进度
    public void setPercent(float percent) {
        // An unchanged value skips invalidate, so repeated calls with the same progress cause no
        // redraw.
        if (percent == this.percent)
            return;
        this.percent = percent;
        invalidate();
    }
}
