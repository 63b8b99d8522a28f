/*
 * Handles the voice upload reply: an empty URL counts as failure and shows a toast, and a URL is
 * stored with the clip length before image upload and submission continue.
 */
package app.ui.userInfo;

import android.text.TextUtils;

import app.api.ApiCallback;

class VoiceUploadCallback extends ApiCallback<String> {
    final EditPersonalityDisplayActivity activity;

    VoiceUploadCallback(EditPersonalityDisplayActivity activity, Object handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, String message, String voiceUrl) {
        if (TextUtils.isEmpty(voiceUrl)) {
            activity.getPageDelegate().showLoading(null);
            // getMessage falls back to the default text when the server message does not apply.
            activity.getPageDelegate().showToast(super.getMessage(message, "上传失败"));
        } else {
            activity.getPageDelegate().showLoading(null);
            activity.displayModel.person_voice = voiceUrl;
            // The duration comes from voiceSeconds, which must already be set before the upload
            // answers.
            activity.displayModel.person_voice_duration = activity.voiceSeconds;

            activity.uploadImagesAndSubmit();
        }
    }
}
