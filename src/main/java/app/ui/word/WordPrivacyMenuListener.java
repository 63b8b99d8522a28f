/*
 * Handles the choice from the author's own menu on the post detail. The visibility entries pass
 * their status code to the activity's setWordStatus, and share opens the share sheet. Delete asks
 * for confirmation in a CouponOpenVipDialog and then calls deleteWorld. A successful delete shows
 * a toast and closes the detail. When the detail was opened with a list position, it also posts a
 * WORD_DELETE event first.
 */
package app.ui.word;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.CouponOpenVipDialog;
import app.dialog.WordPickerDialog;
import app.model2.WordPublicDialogModel;
import app.model2.WorldForm;
import app.model2.event.word.WordRefreshEvent;
import app.util.share.ShareHelper;

import cn.fenberel.library.base.support.ToastUtils;

/**
 * The author's menu on the post detail. Entries are matched by their display text, like the feed's
 * WorldMoreMenuListener: status 1 private, 0 public, 2 friends only; share; delete.
 */
class WordPrivacyMenuListener implements WordPickerDialog.OnWordSelectedListener {
    final SmallWordDetailActivity activity;

    WordPrivacyMenuListener(SmallWordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWordSelected(WordPublicDialogModel model) {
        // Every entry needs the loaded post, so the menu does nothing until worldItem is set.
        if (activity.worldItem == null) {
            return;
        }
        String title = model.getTitle();
        if ("设置为私密".equals(title)) {
            activity.setWordStatus(activity, activity.worldItem, 1);
        } else if ("设置为公开".equals(title)) {
            activity.setWordStatus(activity, activity.worldItem, 0);
        } else if ("设置为好友可见".equals(title)) {
            activity.setWordStatus(activity, activity.worldItem, 2);
        } else if ("分享".equals(title)) {
            ShareHelper.showWorldSheet(activity, activity.worldItem, (share, result) -> {});
        } else if ("删除".equals(title)) {
            new CouponOpenVipDialog(activity, "要删除该动态吗?", "提示", "取消", "确定", id -> {
                // Any dialog id other than 1 cancels the delete without a request.
                if (id != 1) {
                    return;
                }
                WorldForm form = new WorldForm();
                // worldItem is read when the confirmation fires, not when the menu was opened.
                form.id = activity.worldItem.id();
                ApiRequests.deleteWorld(form, new ApiCallback(activity) {
                    @Override
                    public void onResponse(boolean success, String msg, Object data) {
                        if (!success) {
                            ToastUtils.show(activity, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                            return;
                        }
                        ToastUtils.show(activity, "删除成功");
                        // Without a position no event is posted, but the screen still closes after
                        // a successful delete.
                        if (activity.position != null) {
                            EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_DELETE, Integer.valueOf(activity.position), activity.fromType));
                        }
                        activity.finish();
                    }
                });
            }).show();
        }
    }
}
