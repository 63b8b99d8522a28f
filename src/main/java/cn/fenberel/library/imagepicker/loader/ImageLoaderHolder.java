package cn.fenberel.library.imagepicker.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's shared configuration: the image loader and the options of the pick in progress (camera
 * tile, images shown, crop, maximum count, paths chosen before).
 */
public class ImageLoaderHolder {
    private static volatile ImageLoaderHolder instance;

    private ImageLoader imageLoader;
    private boolean enabled;
    private boolean singleType = true;
    private boolean enableCamera;
    private boolean showImages = true;
    private boolean enableCrop;
    private int maxCount = 9;
    private List<String> imagePaths = new ArrayList<>();

    private ImageLoaderHolder() {
    }

    public static ImageLoaderHolder getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHolder.class) {
                if (instance == null) {
                    instance = new ImageLoaderHolder();
                }
            }
        }
        return instance;
    }

    /** The app's loader, or a plain Glide loader when none was given. */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            return new ImageLoader() {
                @Override
                public void displayImage(ImageView imageView, Object imagePath) {
                    Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                }
            };
        }
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether one pick may only hold pictures or only videos. */
    public boolean isSingleType() {
        return singleType;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** The paths chosen before this pick (never null). */
    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> paths) {
        imagePaths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
    }

    public void clearCache(Context context) {
        if (imageLoader != null) {
            imageLoader.clearCache(context);
        }
    }
}
