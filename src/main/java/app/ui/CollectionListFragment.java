/*
 * Base for a pull-to-refresh list. loadData runs with refresh true on start and on pull, and with
 * false on load-more. Subclasses report back through onResult, which stops both indicators,
 * records the returned page, then replaces or appends to the held list and passes it to showList.
 * refreshLayout and recyclerView are looked up in onContentReady, so they stay null until then.
 */
package app.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.PageForm;
import app.util.CollectionUtils;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter2.ItemAdapter;

import java.util.List;

public class CollectionListFragment extends BaseFragment {

    PullRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    int page;

    List items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout only when no content view exists yet, so a view attached before onCreate
        // is kept.
        if (getContentView() == null) {
            setLayoutRes(getLayoutId());
        }
    }

    protected boolean isRefreshOnStart() {
        return true;
    }

    public int getLayoutId() {
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so returning to the screen triggers a fresh
        // refresh load.
        if (isRefreshOnStart()) loadData(true);
    }

    void loadData(boolean refresh) {

    }

    void onResult(boolean refresh, int code, String msg, List list, PageForm form) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (code == 200 && form != null) page = form.page();
        // An empty load-more result shows the empty state and keeps the current items, while an
        // empty refresh falls through and replaces them.
        if (!refresh && CollectionUtils.isEmpty(list)) {
            showEmpty();
            return;
        }
        // A refresh adopts the returned list itself, and later pages are appended into that same
        // list; for example 10 items plus a 10-item page gives 20.
        if (refresh || CollectionUtils.isEmpty(items)) {
            items = list;
        } else items.addAll(list);
        showList(items);
    }

    void showEmpty() {
    }

    void showList(List items) {
        // When bindItems reports that it handled the binding, no adapter is created, and an empty
        // list leaves the current adapter in place.
        if (ItemAdapter.bindItems(recyclerView, items)) return;
        if (CollectionUtils.isEmpty(items)) return;
        recyclerView.setAdapter(createAdapter(items));
    }

    RecyclerView.Adapter createAdapter(List items) {
        return null;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        refreshLayout = (PullRefreshLayout) findView(R.id.collection_refresh);
        recyclerView = (RecyclerView) findView(R.id.collection_list);
        RelativeLayout rlNodate = (RelativeLayout) findView(R.id.rlNodate);
        if (refreshLayout != null) {
            refreshLayout.configure(false, true, true, true)
                    .setCallback(new SimpleRefreshLoadMoreListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            loadData(true);
                        }

                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            loadData(false);
                        }
                    });
        }
    }
}
