/*
 * Shows a full-screen pager of images passed through the intent as a serialized ImageSet under
 * "data". createIntent turns a preview's URL list into that set and stores the start index as its
 * type. onCreate reads the set back and closes with a toast when it holds no images. Each page is
 * a zoomable PhotoView, and a long press on a URL image offers to save it.
 */
package app.ui;

import app.dialog.AlertDialogBuilder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Download;
import app.model2.ImagePreview;
import app.util.CollectionUtils;
import app.util.ImageUtils;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.ImageSet;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ActImagePreview extends BaseActivity {
    public static ContextClassHolder createIntent(Context context, ImagePreview preview) {
        ImageSet set = new ImageSet();
        // When images is null the set stays empty, so the preview closes as soon as it opens; the
        // index is only stored when images exist.
        if (preview.images != null) {
            for (String image : preview.images) {
                set.addIcon(new ImageSet.UrlIcon(image));
            }
            // The type field carries the page to open first; onCreate passes it to setCurrentItem.
            set.setType(preview.index);
        }
        return createIntentFromData(context, set);
    }

    public static ContextClassHolder createIntentFromData(Context context, ImageSet data) {
        ContextClassHolder iw = new ContextClassHolder(context, ActImagePreview.class);
        iw.putSerializable("data", data);
        return iw;
    }

    ImageSet imageSet;
    @BindView(R.id.img_preview_pager)
    ViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, false);
        imageSet = (ImageSet) getIntent().getSerializableExtra("data");
        // A missing extra and an empty icon list both end the screen before any layout is set.
        if (imageSet == null || CollectionUtils.isEmpty(imageSet.getIcons())) {
            getPageDelegate().showToast("暂无数据");
            finish();
            return;
        }

        setContentView(R.layout.act_image_preview);
        mPager = (ViewPager) findViewById(R.id.img_preview_pager);
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.setCurrentItem(imageSet.getType());
    }

    /**
     * Pages read the activity's imageSet on every call, so the count always follows that list.
     */
    class ImagePagerAdapter extends PagerAdapter implements View.OnLongClickListener {
        List<ImageSet.Icon> getPreviewItems() {
            return imageSet.getIcons();
        }

        @Override
        public int getCount() {
            return getPreviewItems().size();
        }

        ImageSet.Icon getItem(int position) {
            return getPreviewItems().get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        @NonNull
        public Object instantiateItem(ViewGroup container, int position) {
            ImageSet.Icon data = getItem(position);
            // Each page is a new PhotoView tagged with its icon, so onLongClick can find what it
            // shows. The view itself is returned as the page key.
            PhotoView v = new PhotoView(container.getContext());
            v.setScaleType(ImageView.ScaleType.FIT_CENTER);
            data.load(v);
            v.setTag(data);
            v.setOnLongClickListener(this);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the same view it adds.
            return view == object;
        }

        @Override
        public boolean onLongClick(View v) {
            Object object = v.getTag();
            // Only URL icons can be saved; for other icons the long press is not consumed.
            if (!(object instanceof ImageSet.UrlIcon)) {
                return false;
            }
            ImageSet.UrlIcon url = (ImageSet.UrlIcon) object;
            AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getPage());
            builder.setMessage("保存图片？");
            builder.setCancelDefault("取消");
            builder.setMessageDefault("保存");
            builder.setOnConfirmListener((dialog, flags) -> {
                // flags is false on cancel, so only the confirm button downloads the URL.
                if (!flags) {
                    return;
                }
                ImageUtils.downloadFile(getPage(), new Download().src(url.getUrl()));
            });
            builder.show();
            return true;
        }
    }

}
