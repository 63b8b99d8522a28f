/*
 * Handles the answer from a delete-comment confirmation dialog. On choice 1 it asks the server to
 * delete the comment by its id. On a 200 response it removes that same bean from the activity's
 * list and tells the adapter which row went.
 */
package app.ui.mall;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.dialog.CouponOpenVipDialog;
import app.model2.oto.MyCommentModel;
import app.model2.oto.PublicOtoMainModel;
import app.util.ToastHelper;

class DeleteCommentListener implements CouponOpenVipDialog.OnVipChoiceListener {
    final CommentAdapter adapter;
    final MyCommentModel.CommentListBean commentBean;
    final int position;

    DeleteCommentListener(CommentAdapter commentAdapter, MyCommentModel.CommentListBean commentListBean, int position) {
        this.adapter = commentAdapter;
        this.commentBean = commentListBean;
        this.position = position;
    }

    @Override
    public void onChoice(int choice) {
        // Only choice 1 starts the request; any other choice leaves the comment and list
        // untouched.
        if (choice == 1) {
            MallApi2.deleteComment(this.commentBean.getComment().getId(), new ActivityApiCallback<PublicOtoMainModel>() {
                @Override
                public void onResponse(int code, String message, PublicOtoMainModel publicOtoMainModel) {
                    adapter.activity.getPageDelegate().showLoading(null);
                    ToastHelper.show(adapter.activity.getPage(), message);
                    if (code != 200) {
                        return;
                    }
                    // The row is looked up by equality when the response arrives, so the removed
                    // index matches the list as it stands then; a bean no longer present gives -1
                    // and nothing is removed.
                    int index = adapter.activity.mdatas.indexOf(commentBean);
                    if (index < 0) {
                        return;
                    }
                    adapter.activity.mdatas.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            });
        }
    }
}
