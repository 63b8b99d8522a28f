/*
 * Handles the reply to a label save for one image. The loading dialog is hidden in every case. On
 * failure it shows the server message, or a default text, as a toast. On success it stores the
 * picked labels on the image, rebinds the activity's label list and posts UPDATE_IMAGE so other
 * listeners refresh the image.
 */
package app.ui.album;

import app.api.ApiCallback;

import app.model2.Album;
import app.model2.event.AlbumEvent;

import app.adapter2.ItemAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册标签保存回调
 */
class LabelSaveCallback extends ApiCallback<Object> {
    
    final ImageLabelSelection owner;
    final List labels;

    LabelSaveCallback(ImageLabelSelection owner, Object page, List labels) {
        super(page);
        this.owner = owner;
        this.labels = labels;
    }

    @Override
    public void onResponse(boolean success, String message, Object data) {
        owner.activity.getPageDelegate().updateLoadingDialog(null, true);
        if (!success) {
            owner.activity.getPageDelegate().showToast(getMessage(message, "操作失败"));
            return;
        }
        
        ImageLabelSelection selection = owner;
        Album.ImageItem item = selection.imageItem;
        // The list is stored exactly as the picker passed it, which may be null.
        item.labels = labels;
        ItemAdapter.bindItems(selection.activity.mLabelList, item.labels);
        EventBus.getDefault().post(new AlbumEvent(AlbumEvent.UPDATE_IMAGE, owner.imageItem));
    }
}
