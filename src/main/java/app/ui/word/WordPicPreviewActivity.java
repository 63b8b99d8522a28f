package app.ui.word;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.model2.ImagePreview;
import app.model2.PicsInfoModel;
import app.ui.ActImagePreview;

/**
 * Full-screen preview of a post's pictures, opened from the feed's picture grid at the tapped one.
 * It is the image preview page started with the pictures' urls.
 */
public class WordPicPreviewActivity extends ActImagePreview {

    /**
     * position is the index of the tapped picture as text; a value that is not a number opens the
     * first picture.
     */
    public static void start(Context context, List<PicsInfoModel> pics, String position) {
        List<String> urls = new ArrayList<>();
        if (pics != null) {
            for (PicsInfoModel pic : pics) {
                urls.add(pic.url);
            }
        }
        int index = 0;
        try {
            index = Integer.parseInt(position);
        } catch (NumberFormatException ignored) {
        }
        ActImagePreview.createIntent(context, new ImagePreview(index, urls))
                .setTargetClass(context, WordPicPreviewActivity.class)
                .start();
    }
}
