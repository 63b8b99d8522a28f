/*
 * Long-press handler for a comment's text view. It reads the comment at the stored adapter
 * position and then opens CommentActionDialog. Delete is enabled in the dialog only for the
 * current user's own comment. The choice goes to a CommentMenuHandler, which reaches the adapter
 * and position back through this listener.
 */
package app.util.view;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.dialog.CommentActionDialog;
import app.model2.NewWordComment;
import app.util.UserProfileManager;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    //获得点击的position
    final int position;
    final TextView textView;
    CommentLongClickListener(CommentAdapter adapter, int position, TextView commentTV) {
        this.adapter = adapter;
        this.position = position;
        textView = commentTV;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.i("shine","");
        NewWordComment comment = adapter.getItem(position);
        //判断一下是不是选中情况
        if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1){
            Log.i("shine","");

        }else {
            Log.i("shine","");

        }
        //自己的删除权限
        boolean enableDelete = comment.user_id.equals(UserProfileManager.getProfile().userId);
        CommentActionDialog commentDialog = new CommentActionDialog(adapter.detailView.context, enableDelete, new CommentMenuHandler(this,comment));
        commentDialog.show();
        return true;
    }
}
