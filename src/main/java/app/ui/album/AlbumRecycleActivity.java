/*
 * Shows the server-side recycle bin as a paged, pull-to-refresh list in which each entry can be
 * restored or permanently deleted, and the whole bin can be emptied. loadData fetches a page
 * through AlbumApi and merges it into the shared recycleItems list, then updateViews toggles the
 * empty view and binds the list to the RecyclerView. The inner RecycleAdapter draws each entry and
 * turns taps and long presses into confirm dialogs that start delete or restore calls. Every
 * network call first shows the blocking loading dialog, and the page callback hides it.
 */
package app.ui.album;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.dialog.AlertDialogBuilder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.util.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AlbumRecycleActivity extends BaseActivity {
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.album_recycle_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_content_view)
    View mEmptyContentView;

    /**
     * Last page number that returned at least one item; it advances only on a non-empty response,
     * so a load-more that comes back empty asks for the same page number again next time.
     */
    private int currentPage = 1;

    /**
     * Single list that backs the adapter: refreshes clear it and load-mores append to it, so the
     * adapter must be handed this same instance rather than a copy.
     */
    List<Album.RecycleItem> recycleItems = new ArrayList<>();

    /**
     * Shows the empty placeholder and hides the refresh layout when the list is empty, and the
     * reverse otherwise, then binds the items.
     */
    private void updateViews() {
        boolean empty = CollectionUtils.isEmpty(recycleItems);

        mEmptyContentView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mPullRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);

        // When bindItems returns true the current adapter is kept; otherwise a new RecycleAdapter
        // is built over recycleItems.
        if (ItemAdapter.bindItems(mRecyclerView, recycleItems)) return;

        mRecyclerView.setAdapter(new RecycleAdapter(recycleItems));
    }

    /**
     * Asks for confirmation before emptying the whole recycle bin; nothing is sent if the dialog
     * is dismissed or cancelled.
     */
    @OnClick(android.R.id.button1)
    void click_clear_all() {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getContext());
        builder.setTitle("确认清空回收站吗？");
        builder.setMessage("清空后文件将无法恢复");
        builder.setCancelDefault("我再想想");
        builder.setMessageDefault("确认清空");
        builder.setOnConfirmListener((dialog, ok) -> {
            if (!ok) return;

            getPageDelegate().updateLoadingDialog("", true);
            // The callback receives this activity and its page object; the activity does not
            // reload the list itself after the clear request.
            AlbumApi.cleanRecycle(new RecycleClearCallback(AlbumRecycleActivity.this, getPage()));
        });
        builder.show();
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // Both gestures share loadData and differ only in its refresh flag: a pull asks for page
        // 1, a load-more asks for the page after currentPage.
        mPullRefreshLayout.setEnableLoadMore(true);
        mPullRefreshLayout.setEnableRefresh(true);
        mPullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        // First load on entry, the same as a pull-to-refresh.
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.album_act_recycle);
    }

    public static ContextClassHolder newIntent(Context context) {
        return new ContextClassHolder(context, AlbumRecycleActivity.class);
    }

    /**
     * Example: with currentPage at 2, a load-more requests page 3; if page 3 returns 5 items they
     * are appended and currentPage becomes 3.
     */
    void loadData(boolean refresh) {
        int page = refresh ? 1 : currentPage + 1;

        getPageDelegate().updateLoadingDialog("", true);
        AlbumApi.listRecycleItems(page, new ApiCallback<List<Album.RecycleItem>>(this) {
            @Override
            public void onResponse(boolean ok, String message, List<Album.RecycleItem> items) {
                // Both indicators are stopped on every response, whichever gesture started the
                // request, so neither spinner is left running after an error.
                mPullRefreshLayout.finishRefresh();
                mPullRefreshLayout.finishLoadMore();
                // A null text hides the loading dialog that the empty-string call opened before
                // the request.
                getPageDelegate().updateLoadingDialog(null, true);

                if (!ok) {
                    getPageDelegate().showToast(getMessage(message, "获取列表失败"));
                    return;
                }

                // An empty load-more only shows a toast and leaves the list and currentPage
                // unchanged.
                if (!refresh && CollectionUtils.isEmpty(items)) {
                    getPageDelegate().showToast("没有更多数据了");
                    return;
                }

                // A refresh clears the old items even when the new page is empty, which lets
                // updateViews switch to the empty placeholder.
                if (refresh) recycleItems.clear();
                if (!CollectionUtils.isEmpty(items)) {
                    currentPage = page;
                    if (items != null) recycleItems.addAll(items);
                }
                updateViews();
            }
        });
    }

    /**
     * Draws one recycle-bin entry per row and opens a confirm dialog on a tap of the delete view
     * (permanent delete) or a long press on the row (restore).
     */
    class RecycleAdapter extends ClickItemAdapter<Album.RecycleItem> {
        final AlbumRecycleActivity activity = AlbumRecycleActivity.this;

        RecycleAdapter(List<Album.RecycleItem> items) {
            super(R.layout.album_act_recycle_item, items);
        }

        /**
         * Returning true marks the long press as consumed, so Android does not also deliver a
         * click for the same gesture.
         */
        @Override
        public boolean onItemLongClick(View v, ItemViewHolder holder, int position) {
            AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(AlbumRecycleActivity.this.getContext());
            builder.setTitle("恢复已删除的文件吗？");
            builder.setMessage("文件将恢复到原目录");
            builder.setCancelDefault("我再想想");
            builder.setMessageDefault("确认恢复");
            builder.setOnConfirmListener((dialog, confirmed) -> {
                if (!confirmed) return;

                // The item is looked up by the position captured at long-press time, but only when
                // the user confirms; inside this lambda, this is the adapter, not the activity.
                List<String> list = CollectionUtils.singletonList(((Album.RecycleItem) getItem(position)).id);

                getPageDelegate().updateLoadingDialog("", true);
                AlbumApi.batchRecycleImages(list, "2", new AlbumRestoreCallback(this, getPage(), position));
            });
            builder.show();
            return true;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, Album.RecycleItem item) {
            // Type "1" selects the image path: its thumbnail is loaded as the cover; any other
            // type loads the video cover and passes !isImg to setGone for the play overlay.
            boolean isImg = "1".equals(item.type);

            holder.loadImage(R.id.album_recycle_item_cover, isImg ? (Object) item.thumbnail_url : (Object) item.video_cover);
            holder.setText(R.id.album_recycle_item_time_text, item.time_text);
            holder.setGone(R.id.album_recycle_item_video_play, !isImg);

            // The adapter itself is the listener for both the delete view's click and the row's
            // long press, so the same instance serves every row.
            holder.findView(R.id.album_recycle_item_delete).setOnClickListener(this);
            holder.itemView.setOnLongClickListener(this);
        }

        /**
         * Tap on a row's delete view: after confirmation, sends a single-id batch delete for that
         * entry.
         */
        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(AlbumRecycleActivity.this.getContext());
            builder.setTitle("确定删除？");
            builder.setMessage("删除后文件将无法恢复");
            builder.setCancelDefault("我再想想");
            builder.setMessageDefault("确认删除");
            builder.setOnConfirmListener((dialog, confirmed) -> {
                if (!confirmed) return;

                getPageDelegate().updateLoadingDialog("", true);
                List<String> list = CollectionUtils.singletonList(((Album.RecycleItem) getItem(position)).id);
                // As with restore, the id list always holds exactly one entry, and the callback
                // receives the adapter, the page and the row position.
                AlbumApi.batchDeleteImages(list, new AlbumDeleteCallback(this, getPage(), position));

            });
            builder.show();
        }
    }
}
