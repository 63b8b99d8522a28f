// Stand-in for RongCloud IMKit's AsyncImageView (not served by any Maven registry): an avatar image loaded from a URI.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image at uri, or defaultResId (0: nothing) when there is none. */
    public void setAvatar(Uri uri, int defaultResId) {
        if (uri == null) {
            if (defaultResId != 0) setImageResource(defaultResId);
            else setImageDrawable(null);
            return;
        }
        Glide.with(this).load(uri).into(this);
    }
}
