/*
 * Provides a base publish screen where the user collects images or one video into a horizontal
 * list and then uploads them. Media arrive through the gallery picker, camera, video picker,
 * recorder and cover editor, and all of them come back through onActivityResult, keyed by the
 * request code each launcher used. The shared draft holds the video file, its cover and the remote
 * video id in imagePath. The adapter's list mixes real media items, one pending item that shows
 * the video cover, and placeholder items whose sourcePath is a PublishItemType name. refreshItems
 * rebuilds those placeholders from getSelectType, getMaxCount and draft.hasContent, and
 * startPublish hands the draft plus getItems() to an UploadManager guarded by the uploading flag.
 */
package app.ui;

import app.dialog.AlertDialogBuilder;
import app.dialog.ImageSourceHelper;
import app.dialog.PullUpMenu;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.Download;
import app.model2.ImagePreview;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.ui.video.VideoPlayerActivity;
import app.util.FriendRouter;
import app.util.FileUtil;
import app.util.VideoDownloader;
import app.util.PickerImageLoader;
import app.util.upload.UploadItem;
import app.util.upload.UploadResult;
import app.util.upload.UploadSource;
import app.util.upload.UploadManager;
import app.util.upload.BaseUploadListener;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.permission.PermissionHelper;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImagePicker;

import com.aliyun.svideo.editor.publish.CoverEditActivity;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply getLayoutId, which must contain the two bound views, and can tune behaviour by
 * overriding the protected hooks such as getSelectType, getMaxCount, getUploadDelay,
 * isCoverEditable and onUploadSuccess.
 */
public abstract class AbsBasePublishActivity extends BaseActivity {
    @BindView(R.id.abs_base_publish_images)
    RecyclerView mImageListView;
    @BindView(R.id.abs_base_publish_images_layout)
    LinearLayout mImageLayout;
    /**
     * The video draft is shared with the UploadManager and the adapter, and its hasContent()
     * decides whether video placeholders appear and whether a pending cover item is appended.
     */
    protected PublishDraft draft = new PublishDraft();
    /**
     * Snapshot of the media items taken just before a picker or camera result is applied;
     * getNewItems compares the current list against it by sourcePath.
     */
    protected List<UploadItem> selectedItems;
    protected ItemViewHolder loader;
    /**
     * Set from the capture intent's "file" extra before the camera starts with request 12, and
     * read back when that result arrives.
     */
    protected String cameraFilePath;

    private PublishImageAdapter imageAdapter;
    private UploadManager uploader;
    /**
     * Kept in a field so onFailed and onSuccess can remove the delayed wait dialog once the upload
     * ends.
     */
    private Runnable waitDialogTask;
    /**
     * Set true by startPublish and cleared only in the listener's onFailed or onSuccess; while it
     * is true, further publish calls just show a toast.
     */
    boolean uploading = false;

    /**
     * Builds a fresh UploadManager over the draft and the current media items, then wires its
     * callbacks to the loading dialog, the delayed wait dialog and onUploadSuccess.
     */
    public void startPublish() {
        if (uploading) {
            //正在处理
            mImageListView.post(() -> getPageDelegate().showToast(getUploadingText()));
            return;
        }
        // Any earlier uploader is cancelled before a new one replaces it.
        if (uploader != null) {
            uploader.cancel();
        }
        uploading = true;

        // getUploadDelay is in seconds, so the default of 60 posts the wait dialog 60 * 1000 =
        // 60000 ms later unless the upload finishes first.
        if (getUploadDelay() > 0) {
            waitDialogTask = () -> showWaitDialog();
            mImageListView.postDelayed(waitDialogTask, getUploadDelay() * 1000);
        }
        // The local variable is fully configured before it is stored in the field at the end,
        // which is the instance showWaitDialog cancels.
        UploadManager uploader = new UploadManager(this, draft, getItems());
        uploader.setListener(new BaseUploadListener(this) {

            @Override
            public void onStart() {
                AbsBasePublishActivity.this.getPageDelegate().updateLoadingDialog(getUploadingText(), false);
            }

            @Override
            public void onFailed(String msg) {
                // The flag and the delayed dialog task are reset before the isFinishing check, so
                // state is restored even when the page is closing.
                uploading = false;
                mImageListView.removeCallbacks(waitDialogTask);
                if (AbsBasePublishActivity.this.isFinishing()) {
                    return;
                }
                AbsBasePublishActivity.this.getPageDelegate().updateLoadingDialog(null, true);
                AbsBasePublishActivity.this.getPageDelegate().showToast(msg);
            }

            @Override
            public void onSuccess(UploadResult result) {
                uploading = false;
                mImageListView.removeCallbacks(waitDialogTask);
                if (AbsBasePublishActivity.this.isFinishing()) {
                    return;
                }
                // After success the local video is deleted, while paths starting with "http" are
                // left alone; delete errors are swallowed so onUploadSuccess still runs.
                if (draft != null && !TextUtils.isEmpty(draft.videoFile)) {
                    //删除本地的视频
                    if (!draft.videoFile.startsWith("http")) {
                        try {
                            FileUtil.deleteMediaFile(AbsBasePublishActivity.this.getContext(), draft.videoFile);
                        } catch (Exception e) {
                        }
                    }
                }
                onUploadSuccess(result);
            }

            @Override
            public String resolvePath(UploadItem item) {
                // Delegates to getItemTitle, which returns null unless a subclass overrides it.
                return getItemTitle(item);
            }

            @Override
            public boolean shouldCompress(UploadItem item) {
                // The compress decision reuses canAddItem, which defaults to true for every item.
                return canAddItem(item);
            }
        });
        uploader.reset();
        this.uploader = uploader;
    }

