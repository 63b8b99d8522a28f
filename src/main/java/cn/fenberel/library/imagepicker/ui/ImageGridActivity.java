/*
 * Drives one pick. initConfig seeds the shared SelectionManager from the extras and
 * ImageLoaderHolder. getData checks permissions and queues a background scan, whose result fills
 * the grid and the folder popup on the UI thread. A tap goes to the camera tile, a single-choice
 * confirm, the preview screen or a toggle in the shared selection. confirm then either opens the
 * crop screen for the first chosen picture or calls ImagePicker.finishPick. Camera, preview and
 * crop results return through onActivityResult, and the selection is cleared only when the screen
 * is finishing.
 */
package cn.fenberel.library.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImageFileProvider;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.imagepicker.R;
import cn.fenberel.library.imagepicker.adapter.ImageFolderAdapter;
import cn.fenberel.library.imagepicker.adapter.ImagePickerAdapter;
import cn.fenberel.library.imagepicker.executor.TaskExecutor;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;
import cn.fenberel.library.imagepicker.manager.SelectionManager;
import cn.fenberel.library.imagepicker.model.ImageFolder;
import cn.fenberel.library.imagepicker.model.ImageItem3;
import cn.fenberel.library.imagepicker.task.ImageScanTask;
import cn.fenberel.library.imagepicker.task.VideoScanTask;
import cn.fenberel.library.imagepicker.utils.ImageHolder;
import cn.fenberel.library.imagepicker.utils.MediaUtils;
import cn.fenberel.library.imagepicker.utils.PermissionUtils;
import cn.fenberel.library.imagepicker.view.ImageFolderPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The picker's grid (started by ImagePicker): the device's pictures or videos by folder, a camera tile,
 * single or multiple choice up to the limit, a preview of the choice, a crop after a single pick. Ends with
 * ImagePicker.finishPick ("selectItems").
 */
