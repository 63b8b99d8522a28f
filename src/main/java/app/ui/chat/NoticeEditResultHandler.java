/*
 * On a successful result that carries data, stores the returned notice text in the profile's group
 * data, shows its display string and swaps the no-notice row for the notice row.
 */
package app.ui.chat;

import android.content.Intent;
import android.view.View;

import app.base.listener.ActivityResultCallback;

import cn.fenberel.app.R;

class NoticeEditResultHandler extends ActivityResultCallback {
    final GroupProfileActivity activity;

    NoticeEditResultHandler(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean isSuccess, Intent data) {
        if (isSuccess && data != null) {
            // A missing extra yields null, which is passed to setNotice unchanged.
            String notice = data.getStringExtra("group_notice");
            activity.groupInfo.getGroup_data().setNotice(notice);
            activity.viewHelper.setText(R.id.tvGroupProfileNotice, activity.groupInfo.getGroup_data().getShowNoteStr());
            activity.viewHelper.findView(R.id.rlGroupProfileNotNotice).setVisibility(View.GONE);
            activity.viewHelper.findView(R.id.rlGroupProfileNotice).setVisibility(View.VISIBLE);
        }

    }
}
