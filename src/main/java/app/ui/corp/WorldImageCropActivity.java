/*
 * Lets the user crop a batch of images passed in as JSON under "image_corp_items". onCreate parses
 * the items and turns Map tags into CropInfo objects. LoadBitmapsTask then loads or compresses
 * each image off the main thread, and only on success does setupViewPager build one CropImageView
 * page per item. The ratio list sets selectedRatioIndex and reapplies that ratio to every page
 * already built, found through pageViews. SaveCropTask writes each page's crop to a JPEG, records
 * its path, bounds and zoom in the CropInfo, and returns the list as JSON. cropItems, bitmaps and
 * pageViews are matched by the same index throughout.
 */
package app.ui.corp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import app.util.ImageUtils;
import app.util.ResultCallback;
import app.util.crop.CropInfo;
import app.util.upload.UploadItem;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.view.CropImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorldImageCropActivity extends BaseActivity {

    /**
     * Each entry holds the normal and the selected icon of one ratio option. The list index is
     * what selectedRatioIndex and CropInfo.getRatioType() refer to.
     */
    static List<Integer[]> ratioOptions = new ArrayList<>();

    static {
        ratioOptions.add(new Integer[]{
                R.mipmap.icon_image_crop_9_16,
                R.mipmap.icon_image_crop_9_16_selected
        });
        ratioOptions.add(new Integer[]{
                R.mipmap.icon_image_crop_3_4,
                R.mipmap.icon_image_crop_3_4_selected
        });

        ratioOptions.add(new Integer[]{
                R.mipmap.icon_image_crop_4_3,
                R.mipmap.icon_image_crop_4_3_selected
        });
        ratioOptions.add(new Integer[]{
                R.mipmap.icon_image_crop_1_1,
                R.mipmap.icon_image_crop_1_1_selected
        });
    }

    /**
     * The normal icon's resource id is what setRatioFromResource receives, so the icon id also
     * serves as the ratio key. A ratio type from the input outside 0 to 3 makes get throw
     * IndexOutOfBoundsException.
     */
    private Integer getSelectedRatioIcon() {
        return ratioOptions.get(selectedRatioIndex)[0];
    }

    @BindView(R.id.world_image_crop_icon_ratio)
    ImageView cropIconRatio;

    /**
     * The highlight is decided at bind time from selectedRatioIndex. It only moves when the list
     * is rebound, which click_world_image_crop_icon_ratio does with notifyDataSetChanged each time
     * it shows the list.
     */
    private void setupRatioPicker() {
        mRecyclerView.setAdapter(new ItemAdapter<Integer[]>(R.layout.act_world_image_crop_ratio_item, ratioOptions) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, Integer[] bean) {
                ImageView view = (ImageView) holder.findView(R.id.world_image_crop_ratio_item_image);
                if (position == selectedRatioIndex) {
                    view.setBackgroundResource(R.drawable.world_image_crop_ratio_item_bg);
                    holder.loadImage(R.id.world_image_crop_ratio_item_image, bean[1]);
                } else {
                    view.setBackgroundResource(0);
                    holder.loadImage(R.id.world_image_crop_ratio_item_image, bean[0]);
                }
                holder.itemView.setTag(bean[0]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when the row was bound. applyRatioToPages
                        // also hides the list after a choice.
                        selectedRatioIndex = position;
                        Integer[] ratio = ratioOptions.get(selectedRatioIndex);
                        cropIconRatio.setImageResource(ratio[0]);
                        applyRatioToPages();
                    }
                });
            }
        });
    }

    /**
     * Runs only after LoadBitmapsTask succeeds. cropItems.get(0) cannot fail here, because
     * onCreate has already returned on an empty list.
     */
    private void setupViewPager() {
        mViewPager.setAdapter(pagerAdapter = new CropPagerAdapter());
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
        // The first item's own ratio type overrides the index onCreate chose, which came from the
        // first item that had any CropInfo.
        if(cropItems.get(0).getTag() instanceof CropInfo) {
            selectedRatioIndex= ((CropInfo)cropItems.get(0).getTag()).getRatioType();
        }
        // The indicator is set directly because setCurrentItem to the page already shown, such as
        // index 0, does not fire onPageSelected.
        int selectedIndex = getIntent().getIntExtra("select_index", 0);
        mViewPager.setCurrentItem(selectedIndex);
        updatePageIndicator(selectedIndex);
    }

    /**
     * Updates the ratio of each item that already has a CropInfo and rebinds its page if one
     * exists. Items without a CropInfo are skipped; they receive the current ratio when
     * instantiateItem creates one.
     */
    private void applyRatioToPages() {
        if (mRecyclerViewLayout.getVisibility() == View.VISIBLE) {
            mRecyclerViewLayout.setVisibility(View.GONE);
        }
        if (pagerAdapter == null) {
            return;
        }
        // Each view in pageViews is tagged with its position. The offscreen limit and the
        // empty destroyItem keep every instantiated page alive.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            UploadItem uploadItem = cropItems.get(i);
            CropInfo cropInfo = ((CropInfo) uploadItem.getTag());
            if (cropInfo == null) {
                continue;
            }
            cropInfo.setRatioFromResource(getSelectedRatioIcon());
            for (View pageView : pageViews) {
                if (Integer.valueOf(i).equals(pageView.getTag())) {
                    bindCropPage(pageView, uploadItem, cropInfo, i);
                }
            }
        }
    }

    @BindView(R.id.world_image_crop_nav_text)
    TextView mNvaText;
    @BindView(R.id.world_image_crop_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.world_image_crop_recycler_view_layout)
    View mRecyclerViewLayout;
    @BindView(R.id.img_preview_pager)
    ViewPager mViewPager;

    @OnClick({R.id.world_image_crop_back})
    void click_world_image_crop_back() {
        finish();
    }

    @OnClick({R.id.world_image_crop_icon_complete})
    void click_world_image_crop_icon_complete() {
        // Blocks a second tap from starting another SaveCropTask. SaveCropTask clears the flag in
        // onPostExecute.
        if (processing) {
            getPageDelegate().showToast("已经正在处理图片了");
            return;
        }
        processing = true;
        new SaveCropTask().execute();
    }

    @OnClick({R.id.world_image_crop_icon_ratio})
    void click_world_image_crop_icon_ratio() {
        if (mRecyclerViewLayout.getVisibility() == View.VISIBLE) {
            mRecyclerViewLayout.setVisibility(View.GONE);
        } else {
            mRecyclerViewLayout.setVisibility(View.VISIBLE);
            if (mRecyclerView.getAdapter() != null) {
                // The rebind is what shows the current selection, since selectedRatioIndex may
                // have changed since the list was last drawn.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.world_image_crop_nav_next})
    void click_world_image_crop_nav_next() {
        // Stops at the last index, e.g. with 5 items, page 4 does not advance.
        if (mViewPager.getCurrentItem() < cropItems.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    @OnClick({R.id.world_image_crop_nav_pre})
    void click_world_image_crop_nav_pre() {
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Replaced by the parsed list in onCreate. A failed parse leaves this empty list in place.
     */
    private List<UploadItem> cropItems = new ArrayList<>();
    /**
     * Gets one entry per item, in cropItems order. An entry may be null when decoding failed, and
     * SaveCropTask reads it by the same index.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Grows on every instantiateItem and is never pruned, since destroyItem does nothing.
     */
    private List<View> pageViews = new ArrayList<>();
    private boolean processing = false;
    /**
     * Defaults to the fourth option, the 1_1 icons, unless a CropInfo in the input gives a ratio
     * type.
     */
    private int selectedRatioIndex = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_world_image_crop);
        String dataJson = getIntent().getStringExtra("image_corp_items");
        // Returns without finishing, so the screen stays open with nothing loaded.
        if (TextUtils.isEmpty(dataJson)) {
            getPageDelegate().showToast("暂无数据");
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        long duration = 200L;//动画持续时间
        animation.setDuration(duration);
        mRecyclerViewLayout.setAnimation(animation);
        try {
            // The anonymous ResultCallback subclass is used only to supply the List<UploadItem>
            // generic type to GsonUtils.
            cropItems = GsonUtils.fromJsonType(dataJson, new ResultCallback<List<UploadItem>>() {
            }.getType());
            int cropIndex=-1;
            for (UploadItem item : cropItems) {
                // Gson reads an untyped tag as a Map. The tag is therefore serialized back to JSON
                // and parsed as a CropInfo. Only the first non-null CropInfo sets cropIndex; e.g.
                // ratio types 1 then 2 give index 1.
                if (item.getTag() != null && item.getTag() instanceof Map) {
                    CropInfo cropInfo = GsonUtils.fromJson(GsonUtils.toJson(item.getTag()), CropInfo.class);
                    if(cropInfo!=null&&cropIndex<0){
                        cropIndex=cropInfo.getRatioType();
                    }
                    item.setTag(cropInfo);
                }
            }
            if(cropIndex>=0){
                selectedRatioIndex=cropIndex;
            }
        } catch (Exception e) {
            Log.e("WorldImageCropActivity", "数据转换错误", e);
        }
        if (cropItems == null || cropItems.isEmpty()) {
            getPageDelegate().showToast("暂无数据");
            return;
        }
        // Keeps up to 9 pages on each side instantiated.
        mViewPager.setOffscreenPageLimit(9);
        // The ratio list and top icon are set up now. The pages wait until every bitmap has been
        // loaded.
        setupRatioPicker();
        Integer[] ratio = ratioOptions.get(selectedRatioIndex);
        cropIconRatio.setImageResource(ratio[0]);
        new LoadBitmapsTask().execute();
    }

    private void updatePageIndicator(int position) {
        // Shows a 1-based page count, e.g. position 0 of 5 items gives "1/5".
        mNvaText.setText((position + 1) + "/" + cropItems.size());
        if (mRecyclerViewLayout.getVisibility() == View.VISIBLE) {
            mRecyclerViewLayout.setVisibility(View.GONE);
        }
    }

    private void bindCropPage(View view, UploadItem uploadItem, CropInfo cropInfo, int position) {
        CropImageView imageView =  view.findViewById(R.id.world_image_crop_viewpager_cropimageview);
        // A saved crop rect is restored only when the CropInfo reports a ratio. Otherwise the view
        // keeps its default rect.
        if (cropInfo.hasRatio()) {
            imageView.setInitImageRect(cropInfo.getBounds());
        }
        // The focus box is 340dp wide and 340 times ratio dp high, e.g. ratio 1.0 gives 340 by 340
        // dp.
        imageView.setFocusWidth(getPageDelegate().dpToPx(340f));
        imageView.setFocusHeight(getPageDelegate().dpToPx(340f * cropInfo.ratio));
        // A compressed copy is preferred. sourcePath is used only while compressedPath is null.
        if (uploadItem.compressedPath != null) {
            ImageUtils.loadImage(imageView, uploadItem.compressedPath, R.mipmap.dft_icon);
        } else {
            ImageUtils.loadImage(imageView, uploadItem.sourcePath, R.mipmap.dft_icon);
        }

    }

    private CropPagerAdapter pagerAdapter;

    private class CropPagerAdapter extends PagerAdapter {

        private UploadItem getItem(int position) {
            return cropItems.get(position);
        }

        @Override
        public int getCount() {
            return cropItems.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and added to the container by hand below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.act_world_image_crop_viewpager, null);
            UploadItem uploadItem = getItem(position);
            CropInfo cropInfo = (CropInfo) uploadItem.getTag();
            // A CropInfo is created lazily when a page is first built. It is keyed by sourcePath
            // and takes the current ratio, and it is stored back on the item so that later passes
            // and SaveCropTask find it.
            if (cropInfo == null) {
                cropInfo = new CropInfo();
                cropInfo.cacheKey = uploadItem.sourcePath;
                cropInfo.setRatioFromResource(getSelectedRatioIcon());
                uploadItem.setTag(cropInfo);
            }
            bindCropPage(view, uploadItem, cropInfo, position);
            container.addView(view);
            // The position tag is how applyRatioToPages and SaveCropTask match a page to its item.
            view.setTag(position);
            pageViews.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the right test.
            return view == object;
        }
    }

    private class LoadBitmapsTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            getPageDelegate().showLoading("");
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {
                for (UploadItem uploadItem : cropItems) {
                    // Remote sources, matched by a case-insensitive "http" prefix, and items that
                    // already have a compressed path are fetched by Glide from sourcePath.
                    // futureTarget.get() blocks, which is allowed only because this runs on the
                    // background thread.
                    if (uploadItem.sourcePath.toLowerCase().startsWith("http") || !TextUtils.isEmpty(uploadItem.compressedPath)) {
                        FutureTarget<Bitmap> futureTarget = Glide.with(getPage()).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(uploadItem.sourcePath)
                                .submit();
                        Bitmap bitmap = futureTarget.get();
                        bitmaps.add(bitmap);
                        // Only whether the bitmap is null is used later, so Glide gets it back now.
                        Glide.with(getPage()).clear(futureTarget);
                    } else {
                        // Local items are compressed first, and the stored compressedPath is what
                        // bindCropPage later displays.
                        uploadItem.compressedPath = ImageUtils.compressImage(getPage(), uploadItem.sourcePath);
                        Bitmap bitmap = BitmapFactory.decodeFile(uploadItem.compressedPath);
                        bitmaps.add(bitmap);
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("CompressAsyncTask", "图片压缩失败", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            getPageDelegate().showLoading(null);
            if (!result) {
                getPageDelegate().showToast("图片处理失败");
                return;
            }
            setupViewPager();
        }
    }

    private class SaveCropTask extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onPreExecute() {
            getPageDelegate().showLoading("正在处理图片");
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {
                // 获取缓存路径
                File cacheDir = getCropCacheDir(getPage());
                for (int i = 0; i < cropItems.size(); i++) {
                    // Items whose page was never built are skipped by the check below and keep
                    // their previous CropInfo unchanged.
                    CropInfo cropInfo = (CropInfo) cropItems.get(i).getTag();
                    View pageView = null;
                    for (View view : pageViews) {
                        if (Integer.valueOf(i).equals(view.getTag())) pageView = view;
                    }
                    if (pageView == null) {
                        continue;
                    }
                    CropImageView cropImageView =  pageView.findViewById(R.id.world_image_crop_viewpager_cropimageview);
                    // 缓存文件
                    File saveFile = new File(cacheDir, cropInfo.buildCacheKey() + ".jpg");
                    // The old file is removed first, so a failed save leaves no stale crop behind
                    // under the same name.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }

                    // 从View获取裁剪后的图片
                    Bitmap cropBitmap = cropImageView.getCropBitmap();
                    if (cropBitmap != null) {
                        // label gets the file path only when the JPEG write succeeds.
                        if (saveBitmap(saveFile, cropBitmap)) {
                            cropInfo.label = saveFile.getAbsolutePath();
                        }
                    }
                    if (bitmaps.get(i)!=null) {
                        cropInfo.setBounds(cropImageView.getCropRect());
                        // zoom is the ratio of output pixels to source bounds, e.g. a
                        // 1080-pixel-wide crop of 540-wide bounds gives 2.0.
                        cropInfo.zoom = (float) cropBitmap.getWidth() / cropInfo.getBounds().width();
                    } else {
                        // With no decoded bitmap for this item, any saved path is cleared.
                        cropInfo.label=null;
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("CropImageAsyncTask", "", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            getPageDelegate().showLoading(null);
            // processing is reset before the isFinishing check, so the flag never stays stuck.
            processing = false;
            if (isFinishing()) {
                return;
            }
            if (!result) {
                getPageDelegate().showToast("处理失败");
                return;
            }
            Intent returnIntent = new Intent();
            // The list goes back under the same extra key it came in on, with each tag now a
            // CropInfo.
            returnIntent.putExtra("image_corp_items", GsonUtils.toJson(cropItems));
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Builds a "crop" folder under the app's external cache directory and creates it on demand.
     * The result of mkdirs is not checked.
     */
    public static File getCropCacheDir(Activity context) {
        File cacheDir = new File(context.getExternalCacheDir(), "crop");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG and returns what compress reports. Any exception is
     * printed and gives false, and the stream is closed in finally with close errors ignored.
     */
    public static boolean saveBitmap(File file, Bitmap mBitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean result = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }
}
