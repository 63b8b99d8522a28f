/*
 * Lets the user pick local photos or videos to upload into a cloud album, limited both by a
 * selection count and by the album's remaining space. onCreate decodes the target album from the
 * launching intent. onContentReady then configures the shared picker singletons, builds the grid,
 * wires the buttons and, once PermissionUtils reports the needed permissions, starts a background
 * media scan; its folder list fills the grid on the UI thread. Selection state lives in the
 * SelectionManager singleton rather than in the activity, so the preview screen and this grid see
 * the same paths, and onDestroy clears it. Taps toggle paths while a running byte total enforces
 * the space limit, and finishing returns the selected paths under the selectItems extra.
 */
package app.ui.album;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.util.CollectionUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImageFileProvider;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.imagepicker.adapter.ImageFolderAdapter;
import cn.fenberel.library.imagepicker.adapter.ImagePickerAdapter;
import cn.fenberel.library.imagepicker.callback.FolderLoadCallback;
import cn.fenberel.library.imagepicker.executor.TaskExecutor;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;
import cn.fenberel.library.imagepicker.manager.SelectionManager;
import cn.fenberel.library.imagepicker.model.ImageFolder;
import cn.fenberel.library.imagepicker.model.ImageItem3;
import cn.fenberel.library.imagepicker.task.ImageScanTask;
import cn.fenberel.library.imagepicker.task.MediaScanTask;
import cn.fenberel.library.imagepicker.task.VideoScanTask;
import cn.fenberel.library.imagepicker.utils.MediaTypeUtils;
import cn.fenberel.library.imagepicker.utils.MediaUtils;
import cn.fenberel.library.imagepicker.utils.PermissionUtils;
import cn.fenberel.library.imagepicker.view.ImageFolderPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid taps arrive through onItemClick and onItemSelected, and choices in the folder popup arrive
 * through onFolderSelected.
 */
