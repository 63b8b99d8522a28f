package app.dialog;

import app.adapter2.ItemAdapter;
import app.api.ApiCallback;
import app.model2.MaybeKnowFriends;

import java.util.List;

class RecommendLoadCallback extends ApiCallback<List<MaybeKnowFriends>> {
    final RecommendFriendDialog dialog;

    RecommendLoadCallback(final RecommendFriendDialog dialog, Object target) {
        super(target);
        this.dialog = dialog;
    }

    @Override
    public void onResponse(boolean ok, String message, List<MaybeKnowFriends> response) {
        // A failure or null response leaves the previous list and selection untouched. A success
        // replaces the list and clears the selection, so ids from the old list do not carry over.
        if (ok && response != null) {
            dialog.friends.clear();
            dialog.selectedIds.clear();
            dialog.friends.addAll(response);
            ItemAdapter.bindItems(dialog.recyclerView, dialog.friends);
            // Listeners receive the static instance, which is not necessarily this callback's
            // dialog.
            for (RecommendFriendDialog.OnLoadListener listener : dialog.loadListeners)
                listener.onLoad(RecommendFriendDialog.instance);
        }
    }

}
