/*
 * Shows album images grouped by month, and through the year subclass by year, as a single-column
 * list. Each row carries a title and a cover from the group's first image, and month rows also
 * carry a horizontal strip of that group's images. loadData fetches groups through
 * AlbumApi.searchGroups, replaces the shared groups list on a first page and appends to it
 * otherwise, then hands it to updateContentState. Tapping a row asks the hosting
 * AlbumAllImagesActivity to switch to a finer grouping. Tapping a strip image opens the detail and
 * remembers that strip, and onAlbumEvent later uses it to edit the matching image in groups.
 */
package app.ui.album.fragment;

import app.api.AlbumApi;
import app.api.ApiCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.Album;
import app.model2.event.AlbumEvent;
import app.ui.album.AlbumAllImagesActivity;
import app.util.CollectionUtils;
import app.util.album.AlbumShowType;

import cn.fenberel.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 相册的"按月"列表, 点击按月分组跳转到按天, 点击按年分组跳转到按月
 */
public class MonthAlbumFragment extends AbsBaseAllImagesFragment<Album.MonthOrYearGroup> {

    /**
     * Inner strip adapter of the row whose image was last opened; null until an image is tapped,
     * and while null onAlbumEvent ignores every event.
     */
    private ImageListAdapter imageAdapter;

    /**
     * First extra parameter given to setLabels; when non-empty, loadData turns off both
     * pull-to-refresh and load-more, so a filtered list stays at one page.
     */
    private String filter;
    /**
     * Groups shown by the list: replaced by a first-page or empty-state result, extended by later
     * pages, and edited in place by onAlbumEvent.
     */
    protected List<Album.MonthOrYearGroup> groups;

    @Override
    protected boolean isTipsHidden() {
        return true;
    }

    @Override
    public AlbumShowType getGroupType() {
        return AlbumShowType.MONTH;
    }

    @Override
    public void setLabels(List<Album.Label> labels, String... additionParams) {
        // Only the first extra parameter is kept and the labels are ignored; a call with no extras
        // clears the filter.
        if (additionParams != null && additionParams.length > 0) {
            filter = additionParams[0];
        } else {
            filter = null;
        }
    }