public class AlbumImagePickActivity extends BaseActivity
        implements ImagePickerAdapter.OnItemClickListener, ImageFolderAdapter.OnFolderClickListener {

    private GridLayoutManager gridLayoutManager;
    private RecyclerView imageRecyclerView;
    private StyledImageAdapter imageAdapter;
    /**
     * Backing list handed to imageAdapter. It is filled and cleared in place rather than replaced,
     * so the adapter keeps seeing the same instance.
     */
    private List<ImageItem3> imageList;
    /**
     * Copy of the scanned folders that popup positions index into; it stays null until a scan
     * returns at least one folder.
     */
    private List<ImageFolder> folderList;

    private TextView folderTextView;
    private TextView bottomRightButton;

    private RelativeLayout bottomBar;

    /**
     * Null until a non-empty scan result arrives, which is why the folder button checks it before
     * showing.
     */
    private ImageFolderPopupWindow folderPopup;
    /**
     * Shown in initViews and cancelled only when FolderListCallback runs, whether or not folders
     * were found.
     */
    private ProgressDialog scanProgressDialog;


    /**
     * Built from the launching intent in initConfig with crop switched off; only its crop flag is
     * read, in updateConfirmButton.
     */
    ImageCropIntent pickerHelper;
    /**
     * Absolute path of the file the camera is told to write; set in openCamera and read when
     * request code 2 returns.
     */
    private String capturePath;

    /**
     * These flags keep their initial values in this class; initConfig copies them into the picker
     * singletons, and startScan chooses its scan task from showImages and enableCrop.
     */
    private boolean enableCamera = false;//是否支持拍摄物品
    private boolean showImages = true;
    private boolean enableCrop = true;
    private int maxCount = 500;//选择数
    private boolean singleType = false;//只能选择同类型

    private Album.AlbumItem albumItem;

    /**
     * Grid position of the last successful toggle, -1 before any, so the previous cell can be
     * redrawn too.
     */
    private int lastPosition = -1;
    /**
     * Running byte total of files toggled on this screen. It grows when a path is added and
     * shrinks when one is removed; paths seeded into the selection by initConfig or added by the
     * camera are not counted.
     */
    private long selectedSize = 0L;

    public AlbumImagePickActivity() {
        new Handler();
        Runnable action = this::onReady;
    }

    /**
     * albumItem is needed later for the space check and for launching the preview, so a missing or
     * unparsable album extra ends the screen right after the toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.album_act_image_pick);

        albumItem = GsonUtils.fromJson(getIntent().getStringExtra("album"), Album.AlbumItem.class);
        if (albumItem == null) {
            getPageDelegate().showToast("参数错误");
            finish();
        }
    }

    /**
     * The order matters: updateConfirmButton needs pickerHelper from initConfig and the button
     * from initViews, and the scan callback writes into imageList and the progress dialog, so
     * getData runs last.
     */
    @Override
    public void onContentReady() {
        super.onContentReady();
        initConfig();
        initViews();
        initListeners();
        getData();
    }

    /**
     * The album is serialised to JSON under the "album" key, the same key onCreate reads back.
     */
    public static ContextClassHolder buildIntent(Context context, Album.AlbumItem item) {
        ContextClassHolder rs = new ContextClassHolder(context, AlbumImagePickActivity.class);
        rs.putString("album", GsonUtils.toJson(item));
        return rs;
    }

    private void onReady() {

    }

    /**
     * Resets the process-wide picker singletons so a later picker starts without the running flag,
     * cached images or the old selection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImagePicker.getInstance().setRunning(false);
        ImageLoaderHolder.getInstance().clearCache(this);
        SelectionManager.getInstance().clear();
    }

    private void onListScrolled() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 matches getData. The results follow the requested order: CAMERA first,
        // then WRITE_EXTERNAL_STORAGE. A denial closes the screen; on Android 13 and later, where
        // the storage permission is refused without asking, the camera alone is enough.
        if (requestCode == 3) {
            if (grantResults.length >= 1) {
                boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameraPermission && writePermission || PermissionUtils.hasPermissions(this)) {
                    startScan();
                } else {
                    Toast.makeText(this, getString(R.string.permission_tip), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    /**
     * The shared selection may have changed on another screen, such as the preview, so the grid
     * and the button are redrawn on every return.
     */
    @Override
    public void onResume() {
        super.onResume();
        imageAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    /**
     * Request code 2 is the camera launched by openCamera, 3 a crop result, and 1 finishes with
     * the current selection. Any non-OK result is ignored, so a cancelled capture leaves the
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 2:
                //发送广播通知图片增加了
                Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + capturePath);
                broadcastIntent.setData(uri);
                sendBroadcast(broadcastIntent);
                SelectionManager.getInstance().toggle(capturePath);
                finishWithResult(null);
                break;
            case 3:
                ImageCropIntent result = ImageCropIntent.fromIntent(data);
                String croppedPath = (String) result.getCropPath();
                // The cropped file replaces the first selected path in place, so this branch
                // expects a non-empty selection.
                SelectionManager.getInstance().getSelectedPaths().set(0, croppedPath);
                ImagePicker.finishPick(this);
                break;
            case 1:
                finishWithResult(null);
                break;
        }
    }

    /**
     * 按下返回
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    // 初始化
    protected void initConfig() {

        // Values go into the ImageLoaderHolder and SelectionManager singletons. The selection is
        // seeded from the paths ImageLoaderHolder already holds, so it may start non-empty.
        ImageLoaderHolder.getInstance().setEnableCamera(enableCamera);
        ImageLoaderHolder.getInstance().setShowImages(showImages);
        ImageLoaderHolder.getInstance().setEnableCrop(enableCrop);
        ImageLoaderHolder.getInstance().setMaxCount(maxCount);
        SelectionManager.getInstance().setSelectedPaths(ImageLoaderHolder.getInstance().getImagePaths());
        SelectionManager.getInstance().setMaxCount(maxCount);

        // Crop is forced off whatever the launching intent says, so updateConfirmButton's crop
        // texts are not picked while this flag stays off.
        pickerHelper = ImageCropIntent.fromIntent(getIntent());
        pickerHelper.setCrop(false);
    }

    /**
     * The progress dialog opened here stays up until FolderListCallback cancels it.
     */
    protected void initViews() {

        scanProgressDialog = ProgressDialog.show(this, null, getString(R.string.scanner_image));
        bottomRightButton = (TextView) findViewById(R.id.album_image_picker_bottom_right);
        TextView dateTextView = (TextView) findViewById(R.id.album_image_picker_tv_image_time);
        bottomBar = (RelativeLayout) findViewById(R.id.album_image_picker_bottom_bar);
        folderTextView = (TextView) findViewById(R.id.album_image_picker_tv_main_imageFolders);
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_main_images);
        //初始化
        gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        imageRecyclerView.setHasFixedSize(true);
        imageRecyclerView.setItemViewCacheSize(8);
        //初始化图片适配器
        imageList = new ArrayList<>();
        imageAdapter = new StyledImageAdapter(this, imageList);
        imageAdapter.setOnItemClickListener(this);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * The title-left button cancels with RESULT_CANCELED, while the bottom-right button returns
     * the current selection through finishWithResult.
     */
    protected void initListeners() {
        findViewById(R.id.album_image_picker_cancel_title_left).setOnClickListener((view) -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        bottomRightButton.setOnClickListener(view -> {
            finishWithResult(null);
        });
        /* 目录 */
        folderTextView.setOnClickListener(v -> {
            // The window is dimmed to 0.7 while the popup shows; the dismiss listener set in
            // FolderListCallback restores it.
            if (folderPopup != null) {
                setWindowAlpha(ALPHA_70);
                folderPopup.showAsDropDown(bottomBar, 0, 0);
            }
        });
        /* 查看照片列表 */
        imageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AlbumImagePickActivity.this.onListScrolled();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AlbumImagePickActivity.this.onListScrolled();
            }
        });
        /* 预览 */
        findViewById(R.id.album_image_picker_preview).setOnClickListener((view) -> {
            // The preview gets a copy of the shared selection plus the album JSON, and its result
            // is handled by AlbumPickResultListener; an empty selection stops here with a toast.
            ArrayList<String> imageNames = new ArrayList<>(SelectionManager.getInstance().getSelectedPaths());
            if (CollectionUtils.isEmpty(imageNames)) {
                getPageDelegate()
                        .showToast("请选择照片");
                return;
            }

            ContextClassHolder intent = UploadImagePreviewActivity.newIntent(getContext(), GsonUtils.toJson(albumItem), imageNames);
            getPageDelegate()
                    .startIntentRequest(intent, new AlbumPickResultListener(this));
        });
    }

    /**
     * When permissions are missing, CAMERA and WRITE_EXTERNAL_STORAGE are requested under code 3
     * and the scan starts from onRequestPermissionsResult; otherwise it starts at once.
     */
    protected void getData() {
        if (!PermissionUtils.hasPermissions(this)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 3);
        } else {
            startScan();
        }
    }

    /**
     * Task choice from (showImages, enableCrop): (true, true) gives MediaScanTask, (false, true)
     * gives VideoScanTask, (true, false) gives ImageScanTask, and (false, false) falls through to
     * the MediaScanTask fallback. The defaults pick MediaScanTask, which runs on TaskExecutor and
     * reports through a new FolderListCallback.
     */
    private void startScan() {
        Runnable runnable = null;
        if (showImages && enableCrop) runnable = new MediaScanTask(this, new FolderListCallback());
        if (!showImages && enableCrop) runnable = new VideoScanTask(this, new FolderListCallback());
        if (showImages && !enableCrop) runnable = new ImageScanTask(this, new FolderListCallback());
        if (runnable == null) runnable = new MediaScanTask(this, new FolderListCallback());
        TaskExecutor.getInstance().execute(runnable);
    }

    /**
     * Receives the scan result and posts all adapter and view work with runOnUiThread, since that
     * work touches views.
     */
    class FolderListCallback implements FolderLoadCallback {
        @Override
        public void onFoldersLoaded(final List<ImageFolder> folders) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first folder's images fill the grid at first. An empty result
                    // leaves the grid empty and folderPopup null, but the dialog below is still
                    // cancelled.
                    if (!folders.isEmpty()) {
                        imageList.addAll(folders.get(0).getImages());
                        imageAdapter.notifyDataSetChanged();
                        folderList = new ArrayList<>(folders);
                        folderPopup = new ImageFolderPopupWindow(AlbumImagePickActivity.this, folderList);
                        folderPopup.setAnimationStyle(R.style.imageFolderAnimator);
                        folderPopup.getAdapter().setOnFolderClickListener(AlbumImagePickActivity.this);
                        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setWindowAlpha(ALPHA_100);
                            }
                        });
                        updateConfirmButton();
                    }
                    scanProgressDialog.cancel();
                }
            });
        }
    }

    /**
     * 刷新确认按钮
     */
    private void updateConfirmButton() {
        // Label and state follow the shared selection count: 0 disables the button; 1 to
        // maxCount-1 shows the count, so 3 of 500 gives 完成(3); exactly maxCount shows the count
        // too, unless maxCount is 1 with crop on, where the next-step text is shown. A count above
        // maxCount matches no branch and leaves the button as it was.
        int selectedCount = SelectionManager.getInstance().getSelectedPaths().size();
        if (selectedCount == 0) {
            bottomRightButton.setEnabled(false);
            if (pickerHelper.isCrop()) {
                bottomRightButton.setText(R.string.confirm_next);
            } else {
                bottomRightButton.setText("完成");
            }
        } else if (selectedCount < maxCount) {
            bottomRightButton.setEnabled(true);
            bottomRightButton.setText(String.format("完成(%s)", selectedCount));
        } else if (selectedCount == maxCount) {
            bottomRightButton.setEnabled(true);
            if (maxCount == 1 && pickerHelper.isCrop()) {
                bottomRightButton.setText(R.string.confirm_next);
            } else {
                bottomRightButton.setText(String.format("完成(%s)", selectedCount));
            }
        }
    }

    public class StyledImageAdapter extends ImagePickerAdapter {

        public StyledImageAdapter(Context context, List<ImageItem3> data) {
            super(context, data, ImagePickerAdapter.Style.STYLE2);
        }
    }

    /**
     * 列表点击
     **/
    @Override
    public void onItemClick(View view, int position) {
        // With the camera on, position 0 is the camera cell and opens the camera only while the
        // selection has room. Any other position toggles that item in the shared selection after a
        // type check in singleType mode and, when adding, a space check.
        if (enableCamera && position == 0) {
            if (!SelectionManager.getInstance().canSelectMore()) {
                Toast.makeText(this, String.format(getString(R.string.select_image_max), maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            openCamera();
            return;
        }

        ImageItem3 imageFile = imageAdapter.getItem(position);
        if (imageFile != null) {
            String selectPath = imageFile.getPath();
            //同类
            if (singleType) {
                List<String> oldPath = SelectionManager.getInstance().getSelectedPaths();
                if (!oldPath.isEmpty() && !SelectionManager.isSameType(selectPath, oldPath.get(0))) {
                    Toast.makeText(this, getString(R.string.single_type_choose), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // 不能适超过云盘剩余空间
            boolean selected = SelectionManager.getInstance().isSelected(selectPath);
            // File.length gives the size in bytes, and 0 for a file that does not exist.
            long file = new File(selectPath).length();
            if (!selected) {
                // The byte sum is integer-divided by 1024 before being compared with
                // remain_volume. With 3,000,000 bytes already chosen and a 600,000-byte file,
                // 3,600,000 / 1024 = 3515, so the add is refused when remain_volume is below 3515.
                if ((selectedSize + file) / 1024 > albumItem.remain_volume) {
                    getPageDelegate().showToast("云盘可用用量不足");
                    return;
                }
            }

            // A false return from toggle is treated as hitting maxCount, so selectedSize only
            // changes after a toggle that succeeded.
            if (SelectionManager.getInstance().toggle(selectPath)) {
                if (selected) {
                    selectedSize -= file;
                } else {
                    selectedSize += file;
                }

                Log.d("AlbumImagePickActivity", "size = " + selectedSize);

                // The previously tapped cell is redrawn along with this one so both show the
                // current selection state.
                if (lastPosition != -1 && lastPosition != position) {
                    imageAdapter.notifyItemChanged(lastPosition);
                }
                imageAdapter.notifyItemChanged(position);
                lastPosition = position;
            } else {
                Toast.makeText(this, getString(R.string.select_image_max, maxCount), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        updateConfirmButton();
    }

    /**
     * 完成按钮
     */
    void finishWithResult(Intent data) {
        // A copy of the shared selection goes under selectItems with RESULT_OK; a non-null intent
        // argument carries it, otherwise a fresh one does. Every caller in this class passes null.
        ArrayList<String> imageNames = new ArrayList<>(SelectionManager.getInstance().getSelectedPaths());
        Intent result = data == null ? new Intent() : data;
        result.putStringArrayListExtra("selectItems", imageNames);
        super.setResult(RESULT_OK, result);
        super.finish();
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Goes through the same checks as a tap, then asks the adapter to refresh its selection
        // display.
        this.onItemClick(view, position);
        imageAdapter.updateSelection();
    }

    /**
     * 改变透明度效果
     */
    private static final int ALPHA_70 = 0;
    private static final int ALPHA_100 = 1;

    /**
     * ALPHA_70 dims the window to 0.7 while the folder popup is open and ALPHA_100 restores full
     * opacity. Any other value leaves alpha as it was but still reapplies the attributes.
     */
    private void setWindowAlpha(int alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        switch (alpha) {
            case ALPHA_70:
                lp.alpha = 0.7f;
                break;
            case ALPHA_100:
                lp.alpha = 1f;
                break;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 文件夹点击
     **/
    @Override
    public void onFolderSelected(View view, int position) {
        // The position indexes folderList, the same list the popup was built from. A blank folder
        // name keeps the previous label, and the grid list is refilled in place so the existing
        // adapter sees the change.
        ImageFolder folderItem = folderList.get(position);
        String folderName = folderItem.getName();
        if (!TextUtils.isEmpty(folderName)) {
            folderTextView.setText(folderName);
        }

        imageList.clear();
        imageList.addAll(folderItem.getImages());
        imageAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    /**
     * 拍照
     */
    private void openCamera() {

        //单选模式拍照后判断类型
        if (singleType) {
            // In singleType mode a photo is refused when the first selected path is a video.
            List<String> selectedPaths = SelectionManager.getInstance().getSelectedPaths();
            if (!selectedPaths.isEmpty() && MediaTypeUtils.isVideo(selectedPaths.get(0))) {
                Toast.makeText(this, getString(R.string.single_type_choose), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //        调用相机拍照
        File path = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // DCIM/Camera under the external storage root is created if absent, and capturePath keeps
        // the new file's absolute path for the request-code-2 result.
        path.mkdir();
        File file = MediaUtils.createImageFile(path, "", ".jpg");
        capturePath = file.getAbsolutePath();
        //跳转到调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容android7.0 使用共享文件的形式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, ImageFileProvider.getAuthority(this), file));
        }
        // Request code 2 routes the result to the capture branch of onActivityResult.
        startActivityForResult(cameraIntent, 2);
    }

}
