/*
 * Handles the server's answer to a like request made from the user-center controller. On failure
 * it shows the returned message as a toast on the controller's page. On success it marks the
 * profile as liked and then shows a confirmation toast.
 */
package app.ui;

import app.api.ApiCallback;

import app.model2.UserProfile;
import app.util.ToastHelper;

class LikeResultCallback extends ApiCallback {
    final ActUserCenter.UserCenterController owner;
    final UserProfile profile;

    LikeResultCallback(ActUserCenter.UserCenterController controller, Object owner, UserProfile profile) {
        super(owner);
        this.owner = controller;
        this.profile = profile;
    }

    @Override
    public void onResponse(boolean success, String reasonOrMessage, Object data) {
        if (!success)
            ToastHelper.show(owner.activity.getPage(), reasonOrMessage);
        else {
            // Only the in-memory profile object is updated here; nothing else is refreshed.
            profile.isLikedCover = true;
            ToastHelper.show(owner.activity.getPage(), "点赞成功");
        }
    }
}
