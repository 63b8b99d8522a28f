/*
 * Shows one comment as a header row followed by its replies, loaded page by page, and lets the
 * user post a new reply. The opening comment arrives as JSON in the launch extras and is put at
 * index 0 of the comments list, which the nested adapter draws with a separate layout.
 * loadComments asks the server for replies by that comment's id and either rebuilds the list
 * (reset) or appends a page; updateList then rebinds the RecyclerView and the count label. A
 * successful send bumps the count, sets RESULT_OK and starts a reset load.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.Comment;
import app.model2.CommentForm;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActComment extends BaseActivity {
    @SuppressWarnings({"WeakerAccess"})
    @BindView(R.id.comment_count)
    TextView vCount;
    @SuppressWarnings({"WeakerAccess"})
    @BindView(R.id.comment_refresh)
    PullRefreshLayout vRefresh;
    @SuppressWarnings({"WeakerAccess"})
    @BindView(R.id.comment_list)
    RecyclerView vList;
    @SuppressWarnings({"WeakerAccess"})
    @BindView(R.id.comment_input)
    EditText vInput;
    /**
     * Read from the "authorId" extra and handed to the base adapter when the list adapter is
     * built.
     */
    String authorId;


    /**
     * Root comment whose replies are shown; loadComments, updateList and sendComment all read it.
     */
    Comment comment;
    /**
     * Last page number confirmed by a successful load; load-more requests the page after it.
     */
    int page;
    /**
     * Shared by reference with CommentAdapter, so it is changed in place and then rebound rather
     * than replaced.
     */
    final List<Comment> comments = new ArrayList<>();

    /**
     * Serializes the comment to JSON under "comment" and the keyboard flag under "input", the two
     * keys onCreate reads back.
     */
    public static ContextClassHolder newIntent(Context from, Comment comment, boolean showInput) {
        ContextClassHolder holder = new ContextClassHolder(from, ActComment.class);
        holder.putString("comment", GsonUtils.toJson(comment));
        holder.putBoolean("input", showInput);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showInput = getIntent().getBooleanExtra("input", false);
        authorId = getIntent().getStringExtra("authorId");
        String json = getIntent().getStringExtra("comment");
        comment = json == null ? null : GsonUtils.fromJson(json, Comment.class);
        if (comment != null) {
            comments.add(comment);
        }

        setContentView(R.layout.act_comment);

        if (comment != null) {
            vCount.setText(String.valueOf(comment.countComment));
        }
        // Pull-to-refresh reloads from the first page and load-more asks for the next one.
        vRefresh.configure(false, true, true, true).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadComments(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadComments(false);
            }
        });

        vInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up so no newline reaches the field,
                // but the send runs only on down, once per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        sendComment(null);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (showInput) {
            vInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(vInput, 0);
                }
            }, 200);
        }


        // Shows the root comment at once, before the first network page arrives.
        updateList(true);
        loadComments(true);
    }


    void loadComments(final boolean reset) {
        CommentForm form = new CommentForm();
        form.commentPid = comment.id();
        // A reset leaves form.page at its default; otherwise with page 2 this requests page 3.
        if (!reset) {
            form.page = page + 1;
        }
        ApiRequests.loadGoodComments(form, new ApiCallback<List<Comment>>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, List<Comment> items) {
                // Both spinners are stopped because either gesture may have started this load.
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                if (success) {
                    // The page only advances on success, so a failed load-more asks for the same
                    // page next time.
                    ActComment.this.page = form.page();
                }
                // A successful reset rebuilds the list with the comment back at index 0, keeping
                // the position-0 layout rule in CommentAdapter true.
                if (reset && success) {
                    comments.clear();
                    comments.add(comment);
                }
                if (items != null) {
                    comments.addAll(items);
                }
                updateList(reset);
            }
        });
    }

    void updateList(boolean reload) {
        List<Comment> list = comments;
        // Shows the larger of the stored count and the number of loaded replies: with countComment
        // 5 and 8 list entries (root plus 7) it shows 7.
        vCount.setText(String.valueOf(Math.max(comment.countComment, list.size() - 1)));
        // When bindItems returns true no new adapter is made and a reload only scrolls to the top;
        // otherwise a fresh CommentAdapter is attached.
        if (ItemAdapter.bindItems(vList, list)) {
            if (reload) {
                vList.scrollToPosition(0);
            }
            return;
        }
        vList.setAdapter(new CommentAdapter(list));
    }


    @OnClick(R.id.comment_send)
    void click_send() {
        sendComment(null);
    }

    /**
     * A null text means the input field is read, trimmed and cleared; blank text or a missing root
     * comment sends nothing.
     */
    void sendComment(String text) {
        if (comment == null) return;
        if (text == null) {
            text = vInput.getText().toString().trim();
            vInput.setText(null);
        }
        if (TextUtils.isEmpty(text)) return;

        // The reply form comes from the root comment, so every reply here targets it.
        CommentForm form = comment.reply();
        form.content = text;
        ApiRequests.commentApi(form, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Object data) {
                if (!success) return;

                // The count is raised locally before the reload finishes; updateList keeps it
                // through the max rule.
                vCount.setText(String.valueOf(++comment.countComment));
                setResult(RESULT_OK);
                loadComments(true);
            }
        });
    }

    /**
     * Uses the header layout for the root row and turns off clicks and "more replies" for that row
     * only.
     */
    class CommentAdapter extends app.adapter.CommentAdapter {
        public CommentAdapter(List<Comment> list) {
            super(ActComment.this, list, ActComment.this.authorId);
            setClickable(false);
            setShowMoreReplies(false);
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the root comment at position 0; every reply is type 1.
            return position == 0 ? 0 : 1;
        }


        @Override
        public int getLayoutResId(int viewType) {
            if (viewType == 0) {

                return R.layout.item_comment_origin;
            }

            return super.getLayoutResId(viewType);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, Comment item) {
            // These flags are adapter-wide, so they are reset on each bind before the base binding
            // reads them: off for the root, on for replies.
            setClickable(position != 0);
            setShowMoreReplies(position != 0);
            super.onBindItem(holder, position, item);

            if (position == 0) {
                // The root's note view is hidden while the root is the only row, i.e. no replies
                // are loaded.
                holder.setGone(R.id.item_comment_note, getItemCount() <= 1);
            }
        }
    }
}