    /**
     * Called from onContentReady; turns off load-more only when a filter is set, leaving refresh
     * as loadData left it.
     */
    protected void disableLoadMoreIfFiltered() {
        if (!TextUtils.isEmpty(filter)) {
            mPullRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Despite its name, returns the row layout that MonthGroupAdapter is built with; the year
     * subclass swaps in its own layout here.
     */
    @LayoutRes
    protected int adjustStatusBarPadding() {
        return R.layout.album_fragment_images_item_month;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void loadData(final boolean isFirstPage) {

        // Group type sent to searchGroups: "1" for the year list and "2" for this month list; only
        // "2" takes part in the paging cursor below.
        String type = getGroupType() == AlbumShowType.YEAR ? "1" : "2";

        boolean isFiltered = !TextUtils.isEmpty(filter);

        // Set on every load, so clearing the filter brings refresh and load-more back.
        mPullRefreshLayout.setEnableRefresh(!isFiltered);
        mPullRefreshLayout.setEnableLoadMore(!isFiltered);

        String timeTag = null;
        // 只有在按月查询、未筛选且加载下一页的时候需要传入
        if (!isFiltered && !isFirstPage && "2".equals(type) && !CollectionUtils.isEmpty(groups)) {
            // The cursor for the next page is the last loaded group, sent as its year and month
            // joined by a hyphen, e.g. year Y and month M give "Y-M".
            Album.MonthOrYearGroup group = groups.get(groups.size() - 1);
            timeTag = group.year + "-" + group.month;
        }

        AlbumApi.searchGroups(type, filter, timeTag, new ApiCallback<List<Album.MonthOrYearGroup>>(getActivity()) {

            @Override
            public void onResponse(boolean success, String message, List<Album.MonthOrYearGroup> groupResult) {

                // Both indicators are finished before the success check, so a failed request does
                // not leave a spinner running.
                mPullRefreshLayout.finishLoadMore();
                mPullRefreshLayout.finishRefresh();

                // On failure a toast is built by getMessage from the server message and a fixed
                // fallback text, and groups stays as it was.
                if (!success) {
                    // 失败情况下没数据, 展示错误状态
                    getPresenter().showToast(getMessage(message, "\u83b7\u53d6\u76f8\u518c\u7167\u7247\u5931\u8d25"));
                    return;
                }

                // A first page, or any page arriving while nothing is loaded, replaces the list
                // (even with null); later pages are appended, and a null page adds nothing.
                if (isFirstPage || CollectionUtils.isEmpty(groups)) {
                    groups = groupResult;
                } else {
                    // 只有在按月查询的时候分页才分页
                    if (groupResult != null) {
                        groups.addAll(groupResult);
                    }
                }

                // 更新列表状态
                updateContentState(isFirstPage, groups);
            }

        });
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        FrameLayout.LayoutParams refreshLayoutParams = (FrameLayout.LayoutParams) mPullRefreshLayout.getLayoutParams();
        refreshLayoutParams.topMargin = statusBarHeight;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        disableLoadMoreIfFiltered();
    }

    @Override
    protected ImageAdapter createAdapter() {
        return new MonthGroupAdapter();
    }

    /**
     * 最外层的数据提供到 RecycleView 中
     */
    private class MonthGroupAdapter extends ImageAdapter<Album.MonthOrYearGroup> {

        MonthGroupAdapter() {
            super(adjustStatusBarPadding(), groups);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position, Album.MonthOrYearGroup group) {
            // Each row takes its thumbnail and date from its first image. A group left empty
            // by a deletion binds a blank item: no cover is loaded and no date or play icon shown.
            Album.ImageItem thumb = group.images.isEmpty() ? new Album.ImageItem() : group.images.get(0);

            // 年、月信息
            helper.setText(R.id.album_details_album_image_item_month_year, group.title);

            // thumb image 第一张
            if (thumb.type == 1) {
                // Type 1 uses the thumbnail URL; type 2, which also gets the play icon, uses the
                // video cover; any other type loads no cover.
                helper.loadImage(R.id.album_details_album_image_item_cover, (Object) thumb.thumbnail_url);
            } else if (thumb.type == 2) {
                helper.loadImage(R.id.album_details_album_image_item_cover, (Object) thumb.video_cover);
            }

            // Only month rows fill the date, the play icon and the inner strip; year rows show
            // just the title and the cover.
            if (getGroupType() == AlbumShowType.MONTH) {

                // 显示时间
                try {
                    // create_time is taken as seconds and turned into milliseconds by appending
                    // three zeros, e.g. 1700000000 becomes 1700000000000. A missing or non-numeric
                    // value throws, and the date text is blanked.
                    Date date = new Date(Long.parseLong(thumb.create_time + "000"));
                    helper.setText(R.id.album_details_album_image_item_time, new SimpleDateFormat("MM\u6708dd\u65e5").format(date));
                } catch (Exception e) {
                    helper.setText(R.id.album_details_album_image_item_time, "");
                }

                // 判断是否显示视频 icon
                helper.setGone(R.id.album_details_album_image_item_play, thumb.type != 2);

                //填充当中的里层级的 image list
                RecyclerView rv = (RecyclerView) helper.findView(R.id.album_details_album_image_item_list);
                // The cast relies on the row layout's RecyclerView already having a
                // LinearLayoutManager; it is set to horizontal on each bind.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                // A fresh strip adapter is made on each bind. It is given the row position so
                // onAlbumEvent can find this group again in groups.
                ImageListAdapter imageListAdapter = new ImageListAdapter(group.images, position);
                rv.setAdapter(imageListAdapter);
            }

            helper.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder helper, int position) {
            // The tapped group decides the target: a month row passes its year and month to the
            // day view, and a year row passes its year to the month view. Outside
            // AlbumAllImagesActivity nothing happens.
            Album.MonthOrYearGroup group = getItem(position);

            Activity activity = getActivity();
            if (activity instanceof AlbumAllImagesActivity) {
                if (getGroupType() == AlbumShowType.MONTH) {
                    // 当前是按月, 跳转到按天的查看
                    String[] additionParam = new String[]{group.year, group.month};
                    ((AlbumAllImagesActivity) getActivity()).selectType(AlbumShowType.DAY, true, additionParam);
                } else if (getGroupType() == AlbumShowType.YEAR) {
                    // 当前是按年, 跳转到按月的查看
                    String[] additionParam = new String[]{group.year};
                    ((AlbumAllImagesActivity) getActivity()).selectType(AlbumShowType.MONTH, true, additionParam);
                }
            }
        }
    }

    private class ImageListAdapter extends ClickItemAdapter<Album.ImageItem> {

        /**
         * Position of the outer row this strip belongs to; onAlbumEvent uses it as an index into
         * groups.
         */
        int position;

        ImageListAdapter(List<Album.ImageItem> items, int position) {
            super(R.layout.album_fragment_images_item_month_item, items);
            this.position = position;
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position, Album.ImageItem image) {
            // thumb_url 如果是视频需要显示 [封面图]
            if (image.type == 1) {
                helper.loadImage(R.id.album_details_album_image_month_item_cover, (Object) image.thumbnail_url);
            } else if (image.type == 2) {
                helper.loadImage(R.id.album_details_album_image_month_item_cover, (Object) image.video_cover);
            }

            // 如果是视频, 需要显示播放 icon
            helper.setGone(R.id.album_details_album_image_month_item_play, image.type != 2);

            // 点击条目
            helper.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder helper, int position) {
            Album.ImageItem image = getItem(position);
            // Remembered so that later AlbumEvents edit this strip and its group.
            imageAdapter = this;
            openImageDetail(items, image, position);
        }
    }

    @Override
    public void onAlbumEvent(AlbumEvent event) {

        // Each guard returns quietly: no strip opened yet, no outer adapter, no data, or a stored
        // row position past the end of groups (e.g. position 4 when only 3 groups remain).
        if (imageAdapter == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (groups == null) {
            return;
        }

        if (imageAdapter.position >= groups.size()) {
            return;
        }

        // 在 group 中根据 id 查找 index
        int index = -1;
        Album.ImageItem image = null;

        // The search by id covers only the remembered group, so an event for an image in another
        // row is not found and is dropped.
        List<Album.ImageItem> updateImages = groups.get(imageAdapter.position).images;
        if (updateImages != null) {
            int characteristicsSize = updateImages.size();
            for (int i = 0; i < characteristicsSize; i++) {
                if (updateImages.get(i).id == event.getImageItem().id) {
                    image = updateImages.get(i);
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            if (event.getCode() == AlbumEvent.DELETE_IMAGE) {
                try {
                    // Removes the image from the group's list and tells the strip adapter which
                    // index went away; any exception here is swallowed.
                    groups.get(imageAdapter.position).images.remove(index);
                    imageAdapter.notifyItemRemoved(index);
                } catch (Exception ignored) {
                }
            } else {
                // Any other event code copies only the labels and the like flag onto the stored
                // item, then rebinds that one strip cell.
                image.labels = event.getImageItem().labels;
                image.isLike = event.getImageItem().isLike;
                imageAdapter.notifyItemChanged(index);
            }
        }
    }
}
