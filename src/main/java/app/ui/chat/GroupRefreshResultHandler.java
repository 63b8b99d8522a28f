/*
 * Result handler that reloads the profile screen's group information when the started screen
 * reports success; a failed result is ignored.
 */
package app.ui.chat;

import android.content.Intent;

import cn.fenberel.library.base.activity.ActivityResultRequest;

class GroupRefreshResultHandler extends ActivityResultRequest {
    final GroupProfileActivity activity;

    GroupRefreshResultHandler(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean isSuccess, Intent data) {
        if (isSuccess) {
            activity.loadGroupInfo();
        }
    }
}
