package app.util.photo;

import android.view.View;

/**
 * Choices of a photo slot's action dialog.
 */
public interface PhotoActionListener {
    void onPickImage(View view);

    void onDelete(View view);

    void onTakePhoto(View view);
}
