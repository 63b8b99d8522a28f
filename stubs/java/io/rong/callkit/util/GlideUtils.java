// Stand-in for RongCloud CallKit's GlideUtils (not served by any Maven registry): loads a picture with Glide.
package io.rong.callkit.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void setImage(ImageView view, String url, int placeholderRes) {
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(view);
    }
}
