/*
 * An input fragment that can forward the shown world item along with the typed text, in place of
 * posting a plain comment. onCreate decides the forward row's visibility and the checkbox state
 * from the reply target, forwardOnly and keep. onSend routes a checked box to forwardComment and
 * everything else to the inherited comment path. While the box is checked, the length cap rises
 * from none to 100 through getMaxLength. A successful forward shows a message, refreshes profile
 * and list state and then runs the shared onCommentSent.
 */
package app.ui.comment;

import app.adapter.WordListAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.ui.UserCollectionFragment;
import app.util.UserProfileManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import app.model2.BaseUser;
import app.model2.Comment;
import app.model2.WorldItem;
import app.model2.event.word.WordRefreshEvent;

import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;

public class ForwardCommentDialog extends CommentInputDialog {

    protected CheckBox forwardCheckBox;
    protected WorldItem world;
    /**
     * Character cap applied only while forwarding.
     */
    private int maxForwardLength = 100;

    /**
     * When true, the checkbox is forced on and hidden; the flag is also sent to the forward API
     * and picks the success message.
     */
    protected boolean forwardOnly;

    /**
     * true keeps the input a plain comment: the forward option is not offered.
     */
    protected boolean keep;

    public ForwardCommentDialog(WorldItem world) {
        this(world, null, false);
    }

    public ForwardCommentDialog(WorldItem world, Comment comment, boolean forwardOnly) {
        super(comment);
        this.world = world;
        this.forwardOnly = forwardOnly;
    }

    public ForwardCommentDialog setKeep(boolean keep) {
        this.keep = keep;
        return this;
    }

    public ForwardCommentDialog setForwardOnly(boolean forwardOnly) {
        this.forwardOnly = forwardOnly;
        return this;
    }

    @Override
    protected void onSend(String text) {
        if (text == null) {
            text = inputField.getText().toString().trim();
            inputField.setText(null);
        }
        if (forwardCheckBox.isChecked()) {
            forwardComment(text);
        } else {
            if (TextUtils.isEmpty(text)) {
                return;
            }

            super.sendComment(text);
        }
    }

    protected void forwardComment(String text) {
        // The watcher cap only applies while the box is checked, so text typed before checking it
        // can still exceed 100 and is caught here: 101 trimmed characters show the toast and
        // nothing is sent.
        if(!TextUtils.isEmpty(text) && text.trim().length() > maxForwardLength) {
            getPresenter().showToast("最多输入" + maxForwardLength + "个字");
            return;
        }

        ApiRequests.forwardWorld(world.id(), text, forwardOnly, new ApiCallback<Comment>(getContext()) {

            @Override
            public void onResponse(boolean success, String message, Comment comment) {
                if (!success) {
                    getPresenter().showToast(getMessage(message, "转发失败"));
                    return;
                }

                // On success it shows a message, refreshes the profile if stale, flags the
                // collection tab for refresh when one is current, posts a list refresh event and
                // finally runs the shared sent handling.
                getPresenter().showToast(forwardOnly ? "转发成功" : "评论并转发成功");
                UserProfileManager.refreshProfileIfStale();

                if (null != UserCollectionFragment.WorldTabFragment.getCurrent()) {
                    UserCollectionFragment.refreshOpus = true;
                }
                // 刷新列表
                EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_REFRAESH,
                        WordListAdapter.TYPE_FRESH_ALL));
                onCommentSent(comment);
            }
        });
    }

    @Override
    protected int getMaxLength() {
        // The base onCreate registers the text watcher before this class looks up the checkbox, so
        // it can still be null here.
        if(forwardCheckBox != null && forwardCheckBox.isChecked()) {
            return maxForwardLength;
        }
        return super.getMaxLength();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        forwardCheckBox = (CheckBox) findView(R.id.world_comment_forward_checkbox);
        View forwardLayout = findView(R.id.world_comment_forward_layout);

        forwardLayout.setVisibility(View.VISIBLE);
        // A reply hides the forward row and unchecks the box.
        BaseUser replyUser = this.comment == null ? null : comment.user;
        if (replyUser != null) {
            inputField.setHint("回复 " + replyUser.name);
            forwardLayout.setVisibility(View.GONE);
            forwardCheckBox.setChecked(false);
        }

        // Applied after the reply check, so forwardOnly wins even for a reply.
        if(this.forwardOnly) {
            forwardLayout.setVisibility(View.GONE);
            forwardCheckBox.setChecked(true);
        }

        // keep only hides a row that is still visible; it never changes the checkbox.
        if(!shouldShowForward() && forwardLayout.getVisibility() == View.VISIBLE) {
            forwardLayout.setVisibility(View.GONE);
        }
    }

    protected boolean shouldShowForward() {
        return !keep;
    }
}
