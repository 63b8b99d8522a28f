/*
 * Lets the user pick one crop aspect ratio and place a crop frame over each of several images,
 * then saves the cropped JPEGs and hands the updated list back. onCreate parses the JSON list of
 * UploadItem from the intent. LoadBitmapsTask then loads one bitmap per item into bitmaps, in list
 * order. setupViewPager builds one UCropView page per image, kept in pageViews by position. A
 * ratio picked from the list is applied to every built page through updateCropViews. SaveCropsTask
 * maps each page's frame back to bitmap pixels, writes the crop, records its path and bounds in
 * the item's CropInfo, and returns the list as JSON.
 */
package app.ui.corp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.util.ImageUtils;
import app.util.ResultCallback;
import app.util.crop.CropInfo;
import app.util.upload.UploadItem;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorldImageCropActivity2 extends BaseActivity {
    
    /**
     * Swiping is turned off in onCreate, so pages change only through the previous and next
     * buttons.
     */
    @BindView(R.id.img_preview_pager)
    NoScrollViewPager mViewPager;
    /**
     * Container of the ratio list; its visibility is the open or closed state, toggled by the
     * ratio icon and closed on a page change or a ratio pick.
     */
    @BindView(R.id.world_image_crop_recycler_view_layout)
    View mRecyclerViewLayout;
    @BindView(R.id.world_image_crop_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.world_image_crop_nav_text)
    TextView mNvaText;
    @BindView(R.id.world_image_crop_icon_ratio)
    ImageView cropIconRatio;

    /**
     * Parallel lists indexed by page position: images[i] is drawn from bitmaps[i] in the view
     * pageViews[i], and pageViews holds null for pages not yet built.
     */
    private List<UploadItem> images = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    /**
     * Set when saving starts and cleared in SaveCropsTask.onPostExecute, so a second tap on the
     * confirm icon during a save only shows a toast.
     */
    private boolean processing = false;

    /**
     * Closes without calling setResult, so the caller gets RESULT_CANCELED and no crop data.
     */
    @OnClick(R.id.world_image_crop_back)
    void click_world_image_crop_back() {
        finish();
    }

    /**
     * 确定图片
     */
    @OnClick(R.id.world_image_crop_icon_complete)
    void click_world_image_crop_icon_complete() {
        if (processing) {
            getPageDelegate().showToast("已经正在处理图片了");
            return;
        }
        processing = true;
        new SaveCropsTask().execute();
    }

    /**
     * Like back, closes without returning any crop data.
     */
    @OnClick(R.id.world_image_crop_icon_complete1)
    void click_world_image_crop_icon_complete1() {
        finish();
    }

    /**
     * 裁剪类型
     */
    @OnClick(R.id.world_image_crop_icon_ratio)
    void click_world_image_crop_icon_ratio() {
        // On reopening, every row is rebound because a row click only updates selectedRatioIndex
        // and does not refresh the highlighted row itself.
        if (mRecyclerViewLayout.getVisibility() == View.VISIBLE) {
            mRecyclerViewLayout.setVisibility(View.GONE);
        } else {
            mRecyclerViewLayout.setVisibility(View.VISIBLE);
            if (mRecyclerView.getAdapter() != null)
                mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @OnClick(R.id.world_image_crop_nav_next)
    void click_world_image_crop_nav_next() {
        // Bounded to the last page: with 3 images, index 2 stays put.
        if (mViewPager.getCurrentItem() < images.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.world_image_crop_nav_pre)
    void click_world_image_crop_nav_pre() {
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }

    // 定义比例缩放图标
    static List<Integer[]> RATIO_ICONS = new ArrayList<>();

    /**
     * Index into RATIO_ICONS; it starts at 3, the fourth entry, until setupViewPager replaces it
     * with the first item's saved ratio type.
     */
    private int selectedRatioIndex = 3;
    private ImagePagerAdapter pagerAdapter;

    static {
        // Each entry pairs the normal icon with its selected icon; the normal icon id is also what
        // CropInfo.setRatioFromResource is given.
        RATIO_ICONS.add(new Integer[]{R.mipmap.icon_image_crop_9_16, R.mipmap.icon_image_crop_9_16_selected});
        RATIO_ICONS.add(new Integer[]{R.mipmap.icon_image_crop_3_4, R.mipmap.icon_image_crop_3_4_selected});
        RATIO_ICONS.add(new Integer[]{R.mipmap.icon_image_crop_4_3, R.mipmap.icon_image_crop_4_3_selected});
        RATIO_ICONS.add(new Integer[]{R.mipmap.icon_image_crop_1_1, R.mipmap.icon_image_crop_1_1_selected});
    }

    /**
     * 获取裁剪比例
     */
    private Integer getSelectedRatioIcon() {
        // The unselected icon id of the current ratio, handed to CropInfo.setRatioFromResource for
        // new pages and for re-cropped pages.
        return RATIO_ICONS.get(selectedRatioIndex)[0];
    }

    /**
     * 初始化比例列表
     */
    private void setupRatioList() {
        // Rows come straight from RATIO_ICONS, so a row's position equals its ratio index.
        mRecyclerView.setAdapter(new ItemAdapter<Integer[]>(R.layout.act_world_image_crop_ratio_item, RATIO_ICONS) {
            @Override
            public void onBindItem(ItemViewHolder holder, final int position, Integer[] ratioIcons) {
                ImageView viewById = (ImageView) holder.findView(R.id.world_image_crop_ratio_item_image);
                // Only the selected row gets the highlight background and the selected icon; other
                // rows clear the background with 0 so recycled rows do not keep it.
                if (position == selectedRatioIndex) {
                    viewById.setBackgroundResource(R.drawable.world_image_crop_ratio_item_bg);
                    holder.loadImage(R.id.world_image_crop_ratio_item_image, ratioIcons[1]);
                } else {
                    viewById.setBackgroundResource(0);
                    holder.loadImage(R.id.world_image_crop_ratio_item_image, ratioIcons[0]);
                }
                holder.itemView.setTag(ratioIcons[0]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toolbar icon and all built pages update at once, while the list's
                        // own highlight is refreshed the next time the list is opened.
                        selectedRatioIndex = position;
                        Integer[] integers = RATIO_ICONS.get(selectedRatioIndex);
                        cropIconRatio.setImageResource(integers[0]);
                        updateCropViews();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_world_image_crop2);
        mViewPager.setPagerEnabled(false);

        // JSON list as written by createIntent; if it is missing or empty, the page stays blank
        // with a toast and no adapter.
        String images = getIntent().getStringExtra("image_corp_items");
        if (TextUtils.isEmpty(images)) {
            getPageDelegate().showToast("暂无数据");
            return;
        }

        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200);
        // Attaches a 200 ms fade from transparent to opaque to the ratio list layout.
        mRecyclerViewLayout.setAnimation(anim);

        try {
            // The anonymous subclass exists only to supply the generic List<UploadItem> type for
            // parsing.
            this.images = GsonUtils.fromJsonType(images, new ResultCallback<List<UploadItem>>() {
            }.getType());
            int selectedRatioIndex = -1;
            for (UploadItem item : this.images) {
                // Gson parses an untyped tag as a Map, so the tag is written back to JSON and read
                // again as CropInfo; the later casts to CropInfo rely on this.
                if (item.getTag() != null && item.getTag() instanceof Map) {
                    CropInfo cropBounds = GsonUtils.fromJson(GsonUtils.toJson(item.getTag()), CropInfo.class);
                    if (cropBounds != null && selectedRatioIndex < 0) {
                        // 获取最前面一个的比例
                        selectedRatioIndex = cropBounds.getRatioType();
                    }
                    item.setTag(cropBounds);
                }
            }
        } catch (Exception e) {
            // If parsing fails, this.images stays the empty list and the check below stops; a
            // failure inside the tag loop keeps the parsed list.
            Log.e("WorldImageCropActivity", "数据转换错误", e);
        }

        if (this.images == null || this.images.isEmpty()) {
            getPageDelegate().showToast("暂无数据");
            return;
        }

        // Keeps up to 9 pages built on each side, and destroyItem never removes a page, so
        // pageViews keeps every created page for ratio updates and saving.
        mViewPager.setOffscreenPageLimit(9);

        // 初始化比例显示
        setupRatioList();
        // Shows the icon for the field's current index, which is 3 at this point.
        cropIconRatio.setImageResource(RATIO_ICONS.get(selectedRatioIndex)[0]);
        // Pager setup waits for this task because each page reads bitmaps.get(position).
        new LoadBitmapsTask().execute();
    }

    /**
     * 加载位图
     */
    private class LoadBitmapsTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                for (UploadItem item : images) {
                    // Remote sources and already compressed items load sourcePath through Glide,
                    // blocking this background thread on get(). Other local files are compressed
                    // first, and the compressed path is kept on the item, so a later round with
                    // the returned list takes the Glide branch.
                    if (item.sourcePath.toLowerCase().startsWith("http") || !TextUtils.isEmpty(item.compressedPath)) {
                        // 网络图片或已压缩过的图片，通过Glide加载原图
                        Bitmap resource = Glide.with(getPage()).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(item.sourcePath)
                                .submit()
                                .get();
                        bitmaps.add(resource);
                    } else {
                        // 未压缩的本地图片
                        item.compressedPath = ImageUtils.compressImage(getPage(), item.sourcePath);
                        Bitmap bitmap = BitmapFactory.decodeFile(item.compressedPath);
                        // A null decode result is still added, keeping bitmaps aligned with
                        // images; saving then clears that item's label.
                        bitmaps.add(bitmap);
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("CompressAsyncTask", "图片压缩失败", e);
                // Any failure abandons all images; onPostExecute shows a toast and never builds
                // the pager.
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            getPageDelegate().showLoading("");
        }

        @Override
        protected void onPostExecute(Boolean success) {
            getPageDelegate().showLoading(null);
            if (!success) {
                getPageDelegate().showToast("图片处理失败");
                return;
            }
            setupViewPager();
        }
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        mViewPager.setAdapter(pagerAdapter = new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first item's saved ratio type becomes the selected index, so it has to be a valid
        // RATIO_ICONS index.
        if (images.get(0).getTag() instanceof CropInfo) {
            CropInfo cropInfo = (CropInfo) images.get(0).getTag();
            selectedRatioIndex = cropInfo.getRatioType();
        }
        // createIntent has already turned a negative index into 0. The indicator is set directly
        // because selecting page 0 at start is no change and raises no page-selected callback.
        int position = getIntent().getIntExtra("select_index", 0);
        mViewPager.setCurrentItem(position);
        updatePageIndicator(position);
    }

    /**
     * 图片ViewPage适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private UploadItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, as instantiateItem returns the view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to container below, since the adapter must add
            // the page itself.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.act_world_image_crop_viewpager2, null);
            UploadItem imageEntity = getItem(position);

            // 解析标签
            CropInfo cropInfo = (CropInfo) imageEntity.getTag();
            // An item without a saved crop gets a CropInfo keyed by sourcePath with the current
            // ratio; storing it on the item lets saving and updateCropViews find it for every
            // built page.
            if (cropInfo == null) {
                cropInfo = new CropInfo();
                cropInfo.cacheKey = imageEntity.sourcePath;
                cropInfo.setRatioFromResource(getSelectedRatioIcon());
                imageEntity.setTag(cropInfo);
            }
            setupCropView(itemView, imageEntity, cropInfo, position);
            container.addView(itemView);
            // 页面不按顺序创建，按位置保存视图
            while (pageViews.size() <= position) {
                pageViews.add(null);
            }
            pageViews.set(position, itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // do nothing
        }
    }

    /**
     * 裁剪视图
     */
    private void setupCropView(View itemView, UploadItem imageEntity, CropInfo cropInfo, final int position) {
        UCropView mCropView = itemView.findViewById(R.id.world_image_crop_viewpager_cropimageview);
        final GestureCropImageView mGestureCropImageView = mCropView.getCropImageView();
        // Width over height is taken as the reciprocal of cropInfo.ratio: a ratio of 2.0 gives a
        // frame half as wide as it is tall. The image view and the overlay get the same value so
        // they agree.
        mGestureCropImageView.setTargetAspectRatio(1.0f / cropInfo.ratio);
        mCropView.getOverlayView().setTargetAspectRatio(1.0f / cropInfo.ratio);
        // The bitmap is set once per page, so running this again on a ratio change keeps the
        // current image.
        if (mGestureCropImageView.getDrawable() == null) {
            mGestureCropImageView.setImageBitmap(bitmaps.get(position));
        }
        mGestureCropImageView.setRotateEnabled(false);
        // Fits the image to cover the new frame before any saved bounds are restored.
        mGestureCropImageView.setImageToWrapCropBounds();
        // Saved bounds come from an earlier save; they are applied after layout and override the
        // fitted position.
        if (cropInfo.hasRatio() && cropInfo.width > 0) {
            // 继续设置原始裁剪区域
            setOriginalCropRect(mCropView, cropInfo.getBounds());
        }
    }

    /**
     * 更新页面指示器
     *
     * @param position 当前页面索引
     */
    private void updatePageIndicator(int position) {
        // Shows the 1-based page over the total, so position 0 of 4 shows 1/4, and closes the
        // ratio list.
        mNvaText.setText((position + 1) + "/" + images.size());
        if (mRecyclerViewLayout.getVisibility() == View.VISIBLE) {
            mRecyclerViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新裁剪视图
     * 当比例改变时调用
     */
    private void updateCropViews() {
        if (mRecyclerViewLayout.getVisibility() == View.VISIBLE) {
            mRecyclerViewLayout.setVisibility(View.GONE);
        }
        // Before the bitmaps load there are no pages; later pages take the ratio from
        // getSelectedRatioIcon in instantiateItem.
        if (pagerAdapter == null) return;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            UploadItem item = images.get(i);
            CropInfo cropBounds = (CropInfo) item.getTag();
            View itemView = i < pageViews.size() ? pageViews.get(i) : null;
            // Pages not yet built are skipped; when built later, instantiateItem applies the
            // current ratio only to items whose tag was null.
            if (itemView == null) continue;
            cropBounds.setRatioFromResource(getSelectedRatioIcon());
            setupCropView(itemView, item, cropBounds, i);
        }
    }

    /**
     * 保存裁剪后的图片
     */
    private class SaveCropsTask extends AsyncTask<Void, String, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Files go into the crop folder of the external cache dir.
                File cacheDir = getCropDir(getPage());

                // 保存所有裁剪图片
                for (int i = 0; i < images.size(); i++) {
                    CropInfo cropInfo = (CropInfo) images.get(i).getTag();
                    // Only built pages are saved; items that were never shown keep their existing
                    // tag untouched.
                    View view = i < pageViews.size() ? pageViews.get(i) : null;
                    if (view != null) {
                        UCropView uCropView = view.findViewById(R.id.world_image_crop_viewpager_cropimageview);
                        // The file name comes from CropInfo.buildCacheKey, and an older file with
                        // that name is deleted first, so a failed write leaves no old crop behind.
                        File cacheFile = new File(cacheDir, cropInfo.buildCacheKey() + ".jpg");
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        // The frame in bitmap pixels: with an image matrix of scale 2 and x shift
                        // -160, a frame from x=40 to 840 maps to 100..500, a crop 400 px wide. A
                        // rect outside the bitmap makes createBitmap throw, and the whole save
                        // reports failure.
                        Rect imageCropRect = getImageCropRect(uCropView);
                        Bitmap bt = bitmaps.get(i) == null ? null : Bitmap.createBitmap(bitmaps.get(i), imageCropRect.left, imageCropRect.top, imageCropRect.width(), imageCropRect.height());
                        if (bt != null && saveBitmap(cacheFile, bt)) {
                            cropInfo.label = cacheFile.getAbsolutePath();
                        }
                        // Bounds are stored whenever a bitmap exists, even if writing the file
                        // failed, so the frame can be restored next time.
                        if (bitmaps.get(i) != null) {
                            // 位图存在时，保存区域数据
                            cropInfo.setBounds(imageCropRect);
                        } else {
                            // 位图不存在时，置空裁剪文件路径
                            cropInfo.label = null;
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("CropImageAsyncTask", "", e);
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            getPageDelegate().showLoading("正在处理图片");
        }

        @Override
        protected void onPostExecute(Boolean success) {
            getPageDelegate().showLoading(null);
            // Cleared before the finishing check, so the guard resets whatever the outcome.
            processing = false;
            if (isFinishing()) {
                return;
            }
            if (!success) {
                getPageDelegate().showToast("处理失败");
                return;
            }
            Intent intent = new Intent();
            // The whole list goes back under the input key, with each built item's CropInfo
            // holding the file path in label and the bounds.
            intent.putExtra("image_corp_items", GsonUtils.toJson(images));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 创建打开裁剪页面的意图
     */
    public static ContextClassHolder createIntent(Context context, List<UploadItem> images, int selectIndex) {
        ContextClassHolder holder = new ContextClassHolder(context, WorldImageCropActivity2.class);
        holder.putString("image_corp_items", GsonUtils.toJson(images));
        // Negative indexes become 0; larger ones are passed on as given.
        holder.putInt("select_index", selectIndex < 0 ? 0 : selectIndex);
        return holder;
    }

    /**
     * 获取裁剪目录
     */
    public static File getCropDir(Activity activity) {
        // Created on first use under the app's external cache dir.
        File cacheDir = new File(activity.getExternalCacheDir(), "crop");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 保存位图数据
     */
    public static boolean saveBitmap(File file, Bitmap bt) {
        boolean flag = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes a quality-100 JPEG. The result is what compress returns, or false if opening
            // or writing throws; errors on close are ignored.
            flag = bt.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception ex) {

            }
        }
        return flag;
    }

    /**
     * Shows the saved crop area (bitmap coordinates) inside the crop frame, once the frame is laid
     * out.
     */
    private static void setOriginalCropRect(final UCropView cropView, final Rect bounds) {
        // Posted so it runs after layout, when the overlay frame has its size; an empty frame or
        // zero-width bounds skips it.
        cropView.post(() -> {
            RectF frame = cropView.getOverlayView().getCropViewRect();
            if (frame.isEmpty() || bounds.width() <= 0) return;
            // Scale uses widths only. Example: a frame 800 px wide at left 40, bounds at left 100
            // and 400 wide, and zero padding give scale 2 and an x shift of 40-200=-160, which
            // puts bitmap x 100 at view x 40.
            float scale = frame.width() / bounds.width();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // The image matrix works inside the image view's padding, the frame in view coordinates.
            GestureCropImageView image = cropView.getCropImageView();
            matrix.postTranslate(frame.left - image.getPaddingLeft() - bounds.left * scale,
                    frame.top - image.getPaddingTop() - bounds.top * scale);
            image.setImageMatrix(matrix);
        });
    }

    /**
     * The part of the bitmap that lies under the crop frame, in bitmap coordinates.
     */
    private static Rect getImageCropRect(UCropView cropView) {
        Matrix inverse = new Matrix();
        // Inverting the image matrix turns view coordinates into bitmap coordinates, the reverse
        // of the mapping in setOriginalCropRect; the frame is first shifted by the padding because
        // the matrix applies inside it.
        cropView.getCropImageView().getImageMatrix().invert(inverse);
        RectF rect = new RectF(cropView.getOverlayView().getCropViewRect());
        rect.offset(-cropView.getCropImageView().getPaddingLeft(), -cropView.getCropImageView().getPaddingTop());
        inverse.mapRect(rect);
        Rect result = new Rect();
        // Rounded to whole pixels for Bitmap.createBitmap.
        rect.round(result);
        return result;
    }
}
