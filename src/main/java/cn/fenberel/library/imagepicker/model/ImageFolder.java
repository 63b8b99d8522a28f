package cn.fenberel.library.imagepicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures / videos, newest first.
 */
public class ImageFolder {
    private final String name;
    private final List<ImageItem3> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<ImageItem3> getImages() {
        return images;
    }

    /** The newest item's path, or null when empty. */
    public String getCoverPath() {
        return images.isEmpty() ? null : images.get(0).getPath();
    }
}
