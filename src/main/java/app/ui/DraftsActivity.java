/*
 * Shows the user's saved drafts in a pull-to-refresh, load-more list and opens a draft in the
 * matching publish screen when it is tapped. onContentReady wires the refresh layout to loadDrafts
 * and loads the first page. Each response updates the shared drafts list and page counter, and
 * then showDrafts toggles the empty view and binds the list. DraftsAdapter and the delete
 * listeners read and change the activity's drafts list by row position, so the list and the
 * adapter positions must stay in step.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.DraftsItem;
import app.model2.PublishForm;
import app.model2.WorldItem;
import app.ui.chat.merchant.PublishGroupVideoActivity;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.GsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseActivity {

    @BindView(R.id.drafts_refresh)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.drafts_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_content_view)
    View emptyContentView;

    /**
     * Null until the first successful load; later loads reuse and refill it.
     */
    List<DraftsItem> drafts;
    /**
     * Zero-based index of the last requested page.
     */
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drafts);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDrafts(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDrafts(true);
            }
        });

        loadDrafts(true);
    }

    private void loadDrafts(final boolean refresh) {
        // Refresh restarts at page 0; load more advances before the request, e.g. from 2 to 3.
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        ApiRequests.loadDrafts(page, new ApiCallback<List<DraftsItem>>(this) {
            @Override
            public void onResponse(boolean success, String message, List<DraftsItem> draftsItems) {
                // Both spinners are stopped, whichever kind of load triggered the response.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (success) {
                    if (drafts == null) {
                        drafts = new ArrayList<>();
                    }
                    if (refresh) {
                        drafts.clear();
                    }
                    // Only a null list means no more data. The page then goes back, e.g. from 3 to
                    // 2, so the next load more asks for the same page again. A non-null empty list
                    // keeps the advanced page.
                    if (draftsItems == null) {
                        if (!refresh) {
                            page--;
                            getPageDelegate().showToast("没有更多数据了");
                        }
                    } else {
                        drafts.addAll(draftsItems);
                    }
                    showDrafts();
                } else {
                    // A failed load more also rolls the page back so it can be retried.
                    if (!refresh) {
                        page--;
                    }
                    getPageDelegate().showToast(super.getMessage(message, "获取数据失败"));
                }
            }
        });
    }

    private void showDrafts() {
        if (drafts == null || drafts.isEmpty()) {
            emptyContentView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyContentView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // When bindItems returns true the recycler is already bound and no new adapter is set.
        if (ItemAdapter.bindItems(recyclerView, drafts)) return;
        recyclerView.setAdapter(new DraftsAdapter(this, drafts));
    }

    static class DraftsAdapter extends ItemAdapter<DraftsItem> {

        DraftsActivity activity;

        public DraftsAdapter(DraftsActivity activity, List<DraftsItem> data) {
            super(R.layout.act_drafts_item, data);
            this.activity = activity;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, DraftsItem item) {
            // Rows without content are left unbound.
            PublishForm delegate = item.content;
            if (delegate == null) {
                return;
            }
            holder.loadImage(R.id.drafts_item_image_pg, buildCoverImage(item));
            // The play icon is shown only for drafts with a non-empty video.
            if (!TextUtils.isEmpty(delegate.video)) {
                holder.setGone(R.id.drafts_item_video_play, false);
            } else {
                holder.setGone(R.id.drafts_item_video_play, true);
            }
            holder.setText(R.id.drafts_item_time_text, item.timeUpdateFormat);
            ImageView deleteIcon = (ImageView) holder.findView(R.id.drafts_item_image_delete);
            deleteIcon.setTag(position);
            deleteIcon.setOnClickListener(new DeleteClickListener(this, position));

            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time and may be out of range after a
                    // delete.
                    if (position >= activity.drafts.size()) {
                        return;
                    }

                    DraftsItem item = getItem(position);
                    // Types are routed by their exact strings: xsj and xsp open the matching
                    // publish screen, gxsp opens the group video screen only when a group id is
                    // set, and any other type shows a toast.
                    if ("xsj".equals(item.type) || "xsp".equals(item.type)) {
                        openDraft(item);
                    } else if ("gxsp".equals(item.type)) {
                        if(item.content.groupId == null){
                            openDraft(item);
                        }else{
                            PublishGroupVideoActivity.createIntent(activity, item).start();
                            activity.finish();
                        }
                    } else {
                        activity.getPageDelegate().showToast("未知类型");
                    }
                }
            });
        }

        /**
         * Maps xsj to ActPublishWorld and every other type to ActPublishVideo, then passes the
         * draft as JSON under the draftsItem key.
         */
        void openDraft(DraftsItem item) {
            Class<? extends BaseActivity> clazz;
            if ("xsj".equals(item.type)) {
                clazz = ActPublishWorld.class;
            } else {
                clazz = ActPublishVideo.class;
            }
            ActivityIntent intent = new ContextClassHolder(activity, clazz);
            intent.putString("draftsItem", GsonUtils.toJson(item));
            // Finishes any open publish screen of either kind before starting the new one.
            if (ActPublishWorld.getCurrent() != null) {
                ActPublishWorld.getCurrent().finish();
            }
            if (ActPublishVideo.getCurrent() != null) {
                ActPublishVideo.getCurrent().finish();
            }
            activity.startActivity(intent);
            // The drafts screen also closes, here and in the group video branch.
            activity.finish();
        }

        /**
         * Builds a throwaway WorldItem from the draft's video, images, voice and text so that its
         * getImage picks the cover; it relies on onBindItem having already checked content for
         * null.
         */
        private Object buildCoverImage(DraftsItem item) {
            WorldItem worldItem = new WorldItem();
            worldItem.videoId = item.content.video;
            worldItem.pics = item.toImageList();
            worldItem.voice = item.toWorldVoice();
            worldItem.content = item.content.content;
            return worldItem.getImage();
        }
    }
}
