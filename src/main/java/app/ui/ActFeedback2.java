/*
 * Collects a feedback text, a contact and up to four pictures, then submits them as feedback for
 * the category passed in. The images list holds the picked file paths plus an "add" marker entry.
 * The album and camera handlers keep that marker at the end while fewer than four pictures are
 * held, and submit removes it before using any path. On submit, the pictures are compressed on a
 * worker thread, then uploaded one at a time in order on the UI thread. Each path is replaced by
 * the address the server returns, and only then is the form posted. Success returns RESULT_OK and
 * finishes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickImageAdapter;
import app.adapter2.ItemAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.OkTitleBar;
import app.content.ContextClassHolder;
import app.dialog.ImageSourceHelper;
import app.model2.FeedbackForm;
import app.model2.ImageUpload;
import app.model2.ListItem;
import app.util.ImageUtils;
import app.util.PickerImageLoader;
import app.util.SimpleTextWatcher;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public
class ActFeedback2 extends BaseActivity implements ImageSourceHelper.OnMenuItemSelectedListener {
    public static ContextClassHolder newIntent(Context c, ListItem item, Object ext) {
        ContextClassHolder intent = new ContextClassHolder(c, ActFeedback2.class);
        intent.putExtra("item", GsonUtils.toJson(item));
        intent.putExtra("ext", ext instanceof String ? (String) ext : GsonUtils.toJson(ext));
        return intent;
    }

    public static ContextClassHolder newIntentWithTitle(Context c, ListItem item, Object ext, String title) {
        ContextClassHolder intent = new ContextClassHolder(c, ActFeedback2.class);
        intent.putExtra("item", GsonUtils.toJson(item));
        intent.putExtra("title", title);
        intent.putExtra("ext", ext instanceof String ? (String) ext : GsonUtils.toJson(ext));
        return intent;
    }

    @BindView(R.id.feedback_content)
    EditText tvContent;
    @BindView(R.id.feedback_count)
    TextView tvCount;
    @BindView(R.id.feedback_contact)
    EditText tvContact;
    @BindView(R.id.feedback_images)
    RecyclerView vImages;
    @BindView(R.id.OkTitleBar)
    OkTitleBar okTitleBar;
    ListItem item;
    /**
     * Form decoded from the ext extra; when it is absent, submit starts from an empty form.
     */
    FeedbackForm form;
    /**
     * Picked paths plus the "add" marker; it is handed to the picker adapter and replaced after an
     * album pick.
     */
    List<String> images = new ArrayList<>();
    private String title;

    @OnClick(R.id.feedback_submit)
    void click_submit() {
        FeedbackForm form = this.form;
        if (form == null) {
            form = new FeedbackForm();
        }
        form.content = tvContent.getText().toString();
        // Empty content stops the submit and shows the field's hint as the message.
        if (TextUtils.isEmpty(form.content)) {
            getPageDelegate().showToast(tvContent.getHint());
            return;
        }


        // Works on a copy so compression and uploads leave the grid's list alone; remove drops the
        // single marker entry.
        final List<String> paths = new ArrayList<>(images);
        paths.remove("add");
        if (paths.isEmpty()) {
            submitForm(form);
        } else {
            getPageDelegate().showLoading("图片压缩中...");
            final FeedbackForm target = form;
            // compresses in the background, then posts itself back to the UI thread to start the upload
            new Thread() {
                // The flag lets one Runnable handle both phases: it is false while running on the
                // worker thread and true when run again on the UI thread.
                boolean compressed = false;

                @Override
                public
                void run() {
                    if (compressed) {
                        uploadImages(target, paths, 0);
                        return;
                    }
                    int size = paths.size();
                    for (int i = 0; i < size; i++) {
                        String s = paths.get(i);
                        // Each path is replaced by what compressImage returns, so the later steps
                        // upload and then delete that file.
                        s = ImageUtils.compressImage(getContext(), s);
                        paths.set(i, s);
                        // Stops without uploading anything once the screen is finishing.
                        if (isFinishing()) {//销毁了
                            return;
                        }
                    }
                    compressed = true;
                    runOnUiThread(this);
                }
            }.start();
        }
    }

    void uploadImages(final FeedbackForm form, final List<String> paths, final int index) {
        int size = paths.size();
        // The recursion ends past the last index. For example, with three pictures the calls for
        // 0, 1 and 2 show 1/3, 2/3 and 3/3, and the call for 3 joins the results into pics and
        // submits.
        if (index >= size) {
            form.pics = ImageUpload.joinImages(paths);
            submitForm(form);
            return;
        }

        String path = paths.get(index);
        getPageDelegate().showLoading(String.format("%d/%d 图片上传中...", index + 1, size));
        // A missing file is skipped instead of uploaded, and the next index is tried right away.
        boolean upload = path != null && new File(path).exists();
        if (!upload) {
            uploadImages(form, paths, index + 1);
            return;
        }

        ApiRequests.uploadImage(path, new ApiCallback<ImageUpload>(getContext()) {
            @Override
            public
            void onResponse(int status, String message, ImageUpload imageUpload) {
                getPageDelegate().showLoading(null);
                // The local file is deleted whether or not the upload succeeded.
                new File(path).delete();
                String image = ImageUpload.getImage(imageUpload);
                // A failed upload ends the chain: the loading state is already cleared and no form
                // is sent.
                if (image == null) {
                    getPageDelegate().showCenteredToast("图片上传失败");
                } else {
                    paths.set(index, image);
                    uploadImages(form, paths, index + 1);
                }
            }
        });

    }

    void submitForm(FeedbackForm form) {
        form.contact = tvContact.getText().toString();
        // The category code becomes the feedback type, so item must have decoded from the extra.
        form.type = item.code;
        getPageDelegate().showLoading("提交中...");
        ApiRequests.createFeedback(form, new ApiCallback(getContext()) {
            @Override
            public
            void onResponse(boolean success, String msg, Object data) {
                getPageDelegate().showLoading(null);
                // On failure the screen stays open and shows the server message or a fallback
                // text.
                if (!success) {
                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                    return;
                }
                getPageDelegate().showToast("提交成功");
                setResult(RESULT_OK);
                finish();

            }
        });
    }

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        item = GsonUtils.fromJson(intent.getStringExtra("item"), ListItem.class);
        form = GsonUtils.fromJson(intent.getStringExtra("ext"), FeedbackForm.class);
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.act_feedback_2);


        // The list starts with only the marker, which matches having no pictures picked.
        images.add("add");
        vImages.setAdapter(new PickImageAdapter(this, images).configure(-1, this));

        tvContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public
            void afterTextChanged(Editable s) {
                // The count shows the character length and is also updated by the setText calls
                // below.
                tvCount.setText(String.valueOf(s.length()));
            }
        });

        tvContent.setText(item.name);
        tvContact.setText(UserProfileManager.getProfile().phone);

        //适配特殊类型
        if (!TextUtils.isEmpty(title)) {
            // A non-empty title replaces the title bar text and clears the category-name prefill,
            // which sets the count back to 0.
            okTitleBar.getCenterView().setText(title);
            tvContent.setText("");
        }
    }

    @Override
    public
    void onMenuItemSelected(String item) {
        if ("打开相册".equals(item)) {
            // The current pictures, without the marker, are preselected in the picker, which
            // allows at most four.
            ArrayList<String> previousValues = new ArrayList<>(images);
            previousValues.remove("add");

            ImagePicker picker = ImagePicker.getInstance();
            picker.setTitle("选择图片");
            picker.setMultiMode(true);
            picker.setCrop(false);
            picker.setShowCamera(false);
            picker.setSelectLimit(4);
            picker.setImageLoader(new PickerImageLoader());
            picker.setSelectedImages(previousValues);
            Intent intent = picker.buildIntent(getPage());
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public
                void onResult(boolean state, Intent data) {
                    if (!state) {
                        return;
                    }
                    // The result replaces the whole list; a missing list counts as no pictures.
                    ArrayList<String> list = data.getStringArrayListExtra("selectItems");
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The marker is added only below four: three picks give three paths plus the
                    // marker, while four give four paths and no marker.
                    if (list.size() < 4) {
                        list.add("add");
                    }
                    ItemAdapter adapter = (ItemAdapter) vImages.getAdapter();
                    images = list;
                    adapter.replaceItems(list);
                }
            });
        } else if ("拍照".equals(item)) {
            Intent intent = ImageSourceHelper.buildCaptureIntent(getContext());
            // The capture intent carries the target file path, which is read before launching so
            // the callback knows where the photo was saved.
            final String path = intent.getStringExtra("file");
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public
                void onResult(boolean state, Intent data) {
                    if (!state) {
                        return;
                    }
                    // Adds the new photo to the media store so it shows up in galleries.
                    MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
                    List<String> list = images;
                    // Removing and re-adding keeps the marker last. For example, two pictures plus
                    // the marker become three pictures plus the marker, while a fourth picture
                    // leaves no marker.
                    list.remove("add");
                    list.add(path);
                    if (list.size() < 4) {
                        images.add("add");
                    }
                    ItemAdapter adapter = (ItemAdapter) vImages.getAdapter();
                    adapter.replaceItems(list);
                }
            });
        }
    }
}
