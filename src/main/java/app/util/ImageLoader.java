/*
 * Static helpers that load an image source into an ImageView through Glide, using one placeholder
 * resource while loading, for null sources and on errors. The variants differ in disk caching: two
 * never cache on disk, while the other two first handle null views, null sources and resource ids
 * without Glide, then disk-cache only http or https strings.
 */
package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    /**
     * Never writes to Glide's disk cache; the view must be non-null because its context starts the
     * request.
     */
    public static void loadImage(ImageView imageView, Object url, int placeholder) {
        Glide.with(imageView.getContext())
            .load(url)
            .placeholder(placeholder)
            .fallback(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView);
    }

    public static void loadImageWithCache(ImageView imageView, Object url, int placeholder) {
        // A null view does nothing, a null source shows the placeholder directly, and an Integer
        // is set as a drawable resource id, all without Glide.
        if (imageView == null) return;
        if (url == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        if (url instanceof Integer) {
            imageView.setImageResource((int) url);
            return;
        }
        boolean isRemote = url instanceof String && (((String) url).startsWith("http://") || ((String) url).startsWith("https://"));
        Glide.with(imageView.getContext())
            .load(url)
            .placeholder(placeholder)
            .fallback(placeholder)
            .error(placeholder)
            .diskCacheStrategy(isRemote ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
            .into(imageView);
    }

    public static void loadImageNoDiskCache(ImageView imageView, Object url, int placeholder) {
        Glide.with(imageView.getContext())
            .load(url)
            .placeholder(placeholder)
            .fallback(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView);
    }

    /**
     * Same steps and caching rule as loadImageWithCache.
     */
    public static void loadImageAutoCache(ImageView imageView, Object url, int placeholder) {
        if (imageView == null) return;
        if (url == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        if (url instanceof Integer) {
            imageView.setImageResource((int) url);
            return;
        }
        boolean isRemote = url instanceof String && (((String) url).startsWith("http://") || ((String) url).startsWith("https://"));
        Glide.with(imageView.getContext())
            .load(url)
            .placeholder(placeholder)
            .fallback(placeholder)
            .error(placeholder)
            .diskCacheStrategy(isRemote ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
            .into(imageView);
    }
}
