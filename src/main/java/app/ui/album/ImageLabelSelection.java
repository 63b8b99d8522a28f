/*
 * Links the label picker to one image. getSelected returns the image's current labels, and
 * setSelected sends the chosen label ids for that single image to batchUpdateLabels while a
 * loading dialog shows. LabelSaveCallback receives this object, the activity's page and the picked
 * list, and applies the result.
 */
package app.ui.album;

import app.api.AlbumApi;

import app.model2.Album;
import app.util.album.AlbumUtils;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class ImageLabelSelection implements AlbumUtils.LabelSelection {
    final Album.ImageItem imageItem;
    final AlbumImageDetailsActivity activity;

    ImageLabelSelection(AlbumImageDetailsActivity activity, Album.ImageItem imageItem) {
        this.activity = activity;
        this.imageItem = imageItem;
    }

    @Override
    public List<Album.Label> getSelected() {
        return this.imageItem.labels;
    }

    @Override
    public void setSelected(List<Album.Label> list) {
        List<String> imageIds = CollectionUtils.singletonList(String.valueOf(this.imageItem.id));
        List<String> labelIds = new ArrayList<>();
        // A null list is sent as an empty id list.
        if (list != null) {
            for (Album.Label label : list) {
                labelIds.add(label.id);
            }
        }
        this.activity.getPageDelegate().updateLoadingDialog("", true);
        AlbumApi.batchUpdateLabels(labelIds, imageIds, new LabelSaveCallback(this, this.activity.getPage(), list));
    }
}
