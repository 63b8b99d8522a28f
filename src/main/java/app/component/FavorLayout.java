package app.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the "favor" heart animation: a red heart pops up at a point (or in the middle), grows, floats up and
 * fades out, then is removed.
 */
public class FavorLayout extends FrameLayout {

    public FavorLayout(Context context) {
        super(context);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A heart in the middle of the layout. */
    public void playFavor() {
        playFavorAt(getWidth() / 2f, getHeight() / 2f);
    }

    /** A heart centred on (x, y), in this layout's coordinates. */
    public void playFavorAt(float x, float y) {
        int size = Math.round(80 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext());
        addView(heart, new LayoutParams(size, size));
        heart.setX(x - size / 2f);
        heart.setY(y - size / 2f);
        heart.setScaleX(0.6f);
        heart.setScaleY(0.6f);
        heart.setRotation((float) (Math.random() * 40 - 20));
        heart.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(() ->
                heart.animate().translationYBy(-size).alpha(0f).setStartDelay(200).setDuration(500)
                        .withEndAction(() -> removeView(heart)).start()).start();
    }

    /** The same as playFavor. */
    public void showFavor() {
        playFavor();
    }

    /** The same as playFavorAt. */
    public void showFavorAt(float x, float y) {
        playFavorAt(x, y);
    }

    static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context) {
            super(context);
            paint.setColor(0xFFFF3B5C);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
