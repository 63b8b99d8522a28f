/*
 * Each constant ties one album view mode to its tab view id, its normal and selected icon
 * resources, and the fragment class that shows that mode. A caller can pick the constant whose tab
 * was tapped, swap the two icons, and call createFragment for the content. ALL uses mipmap icons.
 * DAY, MONTH and YEAR share one pair of drawable backgrounds, so they differ only in tab id and
 * fragment.
 */
package app.util.album;

import android.util.Log;

import app.ui.album.fragment.AbsBaseAllImagesFragment;
import app.ui.album.fragment.AllImagesFragment;
import app.ui.album.fragment.DayImagesFragment;
import app.ui.album.fragment.MonthAlbumFragment;
import app.ui.album.fragment.YearAlbumFragment;

import cn.fenberel.app.R;

public enum AlbumShowType {
    /**
     * The constructor takes the normal icon before the selected one, so keep that order when
     * adding constants.
     */
    ALL(R.id.album_all_images_type_all, R.mipmap.album_all_images_type_all, R.mipmap.album_all_images_type_all_selected, AllImagesFragment.class),
    DAY(R.id.album_all_images_type_day, R.drawable.album_all_images_type_bg2, R.drawable.album_all_images_type_select_bg, DayImagesFragment.class),
    MONTH(R.id.album_all_images_type_month, R.drawable.album_all_images_type_bg2, R.drawable.album_all_images_type_select_bg, MonthAlbumFragment.class),
    YEAR(R.id.album_all_images_type_year, R.drawable.album_all_images_type_bg2, R.drawable.album_all_images_type_select_bg, YearAlbumFragment.class);

    private int tabId;
    private int iconRes;
    private Class<? extends AbsBaseAllImagesFragment> fragmentClass;
    private int selectedIconRes;

    AlbumShowType(int tabId, int iconRes, int selectedIconRes, Class<? extends AbsBaseAllImagesFragment> fragmentClass) {
        this.tabId = tabId;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Builds a new fragment by reflection, which needs a no-argument constructor on the class. Any
     * failure is logged and null is returned, so callers must check for null.
     */
    public AbsBaseAllImagesFragment createFragment() {
        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            Log.e("ImageShowType", "创建Fragment错误", e);
            return null;
        }
    }

    public int getTabId() {
        return tabId;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
