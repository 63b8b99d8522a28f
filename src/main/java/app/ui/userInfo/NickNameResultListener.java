/*
 * Handles the result of the nickname editor: it records whether the profile changed, puts a new
 * nickname into the activity's name field and sends it to the server, then calls reloadProfile
 * once the request answers, whatever the outcome.
 */
package app.ui.userInfo;

import android.content.Intent;
import android.text.TextUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.listener.ActivityResultCallback;
import app.model2.ProfileForm;

class NickNameResultListener extends ActivityResultCallback {
    final EditPersonalInformationActivity activity;

    NickNameResultListener(EditPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean dirty, Intent data) {
        // Set before the null check, so the dirty flag is kept even when no data comes back.
        activity.profileChanged = dirty;

        if (data == null) return;

        String nickName = data.getStringExtra("data");
        // An empty result falls back to the current field text, which the next check then treats
        // as unchanged and stops.
        if (TextUtils.isEmpty(nickName)) {
            nickName = activity.nameInput.getText().toString();
        }

        if (activity.nameInput.getText().toString().equals(nickName)) return;

        activity.nameInput.setText(nickName);
        activity.getPageDelegate().showLoading("更新昵称...");

        ProfileForm form = new ProfileForm();
        form.name = nickName;

        ApiRequests.editProfile(form, new ApiCallback(activity.getContext()) {

            @Override
            public void onResponse(boolean success, String message, Object data) {
                // Only a failure hides the loading indicator here; on success it is left showing.
                if (!success) {
                    activity.getPageDelegate().showLoading(null);
                    activity.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                }

                activity.reloadProfile();
            }
        });
    }
}
