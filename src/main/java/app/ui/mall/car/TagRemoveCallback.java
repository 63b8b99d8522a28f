/*
 * Handles the server's reply to a tag deletion. It clears the loading state first, then, only when
 * the code is 200, drops the tag from the adapter's items and animates its removal at the position
 * stored when the callback was built.
 */
package app.ui.mall.car;

import app.api.ActivityApiCallback;
import app.model2.oto.SubTagModel;

// Removes the tag from the adapter once the server confirms the deletion.
class TagRemoveCallback extends ActivityApiCallback<SubTagModel> {

    final SubAddRemarksActivity.AddRemarkAdapter adapter;
    final SubTagModel model;
    final int position;

    TagRemoveCallback(SubAddRemarksActivity.AddRemarkAdapter adapter, SubTagModel tagModels, int position) {
        this.adapter = adapter;
        this.model = tagModels;
        this.position = position;
    }

    @Override
    public void onResponse(int code, String message, SubTagModel tagModels) {
        adapter.activity.getPageDelegate().showLoading(null);
        // Any other code leaves the list untouched, so the tag stays on screen.
        if (code != 200)
            return;
        adapter.getItems().remove(model);
        adapter.notifyItemRemoved(position);
    }
}
