/*
 * Lets the user attach images and a text note to a task and submit them as evidence, sending to an
 * admin endpoint or a regular one depending on the admin extra. The image list holds picked file
 * paths plus a trailing "add" marker string, which is re-appended after each change only while
 * fewer than nine entries remain. Submission copies the list without the marker and compresses
 * each file on a background thread. Back on the UI thread it uploads the files one at a time,
 * replacing each path with its returned URL, then posts the form and finishes with RESULT_OK.
 */
package app.ui.task;

import app.adapter.PickImageAdapter;
import app.adapter2.ItemAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.dialog.ImageSourceHelper;
import app.model2.BusyForm;
import app.model2.ImageUpload;
import app.util.ImageUtils;
import app.util.PickerImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActBusyTaskReport extends BaseActivity implements ImageSourceHelper.OnMenuItemSelectedListener {

    @BindView(R.id.task_report_content)
    EditText tvContent;

    @BindView(R.id.task_report_images)
    RecyclerView vList;

    /**
     * Paths picked so far followed by the "add" marker; PickImageAdapter receives this list and
     * later updates pass it through replaceItems.
     */
    List<String> selectedImages;
    int taskId;
    boolean admin;

    /**
     * Packs the task id and admin flag as the extras that onCreate reads back; admin selects both
     * the title and the endpoint submitReport uses.
     */
    public static ContextClassHolder createIntent(Context ctx, int taskId, boolean admin) {
        ContextClassHolder holder = new ContextClassHolder(ctx, ActBusyTaskReport.class);
        holder.putExtra("taskId", taskId);
        holder.putExtra("admin", admin);
        return holder;
    }

    @Override
    public void onMenuItemSelected(String item) {
        if ("打开相册".equals(item)) {
            // The picker gets a copy without the marker, so it pre-selects only real paths;
            // selectedImages stays unchanged until a result arrives.
            List<String> selected = new ArrayList<>(selectedImages);
            selected.remove("add");

            final ImagePicker picker = ImagePicker.getInstance();
            picker.setTitle("选择图片");
            picker.setShowCamera(true);
            picker.setPreview(false);
            picker.setCrop(false);
            // Nine matches the size check that decides whether the marker is re-appended after a
            // pick.
            picker.setSelectLimit(9);
            picker.setImageLoader(new PickerImageLoader());
            picker.setSelectedImages(selected);

            Intent intent = picker.buildIntent((Context) getPage());
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public void handleResult(boolean ok, Intent data) {
                    if (!ok) {
                        return;
                    }

                    // The picker returns the whole selection, so it replaces the list rather than
                    // being merged, and a missing extra counts as an empty selection. For example,
                    // three returned paths become four entries with the marker, while nine stay
                    // nine.
                    List<String> selectedList = data.getStringArrayListExtra("selectItems");
                    if (selectedList == null) {
                        selectedList = new ArrayList<>();
                    }
                    if (selectedList.size() < 9) {
                        selectedList.add("add");
                    }

                    // The cast relies on the adapter installed by setupImageList being an
                    // ItemAdapter.
                    RecyclerView.Adapter adapter = vList.getAdapter();
                    ItemAdapter itemAdapter = (ItemAdapter) adapter;

                    selectedImages = selectedList;
                    itemAdapter.replaceItems(selectedImages);
                }
            });

        } else if ("拍照".equals(item)) {
            Intent intent = ImageSourceHelper.buildCaptureIntent(getContext());
            // The capture intent carries the target file path in its "file" extra; it is read now
            // because the result intent is never consulted.
            final String filePath = intent.getStringExtra("file");
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public void handleResult(boolean ok, Intent data) {
                    if (!ok) {
                        return;
                    }

                    // notify media scanner service
                    MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null, null);

                    // The marker is removed first so the new photo lands after the existing paths,
                    // then it is re-appended only if room remains: four photos plus the marker
                    // become five photos plus the marker.
                    selectedImages.remove("add");
                    selectedImages.add(filePath);
                    if (selectedImages.size() < 9) {
                        selectedImages.add("add");
                    }

                    RecyclerView.Adapter adapter = vList.getAdapter();
                    ItemAdapter itemAdapter = (ItemAdapter) adapter;
                    itemAdapter.replaceItems(selectedImages);
                }
            });
        }
    }

    @OnClick(android.R.id.button1)
    void click_submit() {
        final BusyForm form = new BusyForm();
        // Only the trimmed text and the task id are set here; pics is filled in after every image
        // has been uploaded.
        form.content = tvContent.getText().toString().trim();
        form.id = taskId;
        uploadImagesAndSubmit(form);
    }

    void setupImageList() {
        // When bindItems returns true, the adapter already on vList is kept and no new
        // PickImageAdapter is created.
        if (ItemAdapter.bindItems(vList, selectedImages)) {
            return;
        }

        PickImageAdapter adapter = new PickImageAdapter(this, selectedImages);
        adapter.configure(-1, this);
        vList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskId = getIntent().getIntExtra("taskId", 0);
        admin = getIntent().getBooleanExtra("admin", false);

        setContentView(R.layout.act_busy_task_report);
        setTitle(admin ? "申请平台介入" : "上传凭证");

        selectedImages = new ArrayList<>();
        // Starts with only the marker, so uploadImagesAndSubmit sees no images until one is picked
        // or captured.
        selectedImages.add("add");
        setupImageList();
    }

    void uploadImagesAndSubmit(final BusyForm form) {
        // remove "add" from images
        final List<String> images = new ArrayList<>(selectedImages);
        images.remove("add");

        // An empty list stops submission with a toast, so the form is never sent without images.
        if (images.isEmpty()) {
            getPageDelegate().showToast("请上传凭证图片");
            return;
        }

        getPageDelegate().showLoading("图片压缩中...");
        // compresses in the background, then runs again on the UI thread to start uploading
        new Thread() {
            // The same Runnable runs twice: first on the new thread to compress, then through
            // runOnUiThread with compressed set to true to start the upload chain.
            boolean compressed = false;

            @Override
            public void run() {
                if (compressed) {
                    uploadImage(form, images, 0);
                    return;
                }

                for (int i = 0; i < images.size(); i++) {
                    String filepath = images.get(i);
                    String compressedPath = ImageUtils.compressImage(getContext(), filepath);
                    // Each entry is replaced in place with its compressed path, so the upload step
                    // works on whatever compressImage returned.
                    images.set(i, compressedPath);
                    // If the activity is finishing, the loop stops and the upload chain is never
                    // started.
                    if (isFinishing()) {
                        return;
                    }
                }

                compressed = true;
                runOnUiThread(this);
            }
        }.start();
    }

    /**
     * Recurses over images starting at index, moving to index + 1 only after the current upload
     * callback. Entries whose file does not exist are skipped and stay as they were. Once index
     * reaches the size, the list is joined into form.pics and submitted.
     */
    void uploadImage(final BusyForm form, final List<String> images, final int index) {
        int count = images.size();
        if (index >= count) {
            form.pics = ImageUpload.joinImages(images);
            submitReport(form);
            return;
        }

        // The progress text counts from 1: with three images, the first call shows 1/3.
        getPageDelegate().showLoading(String.format("%d/%d 图片上传中...", index + 1, count));
        final String imagePath = images.get(index);
        boolean isExisting = imagePath != null && new File(imagePath).exists();

        if (!isExisting) {
            uploadImage(form, images, index + 1);
            return;
        }

        ApiRequests.uploadImage(imagePath, new ApiCallback<ImageUpload>(getContext()) {
            @Override
            public void onResponse(int status, String message, ImageUpload data) {
                getPageDelegate().showLoading(null);
                // The uploaded file is deleted as soon as the request returns, whether or not a
                // URL came back.
                new File(imagePath).delete();

                String url = ImageUpload.getImage(data);
                // A missing URL ends the chain here, so the remaining images are not uploaded and
                // the form is not submitted.
                if (url == null) {
                    getPageDelegate().showCenteredToast("图片上传失败");
                    return;
                }

                images.set(index, url);
                uploadImage(form, images, index + 1);
            }
        });
    }

    void submitReport(final BusyForm form) {
        ApiCallback<Object> callback = new ApiCallback<Object>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Object result) {
                if (!success) {
                    String error = TextUtils.isEmpty(message) ? "操作失败" : message;
                    getPageDelegate().showCenteredToast(error);
                    return;
                }

                getPageDelegate().showToast("上传成功");
                // A non-null result goes back to the caller as its toString in a "json" extra; a
                // null result returns RESULT_OK with no data.
                Intent intent = result == null ? null : new Intent().putExtra("json", result.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };

        if (admin) {
            ApiRequests.uploadAdminTask(form, callback);
        } else {
            ApiRequests.uploadTask(form, callback);
        }
    }
}
