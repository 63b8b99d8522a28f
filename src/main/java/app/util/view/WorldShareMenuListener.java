/*
 * Carries out the option picked from a world post's menu, chosen by title. Share opens the share
 * sheet. Add friend sends a friend request to the post's author. Dislike asks the server not to
 * show that author's worlds. Report opens the feedback screen for this post. Network results are
 * reported only as toasts, and no view state here is changed.
 */
package app.util.view;

import app.dialog.WordPickerDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.text.TextUtils;

import app.model2.ContactForm;
import app.model2.FeedbackForm;
import app.model2.FeedbackNav;
import app.model2.ListItem;
import app.model2.WordPublicDialogModel;
import app.model2.WorldItem;
import app.ui.ActFeedback;
import app.util.AppUtil;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;

import cn.fenberel.library.base.support.ToastUtils;

class WorldShareMenuListener implements WordPickerDialog.OnWordSelectedListener {
    final WorldHeadView view;
    final WorldItem item;

    WorldShareMenuListener(WorldHeadView view, WorldItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onWordSelected(WordPublicDialogModel model) {
        if (model.getTitle().equals("分享")) {
            ShareHelper.showWorldSheet((Activity) this.view.context, this.item, (share, result) -> {
                ShareAction.Platform platform = ShareAction.Platform.FORWARD;
            });
        } else if (model.getTitle().equals("加为好友")) {
            // The request targets the post author's id, with both not_visit flags sent as "0".
            ContactForm form = new ContactForm();
            form.to = WorldShareMenuListener.this.item.user.id;
            form.not_visit_he = "0";
            form.not_visit_me = "0";
            ApiRequests.addFriend(form, new ApiCallback(this) {
                @Override
                public void onResponse(boolean success, String msg, Object data) {
                    if (!success) {
                        // A failure shows the server's message as it is, with no fallback text
                        // when it is empty, unlike the dislike branch below.
                        ToastUtils.show(WorldShareMenuListener.this.view.context,msg);
                    } else {
                        ToastUtils.show(WorldShareMenuListener.this.view.context,"好友请求已发送");
                    }
                }
            });
        } else if (model.getTitle().equals("不喜欢")) {
            // Passes the author's id with visit flag "1"; the success toast says this user's
            // worlds will no longer be shown.
            ApiRequests.setFriendVisit(WorldShareMenuListener.this.item.user().id(), "1", new ApiCallback(WorldShareMenuListener.this.view.context) {
                @Override
                public void onResponse(boolean success, String msg, Object data) {
                    if (!success) {
                        AppUtil.showToast(WorldShareMenuListener.this.view.context, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        return;
                    }
                    ToastUtils.show(WorldShareMenuListener.this.view.context,"操作成功,不看此用户发布的小世界");
                }
            });
        } else if (model.getTitle().equals("举报")) {
            // The feedback form is tied to this post's id, and the screen opens under a nav item
            // titled 投诉 (complaint).
            FeedbackForm fForm = new FeedbackForm().setWorld(WorldShareMenuListener.this.item.id());
            ListItem nav = FeedbackNav.create("投诉");
            ActFeedback.newIntent(WorldShareMenuListener.this.view.getContext(), nav, fForm).start();
        }
    }
}
