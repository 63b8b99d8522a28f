package com.aliyun.demo.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that draws once each time its surface is created or changed; subclasses paint in
 * doDraw.
 */
public abstract class SuperSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public SuperSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    protected abstract void doDraw(Canvas canvas);

    void drawFrame(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        try {
            doDraw(canvas);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawFrame(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
