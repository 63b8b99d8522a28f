package cn.fenberel.library.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.fenberel.library.imagepicker.loader.ImageLoader;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;
import cn.fenberel.library.imagepicker.manager.SelectionManager;
import cn.fenberel.library.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a pick from the gallery: title, camera tile, single or multi choice with a limit, pictures or
 * videos, paths chosen before, preview, and a crop after a single pick. The grid screen answers RESULT_OK
 * with the chosen paths under "selectItems".
 */
public class ImagePicker {
    public static final String EXTRA_RESULT = "selectItems";
    static final String EXTRA_TITLE = "picker_title";
    static final String EXTRA_SHOW_CAMERA = "picker_show_camera";
    static final String EXTRA_MULTI = "picker_multi";
    static final String EXTRA_LIMIT = "picker_limit";
    static final String EXTRA_PREVIEW = "picker_preview";
    static final String EXTRA_VIDEO = "picker_video";
    static final String EXTRA_SHOW_GIF = "picker_show_gif";
    static final String EXTRA_SHOW_ORIGINAL = "picker_show_original";
    static final String EXTRA_SAVE_RECTANGLE = "picker_save_rectangle";

    private static boolean running;

    private String title;
    private boolean showCamera = true;
    private boolean crop;
    private boolean circleCrop;
    private int cropWidth;
    private int cropHeight;
    private boolean saveRectangle;
    private boolean multi = true;
    private int limit = 9;
    private List<String> selected;
    private boolean preview = true;
    private boolean video;
    private boolean showGif = true;
    private boolean showOriginal;
    private ImageLoader imageLoader;

    /** A new pick with the default options. */
    public static ImagePicker getInstance() {
        return new ImagePicker();
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImagePicker setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public ImagePicker setCropSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    public ImagePicker setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
        return this;
    }

    public ImagePicker setMultiMode(boolean multi) {
        this.multi = multi;
        return this;
    }

    public ImagePicker setSelectLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The paths chosen before (null for none). */
    public ImagePicker setSelectedImages(List<String> paths) {
        selected = paths == null ? null : new ArrayList<>(paths);
        return this;
    }

    public ImagePicker setPreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    /** Videos instead of pictures when true. */
    public ImagePicker setVideoMode(boolean video) {
        this.video = video;
        return this;
    }

    public ImagePicker setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public ImagePicker setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The Intent of the grid screen with these options. */
    public Intent buildIntent(Context context) {
        int max = multi ? Math.max(1, limit) : 1;
        ImageLoaderHolder holder = ImageLoaderHolder.getInstance();
        if (imageLoader != null) {
            holder.setImageLoader(imageLoader);
        }
        holder.setEnableCamera(showCamera);
        holder.setShowImages(!video);
        holder.setEnableCrop(crop);
        holder.setMaxCount(max);
        holder.setImagePaths(selected);

        ImageCropIntent intent = new ImageCropIntent();
        intent.setClass(context, ImageGridActivity.class);
        intent.setCrop(crop);
        intent.setCircleCrop(circleCrop);
        intent.setOutputSize(cropWidth, cropHeight);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_MULTI, multi);
        intent.putExtra(EXTRA_LIMIT, max);
        intent.putExtra(EXTRA_PREVIEW, preview);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_SHOW_GIF, showGif);
        intent.putExtra(EXTRA_SHOW_ORIGINAL, showOriginal);
        intent.putExtra(EXTRA_SAVE_RECTANGLE, saveRectangle);
        return new Intent(intent);
    }

    public void start(Activity activity, int requestCode) {
        running = true;
        activity.startActivityForResult(buildIntent(activity), requestCode);
    }

    public void setRunning(boolean running) {
        ImagePicker.running = running;
    }

    /** Ends a pick: RESULT_OK with the chosen paths under "selectItems", then finishes the screen. */
    public static void finishPick(Activity activity) {
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(SelectionManager.getInstance().getSelectedPaths()));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
