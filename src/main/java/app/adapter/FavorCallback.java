/*
 * Handles the server's reply to a favorite or unfavorite request sent from a FavoriteAdapter row.
 * On success it broadcasts "app.action.FAVOR". In edit mode, a successful reply removes the
 * referenced row from the adapter. Outside edit mode, success updates the Favorable's flag and
 * count, and the row at position is redrawn either way.
 */
package app.adapter;

import app.api.ApiCallback;

import android.app.Activity;

import app.content.BroadcastIntent;
import app.model2.Favorable;
import app.model2.Reference;

class FavorCallback extends ApiCallback {
    /**
     * favoring is 1 when the request added a favorite; any other value means it removed one.
     */
    final int favoring, position;
    final Activity activity;
    final FavoriteAdapter adapter;
    final Favorable favorable;
    final Reference ref;

    FavorCallback(FavoriteAdapter adapter, Object tag, Activity act, int pos, Reference ref, Favorable favor, int favorStatus) {
        super(tag);
        this.adapter = adapter;
        activity = act;
        position = pos;
        this.ref = ref;
        favorable = favor;
        favoring = favorStatus;
    }

    @Override
    public boolean isFinished() {
        // The callback counts as finished once its activity is finishing.
        return activity.isFinishing();
    }

    @Override
    public void onResponse(boolean success, String message, Object result) {
        if (success)
            new BroadcastIntent(activity, "app.action.FAVOR").send();
        if (adapter.editMode) {//收藏编辑模式
            if (success) {//取消成功，更新UI
                // The row is found by reference rather than by position, since earlier removals
                // may have shifted positions. A reference that is no longer in the list is
                // ignored.
                int index = adapter.getItems().indexOf(ref);
                if (index >= 0) {
                    adapter.getItems().remove(index);
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemDeleted(ref);
                }
            }
        } else {
            if (success) {//修改成功，更新UI
                favorable.setFavored(favoring == 1);
                // For example, a count of 5 becomes 6 when favoring is 1, and 4 otherwise.
                favorable.setFavorCount(favorable.getFavorCount() + (favoring == 1 ? 1 : -1));
            }
            // The row is redrawn whether or not the request succeeded.
            adapter.notifyItemChanged(position);
        }
    }
}
