/*
 * One firework that rises from its start point to a random height, then bursts into a batch of
 * sparks of its own color that move under a constant gravity vector; draw advances it one frame,
 * and isFinished turns true once it has burst and every spark has died.
 */
package app.util.fireworks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.util.ScreenUtils2;

import java.util.ArrayList;

public class Firework {
    private static final Vector3 GRAVITY = new Vector3(0, 0.2f);
    private int targetY;
    float x, y;
    public boolean burst = false, exploded = false;
    boolean justExploded = false;
    int red, green, blue;
    private int radius;
    ArrayList<Particle> sparks;
    /**
     * Each entry holds red, green and blue values joined by hyphens; the constructor picks one at
     * random and splits it.
     */
    private String[] COLORS = new String[]{
            "61-168-223", "169-0-95", "225-192-16", "159-0-154", "0-127-255",
            "158-37-28", "255-24-139", "253-195-81", "123-183-69", "190-245-60"
    };
    private int color;

    Firework(Context context, float x, float y) {
        int idx = (int) (Math.random() * COLORS.length);
        String[] splits = COLORS[idx].split("-");
        this.red = Integer.parseInt(splits[0]);
        this.green = Integer.parseInt(splits[1]);
        this.blue = Integer.parseInt(splits[2]);
        this.color = Color.argb(255, red, green, blue);

        this.radius = ScreenUtils2.dp2px(context, 5f);
        sparks = new ArrayList<>();
        this.x = x;
        this.y = y;

        int height = ScreenUtils2.getScreenHeight(context);
        // Burst height lies between 40 dp and 40 dp plus three fifths of the screen height; e.g. a
        // 2000 px screen at 3 px per dp gives 120 to 1320 px.
        this.targetY = (int) (Math.random() * (height * 3 / 5f)) + ScreenUtils2.dp2px(context, 40f);
    }

    boolean isFinished() {
        return exploded && sparks.isEmpty();
    }

    boolean hasBurst() {
        return burst;
    }

    private void drawRising(Canvas canvas, Paint paint) {
        // Rises 15 px per frame; from y = 2000 to a target of 800 takes 80 frames.
        y -= 15;
        if (y <= targetY) {
            burst = true;
        } else {
            paint.setColor(color);
            paint.setStrokeWidth(radius);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    void draw(Canvas canvas, Paint paint) {
        if (!exploded) {
            drawRising(canvas, paint);
            // The frame that reaches the target draws no head and turns the firework into sparks
            // at its current position.
            if (hasBurst()) {
                int points = (int) RandomUtils.randomBetween(80f, 100f);
                for (int i = 0; i < points; i++) {
                    Vector3 position = new Vector3(x, y, 0);
                    sparks.add(new Particle(position, red, green, blue, radius));
                }
                exploded = true;
                justExploded = true;
            }
        } else {
            if (justExploded) {
                justExploded = false;
            }

            // Backward iteration lets dead sparks be removed by index.
            for (int i = sparks.size() - 1; i >= 0; i--) {
                Particle spark = sparks.get(i);
                spark.accelerate(GRAVITY);
                spark.update();
                spark.draw(canvas, paint);
                if (spark.isDead()) {
                    sparks.remove(i);
                }
            }
        }
    }
}