public class ImageGridActivity extends ImagePickBaseActivity
        implements ImagePickerAdapter.OnItemClickListener, ImageFolderAdapter.OnFolderClickListener {
    /**
     * Request codes for the permission request and the three screens started for a result;
     * onActivityResult tells the results apart by them.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_PREVIEW = 4;

    private TextView confirmButton;
    private TextView folderButton;
    private ImagePickerAdapter adapter;
    /**
     * Items of the folder on show. The adapter holds this same list, so showFolder refills it in
     * place rather than replacing it.
     */
    private final List<ImageItem3> images = new ArrayList<>();
    /**
     * Null until the scan result arrives, as is folderPopup.
     */
    private List<ImageFolder> folders;
    private ImageFolderPopupWindow folderPopup;
    private ImageCropIntent options;
    private boolean multi;
    private boolean preview;
    private boolean video;
    private boolean showGif;
    /**
     * Path of the photo file handed to the camera, checked again when the camera returns.
     */
    private String capturePath;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void initConfig() {
        options = ImageCropIntent.fromIntent(getIntent());
        multi = options.getBooleanExtra("picker_multi", true);
        preview = options.getBooleanExtra("picker_preview", true);
        video = options.getBooleanExtra("picker_video", false);
        showGif = options.getBooleanExtra("picker_show_gif", true);
        // The "picker_limit" extra wins; without it the holder's count is used, which is 9 unless
        // changed.
        SelectionManager.getInstance().setMaxCount(options.getIntExtra("picker_limit", ImageLoaderHolder.getInstance().getMaxCount()));
        // Paths chosen before this pick start out selected; the manager copies them into its own
        // list.
        SelectionManager.getInstance().setSelectedPaths(ImageLoaderHolder.getInstance().getImagePaths());
    }

    @Override
    protected void initViews() {
        String title = options.getStringExtra("picker_title");
        ((TextView) findViewById(R.id.image_title_center)).setText(TextUtils.isEmpty(title) ? getString(R.string.image_select) : title);
        confirmButton = findViewById(R.id.image_title_right);
        folderButton = findViewById(R.id.image_grid_folder);
        // Preview of the choice is offered only for multiple choice with preview turned on.
        findViewById(R.id.image_grid_preview).setVisibility(multi && preview ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.image_grid_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImagePickerAdapter(this, images, ImagePickerAdapter.Style.STYLE1);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.image_title_left).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        confirmButton.setOnClickListener(v -> confirm());
        folderButton.setOnClickListener(v -> {
            // The popup exists only after a scan has found something, so the button does nothing
            // before that.
            if (folderPopup != null) {
                folderPopup.showAsDropDown(findViewById(R.id.image_title_bar));
            }
        });
        findViewById(R.id.image_grid_preview).setOnClickListener(v -> {
            List<ImageItem3> chosen = new ArrayList<>();
            for (String path : SelectionManager.getInstance().getSelectedPaths()) {
                // Rebuilt items have no time and no mime type; in video mode a duration of 1 marks
                // them as videos.
                chosen.add(new ImageItem3(path, 0, video ? 1 : 0, null));
            }
            if (!chosen.isEmpty()) {
                openPreview(chosen, 0);
            }
        });
    }

    @Override
    protected void getData() {
        // Drawn before the scan so that paths chosen earlier show in the count at once.
        refreshConfirmButton();
        if (PermissionUtils.hasPermissions(this)) {
            startScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // An empty grant list counts as refused; otherwise every entry must be granted.
        boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // On Android 13 and later the storage permission is refused without asking; there the
        // camera alone is enough.
        if (granted || PermissionUtils.hasPermissions(this)) {
            startScan();
        } else {
            Toast.makeText(this, getString(cn.fenberel.app.R.string.permission_tip), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void startScan() {
        // Video mode scans only videos, and otherwise only pictures. The single-thread executor
        // runs queued scans one after another, and the callback fires on that worker thread.
        Runnable task = video ? new VideoScanTask(this, this::onFoldersLoaded) : new ImageScanTask(this, this::onFoldersLoaded);
        TaskExecutor.getInstance().execute(task);
    }

    private void onFoldersLoaded(final List<ImageFolder> loaded) {
        // GIFs are dropped on the worker thread before the UI sees them. Every folder is filtered,
        // since the all-items folder and the directory folders hold separate lists of the same
        // items.
        if (!showGif) {
            for (ImageFolder folder : loaded) {
                for (Iterator<ImageItem3> it = folder.getImages().iterator(); it.hasNext(); ) {
                    String mime = it.next().getMimeType();
                    if ("image/gif".equals(mime)) {
                        it.remove();
                    }
                }
            }
        }
        runOnUiThread(() -> {
            // The result may arrive after the screen has started closing, and its views are then
            // left alone.
            if (isFinishing()) {
                return;
            }
            folders = loaded;
            // An empty scan leaves the grid empty and the popup unset.
            if (!loaded.isEmpty()) {
                showFolder(0);
                folderPopup = new ImageFolderPopupWindow(this, folders);
                folderPopup.getAdapter().setOnFolderClickListener(this);
            }
        });
    }

    private void showFolder(int position) {
        ImageFolder folder = folders.get(position);
        folderButton.setText(folder.getName());
        images.clear();
        images.addAll(folder.getImages());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFolderSelected(View view, int position) {
        showFolder(position);
        folderPopup.dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // With the camera enabled, position 0 is the camera tile. In multiple choice, a full
        // selection blocks the camera, so a photo taken later can always be added.
        if (ImageLoaderHolder.getInstance().isEnableCamera() && position == 0) {
            if (multi && !SelectionManager.getInstance().canSelectMore()) {
                Toast.makeText(this, getString(R.string.select_image_max, SelectionManager.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
                return;
            }
            openCamera();
            return;
        }
        ImageItem3 item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Single choice replaces the selection with this item and confirms at once, leading to the
        // crop or to the end of the pick.
        if (!multi) {
            SelectionManager.getInstance().setSelectedPaths(Collections.singletonList(item.getPath()));
            confirm();
        } else if (preview) {
            // Preview opens on the current folder at the tapped item; indexOf finds this very
            // object, since it came from the same list.
            openPreview(images, images.indexOf(item));
        } else {
            onItemSelected(view, position);
        }
    }

    @Override
    public void onItemSelected(View view, int position) {
        ImageItem3 item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (!multi) {
            onItemClick(view, position);
            return;
        }
        List<String> chosen = SelectionManager.getInstance().getSelectedPaths();
        // Under the single-type rule, an item of a different kind from the first chosen one is
        // refused. Items already chosen pass, so they can always be deselected. For example, with
        // a.jpg chosen, tapping b.mp4 shows the hint.
        if (ImageLoaderHolder.getInstance().isSingleType() && !chosen.isEmpty()
                && !chosen.contains(item.getPath()) && !SelectionManager.isSameType(item.getPath(), chosen.get(0))) {
            Toast.makeText(this, getString(R.string.single_type_choose), Toast.LENGTH_SHORT).show();
            return;
        }
        // False means the item was new and the limit is reached, so nothing changed.
        if (!SelectionManager.getInstance().toggle(item.getPath())) {
            Toast.makeText(this, getString(R.string.select_image_max, SelectionManager.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.updateSelection();
        refreshConfirmButton();
    }

    private void openPreview(List<ImageItem3> items, int position) {
        // A copy of the list goes to the preview screen through ImageHolder rather than the
        // intent, and the picker's options go along as extras.
        ImageHolder.getInstance().setImages(new ArrayList<>(items));
        Intent intent = new Intent(this, ImagePrePickActivity.class);
        intent.putExtras(options);
        // An index of -1 from indexOf becomes 0.
        intent.putExtra("image-position", Math.max(0, position));
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    private void refreshConfirmButton() {
        int count = SelectionManager.getInstance().getSelectedPaths().size();
        int max = SelectionManager.getInstance().getMaxCount();
        confirmButton.setEnabled(count > 0);
        // An empty choice or single choice shows the plain label, or the next-step label when a
        // crop follows. Otherwise the button shows the count and the limit, for example 3 and 9.
        if (count == 0 || !multi) {
            confirmButton.setText(options.isCrop() ? R.string.confirm_next : R.string.confirm);
        } else {
            confirmButton.setText(getString(R.string.confirm_msg, count, max));
        }
    }

    private void confirm() {
        List<String> chosen = SelectionManager.getInstance().getSelectedPaths();
        if (chosen.isEmpty()) {
            return;
        }
        // Only pictures are cropped, and only the first chosen one; the crop result returns under
        // REQUEST_CROP.
        if (options.isCrop() && !video) {
            ImageCropIntent crop = new ImageCropIntent();
            crop.setCircleCrop(options.isCircleCrop());
            crop.setOutputSize(options.getCropWidth(), options.getCropHeight());
            crop.setSource(chosen.get(0));
            crop.setContext(this);
            startActivityForResult(crop, REQUEST_CROP);
            return;
        }
        ImagePicker.finishPick(this);
    }

    private void openCamera() {
        // Photos go to DCIM/Camera on external storage, shared with the camera app through the
        // picker's FileProvider with read and write grants.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File file = MediaUtils.createImageFile(dir, "IMG_", ".jpg");
        capturePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(this, ImageFileProvider.getAuthority(this), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A device with no camera app throws here, and the pick stays open with a hint.
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection lives in the shared manager, so the grid and button are redrawn from it
        // each time the screen comes back.
        adapter.updateSelection();
        refreshConfirmButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result leaves the selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (capturePath == null || !new File(capturePath).exists()) {
                    return;
                }
                // Asks the media scanner to index the new photo so that later scans list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(capturePath))));
                // Multiple choice adds the photo to the selection, and single choice makes it the
                // only one; either way, confirm follows.
                if (multi) {
                    SelectionManager.getInstance().toggle(capturePath);
                } else {
                    SelectionManager.getInstance().setSelectedPaths(Collections.singletonList(capturePath));
                }
                confirm();
                break;
            case REQUEST_PREVIEW:
                confirm();
                break;
            case REQUEST_CROP:
                String cropped = (String) ImageCropIntent.fromIntent(data).getCropPath();
                if (cropped != null) {
                    // The cropped file takes the place of the first chosen path, the one confirm
                    // sent to the crop.
                    SelectionManager.getInstance().getSelectedPaths().set(0, cropped);
                    ImagePicker.finishPick(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The running flag is cleared on every destroy, but the selection only when the screen is
        // finishing, so a recreated screen keeps it.
        ImagePicker.getInstance().setRunning(false);
        if (isFinishing()) {
            SelectionManager.getInstance().clear();
        }
    }
}
