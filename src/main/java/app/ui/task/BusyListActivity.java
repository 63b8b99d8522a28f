/*
 * A paged list screen built on a fragment base. Filter and type choices, pull-to-refresh and
 * load-more all change the shared form and then call loadData. The results come back through
 * onDataLoaded, which replaces or extends items and passes them to showItems. A refresh or a
 * filter change clears the paging cursor lastId, while load-more sets it from the last item shown.
 * The fields form, items, selectedItem and handler carry this state between calls.
 */
package app.ui.task;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.BusyAdv;
import app.model2.BusyForm;
import app.model2.BusyTask;
import app.model2.BusyTaskRecord;
import app.model2.ListItem;
import app.model2.PageForm;
import app.util.CollectionUtils;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Objects;

public class BusyListActivity extends BaseFragment {

    protected RecyclerView listView;
    protected PullRefreshLayout refreshLayout;
    /**
     * Created lazily by getForm. It holds the type and state filters and the lastId paging cursor
     * that the loads read.
     */
    protected BusyForm form;
    /**
     * Replaced by manual loads and extended by load-more. It may mix BusyAdv, BusyTask and
     * BusyTaskRecord entries, which loadMore reads ids from.
     */
    protected List<Object> items;
    protected ListItem selectedItem;
    protected Handler handler = new Handler();

    /**
     * Returns true when no filter is chosen or the chosen entry is named 全部. Otherwise a null item
     * fails, and any other item passes only if its toString equals the chosen code. For example,
     * code "3" matches Integer 3.
     */
    public boolean matchesItem(Object item) {
        if (selectedItem == null) {
            return true;
        }
        if ("全部".equals(selectedItem.name)) {
            return true;
        }
        if (item == null) return false;
        if (Objects.equals(item.toString(), selectedItem.code)) {
            return true;
        }
        return false;
    }

    public int getLayoutId() {
        throw null;
    }

    public void loadData(boolean manual) {
        throw null;
    }

    public void showItems(List itemList) {
        throw null;
    }

    /**
     * Clears state and cursor and cancels any pending delayed load. It then schedules one manual
     * load 500 ms later, so quick repeated switches end in a single load for the last type.
     */
    public void switchType(ListItem type) {
        getForm().setType(type);
        getForm().setState(null);
        getForm().lastId(null);
        getPresenter().showLoading("加载\"" + type.name + "\"");
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        listView = (RecyclerView) findView(R.id.busy_list);
        refreshLayout = (PullRefreshLayout) findView(R.id.busy_refresh);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BusyListActivity.this.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BusyListActivity.this.refresh();
            }
        });
    }

    public BusyForm getForm() {
        if (form == null) {
            form = new BusyForm();
        }
        return form;
    }

    /**
     * Derives the cursor from the id of the last item and loads without the manual flag, so
     * results are appended. If the list is empty or the last item is none of the three known
     * types, lastId stays null.
     */
    public void loadMore() {
        PageForm pageForm = getForm();
        Object last = null;
        // Cleared first so a cursor from an earlier load is never reused.
        pageForm.lastId = null;
        if (!CollectionUtils.isEmpty(items)) {
            last = items.get(items.size() - 1);
        }
        if (last != null) {
            if (last instanceof BusyAdv) {
                getForm().lastId = ((BusyAdv) last).id;
            } else if (last instanceof BusyTask) {
                getForm().lastId = ((BusyTask) last).id;
            } else if (last instanceof BusyTaskRecord) {
                getForm().lastId = ((BusyTaskRecord) last).id;
            }
        }
        loadData(false);
    }

    public void refresh() {
        // With the cursor cleared and manual true, onDataLoaded replaces the list instead of
        // appending.
        getForm().lastId = null;
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource is only set when no content view exists yet.
        if (getContentView() == null) {
            setLayoutRes(getLayoutId());
        }
    }

    /**
     * Unlike switchType, this loads at once. Cancelling handler callbacks stops a pending
     * switchType load from running after it.
     */
    public void selectItem(ListItem item) {
        selectedItem = item;
        getForm().setState(item);
        getForm().lastId(null);
        handler.removeCallbacksAndMessages(null);
        getPresenter().showLoading("加载\"" + item.name + "\"");
        loadData(true);
    }

    protected void onDataLoaded(int code, String info, List data, boolean manual) {
        getPresenter().showLoading(null);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty load-more result leaves the list untouched and only shows a toast.
        if (!manual && CollectionUtils.isEmpty(data)) {
            getPresenter().showToast("没有更多了");
            return;
        }
        // Appends only for load-more onto a non-empty list. Any other case makes items the
        // returned list object itself. For example, 20 items plus a 10-item load-more gives 30,
        // while a refresh returning 10 gives 10.
        if (!manual && !CollectionUtils.isEmpty(items)) {
            items.addAll(data);
        } else {
            items = data;
        }
        showItems(items);
    }
}
