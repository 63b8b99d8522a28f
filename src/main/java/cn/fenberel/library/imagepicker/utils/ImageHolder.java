/*
 * Process-wide singleton that hands the picker's image list to the preview screen. setImages
 * stores the caller's list itself, so later changes to that list show through getImages.
 */
package cn.fenberel.library.imagepicker.utils;

import cn.fenberel.library.imagepicker.model.ImageItem3;

import java.util.ArrayList;
import java.util.List;

public class ImageHolder {
    private volatile static ImageHolder instance;
    private List<ImageItem3> images = new ArrayList<>();

    private ImageHolder() {
    }

    public static ImageHolder getInstance() {
        // Double-checked locking; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (ImageHolder.class) {
                if (instance == null) {
                    instance = new ImageHolder();
                }
            }
        }
        return instance;
    }

    public List<ImageItem3> getImages() {
        return images;
    }

    public void setImages(List<ImageItem3> items) {
        this.images = items;
    }
}
