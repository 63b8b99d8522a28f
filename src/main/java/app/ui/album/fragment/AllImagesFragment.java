/*
 * Shows every album image in a paged grid, optionally filtered by labels. A caption row shows the
 * description and date of the first visible image. Pages are fetched with an id cursor and either
 * replace or extend the shared images list, which the adapter reads directly. A select mode lets
 * the user tick images, then relabel them in one batch request or move them. Album events from
 * elsewhere remove or update matching entries in place. Each change ends with an adapter
 * notification.
 */
package app.ui.album.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemViewHolder;
import app.api.AlbumApi;
import app.api.ApiCallback;
import app.base.BaseActivity;
import app.model2.Album;
import app.model2.AlbumGetAllImageForm;
import app.model2.event.AlbumEvent;
import app.ui.album.AlbumAllImagesActivity;
import app.util.CollectionUtils;
import app.util.album.AlbumShowType;
import app.util.album.AlbumSpacingDecoration;
import app.util.album.AlbumUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllImagesFragment extends AbsBaseAllImagesFragment<Album.ImageItem> {
    /**
     * Current label filter; null or empty means no label parameter is sent.
     */
    protected List<Album.Label> labels;
    /**
     * Loaded images; the adapter is built on this same list, so appends made here are what it
     * displays.
     */
    protected List<Album.ImageItem> images;
    private boolean selectMode;
    /**
     * Set after a load-more returns no items and cleared on the next replacing load; it stops
     * automatic load-more in onVisibleItemsChanged.
     */
    private boolean noMoreData = false;
    @BindView(R.id.album_fragment_images_all_select)
    TextView mSelectTextView;
    @BindView(R.id.album_fragment_images_all_move)
    TextView mMoveTextView;
    @BindView(R.id.album_fragment_images_all_label)
    TextView mLabelTextView;

    @Override
    protected void loadData(final boolean update) {
        loading = true;
        AlbumGetAllImageForm form = createForm();
        // For load-more, the id of the last loaded image is sent as the cursor; with no images
        // yet, the request is made without a cursor, like a refresh.
        if (!update && !CollectionUtils.isEmpty(images)) {
            form.last_id = images.get(images.size() - 1).id;
        }
        AlbumApi.listMyImages(form, new ApiCallback<List<Album.ImageItem>>(getActivity()) {
            @Override
            public void onResponse(boolean success, String msg, List<Album.ImageItem> items) {
                // Both spinners are stopped and the flag is cleared before the success check, so a
                // failed request does not block later loads.
                mPullRefreshLayout.finishLoadMore();
                mPullRefreshLayout.finishRefresh();
                loading = false;

                if (!success) {
                    getPresenter().showToast(getMessage(msg, "获取相册照片失败"));
                    return;
                }
                // A refresh, or a first page, replaces the list and resets noMoreData. A later
                // page is appended, and a null page adds nothing.
                if (update || CollectionUtils.isEmpty(images)) {
                    images = items;
                    noMoreData = false;
                } else {
                    if (items != null) {
                        images.addAll(items);
                    }
                }
                // Only a load-more with no items marks the end; an empty refresh just shows the
                // empty view.
                if (!update && CollectionUtils.isEmpty(items)) {
                    getPresenter().showToast("没有更多数据了");
                    noMoreData = true;
                }
                updateContentState(update, images);
            }
        });
    }

    @Override
    protected AlbumGetAllImageForm createForm() {
        AlbumGetAllImageForm form = super.createForm();
        if (labels != null) {
            form.label = AlbumUtils.joinLabelIds(labels);
        }
        return form;
    }

    @OnClick(R.id.album_fragment_images_all_label)
    void click_album_fragment_images_all_label(View anchorView) {
        final List<Album.ImageItem> selected = getSelectedImages();
        // Outside select mode the dialog edits the filter, so an empty selection is rejected only
        // in select mode.
        if (selectMode && CollectionUtils.isEmpty(selected)) {
            getPresenter().showToast("请选择照片");
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            AlbumUtils.showLabelPickerDialog((BaseActivity) getActivity(), anchorView, true, new AlbumUtils.LabelSelection() {
                @Override
                public List<Album.Label> getSelected() {
                    // In select mode the dialog starts from the labels that the selected images
                    // share; otherwise it starts from the current filter.
                    return selectMode ? AlbumUtils.commonLabels(selected) : labels;
                }

                @Override
                public void setSelected(List<Album.Label> list) {
                    if (selectMode) {
                        applyLabels(list);
                    } else {
                        // A new filter reloads from the first page and is pushed to the host
                        // activity when it is an AlbumAllImagesActivity.
                        labels = list;
                        updateLabelText();
                        loadData(true);
                        if (getActivity() instanceof AlbumAllImagesActivity) {
                            ((AlbumAllImagesActivity) getActivity()).setLabels(labels);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.album_fragment_images_all_move)
    void click_album_fragment_images_all_move(View anchorView) {
        List<Album.ImageItem> selected = getSelectedImages();
        if (selected.isEmpty()) {
            getPresenter().showToast("请选择照片");
            return;
        }
        // After the move dialog reports completion, select mode is toggled, which here leaves it.
        AlbumUtils.showMoveDialog((BaseActivity) getActivity(), anchorView, selected, 0, target -> {
            click_album_fragment_images_all_select();
        });
    }

    @OnClick(R.id.album_fragment_images_all_select)
    void click_album_fragment_images_all_select() {
        selectMode = !selectMode;
        if (selectMode) {
            mSelectTextView.setText("取消");
            mMoveTextView.setVisibility(View.VISIBLE);
        } else {
            mSelectTextView.setText("选择");
            mMoveTextView.setVisibility(View.GONE);
            // Rebinding runs onBindItem outside select mode, and that clears every item's selected
            // flag.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        updateLabelText();
    }

    @Override
    protected AbsBaseAllImagesFragment.ImageAdapter createAdapter() {
        return new AllImagesAdapter();
    }

    protected void updateLabelText() {
        if (CollectionUtils.isEmpty(labels)) {
            mLabelTextView.setText("标签");
        } else {
            mLabelTextView.setText(AlbumUtils.joinLabelNames(labels));
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new AlbumSpacingDecoration(getSpanCount(), getPresenter().dpToPx(2.0F), false);
    }

    /**
     * Returns a new list, empty when nothing is loaded, so callers can call isEmpty on it safely.
     */
    protected List<Album.ImageItem> getSelectedImages() {
        List<Album.ImageItem> list = new ArrayList<>();
        if (images != null) {
            for (Album.ImageItem item : images) {
                if (item.selected) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    protected void updateContentState(boolean update, List<Album.ImageItem> list) {
        super.updateContentState(update, list);
        // After a refresh, the caption is reset to the first image and the load-more check runs
        // once, even without scrolling.
        if (update) {
            onVisibleItemsChanged(0, 0);
        }
    }

    @Override
    public AlbumShowType getGroupType() {
        return AlbumShowType.ALL;
    }

    /**
     * Image ids are sent as strings. A null label list sends an empty id list.
     */
    private void applyLabels(List<Album.Label> labels) {
        List<Album.ImageItem> items = getSelectedImages();
        if (CollectionUtils.isEmpty(items)) return;
        List<String> ids = new ArrayList<>();
        for (Album.ImageItem item : items) {
            ids.add(String.valueOf(item.id));
        }

        List<String> lids = new ArrayList<>();
        if (labels != null) {
            for (Album.Label label : labels) {
                lids.add(label.id);
            }
        }
        // Paired with the showLoading(null) call when the response arrives, on success and on
        // failure.
        getPresenter().showLoading("");
        AlbumApi.batchUpdateLabels(lids, ids, new ApiCallback<Object>(getActivity()) {
            @Override
            public void onResponse(boolean success, String msg, Object o) {
                getPresenter().showLoading(null);
                if (!success) {
                    getPresenter().showToast(getMessage(msg, "操作失败"));
                } else {
                    // On success, select mode is left and the list is reloaded so the new labels
                    // appear.
                    click_album_fragment_images_all_select();
                    getPresenter().showToast("操作成功");
                    loadData(true);
                }
            }
        });
    }

    @Override
    protected void onVisibleItemsChanged(int first, int last) {
        TextView descView = (TextView) findView(R.id.album_fragment_images_all_desc);
        TextView timeView = (TextView) findView(R.id.album_fragment_images_all_time);
        // first indexes the caption image; any out-of-range index, or no data, blanks the caption.
        if (images != null && first < images.size()) {
            Album.ImageItem item = images.get(first);
            descView.setText(item.description);
            try {
                // Appending "000" turns a seconds value into milliseconds, for example 42 becomes
                // 42000. A value that fails to parse leaves the date empty.
                Date date = new Date(Long.parseLong(item.create_time + "000"));
                timeView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
            } catch (Exception e) {
                timeView.setText("");
            }
        } else {
            descView.setText("");
            timeView.setText("");
        }
        // The last visible position is read again from the layout manager here, and stays -1 when
        // it is not linear.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }
        //最后可见项接近列表末尾时加载更多
        if (!loading && lastVisibleItemPosition >= adapter.getItemCount() - getLoadMoreThreshold() && !loading && !noMoreData) {
            // With 30 items and a threshold of 9, a last visible position of 21 or more triggers
            // the next page.
            loadData(false);
        }
    }

    /**
     * How many items before the end the next page is requested.
     */
    protected int getLoadMoreThreshold() {
        return 9;
    }

    @Override
    public void setLabels(List<Album.Label> labels, String... args) {
        this.labels = labels;
    }

    @Override
    public void onAlbumEvent(AlbumEvent event) {
        Album.ImageItem itemFind = null;
        int indexFind = -1;
        if (images != null) {
            for (int i = 0, SIZE = images.size(); i < SIZE; ++i) {
                if (images.get(i).id == event.getImageItem().id) {
                    itemFind = images.get(i);
                    indexFind = i;
                    break;
                }
            }
        }
        if (indexFind >= 0) {
            int code = event.getCode();
            if (code == AlbumEvent.DELETE_IMAGE) {
                images.remove(indexFind);
                if (adapter != null) {
                    adapter.notifyItemRemoved(indexFind);
                }
            } else {
                // Any code other than DELETE_IMAGE copies only the labels and the like flag from
                // the event's item.
                itemFind.labels = event.getImageItem().labels;
                itemFind.isLike = event.getImageItem().isLike;
                if (adapter != null) {
                    adapter.notifyItemChanged(indexFind);
                }
            }
        }
    }

    /**
     * Binds and handles clicks on the image cells, reading the fragment's images list and
     * selectMode.
     */
    private class AllImagesAdapter extends AbsBaseAllImagesFragment.ImageAdapter<Album.ImageItem> {
        AllImagesAdapter() {
            super(R.layout.album_fragment_images_item_all, images);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int p, Album.ImageItem item) {
            // Type 1 uses the thumbnail and type 2 the video cover; any other type loads no image.
            if (item.type == 1/*图片*/) {
                holder.loadImage(R.id.album_details_album_image_item_cover, item.thumbnail_url);
            } else if (item.type == 2/*视频*/) {
                holder.loadImage(R.id.album_details_album_image_item_cover, item.video_cover);
            }
            if (!selectMode) {
                // Outside select mode, binding clears the selected flag, so leaving select mode
                // discards earlier ticks.
                item.selected = false;
                holder.setGone(R.id.album_details_album_image_check, false);
            } else {
                holder.setGone(R.id.album_details_album_image_check, !(item.selected ? false : true));
            }
            holder.setGone(R.id.album_details_album_image_item_play, !(item.type != 2));
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int p) {
            Album.ImageItem item = getItem(p);
            if (selectMode) {
                // In select mode a tap only toggles the tick and rebinds that cell; otherwise it
                // opens the detail screen at this position.
                item.selected = !item.selected;
                notifyItemChanged(p);
            } else {
                openImageDetail(images, item, p);
            }
        }
    }

}
