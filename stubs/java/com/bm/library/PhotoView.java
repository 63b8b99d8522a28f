// Stand-in for the bm PhotoView (com.bm.library.PhotoView), which no Maven registry serves here: an image view that
// zooms only after a() is called (its "enable zoom"). The zooming is the PhotoView stand-in beside it.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZoomable(false);
    }

    /** Enables zooming. */
    public void a() {
        setZoomable(true);
    }
}
