/*
 * Draws a bitmap scaled uniformly so that its width spans twice size, shifted by offsetX and
 * offsetY, with the paint colour and fill style set first. save and restore keep the translation
 * from affecting later drawing.
 */
package app.util.fireworks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Sprite {

    public int size;
    public int color;
    public int offsetX = 0, offsetY = 0;

    public Sprite(int size) {
        this.size = size;
        this.color = -1;
    }

    void draw(Canvas canvas, Paint paint, Bitmap bitmap) {

        canvas.save();
        canvas.translate(offsetX, offsetY);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        int width = bitmap.getWidth();
        // Example: size 20 and an 80-pixel-wide bitmap give s = 0.5, so it is drawn 40 wide. The
        // 1f forces float division.
        float s = 1f * size * 2 / width; // 计算缩放因子
        Matrix matrix = new Matrix();
                
        matrix.setScale(s, s);
        canvas.drawBitmap(bitmap, matrix, paint);
        
        canvas.restore();
    }

}
