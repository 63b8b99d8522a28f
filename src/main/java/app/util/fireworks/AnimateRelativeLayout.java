/*
 * Layout that paints a snow, fireworks or petal animation over its children, then fades it out.
 * startAnimation picks the type and builds its state, and must come before start, because drawing
 * reads the lists and bitmaps that setup creates. start enables drawing and, two seconds later,
 * starts a countdown of the set duration whose finish calls stop; stop sets a flag that halts
 * spawning, after which each frame lowers the paint alpha by 5 until it reaches 0 and drawing
 * ends. Snow redraws through a handler message every 16 ms, fireworks and petals through
 * postInvalidateOnAnimation while any remain.
 */
package app.util.fireworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import app.util.ScreenUtils2;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class AnimateRelativeLayout extends RelativeLayout {
    private Context context;
    private int width, height;
    /**
     * running gates all overlay drawing; stopping blocks new spawns and starts the fade.
     */
    private boolean running = false, stopping = false;
    private Paint paint;
    private RectF rect;
    // 0-雪花、1-烟花、其它-花瓣
    private int animateType = -1;
    private long duration = 5000;

    /**
     * Paint alpha during the fade; from 255 at 5 per frame it reaches 0 after 51 frames.
     */
    private int alpha = 255;

    private ArrayList<Firework> fireworks;
    private AnimationHandler fireworkHandler;

    private Bitmap snowBitmap;
    private ArrayList<Petal> petals;
    private Bitmap flowerBitmap;
    private RedrawHandler snowHandler;


    public AnimateRelativeLayout(@NonNull Context context) {
        super(context);

        initPaint(context);
    }

    public AnimateRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    public AnimateRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnimateRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaint(context);
    }

    public AnimateRelativeLayout startAnimation(int animateType, long duration) {
        this.duration = duration;
        // Asking for the current type only updates the duration; existing particles and handlers
        // are kept.
        if (this.animateType == animateType) {
            return this;
        }

        // Drops pending redraw and spawn messages of the old type before the new type's state is
        // built.
        if (snowHandler != null) {
            snowHandler.removeCallbacksAndMessages(null);
        }
        if (this.fireworkHandler != null) {
            this.fireworkHandler.removeCallbacksAndMessages(null);
        }
        this.setAnimate(animateType);
        return this;
    }

    public void start() {
        this.running = true;
        this.stopping = false;
        this.alpha = 255;

        // The duration is counted from two seconds after start is called.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                new CountdownTimer(AnimateRelativeLayout.this.duration, new CountdownTimer.TickListener() {
                    @Override
                    public void onTick(long tick) {

                    }

                    @Override
                    public void onFinish() {
                        AnimateRelativeLayout.this.stop();
                    }
                }).start();
            }
        }, 2000);
    }

    public void stop() {
        this.stopping = true;
        // Removing queued spawn messages stops fireworks refilling; snow and petals check stopping
        // when they spawn.
        if (fireworkHandler != null) {
            fireworkHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 使用layer保证叠加
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);

        // Children are drawn first, so the animation is painted on top of them inside the layer.
        super.dispatchDraw(canvas);
        if (running) {
            if (stopping) {
                alpha -= 5;
                if (alpha < 0) {
                    alpha = 0;
                }
                paint.setAlpha(alpha);
            } else {
                paint.setAlpha(255);
            }

            // The queues are cleared, but this frame's draw call still schedules one more pass,
            // which finds running false and ends the loop.
            if (alpha == 0) {
                running = false;
                if(snowHandler!=null){
                    snowHandler.removeCallbacksAndMessages(null);
                }
                if(fireworkHandler!=null){
                    fireworkHandler.removeCallbacksAndMessages(null);
                }
            }

            if (animateType == 0) {
                drawSnow(canvas);
            } else if (animateType == 1) {
                drawFireworks(canvas);
            } else {
                drawPetals(canvas);
            }
        }

        // 恢复到之前的画布状态
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // A zero width or height leaves the previous layer bounds in place.
        if (width == 0 || height == 0) {
            return;
        }

        updateRect(w, h);
    }

    private void updateRect(int w, int h) {
        rect.set(0, 0, w, h);
    }

    private void initPaint(Context context) {
        this.context = context;
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
    }

    // 雪花
    private class RedrawHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 invalidates the view, which runs dispatchDraw and drawSnow, which queues
            // the next message 16 ms later.
            if (msg.what == 1) {
                AnimateRelativeLayout.this.invalidate();
            }
        }
    }

    /**
     * Unlike the fireworks and petal lists, setAnimate does not recreate this list.
     */
    private ArrayList<Sprite> snowflakes = new ArrayList<Sprite>();
    private Date lastSpawn = new Date();


    private void drawSnow(Canvas canvas) {
        spawnSnowflake();
        for (Iterator<Sprite> iterator = snowflakes.iterator(); iterator.hasNext(); ) {
            Sprite snowflake = iterator.next();
            updateSnowflake(canvas, snowflake, iterator);
        }

        if (snowflakes.isEmpty() && snowHandler != null) {
            snowHandler.removeCallbacksAndMessages(null);
        }

        snowHandler.sendEmptyMessageDelayed(1, 16);
    }

    private void updateSnowflake(Canvas canvas, Sprite sprite, Iterator<Sprite> iterator) {
        // Flakes move down by size/3 each frame, so larger flakes fall faster, and are dropped
        // once past the bottom edge.
        sprite.offsetY += sprite.size / 3;
        if (sprite.offsetY > height) {
            iterator.remove();
        } else {
            sprite.draw(canvas, paint, snowBitmap);
        }
    }

    private void spawnSnowflake() {
        if (stopping) {
            return;
        }

        Date now = new Date();
        long diff = now.getTime() - lastSpawn.getTime();
        // At most one flake per frame and 1000 in all; the required gap since the last spawn
        // shrinks as the minute of the hour grows, e.g. 20 flakes at minute 5 need more than 15
        // ms, and once the minute reaches the flake count any positive gap passes.
        if (diff > snowflakes.size() - now.getMinutes() && snowflakes.size() < 1000) {
            // Size runs from 5 to 14; x runs from 1 to the view width.
            int size = (int) (Math.random() * 10) + 5;
            Sprite sprite = new Sprite(size);
            sprite.offsetX = (int) (Math.random() * width) + 1;

            snowflakes.add(sprite);
            lastSpawn = now;
        }
    }

    private class AnimationHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int arg = msg.arg1;
                spawnFireworks(arg);
            }
        }
    }

    // 烟花

    private void drawFireworks(Canvas canvas) {
        int removed = 0;
        // Walking backwards lets finished fireworks be removed by index without skipping the next
        // one.
        for (int i = fireworks.size() - 1; i >= 0; i--) {
            Firework firework = fireworks.get(i);
            firework.draw(canvas, paint);
            if (firework.isFinished()) {
                fireworks.remove(i);
                removed++;
            }
        }

        if (!fireworks.isEmpty()) {
            ViewCompat.postInvalidateOnAnimation(AnimateRelativeLayout.this);
        }

        // Every frame queues a spawn 300 ms later with the number just removed or, if none were,
        // 5.
        if (removed > 0) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = removed;
            fireworkHandler.sendMessageDelayed(message, 300);
        } else {
            Message message = new Message();
            message.what = 1;
            message.arg1 = 5;
            fireworkHandler.sendMessageDelayed(message, 300);
        }
    }


    private void spawnFireworks(int x) {
        if (stopping) {
            return;
        }

        // Adds x minus the current count, only while fewer than five exist; x is at most 5 on
        // every call here, so the list never passes five, e.g. 3 live with x = 5 adds 2, 4 live
        // with x = 1 adds none.
        if (fireworks.size() < 5) {
            int diff = x - fireworks.size();
            for (int i = 0; i < diff; i++) {
                // x lies at least 20 dp inside each screen edge; y starts at the screen bottom.
                int posX = ScreenUtils2.dp2px(context, 20f) + (int) (Math.random() * (ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 40f)));
                int posY = ScreenUtils2.getScreenHeight(context);
                fireworks.add(new Firework(context, posX, posY));
            }

        }
    }

    private void setAnimate(int type) {
        animateType = type;

        if (animateType == 0) {
            snowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_snow);
            // Handlers use the no-argument constructor, so setAnimate must run on a thread with a
            // Looper.
            snowHandler = new RedrawHandler();
        } else if (animateType == 1) {
            fireworks = new ArrayList<>();
            fireworkHandler = new AnimationHandler();
            // 先生成一批确保可见
            spawnFireworks(5);
            postDelayed(() -> spawnFireworks(2), 50);
            ViewCompat.postInvalidateOnAnimation(AnimateRelativeLayout.this);
        } else {
            petals = new ArrayList<>();
            flowerBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_flower);
            // Clearing stopping lets the first petals spawn even after an earlier animation was
            // stopped.
            stopping = false;
            spawnPetals(15, true);
            ViewCompat.postInvalidateOnAnimation(AnimateRelativeLayout.this);
        }
    }




    /* 花瓣 */

    protected void drawPetals(Canvas canvas) {
        int removed = 0;
        for (int i = petals.size() - 1; i >= 0; i--) {
            Petal petal = petals.get(i);
            petal.draw(canvas, paint);
            if (petal.isFinished()) {
                petals.remove(i);
                removed++;
            }
        }

        if (!petals.isEmpty()) {
            ViewCompat.postInvalidateOnAnimation(AnimateRelativeLayout.this);
        }

        // Each finished petal is replaced by one starting at the top, keeping 15 until stopping
        // blocks new ones; once all are gone, redraws stop.
        if (removed > 0) {
            requestPetals(removed);
        }

    }

    private void requestPetals(int x) {
        spawnPetals(x, false);
    }

    private void spawnPetals(int x, boolean randomY) {
        if (stopping) {
            return;
        }

        for (int i = 0; i < x; i++) {
            int posX = ScreenUtils2.dp2px(context, 20f) + (int) (Math.random() * (ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 40f)));
            // randomY places the petal between the top and half the screen height; otherwise it
            // starts at y = 0.
            int posY = randomY ? (int) (Math.random() * ScreenUtils2.getScreenHeight(context) / 2) : 0;
            petals.add(new Petal(context, flowerBitmap, posX, posY));
        }
    }


}
