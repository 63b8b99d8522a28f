/*
 * Searches users as the query is typed, debouncing keystrokes and paging results. Text changes
 * call search with a 500 ms delay; when it passes, search runs again with the latest keyword and
 * no delay, which either clears the list for an empty word or loads the first page.
 * Pull-to-refresh and load-more call loadPage, whose callback replaces or appends to users and
 * passes the list to showResults. The request, adapter and layout can be changed in subclasses
 * through the three protected hooks.
 */
package app.ui.contact;

import app.adapter.ContactAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.adapter2.ItemAdapter;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.util.CollectionUtils;
import app.util.SimpleTextWatcher;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ActContactSearch extends BaseActivity {
    List<ContactUser> users;
    @BindView(R.id.contacts_search_input)
    EditText             vInput;
    @BindView(R.id.contacts_search_list)
    RecyclerView         vList;
    @BindView(R.id.empty_content_view)
    View                 emptyContentView;
    PullRefreshLayout refreshLayout;
    Handler              handler;
    /**
     * The latest trimmed query; the delayed message and loadPage read this field, not the word
     * passed in earlier.
     */
    protected String        keyword;
    protected boolean       fadeTransition;
    /**
     * True while a request is in flight; load-more waits for it, refresh does not.
     */
    boolean                 loading;

    void search(String word, long preventMillis) {
        // Pending runs are dropped first, so each keystroke restarts the timer: typing "a" then
        // "b" 300 ms later leaves one run, 500 ms after the "b", with keyword "ab".
        if (handler != null) handler.removeMessages(0);
        keyword = word;
        if (preventMillis <= 0) {
            if (TextUtils.isEmpty(word)) {
                showResults(null);
                return;
            }
            loadPage(true);
            return;
        }
        // Created on first use on the main looper, so the delayed search and its UI work run on
        // the UI thread.
        if (handler == null) handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                search(keyword, 0);
            }
        };
        else if (handler.hasMessages(0)) return;
        handler.sendEmptyMessageDelayed(0, preventMillis);
    }

    void loadPage(boolean reload) {
        loading = true;
        ContactForm query  = new ContactForm().search(keyword);
        // Paging is cursor-based: with 20 users loaded, lastIdx is 19 and the request asks for
        // entries after users.get(19).indexId; a reload or a null list sends no cursor.
        int    lastIdx = reload ? -1 : users == null ? -1 : users.size() - 1;
        if (lastIdx >= 0) query.lastId(users.get(lastIdx).indexId);
        requestUsers(query, new ApiCallback<List<ContactUser>>(getContext()) {
            @Override
            public void onResponse(int code, String msg, List<ContactUser> data) {
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                getPageDelegate().showLoading(null);
                // An empty reload clears the list and shows a toast; an empty load-more keeps the
                // loaded users and clears only when none were loaded.
                if (CollectionUtils.isEmpty(data)) {
                    if (reload) getPageDelegate().showToast("暂无数据");
                    if (reload || users == null) showResults(null);
                    return;
                }
                if (reload || users == null) {
                    users = data;
                } else {
                    users.addAll(data);
                }
                showResults(users);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finish and only when the starter set the intent extra.
        if (fadeTransition) overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fadeTransition = getIntent().getBooleanExtra("overridePendingTransition", false);
        setContentView(getLayoutId());
        refreshLayout = (PullRefreshLayout) findViewById(R.id.dv_refresh);
        refreshLayout.configure(false, false, true, true).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (!loading) loadPage(false);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                loadPage(true);
            }
        });

        vInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field must hold focus for showSoftInput to open the keyboard on it.
                vInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(vInput, 0);
            }
        }, 200);
        vInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString().trim();
                search(word, 500);
            }
        });
    }

    void showResults(List<ContactUser> data) {
        boolean hang = CollectionUtils.isEmpty(data);
        emptyContentView.setVisibility(hang ? View.VISIBLE : View.GONE);
        vList.setVisibility(hang ? View.GONE : View.VISIBLE);
        // When bindItems returns true nothing more is done; otherwise a new adapter is set, except
        // for null data, where the list is only hidden.
        if (ItemAdapter.bindItems(vList, data)) return;
        if (data == null) return;
        vList.setAdapter(createAdapter(data));
    }

    protected void requestUsers(ContactForm query, ApiCallback<List<ContactUser>> callback) {
        ApiRequests.searchUser(query, callback);
    }

    protected ItemAdapter<ContactUser> createAdapter(List<ContactUser> data) {
        return new ContactAdapter(this, data);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.act_contact_search;
    }
}
