/*
 * Searches the user's chat sessions by text. onCreate loads either the normal or the secret
 * sessions from ChatSessionManager, chosen by the friendType extra. onContentReady focuses the
 * input, opens the keyboard, and on each text change posts an AsyncTask after 200 ms. The task
 * filters the sessions with ChatUtil.searchSessions off the UI thread and passes the results and
 * keyword to showResults, which creates or refreshes the highlighting adapter. Tapping a result
 * opens that chat and closes this screen.
 */
package app.ui;

import app.adapter.SearchHighlightAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.ChatSession;
import app.ui.chat.conversation.ChatActivityIntents;
import app.util.SimpleTextWatcher;
import app.util.chat.ChatSessionManager;
import app.util.chat.ChatUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ItemViewHolder;

public class SearchChatActivity extends BaseActivity {

    @BindView(R.id.search_chat_search_input)
    EditText searchInputText;
    @BindView(R.id.search_chat_with_nickname_text)
    TextView searchWithNicknameText;
    @BindView(R.id.search_chat_with_nickname_list)
    RecyclerView searchWithNicknameList;

    /**
     * Loaded once in onCreate and read by the background task; when null, every search returns an
     * empty list.
     */
    private List<ChatSession> sessions;
    /**
     * Created by the first showResults call and reused after that.
     */
    private SearchResultAdapter searchAdapter;

    @OnClick(R.id.search_chat_list_cancel)
    void click_search_chat_list_cancel() {
        finish();
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // Waits 200 ms, then focuses the input and shows the soft keyboard.
        searchInputText.postDelayed(() -> {
            searchInputText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInputText, 0);
        }, 200);
        searchInputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                searchWithDelay(text, 200L);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_search_chat);
        // 0 selects the normal sessions; any other value selects the secret ones.
        int friendType = getIntent().getIntExtra("friendType", 0);
        ChatSessionManager manager = ChatSessionManager.getInstance(this);
        if (friendType == 0) {
            sessions = manager.getNormalSessions();
        } else {
            sessions = manager.getSecretSessions();
        }
    }

    public static ContextClassHolder createIntent(Context context, int friendType) {
        ContextClassHolder intent = new ContextClassHolder(context, SearchChatActivity.class);
        intent.putInt("friendType", friendType);
        return intent;
    }

    /**
     * Each change posts its own task and nothing cancels earlier ones, so typing three characters
     * runs three searches. execute() uses AsyncTask's default serial executor, so the last
     * keystroke's result is applied last.
     */
    void searchWithDelay(final String keyword, long delay) {
        searchInputText.postDelayed(() -> new SearchChatTask().execute(keyword), delay);
    }

    void showResults(List<ChatSession> list, String keyword) {
        // The nickname header is shown only when there is at least one match.
        searchWithNicknameText.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        // The keyword is set before the items are attached or replaced, so the rebound rows
        // highlight the new keyword.
        if (searchAdapter == null) {
            searchAdapter = new SearchResultAdapter(list);
            searchAdapter.setKeyword(keyword);
            searchWithNicknameList.setAdapter(searchAdapter);
        } else {
            searchAdapter.setKeyword(keyword);
            searchAdapter.replaceItems(list);
        }
    }

    private class SearchResultAdapter extends SearchHighlightAdapter<ChatSession> {

        public SearchResultAdapter(List<ChatSession> items) {
            super(R.layout.act_search_chat_item, items);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, ChatSession session) {
            // Sessions without user info get the default head image.
            ChatSession.UserInfo userInfo = session.toUserInfo;
            if (userInfo != null)
                holder.loadImageWithPlaceholder(R.id.search_chat_item_head, userInfo.avatar, R.mipmap.dft_head);
            else
                holder.loadImage(R.id.search_chat_item_head, Integer.valueOf(R.mipmap.dft_head));
        }

        @Override
        protected void setFirstLine(ItemViewHolder holder, CharSequence text) {
            holder.setText(R.id.search_chat_item_name, text);
        }

        @Override
        protected void setSecondLine(ItemViewHolder holder, CharSequence text) {
            holder.setText(R.id.search_chat_item_note, text);
        }

        @Override
        protected void setHintVisible(ItemViewHolder holder, boolean visible) {
            holder.setGone(R.id.search_chat_item_note, visible);
        }

        @Override
        protected void onItemClick(View view, ItemViewHolder holder, ChatSession session) {
            // Opens the chosen session's chat and closes the search page.
            startActivity(ChatActivityIntents.buildSessionIntent(view.getContext(), session));
            getPage().finish();
        }

        @Override
        protected String getNickname(ChatSession session) {
            // Group sessions match by group name; phone, uid and note are null for groups, so
            // those fields give no match.
            if (session.isGroupSession()) {
                return session.toUserInfo == null ? null : session.toUserInfo.group_name;
            }
            return session.toUserInfo == null ? null : session.toUserInfo.name;
        }

        @Override
        protected String getPhone(ChatSession session) {
            return session.isGroupSession() ? null : (session.toUserInfo == null ? null : session.toUserInfo.mobile);
        }

        @Override
        protected String getRedPacketNo(ChatSession session) {
            return session.isGroupSession() ? null : (session.toUserInfo == null ? null : session.toUserInfo.uid);
        }

        @Override
        protected String getPrimaryText(ChatSession session) {
            return session.isGroupSession() ? null : (session.toUserInfo == null ? null : session.toUserInfo.note);
        }
    }

    private class SearchChatTask extends AsyncTask<String, Void, List<ChatSession>> {
        private String keyword;

        @Override
        protected List<ChatSession> doInBackground(String... strings) {
            // Missing sessions or an empty keyword give an empty list and leave keyword null, so
            // showResults hides the header.
            if (strings == null || strings.length == 0 || sessions == null || TextUtils.isEmpty(strings[0]))
                return new ArrayList<>();
            keyword = strings[0];
            return ChatUtil.searchSessions(sessions, keyword);
        }

        @Override
        protected void onPostExecute(List<ChatSession> results) {
            // Runs on the UI thread, where the views can be touched.
            showResults(results, keyword);
        }
    }
}
