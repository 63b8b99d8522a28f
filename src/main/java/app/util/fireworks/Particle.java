/*
 * Models one firework spark with a position, a colour and a fading alpha. Each update adds the
 * pending force to acceleration, which acts as the running speed, moves the position by it, then
 * clears the force. Unless stroke is set it also fades and slows the spark. draw paints a circle
 * in the current colour, and isDead ends the spark once alpha reaches 0.
 */
package app.util.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class Particle {

    Vector3 position;
    int red;
    int green;
    int blue;
    Vector3 velocity;
    float alpha;
    boolean stroke = false;
    float size;
    Vector3 acceleration;

    Particle(Vector3 position, int red, int green, int blue, int size) {

        this.red = red;
        this.green = green;
        this.blue = blue;

        velocity = new Vector3(0, 0);
        acceleration = Vector3.zero();
        // The initial motion is a random unit direction scaled by 8 to 16, e.g. direction (0, 1)
        // times 12 moves 12 units along y on the first update.
        acceleration.scale(RandomUtils.randomBetween(8, 16));

        // Copied so that moving the particle does not move the caller's origin vector.
        this.position = position.copy();
        this.alpha = 255;
        this.size = size;
    }

    void accelerate(Vector3 force) {
        velocity.add(force);
    }

    void update() {
        acceleration.add(velocity);
        position.add(acceleration);

        if (!stroke) {
            // From 255, a loss of 2.5 per update reaches 0 after 102 updates.
            alpha -= 2.5;
            acceleration.scale(0.95f);
        }
        // Forces from accelerate apply to one update only.
        velocity.scale(0);
    }

    void draw(Canvas canvas, Paint paint) {
        paint.setColor(toColor(red, green, blue, (int) alpha));
        float size = this.size;
        if (!stroke) {
            // The radius is 30% of size, e.g. 10 becomes 3.
            size *= 0.3f;
        }else {
            paint.setStrokeWidth(size);
        }
        canvas.drawCircle(position.x, position.y, size, paint);
    }

    boolean isDead() {
        return alpha <= 0;
    }

    private int toColor(int red, int green, int blue, int alpha) {
        return Color.argb(alpha, red, green, blue);
    }
    
}
