package cn.fenberel.library.imagepicker.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the picker's screens load a picture (a path, uri or url) into an ImageView; the app supplies it.
 */
public interface ImageLoader {
    default void init(Context context) {
    }

    void displayImage(ImageView imageView, Object imagePath);

    default void loadImage(ImageView imageView, String imagePath) {
        displayImage(imageView, imagePath);
    }

    default void clearCache(Context context) {
    }
}
