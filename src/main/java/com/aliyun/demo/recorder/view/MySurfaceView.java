/*
 * Subclass of SuperSurfaceView whose doDraw override draws nothing on the canvas it receives.
 */
package com.aliyun.demo.recorder.view;

import android.content.Context;
import android.graphics.Canvas;

public class MySurfaceView extends SuperSurfaceView {

    public MySurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void doDraw(Canvas canvas) {

    }
}
