/*
 * Carries out the option picked from a world post's more menu, matching on the option's title
 * text. The titles "set private", "set public" and "set friends-only" pass status 1, 0 or 2 to
 * WorldHeadView.setWorldStatus. Share opens the share sheet with a callback that does nothing.
 * Delete asks for confirmation before calling the delete API. A title matching none of these does
 * nothing.
 */
package app.util.view;

import app.adapter.RefreshCallback;
import app.dialog.CouponOpenVipDialog;
import app.dialog.WordPickerDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.text.TextUtils;

import app.model2.WordPublicDialogModel;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.util.AppUtil;
import app.util.share.ShareHelper;

import cn.fenberel.library.base.support.ToastUtils;

class WorldMoreMenuListener implements WordPickerDialog.OnWordSelectedListener {
    final WorldHeadView view;
    final WorldItem item;
    final RefreshCallback refresher;

    WorldMoreMenuListener(WorldHeadView view, WorldItem item, RefreshCallback refresher) {
        this.view = view;
        this.item = item;
        this.refresher = refresher;
    }

    @Override
    public void onWordSelected(WordPublicDialogModel model) {
        // The activity comes from the more button's context and is also the owner handed to the
        // delete request's ApiCallback.
        Activity activity = (Activity) this.view.moreButton.getContext();
        if (model.getTitle().equals("设置为私密")) {
            this.view.setWorldStatus(activity, this.item, this.refresher, 1);
        } else if (model.getTitle().equals("设置为公开")) {
            this.view.setWorldStatus(activity, this.item, this.refresher, 0);
        } else if (model.getTitle().equals("设置为好友可见")) {
            this.view.setWorldStatus(activity, this.item, this.refresher, 2);
        } else if (model.getTitle().equals("分享")) {
            ShareHelper.showWorldSheet((Activity) this.view.context, this.item, (share, result) -> {});

        } else if (model.getTitle().equals("删除")) {
            // The dialog gets a message, a title and two button texts. Only choice id 1 sends the
            // delete request; any other id sends nothing.
            new CouponOpenVipDialog(this.view.getContext(), "要删除该动态吗?", "提示", "取消", "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int id) {
                    if (id == 1) {
                        WorldForm form = new WorldForm();
                        form.id = WorldMoreMenuListener.this.item.id();
                        ApiRequests.deleteWorld(form, new ApiCallback(activity) {
                            @Override
                            public void onResponse(boolean success, String msg, Object data) {
                                if (!success) {
                                    // On failure the server message is passed to AppUtil.showToast,
                                    // or "操作失败" when the message is empty. The list is not
                                    // refreshed.
                                    AppUtil.showToast(activity, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                                    return;
                                }
                                ToastUtils.show(WorldMoreMenuListener.this.view.context,"删除成功");
                                // The refresher's onDone runs only after the server confirms the
                                // delete and the success toast is shown.
                                WorldMoreMenuListener.this.refresher.onDone();
                            }
                        });
                    }
                }
            }).show();
        }
    }
}
