/*
 * Adapts the image picker's ImageLoader to ImageUtils.loadImage, with no placeholder (0) and
 * nothing to initialize.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import cn.fenberel.library.imagepicker.loader.ImageLoader;

public class PickerImageLoader implements ImageLoader {

    @Override
    public void init(Context context) {

    }

    @Override
    public void displayImage(ImageView imageView, Object imageUri) {
        ImageUtils.loadImage(imageView, imageUri, 0);
    }
}
