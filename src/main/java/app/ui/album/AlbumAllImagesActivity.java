/*
 * Shows an album's images in one of four groupings (all, day, month, year) inside a single
 * container. onCreate reads optional labels from a JSON extra, then posts an initial selection of
 * ALL. selectType swaps in a cached or newly created fragment, passes it the labels, and updates
 * the tab highlighting through replaceFragment and updateTabIcons. currentType and fragmentCache
 * are shared by the tab handlers and by the EventBus subscriber, which forwards album events only
 * to the fragment now shown. Registration with the EventBus in onCreate is matched by
 * unregistration in onDestroy.
 */
package app.ui.album;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.event.AlbumEvent;
import app.ui.album.fragment.AbsBaseAllImagesFragment;
import app.util.album.AlbumShowType;
import app.util.ResultCallback;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumAllImagesActivity extends BaseActivity {

    /**
     * Wraps the single label in a list and delegates, so the extra is a JSON array even when there
     * is one label.
     */
    public static ContextClassHolder createIntentForLabel(Context context, Album.Label label) {
        List<Album.Label> labels = new ArrayList<>();
        labels.add(label);
        return createIntentForLabels(context, labels);
    }

    /**
     * Tab clicks pass refresh=false. selectType appends the type to typeHistory, and the clear
     * that follows empties it again, so the history is empty after any tab click.
     */
    @OnClick(R.id.album_all_images_type_all)
    void click_album_all_images_type_all() {
        selectType(AlbumShowType.ALL, false);
        typeHistory.clear();
    }

    public static ContextClassHolder createIntent(Context context) {
        return new ContextClassHolder(context, AlbumAllImagesActivity.class);
    }

    @OnClick(R.id.album_all_images_type_day)
    void click_album_all_images_type_day() {
        selectType(AlbumShowType.DAY, false);
        typeHistory.clear();
    }

    @BindView(R.id.album_all_images_container)
    FrameLayout mFrameContainer;

    @OnClick(R.id.album_all_images_type_month)
    void click_album_all_images_type_month() {
        selectType(AlbumShowType.MONTH, false);
        typeHistory.clear();
    }

    @OnClick(R.id.album_all_images_type_year)
    void click_album_all_images_type_year() {
        selectType(AlbumShowType.YEAR, false);
        typeHistory.clear();
    }

    /**
     * On API 21 and later the window draws its own bar backgrounds and paints both bars
     * transparent, with translucent status cleared and translucent navigation set. Older versions
     * get only the translucent status flag.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            super.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //透明导航栏
            super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            super.getWindow().setStatusBarColor(Color.TRANSPARENT);
            super.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        } else {
            super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Comes from the "labels" extra or from setLabels. It stays null when the extra is absent,
     * empty or unparseable, and is handed unchanged to each fragment on its next selection.
     */
    private List<Album.Label> labels;

    @Override
    public void onContentReady() {
        super.onContentReady();
    }

    /**
     * Holds one fragment per show type, reused across switches. createFragment runs only for a
     * type with no cached entry.
     */
    private Map<AlbumShowType, AbsBaseAllImagesFragment> fragmentCache = new HashMap<>();
    private List<AlbumShowType> typeHistory = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.album_act_all_images);
        fragmentManager = super.getSupportFragmentManager();
        setTransparentStatusBar();
        StatusBarUtils.setLightStatusBar(this, false);
        // A parse failure is swallowed, so the screen still opens with labels left null.
        String rawLabels = getIntent().getStringExtra("labels");
        if (!TextUtils.isEmpty(rawLabels)) {
            try {
                labels = GsonUtils.fromJsonWithType(rawLabels, new ResultCallback<List<Album.Label>>() {
                });
            } catch (Exception ignored) {
            }
        }
        // Posting defers the initial ALL selection until after onCreate returns, when the
        // container's queued message runs.
        mFrameContainer.post(() -> click_album_all_images_type_all());
        // The same object is unregistered in onDestroy, and the bus matches subscribers by
        // instance, so both calls must use getPage().
        EventBus.getDefault().register(super.getPage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentCache.clear();
        EventBus.getDefault().unregister(super.getPage());
    }

    public void setLabels(List<Album.Label> labels) {
        this.labels = labels;
    }

    /**
     * The extra key "labels" must match the key that onCreate reads.
     */
    public static ContextClassHolder createIntentForLabels(Context context, List<Album.Label> labels) {
        ContextClassHolder intent = new ContextClassHolder(context, AlbumAllImagesActivity.class);
        intent.putExtra("labels", GsonUtils.toJson(labels));
        return intent;
    }

    /**
     * Returns true at once when showType is already current, so labels, arguments and refresh are
     * not reapplied in that case. Returns false only when no fragment is cached and createFragment
     * yields null. Example: the first call with ALL finds currentType null, creates and caches a
     * fragment, applies the labels, replaces the container, highlights only the ALL tab and
     * appends ALL to typeHistory.
     */
    public boolean selectType(AlbumShowType showType, boolean refresh, String... arguments) {
        if (currentType == showType) {
            return true;
        }
        AbsBaseAllImagesFragment fragment = fragmentCache.get(showType);
        if (fragment == null) {
            fragment = showType.createFragment();
            if (fragment != null) {
                fragmentCache.put(showType, fragment);
            }
        }
        if (fragment != null) {
            fragment.setLabels(labels, arguments);
            replaceFragment(fragment, showType);
            if (refresh) {
                fragment.refresh();
            }
            typeHistory.add(showType);
            return true;
        }
        return false;
    }

    /**
     * Stays null until the first successful switch, and updateTabIcons skips restoring an old tab
     * while it is null.
     */
    private AlbumShowType currentType;

    private void replaceFragment(AbsBaseAllImagesFragment fragment, AlbumShowType showType) {
        // commit schedules the transaction rather than running it immediately. updateTabIcons must
        // run before currentType is overwritten, because it needs the old type to reset that tab.
        fragmentManager.beginTransaction().replace(mFrameContainer.getId(), fragment).commit();
        updateTabIcons(currentType, showType);
        currentType = showType;
    }

    private void updateTabIcons(AlbumShowType nowType, AlbumShowType toType) {
        if (nowType != null) {
            View nowTabView = findViewById(nowType.getTabId());
            // ImageView tabs swap their image. Any other tab is cast to TextView and gets the icon
            // as its background, plus gray text for the unselected state.
            if (nowTabView instanceof ImageView) {
                ((ImageView) nowTabView).setImageResource(nowType.getIconRes());
            } else {
                nowTabView.setBackgroundResource(nowType.getIconRes());
                ((TextView) nowTabView).setTextColor(Color.parseColor("#ff666666"));
            }
        }
        // The destination tab gets its selected icon, and text tabs also turn white.
        View toTabView = findViewById(toType.getTabId());
        if (toTabView instanceof ImageView) {
            ((ImageView) toTabView).setImageResource(toType.getSelectedIconRes());
        } else {
            toTabView.setBackgroundResource(toType.getSelectedIconRes());
            ((TextView) toTabView).setTextColor(Color.WHITE);
        }
    }

    @Subscribe
    public void onEvent(AlbumEvent event) {
        // Before any selection currentType is null, the map lookup returns null, and the event is
        // dropped.
        AbsBaseAllImagesFragment nowFragment = fragmentCache.get(currentType);
        if (nowFragment != null) {
            nowFragment.onAlbumEvent(event);
        }
    }
}