    /**
     * 上传后续处理
     */
    public void onUploadSuccess(UploadResult result) {
        // The default only dismisses the loading dialog, so overrides should do the same, for
        // example by calling super.
        getPageDelegate().updateLoadingDialog(null, true);
    }

    void previewVideo() {
        // A local videoFile is played when present; otherwise draft.imagePath goes in the other
        // source slot, the same value editCover uses as a remote video id.
        if (draft.hasContent()) {
            if (draft.videoFile != null) {
                VideoPlayerActivity.newIntent(getContext(), "视频预览", draft.videoFile, null, draft.videoCover).start();
            } else {
                VideoPlayerActivity.newIntent(getContext(), "视频预览", null, draft.imagePath, draft.videoCover).start();
            }
        }
    }

    /**
     * 是否确认稍后上传
     */
    protected void showWaitDialog() {
        // The dialog can fire up to getUploadDelay seconds later, so it is skipped if the page is
        // already closing.
        if ((isFinishing())) {
            return;
        }
        final AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getContext());
        builder.setTitle("是否继续等待上传发布？");
        builder.setCancelDefault("取消发布");
        builder.setMessageDefault("继续等待");
        builder.setOnConfirmListener((dlg, result) -> {
            // A false result is the cancel button: the upload is cancelled and the page finishes.
            // Confirming does nothing, so the upload keeps running.
            if (!result) {
                if (uploader != null) {
                    uploader.cancel();
                }
                finish();
            }
        });
        builder.show();
    }

    protected void scrollToLatest() {
        if (imageAdapter == null) {
            return;
        }
        // The 200 ms delay lets the RecyclerView take the new items before it scrolls to the last
        // adapter position, which is usually a placeholder.
        mImageListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImageListView.scrollToPosition(imageAdapter.getItemCount() - 1);
            }
        }, 200);
    }

    /**
     * The order matters because handleMenuAction reads position 0 as gallery or video file and any
     * other position as camera or recorder.
     */
    protected String[] getPickOptions(PublishItemType itemType) {
        String[] options;
        if (itemType == PublishItemType.ITEM_IMAGE) {
            options = new String[]{
                    "从相册选择",
                    "拍摄照片",
            };
        } else {
            options = new String[]{
                    "上传视频",
                    "录制视频",
            };
        }
        return options;
    }

    protected void showAddMenu(PublishItemType type) {
        final PullUpMenu menu = new PullUpMenu(this);
        // The type travels on the menu's tag so the selection listener can pass it on to
        // handleMenuAction.
        menu.setTag(type);
        menu.setItems(getPickOptions(type));
        menu.setOnItemSelectedListener(new PullUpMenu.OnMenuItemSelectedListener() {
            @Override
            public void onItemSelected(PullUpMenu menu, PullUpMenu.MenuItem2 item, int position) {
                menu.dismiss();
                handleMenuAction((PublishItemType) menu.getTag(), item.getMenuStr(), position);
            }
        });
        menu.showIn(mImageListView);
    }

    public Bitmap getVideoFrame(String videoPath) {
        // Grabs a frame at the retriever's default time. Any Throwable, including checked ones, is
        // rethrown unwrapped, and the request 14 handler catches it.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            retriever.release();
            return bitmap;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    protected void pickVideo(String title) {
        // Single video in video mode with request code 14, preselecting the current media paths.
        final List<UploadItem> selectedPaths = imageAdapter.getMediaItems();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setTitle(title);
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setVideoMode(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setSelectedImages(UploadItem.toPaths(selectedPaths));
        imagePicker.start(getPage(), 14);
    }

    @Override
    public void onContentReady() {
        // Only the first call creates the adapter, so a repeated call keeps the existing items
        // while still resetting the layout manager and loader.
        super.onContentReady();
        mImageListView.setLayoutManager(createLayoutManager());
        loader = ItemViewHolder.fromActivity(this);
        if (imageAdapter == null) {
            imageAdapter = new PublishImageAdapter();
            imageAdapter.refreshItems();
            mImageListView.setAdapter(imageAdapter);
        }
    }

    protected void clearVideo() {
        // Clears all three draft fields first, then drops the pending cover item from the list.
        draft.reset();
        imageAdapter.removeCover();
    }

    //更新封面
    protected void refreshThumbnail() {
        // A null cover leaves the list unchanged, so a failed thumbnail save keeps whatever cover
        // item already existed.
        if (draft.videoCover != null) {
            imageAdapter.updateCoverPath(draft.videoCover);
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Expects the RecyclerView to already hold a LinearLayoutManager, for example from the
        // layout XML; it is switched to horizontal and returned as the same instance.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mImageListView.getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * Returns the current media items that are absent from the last snapshot. For example,
     * snapshot [a, b] and current [a, b, c] gives [c], while a null snapshot returns a copy of
     * everything; items with a null sourcePath always count as new.
     */
    protected List<UploadItem> getNewItems() {
        List<UploadItem> newPaths = new ArrayList<>();
        List<UploadItem> allPaths = getItems();
        if (selectedItems == null) {
            newPaths.addAll(allPaths);
            return newPaths;
        } else {
            for (UploadItem path : allPaths) {
                boolean isNew = true;
                for (UploadItem oldPath : selectedItems) {
                    if (path.sourcePath != null && path.sourcePath.equals(oldPath.sourcePath)) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    newPaths.add(path);
                }
            }
        }
        return newPaths;
    }

    protected List<UploadItem> getItems() {
        // Media items only: placeholders and the pending cover item are left out.
        return imageAdapter.getMediaItems();
    }

    protected List<String> getItemPaths() {
        return UploadItem.toPaths(getItems());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Final, so subclasses choose their layout only through getLayoutId; a null id skips
        // setContentView.
        super.onCreate(savedInstanceState);
        Integer resId = getLayoutId();
        if (resId != null) {
            super.setContentView(resId);
        }
    }

    @LayoutRes
    protected abstract Integer getLayoutId();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the gallery picker. The returned path list replaces the current media, and
        // a missing extra becomes an empty list, which clears the images.
        if (requestCode == 11) {
            if (data != null) {
                if (imageAdapter != null) {
                    selectedItems = imageAdapter.getMediaItems();
                }
                ArrayList<String> selectPaths = data.getStringArrayListExtra("selectItems");
                if (selectPaths == null) {
                    selectPaths = new ArrayList<>();
                }
                // setSelectedPaths reuses the existing UploadItem objects for paths already in the
                // list and creates new ones for the rest.
                setSelectedPaths(selectPaths);
                onResultHandled(requestCode);
            }
        } else if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            if (resultCode == 85 || resultCode == 77) {
                draft.videoFile = data.getStringExtra("project_json_path");
                draft.videoCover = data.getStringExtra("svideo_thumbnail");
            } else if (resultCode == 99) {
                draft.videoFile = data.getStringExtra("video_url");
                draft.videoCover = data.getStringExtra("img_url");
            }
            refreshThumbnail();
            onResultHandled(requestCode);
        } else if (requestCode == 12) {
            // Request 12 is the camera. Nothing happens unless the file written to cameraFilePath
            // exists, so a cancelled capture is ignored.
            String imagePath = cameraFilePath;
            if (imagePath != null && new File(imagePath).exists()) {
                if (imageAdapter != null) {
                    selectedItems = imageAdapter.getMediaItems();
                }
                //通知系统更新媒体库
                MediaScannerConnection.scanFile(getContext(), new String[]{cameraFilePath}, null, null);
                List<UploadItem> oldImages = imageAdapter.getMediaItems();
                // getMediaItems returns a new list, so the photo is appended to a copy that
                // setItems then installs.
                oldImages.add(new UploadItem(cameraFilePath));
                setItems(oldImages);
                onResultHandled(requestCode);
            }
        } else if (requestCode == 14) {
            //选择视频
            if (data != null) {
                if (imageAdapter != null) {
                    selectedItems = imageAdapter.getMediaItems();
                }
                List<String> selectPaths = data.getStringArrayListExtra("selectItems");
                if (selectPaths == null) {
                    selectPaths = new ArrayList<>();
                }
                if (selectPaths.isEmpty()) {
                    return;
                }
                Bitmap frame = null;
                try {
                    frame = getVideoFrame(selectPaths.get(0));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // If the frame could not be read, frame is null and saveThumbnail shows its
                // failure toast, but the video file is still recorded below.
                saveThumbnail(frame);
                draft.videoFile = selectPaths.get(0);
                refreshThumbnail();
                onResultHandled(requestCode);
            }
        } else if (requestCode == 11022) {
            //封面编辑完成
            if (resultCode == Activity.RESULT_OK) {
                String imagePath = data.getStringExtra("thumbnail");
                draft.videoCover = imagePath;
                refreshThumbnail();
            }
        }
    }

    /**
     * Hook run after requests 11, 12, 14 and 1001 are applied; it is not called for 11022.
     */
    protected void onResultHandled(int requestCode) {

    }

    protected int getLeftMargin() {
        // A negative value means refreshItems leaves the list layout's left margin untouched.
        return -1;
    }

    protected int getMaxCount() {
        // Caps image selection in the picker and decides when refreshItems stops adding the image
        // placeholder.
        return 9;
    }

    protected String getUploadingText() {
        return "正在上传";
    }

    protected int getUploadDelay() {
        // Seconds before showWaitDialog appears during an upload; zero or less disables it.
        return 60;
    }

    protected int getTimeoutMillis() {
        // Passed, with getLaunchDelay, to FriendRouter.startRecord when the recorder is opened.
        return 60 * 1000;
    }

    protected int getLaunchDelay() {
        return 2000;
    }


    public static class PublishDraft extends UploadSource {

        protected PublishDraft() {

        }

        /**
         * Clearing all three fields is what makes hasContent() false again, so refreshItems shows
         * the video placeholders after a removal.
         */
        public void reset() {
            imagePath = null;
            videoCover = null;
            videoFile = null;
        }
    }

    public enum PublishItemType {
        ITEM_IMAGE,
        ITEM_VIDEO;

        /**
         * Tells placeholder items, whose sourcePath is exactly an enum name, apart from real
         * media. Any path not starting with "ITEM_", and null, returns null.
         */
        protected static PublishItemType fromName(String name) {
            if (name != null && name.startsWith("ITEM_")) {
                for (PublishItemType item : PublishItemType.values()) {
                    if (item.name().equals(name)) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

    public enum SelectType {
        /**
         * The adapter's refreshItems branches on these values to decide which add placeholders to
         * show.
         */
        SELECT_TYPE_IMAGE_AND_VIDEO, // 图片视频均可 可以混选
        SELECT_TYPE_IMAGE_OR_VIDEO, // 图片视频均可 但是互斥
        SELECT_TYPE_ONLY_IMAGE, // 只能选择图片
        SELECT_TYPE_ONLY_VIDEO, // 只能选择视频
    }

    public SelectType getSelectType() {
        // The default lets the user add images or a video, but not both at once.
        return SelectType.SELECT_TYPE_IMAGE_OR_VIDEO;
    }

    protected boolean canAddItem(UploadItem item) {
        return true;
    }

    protected void editCover() {
        // A local videoFile goes straight to the cover editor. Otherwise the remote id in
        // imagePath is resolved to a local copy, first as <id>.mp4 in the no-media cache dir, then
        // from VideoDownloader, and if neither exists the play auth is fetched and the video is
        // downloaded first.
        if (!draft.hasContent()) {
            return;
        }
        if (draft.videoFile != null) {
            //编辑本地视频
            Intent intent = new Intent(getPage(), CoverEditActivity.class);
            intent.putExtra("vidseo_path", draft.videoFile);
            startActivityForResult(intent, 11022);
        } else {
            //编辑远程视频
            File video = new File(FileUtil.getNoMediaCacheDir(AbsBasePublishActivity.this, false), draft.imagePath + ".mp4");
            String localPath;
            if (video.exists()) {
                localPath = video.getAbsolutePath();
            } else {
                localPath = VideoDownloader.getDownloadedPath(draft.imagePath);
            }
            //如果已经下载好
            if (localPath != null && new File(localPath).exists()) {
                Intent intent = new Intent(getPage(), CoverEditActivity.class);
                intent.putExtra("vidseo_path", localPath);
                startActivityForResult(intent, 11022);
            } else {
                //没下载好 先下载
                final VideoForm form = new VideoForm();
                form.videoId = draft.imagePath;
                // The loading dialog stays up until downloadAndEdit's callbacks dismiss it.
                getPageDelegate().updateLoadingDialog("", true);
                ApiRequests.loadVideoPlayAuth(form, new ApiCallback<VideoPlay>(this) {
                    @Override
                    public void onResponse(boolean success, String message, VideoPlay result) {
                        if (!success) {
                            AbsBasePublishActivity.this.getPageDelegate().showToast(getMessage(message, "获取视频凭证失败"));
                            return;
                        }
                        //下载视频
                        downloadAndEdit(new Download().src(result).addMark(false), draft.imagePath);
                    }
                });
            }
        }
    }

    /**
     * When the download completes, the saved file is renamed to fileName.mp4 in its own folder. If
     * the rename fails, the original saved path is used instead, and the cover editor is then
     * opened with request 11022.
     */
    private void downloadAndEdit(Download download, final String fileName) {
        VideoDownloader.BaseDownloadCallback callback = new VideoDownloader.BaseDownloadCallback() {
            @Override
            protected boolean shouldShowToast() {
                return false;
            }

            @Override
            public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
                // Once the download succeeds, the loading dialog is dismissed before the rename
                // and before the cover editor starts.
                AbsBasePublishActivity.this.getPageDelegate().updateLoadingDialog(null, true);
                File newLocalFile = new File(savedFile.getParent(), fileName + ".mp4");
                savedFile.renameTo(newLocalFile);
                String localPath;
                if (newLocalFile.exists()) {
                    localPath = newLocalFile.getAbsolutePath();
                } else {
                    localPath = savedFile.getAbsolutePath();
                }
                Intent intent = new Intent(AbsBasePublishActivity.this.getPage(), CoverEditActivity.class);
                intent.putExtra("vidseo_path", localPath);
                AbsBasePublishActivity.this.startActivityForResult(intent, 11022);
            }

            @Override
            public void onComposeCompleted() {
                AbsBasePublishActivity.this.getPageDelegate().updateLoadingDialog(null, true);
            }

            @Override
            public void onError(AliyunDownloadMediaInfo mediaInfo, int errorCode, String errorMsg, String requestId) {
                // On a download error the loading dialog is closed and the downloader's message is
                // shown, so the cover editor does not open.
                AbsBasePublishActivity.this.getPageDelegate().updateLoadingDialog(null, true);
                AbsBasePublishActivity.this.getPageDelegate().showToast(errorMsg);
            }
        };
        callback.setDownload(download);
        VideoDownloader.startDownload(this, callback);
    }

    protected String getItemTitle(UploadItem item) {
        // Feeds the upload listener's resolvePath; null unless overridden.
        return null;
    }

    /**
     * Holds, in order, the media items, the pending cover item and the trailing add placeholders
     * appended by refreshItems.
     */
    private class PublishImageAdapter extends ClickItemAdapter<UploadItem> {

        /**
         * Icons for the add placeholders, chosen per item type in onBindItem.
         */
        Drawable imageIcon = AbsBasePublishActivity.this.getResources().getDrawable(R.mipmap.icon_publish_item_image);
        Drawable videoIcon = AbsBasePublishActivity.this.getResources().getDrawable(R.mipmap.icon_publish_item_video);

        public PublishImageAdapter() {
            super(R.layout.abs_base_publish_layout_images, new ArrayList<UploadItem>());
        }

        //获取所有图片
        private List<UploadItem> getNonMediaItems() {
            List<UploadItem> mediaItems = new ArrayList<>();
            for (UploadItem item : super.getItems()) {
                if (PublishItemType.fromName(item.sourcePath) != null) {
                    continue;
                }
                mediaItems.add(item);
            }
            return mediaItems;
        }

        /**
         * Searches media items only, matching sourcePath exactly; it returns null when no item
         * matches.
         */
        UploadItem findItemByPath(String path) {
            final List<UploadItem> mediaItems = getMediaItems();
            for (UploadItem item : mediaItems) {
                if (item.sourcePath.equals(path)) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Excludes placeholders and the pending cover, and builds a new list on every call, so
         * callers may modify the result without touching the adapter.
         */
        public List<UploadItem> getMediaItems() {
            List<UploadItem> mediaItems = new ArrayList<>();
            for (UploadItem item : super.getItems()) {
                if (PublishItemType.fromName(item.sourcePath) == null && !item.pending) {
                    mediaItems.add(item);
                }
            }
            return mediaItems;
        }

        void removeCover() {
            // Only the first pending item is removed; if there is none, nothing changes and no
            // refresh happens.
            int removeIndex = -1;
            for (int i = 0, size = getItemCount(); i < size; ++i) {
                final UploadItem item = getItem(i);
                if (item.pending) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                items.remove(removeIndex);
                refreshItems();
            }
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, final UploadItem item) {
            holder.findView(R.id.abs_base_publish_image_add_item).setOnClickListener(this);
            holder.findView(R.id.abs_base_publish_image_browse).setOnClickListener(this);
            holder.findView(R.id.abs_base_publish_image_delete).setOnClickListener(this);
            holder.findView(R.id.abs_base_publish_video_cover).setOnClickListener(this);

            // Placeholders get the add label and type icon; every other entry shows its image,
            // with a play marker and cover-edit button toggled by item.pending.
            final PublishItemType itemType = PublishItemType.fromName(item.sourcePath);
            if (itemType != null && (PublishItemType.ITEM_IMAGE == itemType || PublishItemType.ITEM_VIDEO == itemType)) {
                TextView holderView = (TextView) holder.findView(R.id.abs_base_publish_image_add_item);

                if (PublishItemType.ITEM_VIDEO.name().equals(itemType.name())) {
                    holderView.setCompoundDrawablesWithIntrinsicBounds(null, videoIcon, null, null);
                } else {
                    holderView.setCompoundDrawablesWithIntrinsicBounds(null, imageIcon, null, null);
                }

                holderView.setText(getAddLabel(itemType));
                holder.setGone(R.id.abs_base_publish_image_add_item, true);
                holder.setGone(R.id.abs_base_publish_image_layout, false);

                holder.setGone(R.id.abs_base_publish_image_delete, false);
            } else {
                holder.findView(R.id.abs_base_publish_image_add_item).setVisibility(View.GONE);
                holder.findView(R.id.abs_base_publish_image_layout).setVisibility(View.VISIBLE);
                String imagePath = item.getPath();
                // Remote paths go to the holder's loader. Local files are decoded directly, and
                // the loader is used as a fallback if decoding throws.
                if (imagePath.toLowerCase().startsWith("http")) {
                    holder.loadImage(R.id.abs_base_publish_image_browse, imagePath);
                } else {
                    try {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
                        ((ImageView) holder.findView(R.id.abs_base_publish_image_browse)).setImageBitmap(myBitmap);
                    } catch (Exception e) {
                        //加载异常
                        e.printStackTrace();
                        holder.loadImage(R.id.abs_base_publish_image_browse, imagePath);
                    }
                }
                holder.setGone(R.id.abs_base_publish_image_delete, true);
                holder.setGone(R.id.abs_base_publish_image_video_play, item.pending);
                // The cover edit control depends on both isCoverEditable() and the item being the
                // pending video cover.
                holder.setGone(R.id.abs_base_publish_video_cover, isCoverEditable() && item.pending);
            }
        }

        /**
         * Rebuilds the list from non-placeholder entries plus placeholders. For example, in
         * IMAGE_OR_VIDEO mode with no video and no images it gives [ITEM_IMAGE, ITEM_VIDEO], with
         * 3 images it gives [a, b, c, ITEM_IMAGE], and with 9 images or any video content it adds
         * none.
         */
        void refreshItems() {
            List<UploadItem> list = getNonMediaItems();
            SelectType selectType = getSelectType();
            if (selectType == SelectType.SELECT_TYPE_IMAGE_OR_VIDEO) {
                if (!draft.hasContent() && list.size() == 0) {
                    addTypeItem(list, PublishItemType.ITEM_IMAGE);
                    addTypeItem(list, PublishItemType.ITEM_VIDEO);
                } else if (list.size() > 0 && list.size() < getMaxCount() && !draft.hasContent()) {
                    addTypeItem(list, PublishItemType.ITEM_IMAGE);
                }
            } else if (selectType == SelectType.SELECT_TYPE_IMAGE_AND_VIDEO) {
                // In IMAGE_AND_VIDEO mode the pending cover counts toward getMaxCount, because it
                // is part of the non-placeholder list.
                if (list.size() < getMaxCount()) {
                    addTypeItem(list, PublishItemType.ITEM_IMAGE);
                }
                if (!draft.hasContent()) {
                    addTypeItem(list, PublishItemType.ITEM_VIDEO);
                }
            } else if (selectType == SelectType.SELECT_TYPE_ONLY_IMAGE) {
                if (list.size() < getMaxCount()) {
                    addTypeItem(list, PublishItemType.ITEM_IMAGE);
                    items = list;
                }
            } else if (selectType == SelectType.SELECT_TYPE_ONLY_VIDEO && !draft.hasContent()) {
                addTypeItem(list, PublishItemType.ITEM_VIDEO);
                items = list;
            }
            items = list;
            super.notifyDataSetChanged();
            // Counting placeholders, 4 or more entries drop the left margin to 0; fewer use the
            // subclass margin.
            final int margin = getLeftMargin();
            if (margin >= 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageLayout.getLayoutParams();
                if (items.size() >= 4) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = margin;
                }
            }
        }

        void setItemList(List<UploadItem> items) {
            // A null list is ignored. In IMAGE_AND_VIDEO mode with video content, a pending cover
            // item is appended to the caller's list before placeholders are added.
            if (items == null) {
                return;
            }
            if (getSelectType() == SelectType.SELECT_TYPE_IMAGE_AND_VIDEO) {
                if (draft.hasContent()) {
                    // 选视频模式 自带一个封面
                    UploadItem item3 = new UploadItem(draft.videoCover);
                    item3.pending = true;
                    items.add(item3);
                }
            }
            super.items = items;
            refreshItems();
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // Dispatches on the clicked child view's id: the add button, the image, the delete
            // button or the cover button.
            final UploadItem item = getItem(position);
            if (v.getId() == R.id.abs_base_publish_image_add_item) {
                //显示添加菜单
                final PublishItemType itemType = PublishItemType.fromName(item.sourcePath);
                if (itemType != null && (PublishItemType.ITEM_IMAGE == itemType || PublishItemType.ITEM_VIDEO == itemType)) {
                    // The add menu opens only when the media permission request helper returns
                    // true.
                    if (PermissionHelper.requestMediaPermissions(AbsBasePublishActivity.this)) {
                        showAddMenu(itemType);
                    }
                }
            } else if (v.getId() == R.id.abs_base_publish_image_browse) {
                //预览视频

                if (item.pending) {
                    previewVideo();
                } else {
                    openPreview(item);
                }
            } else if (v.getId() == R.id.abs_base_publish_image_delete) {
                // Here getItems() resolves to the adapter's own override, so the removal uses the
                // adapter position directly on the full entry list.
                final UploadItem item2 = getItem(position);
                List<UploadItem> mediaItems = getItems();
                //移除选中图片
                mediaItems.remove(position);
                // Deleting the pending cover also clears the draft, which lets the video
                // placeholder return.
                if (item2.pending) {
                    clearVideo();
                }
                refreshItems();
                notifyDataSetChanged();
            } else if (v.getId() == R.id.abs_base_publish_video_cover) {
                //编辑封面
                editCover();
            }
        }

        void updateCoverPath(final String path) {
            // The returned list is new, but its elements are the adapter's own objects, so setting
            // sourcePath updates the shown item. Placeholders come after media, so the index found
            // here also matches the adapter position.
            final List<UploadItem> mediaItems = getNonMediaItems();
            int coverIndex = -1;
            for (int i = 0, size = mediaItems.size(); i < size; ++i) {
                final UploadItem item = mediaItems.get(i);
                if (item.pending) {
                    item.sourcePath = path;
                    coverIndex = i;
                    break;
                }
            }
            // With no pending item yet, a new cover item is appended and placeholders are rebuilt
            // around it.
            if (coverIndex < 0) {
                UploadItem item = new UploadItem(path);
                item.pending = true;
                mediaItems.add(item);
                items = mediaItems;
                refreshItems();
            } else {
                notifyItemChanged(coverIndex);
            }
        }

        void addTypeItem(List<UploadItem> items, PublishItemType type) {
            List<UploadItem> publishItems = items;
            // The placeholder's sourcePath is the enum name, which fromName later recognises.
            publishItems.add(new UploadItem(type.name()));
        }

        @Override
        public List<UploadItem> getItems() {
            // Lazily creates the list so super.getItems() has something to return before the first
            // refresh.
            if (items == null) {
                items = new ArrayList<>();
            }
            return super.getItems();
        }
    }

    protected String getAddLabel(PublishItemType itemType) {
        // Any type other than ITEM_IMAGE gets the video label.
        if (itemType == PublishItemType.ITEM_IMAGE) {
            return "添加图片";
        } else {
            return "添加视频";
        }
    }

    protected void handleMenuAction(PublishItemType itemType, String menuStr, int position) {
        // Position 0 opens the gallery with request 11 and a limit of getMaxCount; any other image
        // position launches the camera with request 12.
        if (itemType == PublishItemType.ITEM_IMAGE) {
            if (position == 0) {
                final List<UploadItem> selectedPaths = imageAdapter.getMediaItems();
                //打开相册
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setTitle(menuStr);
                imagePicker.setShowCamera(true);
                imagePicker.setMultiMode(false);
                imagePicker.setVideoMode(false);
                imagePicker.setSelectLimit(getMaxCount());
                imagePicker.setImageLoader(new PickerImageLoader());

                imagePicker.setSelectedImages(UploadItem.toPaths(selectedPaths));

                imagePicker.start(getPage(), 11);
            } else {

                //打开相机
                Intent cameraIntent = ImageSourceHelper.buildCaptureIntent(getContext());
                // The capture intent carries its target path, which is stored before launch so the
                // request 12 result can find the photo.
                cameraFilePath = cameraIntent.getStringExtra("file");
                startActivityForResult(cameraIntent, 12);
            }
        } else if (itemType == PublishItemType.ITEM_VIDEO) {
            if (position == 0) {
                // Position 0 picks a video file with request 14; any other video position opens
                // the recorder with request 1001.
                pickVideo(menuStr);

            } else {
                FriendRouter.startRecord(getContext(), getLaunchDelay(), getTimeoutMillis(), 1001);
            }
        }
    }

    protected boolean isCoverEditable() {
        // False hides the cover edit button on the pending video item.
        return false;
    }

    protected void resetItems() {
        // Rebuilds placeholders from the current entries without changing the media list.
        if (imageAdapter != null) {
            imageAdapter.refreshItems();
            imageAdapter.notifyDataSetChanged();
        }
    }


    protected void setItems(List<UploadItem> paths) {
        // Replaces the media list through setItemList and scrolls to the end; nothing happens
        // before onContentReady creates the adapter.
        if (imageAdapter != null) {
            imageAdapter.setItemList(paths);
            scrollToLatest();
        }
    }

    protected void openPreview(final UploadItem item) {
        final List<UploadItem> mediaItems = getItems();
        if (!mediaItems.isEmpty()) {
            // The starting index comes from UploadItem equality; if the item is not found, preview
            // starts at 0.
            int position = mediaItems.indexOf(item);
            ActImagePreview.createIntent(this, new ImagePreview(position < 0 ? 0 : position, UploadItem.toPaths(mediaItems))).start();
        }
    }

    /**
     * Writes the bitmap as a timestamped PNG under the base dir's "wordPush" folder and makes it
     * the draft cover. PNG is lossless, so the quality value 90 has no effect.
     */
    void saveThumbnail(Bitmap bitmap) {
        FileOutputStream fos = null;
        String coverLocalPath = null;
        try {
            SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String time = date.format(System.currentTimeMillis());
            File root = FileUtil.getBaseDir(getContext(), false);
            File savePath = new File(root, "wordPush");
            File dcimFile = new File(savePath, time + ".png");
            savePath.mkdirs();
            fos = new FileOutputStream(dcimFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            coverLocalPath = dcimFile.getPath();

        } catch (Throwable t) {
            t.printStackTrace();
        }
        FileUtil.closeQuietly(fos);
        // Any failure, including a null bitmap, leaves coverLocalPath null, so the loading dialog
        // closes, a toast is shown and the previous cover is kept.
        if (coverLocalPath == null) {
            getPageDelegate().updateLoadingDialog(null, true);
            getPageDelegate().showToast("获取封面失败");
            return;
        }
        draft.videoCover = coverLocalPath;
    }

    /**
     * Builds the new media list in the picker's order, keeping existing UploadItem objects and
     * their state for paths already shown.
     */
    protected void setSelectedPaths(List<String> selectedPaths) {
        if (imageAdapter != null) {
            final List<UploadItem> mediaItems = new ArrayList<>(selectedPaths.size());
            for (String path : selectedPaths) {
                UploadItem item = imageAdapter.findItemByPath(path);
                if (item == null) {
                    item = new UploadItem(path);
                }
                mediaItems.add(item);
            }
            imageAdapter.setItemList(mediaItems);
            scrollToLatest();
        }
    }
}
