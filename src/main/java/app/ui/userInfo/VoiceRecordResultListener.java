/*
 * Takes the voice recorder's result: it keeps the recorded file only if the clip lasts at least
 * 3000 ms, and otherwise shows a "too short" toast.
 */
package app.ui.userInfo;

import android.content.Intent;

import app.base.listener.ActivityResultCallback;
import app.util.RecordLauncher;

class VoiceRecordResultListener extends ActivityResultCallback {
    final EditPersonalityDisplayActivity activity;

    VoiceRecordResultListener(EditPersonalityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ret, Intent data) {
        // Cleared first, so a cancelled or too-short recording leaves no file path behind.
        activity.voicePath = null;
        if (!ret) {
            return;
        }

        activity.voiceMillis = RecordLauncher.RecordKeys.recordTime.getLong(data, 0L);
        // For example, a 2500 ms clip is rejected, while a 3000 ms clip is kept and the voice view
        // is redrawn.
        if (activity.voiceMillis >= 3000) {
            activity.voicePath = RecordLauncher.RecordKeys.recordFile.getString(data, null);
            activity.updateVoiceView();
        } else {
            activity.getPageDelegate().showToast("语音太短了");
        }
    }
}
