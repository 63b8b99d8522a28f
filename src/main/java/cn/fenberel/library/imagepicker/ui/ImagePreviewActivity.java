/*
 * Read-only pager over a list of image paths that PreviewOptions supplies from the launching
 * Intent, opened at the given position. It reuses the picker's title bar, hides the right-hand
 * action and offers no selection. The title gains a "current/total" suffix only when there is more
 * than one image.
 */
package cn.fenberel.library.imagepicker.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.fenberel.library.imagepicker.PreviewOptions;
import cn.fenberel.library.imagepicker.R;
import cn.fenberel.library.imagepicker.adapter.ItemPagerAdapter;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;
import cn.fenberel.library.imagepicker.view.PreviewImageView;

import java.util.List;

// 图片预览页面
public class ImagePreviewActivity extends ImagePickBaseActivity {

    private TextView rightText;
    private ViewPager viewPager;
    private TextView titleText;
    private int startIndex;
    private int total;
    private List<String> paths;
    private String title;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate sets the layout and runs its empty hooks first, so the findViewById
        // calls below find the inflated views.
        super.onCreate(savedInstanceState);
        PreviewOptions options = PreviewOptions.fromIntent(getIntent());
        startIndex = options.getPosition();
        paths = options.getPaths();
        // A null path list counts as empty, and setupPager then builds neither the listener nor
        // the adapter.
        total = paths == null ? 0 : paths.size();
        title = getString(R.string.image_view);
        titleText = findViewById(R.id.image_title_center);
        rightText = findViewById(R.id.image_title_right);
        viewPager = findViewById(R.id.image_view_pager);
        titleText.setText(title);
        rightText.setVisibility(View.GONE);
        findViewById(R.id.image_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupPager();
    }

    void setupPager() {
        if (total <= 0) return;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                // This initializer runs while the listener is being constructed, so the first-page
                // title is set before any page event. With three paths it reads the title followed
                // by " 1/3".
                onPageSelected(0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String label = title;
                // A single image keeps the plain title without a counter.
                if (total > 1) label += " " + (position + 1) + "/" + total;
                titleText.setText(label);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new ItemPagerAdapter<String, PreviewImageView>(paths) {
            @Override
            public PreviewImageView getView(ViewGroup viewGroup, int position, PreviewImageView itemView) {
                if (itemView == null) {
                    itemView = new PreviewImageView(ImagePreviewActivity.this.getContext());
                } else {
                    itemView.reset();
                }
                try {
                    ImageLoaderHolder.getInstance().getImageLoader().loadImage(itemView, getItem(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return itemView;
            }
        });
        viewPager.setCurrentItem(startIndex);
    }
}
