package cn.fenberel.library.imagepicker;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * What ImagePreviewActivity shows: the paths and the page to open on, read from its Intent.
 */
public class PreviewOptions {
    public static final String EXTRA_PATHS = "preview_paths";
    public static final String EXTRA_POSITION = "preview_position";

    private final List<String> paths;
    private final int position;

    private PreviewOptions(List<String> paths, int position) {
        this.paths = paths;
        this.position = position;
    }

    public static PreviewOptions fromIntent(Intent intent) {
        ArrayList<String> paths = intent == null ? null : intent.getStringArrayListExtra(EXTRA_PATHS);
        int position = intent == null ? 0 : intent.getIntExtra(EXTRA_POSITION, 0);
        return new PreviewOptions(paths, position);
    }

    public List<String> getPaths() {
        return paths;
    }

    public int getPosition() {
        return position;
    }
}
