package app.util.photo;

import android.content.Intent;

import app.model2.PotoModel;

import java.util.List;

/**
 * The photo grid as its screen sees it: the screen forwards activity results, reads the photos and
 * can preset some.
 */
public interface PhotoPickerView {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    List<PotoModel> getImages();

    void addImages(String... imagePaths);

    void setActionDialog(ActionDialog dialog);
}
