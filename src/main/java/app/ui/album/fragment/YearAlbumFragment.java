/*
 * Year-level variant of the month list: it sends group type "1", uses the year row layout, and
 * turns off load-more and pull-to-refresh whatever the filter.
 */
package app.ui.album.fragment;

import app.util.album.AlbumShowType;

import cn.fenberel.app.R;

/**
 * 相册的"按年"列表
 */
public class YearAlbumFragment extends MonthAlbumFragment {

    @Override
    public AlbumShowType getGroupType() {
        return AlbumShowType.YEAR;
    }

    @Override
    protected void disableLoadMoreIfFiltered() {
        mPullRefreshLayout.setEnableLoadMore(false);
        mPullRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int adjustStatusBarPadding() {
        return R.layout.album_fragment_images_item_year;
    }

}
