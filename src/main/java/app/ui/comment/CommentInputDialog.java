/*
 * A fragment with one text field that posts a comment or a reply to a comment. onCreate wires
 * three ways to send or leave: the send button and the enter key send, and a tap on the
 * surrounding space finishes the fragment. It also caps the text length by reverting to the last
 * accepted text, and schedules repeated attempts to focus the field and raise the soft keyboard.
 * onSend reads and clears the field, sendComment builds a form from the reply target or the
 * listener and calls the comment API, and onCommentSent hides the keyboard and then notifies the
 * listener. Subclasses change the length cap and the sending path by overriding getMaxLength,
 * onSend, sendComment and onCommentSent.
 */
package app.ui.comment;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.base.BaseFragment;
import app.model2.BaseUser;
import app.model2.Comment;
import app.model2.CommentForm;
import app.util.KeyboardWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.Finishable;

public class CommentInputDialog extends BaseFragment {

    /**
     * Comment being replied to; null means a new top-level comment, whose form must then come from
     * the listener.
     */
    protected Comment comment;
    private CommentInputListener listener;

    public CommentInputDialog() {
        this(null);
    }

    public CommentInputDialog(Comment comment) {
        this.comment = comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    protected EditText inputField;
    /**
     * Each run focuses the field and asks the input method to show the keyboard; it returns early
     * when the fragment has no context.
     */
    protected Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            Context context = getContext();
            if (context == null) {
                return;
            }

            inputField.requestFocus();

            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputField, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutRes(R.layout.f_discover_world_comments);
        inputField = (EditText) findView(R.id.world_comment_input);
        findView(R.id.world_comment_forward_layout).setVisibility(View.GONE);

        findView(R.id.world_comment_space).setOnClickListener(v -> finish());
        findView(R.id.world_comment_send).setOnClickListener(v -> onSend(null));

        // Enter is consumed on both key-down and key-up, so the field never gets a newline, and
        // sending only on ACTION_UP makes one press send once.
        inputField.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onSend(null);
                }
                return true;
            } else {
                return false;
            }
        });

        new KeyboardWatcher(inputField) {
            @Override
            public void handleLayoutChange(Rect visibleFrameRect, Rect contentRect,
                                           int screenHeight, int contentHeight,
                                           int diff, boolean isVisible) {
                // With a positive diff the fragment finishes unless a view with id world_keyboard
                // is showing; otherwise any still-pending keyboard attempts are cancelled.
                if (isVisible && screenHeight > 0) {
                    if (diff > 0) {
                        View view = findView(R.id.world_keyboard);
                        if (view == null || view.getVisibility() != View.VISIBLE) {
                            finish();
                        }
                    } else {
                        inputField.removeCallbacks(showKeyboardTask);
                    }
                }
            }
        };

        inputField.addTextChangedListener(new TextWatcher() {
            // Last text that fit the cap. Reverting with setText fires afterTextChanged again with
            // this text, which passes the check and is stored again.
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The cap is read on every change so a subclass can vary it; zero or negative
                // means no cap. For example, with a cap of 100, a paste reaching 105 characters
                // shows the toast and restores the previous text.
                int maxLength = getMaxLength();
                if (maxLength > 0 && text.length() > maxLength) {
                    getPresenter().showToast("最多输入" + maxLength + "个字");
                    inputField.setText(lastText);
                } else {
                    lastText = text;
                }
            }
        });

        BaseUser replyUser = this.comment == null ? null : this.comment.user;
        if (replyUser != null) {
            inputField.setHint("回复 " + replyUser.name);
        }

        // Posts three attempts at 50, 100 and 150 ms; the keyboard watcher removes whichever are
        // still pending.
        for (int i = 0; i < 3; i++) {
            inputField.postDelayed(showKeyboardTask, i * 50 + 50);
        }
    }

    /**
     * Default of -1 disables the length check in the text watcher.
     */
    protected int getMaxLength() {
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null means the text comes from the field. The field is cleared before the empty check, so
     * whitespace-only input is wiped and nothing is sent.
     */
    protected void onSend(String text) {
        if (text == null) {
            text = inputField.getText().toString().trim();
            inputField.setText(null);
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }

        sendComment(text);
    }

    /**
     * Stores the listener and also registers it as the Finishable through attachFinishable;
     * returns this for chaining.
     */
    public CommentInputDialog setListener(CommentInputListener listener) {
        this.attachFinishable(this.listener = listener);
        return this;
    }

    /**
     * A reply target takes precedence over the listener's form; with neither, the text is dropped
     * silently, since the field was already cleared.
     */
    protected void sendComment(String text) {
        CommentForm form;
        if (comment != null) {
            form = comment.reply();
        } else if (listener != null) {
            form = listener.buildForm();
        } else {
            return;
        }
        form.content = text;
        // A failed call does nothing here: no message is shown and the cleared text is not
        // restored.
        ApiRequests.commentApi(form, new ApiCallback<Comment>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Comment comment) {
                if (!success) {
                    return;
                }

                onCommentSent(comment);
            }
        });
    }

    /**
     * Clears focus and hides the keyboard before the listener reacts, for example by dismissing
     * the host dialog.
     */
    protected void onCommentSent(Comment comment) {
        if (inputField != null) {
            inputField.clearFocus();
            Context context = getContext();
            if (context != null) {
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        if (listener != null) {
            listener.onCommentPosted(comment);
        }
    }

    /**
     * buildForm is only consulted when there is no reply target; finish is inherited from
     * Finishable.
     */
    public interface CommentInputListener extends Finishable {
        CommentForm buildForm();

        void onCommentPosted(Comment comment);
    }
}
