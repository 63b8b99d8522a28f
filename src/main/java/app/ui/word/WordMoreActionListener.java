/*
 * Handles the choice from the menu shown on another user's post. The selected entry's title picks
 * the action. Share opens the share sheet with an empty result handler, add friend sends a friend
 * request, and dislike sets the author's visit flag to "1". Report opens the feedback page, preset
 * to a complaint about this post. Nothing happens while the activity has no post loaded.
 */
package app.ui.word;

import android.text.TextUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.WordPickerDialog;
import app.model2.ContactForm;
import app.model2.FeedbackForm;
import app.model2.FeedbackNav;
import app.model2.WordPublicDialogModel;
import app.ui.ActFeedback;
import app.util.share.ShareHelper;

import cn.fenberel.library.base.support.ToastUtils;

/**
 * The menu on someone else's post detail, matched by display text like the feed's
 * WorldShareMenuListener: share, add friend, dislike (hide this user's posts), report.
 */
class WordMoreActionListener implements WordPickerDialog.OnWordSelectedListener {
    final SmallWordDetailActivity activity;

    WordMoreActionListener(SmallWordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWordSelected(WordPublicDialogModel model) {
        if (activity.worldItem == null) {
            return;
        }
        String title = model.getTitle();
        // Titles must match the dialog's text exactly, and a title that matches none does nothing.
        if ("分享".equals(title)) {
            ShareHelper.showWorldSheet(activity, activity.worldItem, (share, result) -> {});
        } else if ("加为好友".equals(title)) {
            ContactForm form = new ContactForm();
            form.to = activity.worldItem.user.id;
            // Both not_visit flags are sent as "0" with the friend request.
            form.not_visit_he = "0";
            form.not_visit_me = "0";
            ApiRequests.addFriend(form, new ApiCallback(activity) {
                @Override
                public void onResponse(boolean success, String msg, Object data) {
                    // On failure the raw server message is shown, even if it is empty, unlike the
                    // dislike branch, which falls back to a generic text.
                    ToastUtils.show(activity, success ? "好友请求已发送" : msg);
                }
            });
        } else if ("不喜欢".equals(title)) {
            ApiRequests.setFriendVisit(activity.worldItem.user().id(), "1", new ApiCallback(activity) {
                @Override
                public void onResponse(boolean success, String msg, Object data) {
                    if (!success) {
                        ToastUtils.show(activity, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        return;
                    }
                    ToastUtils.show(activity, "操作成功,不看此用户发布的小世界");
                }
            });
        } else if ("举报".equals(title)) {
            // The feedback form carries the post id so that the complaint is tied to this post.
            FeedbackForm form = new FeedbackForm().setWorld(activity.worldItem.id());
            ActFeedback.newIntent(activity, FeedbackNav.create("投诉"), form).start();
        }
    }
}
