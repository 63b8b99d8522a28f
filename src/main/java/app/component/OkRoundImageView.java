/*
 * Draws an ImageView's content inside a circle by clipping the canvas before the normal drawing.
 */
package app.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round ImageView (avatars): the picture is clipped to the largest circle that fits.
 */
public class OkRoundImageView extends ImageView {
    private final Path clip = new Path();

    public OkRoundImageView(Context context) {
        super(context);
    }

    public OkRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OkRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the smaller side: a 200 by 100 view gets a circle centred at (100,
        // 50) with radius 50. Save and restore keep the clip off any later drawing.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
