package app.util.comment;

import android.view.WindowManager;

import app.base.BaseActivity;
import app.dialog.FragmentHostDialog;
import app.model2.Comment;
import app.model2.CommentForm;
import app.ui.comment.CommentInputDialog;

import cn.fenberel.app.R;

/**
 * Opens the comment input of one page (a new comment or a reply) in a dialog and hands each posted
 * comment to the page's listener. Subclasses build the form of a new comment and the input view.
 */
public abstract class CommentController {

    protected BaseActivity activity;
    protected OnCommentListener listener;

    public CommentController(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    /**
     * A new comment on the page's item.
     */
    public FragmentHostDialog showInput(boolean keep) {
        return showInputDialog(createCommentView(keep), null);
    }

    /**
     * A reply to target; the input builds its form from the target comment.
     */
    public FragmentHostDialog showReplyInput(boolean keep, Comment target) {
        return showInputDialog(createCommentView(keep), target);
    }

    protected FragmentHostDialog showInputDialog(CommentInputDialog input, Comment target) {
        if (input == null) {
            return null;
        }
        input.setComment(target);
        FragmentHostDialog dialog = new FragmentHostDialog(activity, input, R.style.App_Comment_Dialog);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().dimAmount = 0.5f;
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        input.setListener(new CommentInputDialog.CommentInputListener() {
            @Override
            public CommentForm buildForm() {
                return buildCommentForm();
            }

            @Override
            public void onCommentPosted(Comment comment) {
                dialog.dismiss();
                if (listener != null) {
                    listener.sendComment(comment);
                }
            }

            @Override
            public void finish() {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    protected abstract CommentForm buildCommentForm();

    /**
     * keep is passed on to the input view (ForwardCommentDialog.setKeep).
     */
    protected abstract CommentInputDialog createCommentView(boolean keep);

    public interface OnCommentListener {
        void sendComment(Comment comment);
    }
}
