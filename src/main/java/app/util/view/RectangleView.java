/*
 * Draws a white rectangle outline, 8 pixels wide, inset 30 pixels from the left and right edges.
 * It spans the middle half of the view's height. The one- and two-argument constructors chain to
 * the three-argument one, which creates the shared anti-aliased stroke paint used in onDraw.
 */
package app.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class RectangleView extends View {


    private Context context;

    private Paint paint;

    public RectangleView(Context context) {
        this(context,null);
        this.context = context;
    }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                int height = getHeight();
                int width = getWidth();

                // Derived from the display width and only written to the log.
                int heightPixels = context.getResources().getDisplayMetrics().widthPixels/2-50;
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(8);
                paint.setStyle(Paint.Style.STROKE);

                // Top and bottom use integer division. For a 400×300 view this draws from (30,100)
                // to (270,300). For a height of 10, height/4 is 2 and the bottom is 6.
                canvas.drawRect(30,height/4,width-30,height/4*3, paint);
                Log.i("mytag", "innerCircle:" + heightPixels);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(8);
                canvas.drawRect(30,height/4,width-30,height/4*3, paint);

                super.onDraw(canvas);
            }

            public RectangleView(Context context, AttributeSet attrs) {
                this(context, attrs,0);
                this.context = context;

    }

    /**
     * The only constructor that creates the paint; the others must chain here before onDraw runs.
     */
    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

    }

}
