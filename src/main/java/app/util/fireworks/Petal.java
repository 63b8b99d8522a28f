/*
 * One falling petal: the bitmap is scaled to 30 dp wide times a random 0.5 to 1 factor, then each
 * frame it falls 3 px, drifts 1 px left or right and turns half a degree until it leaves the
 * screen.
 */
package app.util.fireworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.util.ScreenUtils2;

public class Petal {

    float x, y;
    private float rotation;
    private Bitmap bitmap;
    int screenHeight, screenWidth;
    public boolean finished = false;
    private int direction = 0;

    Petal(Context context, Bitmap bm, float x, float y) {
        rotation = 0;
        this.x = x;
        this.y = y;


        final int sideWidth = ScreenUtils2.dp2px(context, 30f);
        // Example: a 60×90 bitmap with 30 dp = 90 px gives ratio 1.5 and both scales 1.5, so
        // before the random factor it becomes 90×135.
        float ratio = bm.getHeight() * 1f / bm.getWidth();

        float scaleX = sideWidth * 1f / bm.getWidth();
        float scaleY = (int) (ratio * sideWidth) * 1f / bm.getHeight();

        // 缩放 0.5 - 1
        float scale = RandomUtils.randomBetween(0.5f, 1f);
        rotation = RandomUtils.randomBetween(0, 360f);

        Matrix matrix = new Matrix();
        matrix.setScale(scale * scaleX, scale * scaleY);
        bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
        direction = Math.random() < 0.5 ? 0 : 1;

        screenHeight = ScreenUtils2.getScreenHeight(context);
        screenWidth = ScreenUtils2.getScreenWidth(context);

    }

    private void drawStep(Canvas canvas, Paint paint) {
        y += 3f;

        // 左右飘动方向
        if (direction == 0) {
            x += 1;
        } else {
            x += -1;
        }

        // A petal past the bottom or fully out at either side finishes without being drawn that
        // frame; from y = 0 on a 1920 px screen it lasts 640 frames unless it drifts out first.
        if (y >= screenHeight) {
            finished = true;
            return;
        }

        if (x <= -bitmap.getWidth() || x >= screenWidth) {
            finished = true;
            return;
        }

        rotation += .5f;

        Matrix matrix = new Matrix();
        float cx = bitmap.getWidth() / 2;
        float cy = bitmap.getHeight() / 2;
        matrix.postRotate(rotation, cx, cy);
        matrix.postTranslate(x, y);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    boolean isFinished() {
        return finished;
    }

    void draw(Canvas canvas, Paint paint) {
        drawStep(canvas, paint);
    }
}
