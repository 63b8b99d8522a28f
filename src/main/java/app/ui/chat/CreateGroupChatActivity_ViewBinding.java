/*
 * Binds CreateGroupChatActivity's view fields to views found under a source view and routes taps
 * on the submit view to click_chat_create_group_submit through a debouncing listener. unbind drops
 * those references and detaches the listener; calling it a second time throws.
 */
package app.ui.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.OkRichTextView;
import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class CreateGroupChatActivity_ViewBinding implements Unbinder {
    private CreateGroupChatActivity target;

    /**
     * Kept so unbind can remove the click listener even after the target's own field has been
     * nulled.
     */
    private View submitView;

    @UiThread
    public CreateGroupChatActivity_ViewBinding(final CreateGroupChatActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls fail if an id is missing or has the wrong type; the string names
        // the field in that error.
        target.mSelectListView = Utils.findRequiredViewAsType(source, R.id.chat_create_group_select_list, "field 'mSelectListView'", RecyclerView.class);
        target.mUserListView = Utils.findRequiredViewAsType(source, R.id.chat_create_group_user_list, "field 'mUserListView'", RecyclerView.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.chat_create_group_search_edit, "field 'mSearchEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.chat_create_group_submit, "field 'mCompleteTextView' and method 'click_chat_create_group_submit'");
        target.mCompleteTextView = Utils.castView(view, R.id.chat_create_group_submit, "field 'mCompleteTextView'", OkRichTextView.class);
        submitView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
        // group creations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_chat_create_group_submit();
            }
        });
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
        target.mUserCharLabelList = Utils.findRequiredViewAsType(source, R.id.chat_create_group_user_char_list, "field 'mUserCharLabelList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupChatActivity target = this.target;
        // Nulling target marks the binding as cleared, which is what makes a repeated unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectListView = null;
        target.mUserListView = null;
        target.mSearchEditText = null;
        target.mCompleteTextView = null;
        target.mPullRefreshLayout = null;
        target.mUserCharLabelList = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
