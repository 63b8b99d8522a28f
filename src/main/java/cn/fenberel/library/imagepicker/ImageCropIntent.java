package cn.fenberel.library.imagepicker;

import android.content.Context;
import android.content.Intent;

import cn.fenberel.library.imagepicker.ui.ImageCropActivity;

import java.io.File;
import java.io.Serializable;

/**
 * The crop request and its result. As a request it starts ImageCropActivity (setContext) with the
 * source picture, the output size (also the aspect ratio), a round crop and the output
 * directory. The result carries the cropped file's path under "crop_image". A picker Intent carries the
 * same crop flags, read back with fromIntent(...).isCrop().
 */
public class ImageCropIntent extends Intent {
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_CIRCLE_CROP = "circle_crop";
    public static final String EXTRA_CROP_WIDTH = "crop_width";
    public static final String EXTRA_CROP_HEIGHT = "crop_height";
    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_OUTPUT_DIR = "crop_output_dir";
    public static final String EXTRA_RESULT = "crop_image";

    public ImageCropIntent() {
        super();
    }

    // ---- reading an Intent ----

    public static ImageCropIntent fromIntent(Intent intent) {
        ImageCropIntent result = new ImageCropIntent();
        if (intent != null && intent.getExtras() != null) {
            result.putExtras(intent.getExtras());
        }
        return result;
    }

    /** The cropped file's path (a String). */
    public Object getCropPath() {
        return getStringExtra(EXTRA_RESULT);
    }

    public boolean isCrop() {
        return getBooleanExtra(EXTRA_CROP, false);
    }

    public boolean isCircleCrop() {
        return getBooleanExtra(EXTRA_CIRCLE_CROP, false);
    }

    public int getCropWidth() {
        return getIntExtra(EXTRA_CROP_WIDTH, 0);
    }

    public int getCropHeight() {
        return getIntExtra(EXTRA_CROP_HEIGHT, 0);
    }

    public String getSource() {
        return getStringExtra(EXTRA_SOURCE);
    }

    public String getOutputDir() {
        return getStringExtra(EXTRA_OUTPUT_DIR);
    }

    // ---- building a request ----

    public ImageCropIntent setCrop(boolean crop) {
        putExtra(EXTRA_CROP, crop);
        return this;
    }

    public ImageCropIntent setCircleCrop(boolean circle) {
        putExtra(EXTRA_CIRCLE_CROP, circle);
        return this;
    }

    /** The output size in pixels, which is also the aspect ratio of the crop frame. */
    public ImageCropIntent setOutputSize(int width, int height) {
        putExtra(EXTRA_CROP_WIDTH, width);
        putExtra(EXTRA_CROP_HEIGHT, height);
        return this;
    }

    /** The picture to crop: a path (or a File). */
    public ImageCropIntent setSource(Serializable source) {
        String path = source instanceof File ? ((File) source).getAbsolutePath() : (source == null ? null : source.toString());
        putExtra(EXTRA_SOURCE, path);
        return this;
    }

    public ImageCropIntent setOutputDir(String dir) {
        putExtra(EXTRA_OUTPUT_DIR, dir);
        return this;
    }

    /** Aims this Intent at the crop screen. */
    public ImageCropIntent setContext(Context context) {
        setClass(context, ImageCropActivity.class);
        return this;
    }

}
