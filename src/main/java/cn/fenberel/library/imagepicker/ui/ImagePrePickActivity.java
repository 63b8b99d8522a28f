/*
 * Full-screen pager over the picker's current image list, which it reads from the ImageHolder
 * singleton, opening at the index passed in the "image-position" extra. Selection state lives in
 * the SelectionManager singleton, and the check box toggles the shown item there. Whenever the
 * page or the selection changes, the title, check icon, play button and confirm label are
 * refreshed from that state. Confirming finishes with RESULT_OK and an empty Intent, so callers
 * read the chosen paths from SelectionManager rather than from the result.
 */
package cn.fenberel.library.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImageFileProvider;
import cn.fenberel.library.imagepicker.R;
import cn.fenberel.library.imagepicker.adapter.ItemPagerAdapter;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;
import cn.fenberel.library.imagepicker.manager.SelectionManager;
import cn.fenberel.library.imagepicker.model.ImageItem3;
import cn.fenberel.library.imagepicker.utils.ImageHolder;
import cn.fenberel.library.imagepicker.view.PreviewImageView;

import java.io.File;
import java.util.List;

// 图片预览界面
public class ImagePrePickActivity extends ImagePickBaseActivity {

    private TextView centerTitle;
    private TextView confirmButton;
    private ImageView videoPlayButton;
    private ViewPager viewPager;
    private LinearLayout selectContainer;
    private ImageView checkIcon;
    /**
     * Shared list from ImageHolder; it stays null until getData runs, which the base class calls
     * after initListeners.
     */
    private List<ImageItem3> images;
    /**
     * Index of the page last selected. onPageSelected keeps it in step with the pager, and
     * confirmSelection reads it.
     */
    private int position;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_image_pre_pick;
    }

    @Override
    protected void initViews() {
        centerTitle = findViewById(R.id.image_title_center);
        confirmButton = findViewById(R.id.image_title_right);
        videoPlayButton = findViewById(R.id.image_video_play);
        viewPager = findViewById(R.id.image_view_pager);
        selectContainer = findViewById(R.id.image_item_select);
        checkIcon = findViewById(R.id.image_item_check);
    }

    @Override
    protected void initListeners() {
        // 返回上一层
        findViewById(R.id.image_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 图片切换,切换后更新标题和选择框
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This can only fire once getData has set the adapter, so images is non-null here.
                // For example, page index 2 of 10 is titled "3/10".
                ImagePrePickActivity.this.position = position;
                centerTitle.setText(String.format("%d/%d", position + 1, images.size()));
                updateVideoVisibility(images.get(position));
                updateCheckIcon(images.get(position).getPath());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 选中当前选中的图片 移除选中的图片
        selectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-type mode the current item must be of the same type as the first
                // selected path. An empty selection lets any item through.
                if (ImageLoaderHolder.getInstance().isSingleType()) {
                    List<String> selectedImages = SelectionManager.getInstance().getSelectedPaths();
                    if (!selectedImages.isEmpty() && !SelectionManager.isSameType(images.get(viewPager.getCurrentItem()).getPath(), selectedImages.get(0))) {
                        Toast.makeText(ImagePrePickActivity.this, getString(R.string.single_type_choose), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A true return from toggle refreshes the icon and the confirm label. A false
                // return is answered with the select_image_max toast, formatted with
                // getMaxCount().
                if (SelectionManager.getInstance().toggle(images.get(viewPager.getCurrentItem()).getPath())) {
                    updateCheckIcon(images.get(viewPager.getCurrentItem()).getPath());
                    refreshConfirmButton();
                } else {
                    Toast.makeText(ImagePrePickActivity.this, String.format(getString(R.string.select_image_max), SelectionManager.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 确认选中图片
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        // 播放视频
        videoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The path is handed to the player as a content URI under the library's
                // FileProvider authority rather than as a raw file path, and it is typed as any
                // video.
                Uri uri = FileProvider.getUriForFile(ImagePrePickActivity.this, ImageFileProvider.getAuthority(ImagePrePickActivity.this), new File(images.get(viewPager.getCurrentItem()).getPath()));
                intent.setDataAndType(uri, "video/*");
                // The intent carries no grant flags, so read access is granted to every
                // activity that can handle it.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(intent);
            }
        });
    }

    // 未选择任何图片时, 以当前图片作为选择结果
    void confirmSelection() {
        List<String> selectedImages = SelectionManager.getInstance().getSelectedPaths();
        if (selectedImages.isEmpty()) {
            SelectionManager.getInstance().toggle(images.get(position).getPath());
        }
        // The return value of toggle is ignored here. The Intent carries no data because the
        // selection itself stays in SelectionManager.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void getData() {
        // ImageHolder must be filled before this activity starts. The position extra defaults to
        // the first page.
        images = ImageHolder.getInstance().getImages();
        position = getIntent().getIntExtra("image-position", 0);
        centerTitle.setText(String.format("%d/%d", position + 1, images.size()));
        // Reused page views are reset before the next load. Any load failure is printed and
        // swallowed, so the pager still receives a view.
        viewPager.setAdapter(new ItemPagerAdapter<ImageItem3, PreviewImageView>(images) {
            @Override
            public PreviewImageView getView(ViewGroup viewGroup, int position, PreviewImageView itemView) {
                if (itemView == null) {
                    itemView = new PreviewImageView(ImagePrePickActivity.this.getContext());
                } else {
                    itemView.reset();
                }
                try {
                    ImageLoaderHolder.getInstance().getImageLoader().loadImage(itemView, getItem(position).getPath());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return itemView;
            }
        });
        // Once the adapter is in place, the icon, the play button and the confirm label are set by
        // hand for the start page.
        viewPager.setCurrentItem(position);
        updateVideoVisibility(images.get(position));
        updateCheckIcon(images.get(position).getPath());
        refreshConfirmButton();
    }

    // 刷新确认按钮状态
    private void refreshConfirmButton() {
        int maxCount = SelectionManager.getInstance().getMaxCount();
        int count = SelectionManager.getInstance().getSelectedPaths().size();
        // With crop on, both the empty case and the full case read confirm_next. Otherwise the
        // label carries the count and the limit, for example 2 and 9 when two of nine are picked.
        // A count above maxCount matches no branch and leaves the button as it was.
        if (count == 0) {
            confirmButton.setEnabled(true);
            if (ImageCropIntent.fromIntent(getIntent()).isCrop()) {
                confirmButton.setText(R.string.confirm_next);
            } else {
                confirmButton.setText(getString(R.string.confirm));
            }
        } else if (count < maxCount) {
            confirmButton.setEnabled(true);
            confirmButton.setText(String.format(getString(R.string.confirm_msg), count, maxCount));
        } else if (count == maxCount) {
            confirmButton.setEnabled(true);
            if (ImageCropIntent.fromIntent(getIntent()).isCrop()) {
                confirmButton.setText(R.string.confirm_next);
            } else {
                confirmButton.setText(String.format(getString(R.string.confirm_msg), count, maxCount));
            }
        }
    }

    // 更新多选图标, 用于多选框显示与当前选中图片一致
    private void updateCheckIcon(String currentImage) {
        if (SelectionManager.getInstance().isSelected(currentImage)) {
            checkIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_image_checked));
        } else {
            checkIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_image_check));
        }
    }

    // 更新视频逻辑, 判断当前是否显示视频播放按钮
    private void updateVideoVisibility(ImageItem3 imageItem) {
        // Only items with a positive duration are treated as video. A zero or negative duration
        // removes the play button from layout (GONE).
        if (imageItem.getDuration() > 0) {
            videoPlayButton.setVisibility(View.VISIBLE);
        } else {
            videoPlayButton.setVisibility(View.GONE);
        }
    }
}
