// Stand-in for the DongTu sticker SDK's DTImageView (not served by any Maven registry): shows a GIF.
package com.dongtu.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DTImageView extends ImageView {
    public DTImageView(Context context) {
        super(context);
    }

    public DTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
