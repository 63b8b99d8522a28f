/*
 * Screen for filing a report against a store, whose id arrives as an intent extra. onCreate
 * creates the form, wires the views, and then loads the report types, defaulting to the first one.
 * The photo grid is backed by the images list: picked or captured local paths have type "0", and a
 * trailing add tile of type "1" is present while there are fewer than 6 photos. Submit works only
 * once content and phone are both filled. It copies the local photo paths into the form, uploads
 * them, swaps in the uploaded URLs, posts the report and closes the screen on status 200.
 */
package app.ui.mall.store;

import app.dialog.ImageSourceHelper;
import app.api.MallApi2;
import app.api.ActivityApiCallback;
import app.permission.PermissionHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.OkRichTextView;
import app.component.OkTitleBar;
import app.model2.oto.AddReportForm;
import app.model2.oto.ChooseImagesModel;
import app.model2.oto.PublicOtoMainModel;
import app.model2.oto.ReportModel;
import app.ui.mall.util.dialog.ReportTypeDialog;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;
import app.util.PickerImageLoader;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.imagepicker.ImagePicker;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreReportActivity extends BaseActivity implements ImageSourceHelper.OnMenuItemSelectedListener {

    /**
     * Shows the number of characters in the report content.
     */
    private OkRichTextView countView;
    private EditText contentInput;
    private EditText phoneInput;
    private RecyclerView photoList;
    private RTextView submitButton;
    private String storeId;
    private LinearLayout reportTypeLayout;
    /**
     * Package-private so the type-selection callbacks can update it.
     */
    TextView reportTypeView;
    /**
     * Empty until loadReportTypes succeeds. Until then both type click handlers do nothing.
     */
    private List<ReportModel.TypesBean> types = new ArrayList<>();
    /**
     * Tiles for the photo grid. Type "0" entries hold a local file path, and a type "1" entry is
     * the add tile, kept last.
     */
    private List<ChooseImagesModel> images = new ArrayList<>();
    /**
     * The currently selected report type id. It is set by loadReportTypes or by a selection
     * callback, and passed to ReportTypeDialog as the preselection.
     */
    String typeId;

    /**
     * Created in onCreate before initViews. loadReportTypes, the type callbacks and the submit
     * handler each fill in part of it.
     */
    AddReportForm form;

    private void initViews() {
        OkTitleBar titleBar = findViewById(R.id.okTitleBar);

        reportTypeLayout = (LinearLayout) findViewById(R.id.lyReportType);
        // Both the row and its label open the same type dialog. Each uses its own callback class
        // that applies the chosen type.
        reportTypeLayout.setOnClickListener(v -> {
            if (types != null && types.size() > 0) {
                new ReportTypeDialog(getContext(), types, typeId, new ReportTypeDialogCallback(this)).show();
            }
        });

        reportTypeView = findViewById(R.id.tvReportType);
        reportTypeView.setOnClickListener(v -> {
            if (types != null && types.size() > 0) {
                new ReportTypeDialog(getContext(), types, typeId, new ReportTypeTextCallback(this)).show();
            }
        });


        TextView tv1s = findViewById(R.id.tv1s);
        contentInput = findViewById(R.id.etReportContent);
        // countView is looked up below this, but the watcher only reads it when the text changes
        // later. A content change also re-checks whether submit is allowed.
        contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "abc" shows 3.
                countView.setText(String.valueOf(s.length()));
                updateSubmitState();
            }
        });
        countView = findViewById(R.id.feedback_count);


        TextView tv1s1 = findViewById(R.id.tv1s1);
        phoneInput = findViewById(R.id.etReportPhone);
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();

            }
        });

        photoList = findViewById(R.id.RecyclerViewReport);
        ClickItemAdapter<ChooseImagesModel> adapter = new ClickItemAdapter<ChooseImagesModel>(R.layout.item_report_photo) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, ChooseImagesModel item) {
                // A type "1" item is the add tile. It hides the image and delete icons and opens
                // the photo-source menu. The menu only opens once media permission is granted, and
                // its choice comes back to onMenuItemSelected.
                if (item.getType().equals("1")) {
                    holder.findView(R.id.ivReport).setVisibility(View.GONE);
                    holder.findView(R.id.ivDelete).setVisibility(View.GONE);
                    holder.findView(R.id.rlAdd).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlAdd).setOnClickListener(v -> {
                        if (PermissionHelper.requestMediaPermissions(getPage())) {
                            ImageSourceHelper.showMenu(getPage(), -1, StoreReportActivity.this, holder.findView(R.id.rlAdd));
                        }
                    });
                } else {
                    holder.findView(R.id.ivReport).setVisibility(View.VISIBLE);
                    holder.findView(R.id.ivDelete).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlAdd).setVisibility(View.GONE);
                    holder.loadImageWithPlaceholder(R.id.ivReport, item.getUrl(), R.mipmap.bg_home_46_normals);
                    // The delete handler removes the item that was bound at this position. If the
                    // list no longer ends with an add tile, one is appended. Example: 6 photos and
                    // no add tile, delete one, and it becomes 5 photos plus an add tile.
                    holder.findView(R.id.ivDelete).setOnClickListener(v -> {
                        //删除图片
                        images.remove(getItem(position));
                        //最后一个不是添加的话，如果最后一个不是1,就添加一个新的
                        if (!images.get(images.size() - 1).getType().equals("1")) {
                            ChooseImagesModel chooseImagesModel = new ChooseImagesModel();
                            chooseImagesModel.setType("1");
                            chooseImagesModel.setUrl("");
                            images.add(chooseImagesModel);
                        }
                        // Rebinds the changed list and then refreshes the adapter so the grid
                        // shows the removal.
                        ItemAdapter.bindItems(photoList, images);
                        notifyDataSetChanged();
                    });
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {

            }
        };
        photoList.setAdapter(adapter);


        submitButton = findViewById(R.id.tvSub);
        submitButton.setOnClickListener(v -> {
            // The button's selected state acts as its enabled flag and is kept current by
            // updateSubmitState. Taps while it is unselected are ignored.
            if (!submitButton.isSelected()) {
                return;
            }
            form.content = contentInput.getText().toString();
            form.phone = phoneInput.getText().toString();
            List<AddReportForm.Images> imagesList = new ArrayList<>();
            // Only type "0" entries are sent, so the add tile is skipped. Example: photo, photo,
            // add tile gives 2 form images. At this point their url fields hold local paths.
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getType().equals("0")) {
                        AddReportForm.Images imageUrl = new AddReportForm.Images();
                        imageUrl.url = images.get(i).getUrl();
                        imagesList.add(imageUrl);
                    }
                }

            }
            form.imgs = imagesList;

            // Uploads the photos first when there are any, then posts the report.
            uploadImagesThenSubmit();
        });

        // The grid starts with only the add tile.
        ChooseImagesModel chooseImagesModel = new ChooseImagesModel();
        chooseImagesModel.setType("1");
        chooseImagesModel.setUrl("");
        images.add(chooseImagesModel);
        ItemAdapter.bindItems(photoList, images);
    }

    /**
     * Submit is allowed only when both content and phone are non-empty after toString; the report
     * type is not checked. Example: content "x" with an empty phone leaves it unselected.
     */
    public void updateSubmitState() {

        if (TextUtils.isEmpty(contentInput.getText().toString())
                || TextUtils.isEmpty(phoneInput.getText().toString())
        ) {
            submitButton.setSelected(false);
        } else {
            submitButton.setSelected(true);
        }
    }

    /**
     * Fetches the report types behind a loading indicator, which the showLoading(null) call in the
     * response ends. When types are returned, the first one becomes the default in typeId, the
     * label and form.type. An empty type list shows an error toast and closes the screen. Null
     * data changes nothing.
     */
    public void loadReportTypes() {
        getPageDelegate().showLoading("");
        MallApi2.loadComplaintForm(new ActivityApiCallback<ReportModel>() {
            @Override
            public void onResponse(int statusCode, String message, ReportModel data) {
                getPageDelegate().showLoading(null);
                if (statusCode != 200) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                if (data != null) {
                    if (data.getTypes() != null && (data.getTypes().size() > 0)) {
                        types = data.getTypes();
                        typeId = types.get(0).getId();
                        reportTypeView.setText(types.get(0).getName());
                        reportTypeView.setTextColor(Color.parseColor("#333333"));

                        form.type = types.get(0).getId();
                    } else {
                        ToastUtils.show(getPage(), "举报类型错误");
                        finish();
                    }


                }
            }
        });
    }

    /**
     * Posts the completed form. The server message is shown whatever the status, and the screen
     * closes only on 200, so a failed post keeps the user's input for another try.
     */
    public void submitReport() {
        getPageDelegate().showLoading("");
        MallApi2.addComplaint(form, new ActivityApiCallback<PublicOtoMainModel>() {
            @Override
            public void onResponse(int statusCode, String message, PublicOtoMainModel data) {
                getPageDelegate().showLoading(null);
                ToastHelper.show(getPage(), message);
                if (statusCode == 200) {
                    //提交成功
                    finish();
                }
            }
        });


    }


    /**
     * With no photos in form.imgs it submits at once. Otherwise it builds an UploadManager from
     * the local paths and attaches a listener before calling reset(). onStart shows loading and
     * onFailed hides it and shows the message without submitting. onSuccess replaces the form's
     * images with the uploaded URLs and then submits.
     */
    public void uploadImagesThenSubmit() {
        if (form.imgs != null && form.imgs.size() > 0) {
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < form.imgs.size(); i++) {
                pathList.add(form.imgs.get(i).url);
            }
            UploadManager manager = new UploadManager(getPage(), null, UploadItem.fromPaths(pathList));
            manager.setListener(new BaseUploadListener(this) {
                @Override
                public void onSuccess(UploadResult uploadResult) {
                    getPageDelegate().showLoading(null);
                    // If the screen is closing when the upload finishes, the report is not posted.
                    if (isFinishing()) {
                        return;
                    }
                    List<AddReportForm.Images> imagesList = new ArrayList<>();
                    // A null or empty upload result leaves the form with no images, and the report
                    // is still submitted.
                    if (uploadResult.images != null && uploadResult.images.size() > 0) {
                        for (int i = 0; i < uploadResult.images.size(); i++) {
                            AddReportForm.Images imageUrl = new AddReportForm.Images();
                            imageUrl.url = uploadResult.images.get(i).uploadedUrl;
                            imagesList.add(imageUrl);
                        }
                    }
                    // The list of local paths is emptied and replaced, so only uploaded URLs reach
                    // addComplaint.
                    form.imgs.clear();
                    form.imgs = imagesList;

                    submitReport();
                }

                @Override
                public void onFailed(String message) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(message);
                }

                @Override
                public void onStart() {
                    activity.getPageDelegate().showLoading(" ");
                }
            });
            manager.reset();
        } else {
            submitReport();
        }
    }


    /**
     * The form must exist before initViews and loadReportTypes, because their handlers write into
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_report);

        Intent intent = getIntent();

        storeId = intent.getStringExtra("storeId");

        form = new AddReportForm();
        form.id = storeId;

        initViews();

        loadReportTypes();
    }

    /**
     * Starts this screen for one store. The "storeId" extra key must match the one read in
     * onCreate.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreReportActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * Handles the choice from the photo-source menu by matching its text: the album entry opens
     * the multi-select picker and the camera entry takes a photo.
     */
    @Override
    public void onMenuItemSelected(String text) {
        if ("打开相册".equals(text)) {
            // The photos already chosen are passed in as preselected, so the picker reopens with
            // them and the 6-image limit counts them.
            ArrayList<String> selectImages = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getType().equals("0")) {
                    selectImages.add(images.get(i).getUrl());
                }
            }

            ImagePicker picker = ImagePicker.getInstance();
            picker.setTitle("选择图片");
            picker.setShowCamera(true);
            picker.setCrop(false);
            picker.setMultiMode(true);
            picker.setSelectLimit(6);
            picker.setImageLoader(new PickerImageLoader());
            picker.setSelectedImages(selectImages);
            Intent intent = picker.buildIntent((Context) getPage());
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public void handleResult(boolean success, Intent data) {
                    if (!success) {
                        return;
                    }
                    // The result replaces the whole list in picker order. A null selection is
                    // treated as empty and leaves just the add tile.
                    ArrayList<String> data1 = data.getStringArrayListExtra("selectItems");
                    if (data1 == null) {
                        data1 = new ArrayList<>();
                    }


                    images.clear();
                    for (int i = 0; i < data1.size(); i++) {
                        ChooseImagesModel chooseImagesModel = new ChooseImagesModel();
                        chooseImagesModel.setType("0");
                        chooseImagesModel.setUrl(data1.get(i));
                        images.add(chooseImagesModel);
                    }
                    // Example: 2 picks give 2 photos plus an add tile, while 6 picks give 6 photos
                    // and no add tile.
                    if (data1.size() < 6) {
                        ChooseImagesModel chooseImagesModel = new ChooseImagesModel();
                        chooseImagesModel.setType("1");
                        chooseImagesModel.setUrl("");
                        images.add(chooseImagesModel);
                    }


                    ((ItemAdapter) photoList.getAdapter()).replaceItems(images);
                }
            });
            return;
        }
        if ("拍照".equals(text)) {
            // 拍照，并保存到相册
            Intent intent = ImageSourceHelper.buildCaptureIntent(getContext());
            // The target file path is read from the capture intent before it is launched, because
            // the result callback needs it.
            final String filePath = intent.getStringExtra("file");
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public void handleResult(boolean success, Intent data) {
                    if (!success) {
                        // 返回失败不处理
                        return;
                    }
                    // 拍照成功，通知Android相册更新
                    MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null, null);
                    // 添加到列表
                    int i = images.size();
                    // Removes the last entry, which is normally the add tile, appends the new
                    // photo, and re-adds the tile only while the list has fewer than 6 entries.
                    // Example: photo, photo, add becomes photo, photo, new, add. With 5 photos and
                    // an add tile it becomes 6 photos and no add tile.
                    images.remove(i - 1);
                    ChooseImagesModel chooseImagesModel = new ChooseImagesModel();
                    chooseImagesModel.setType("0");
                    chooseImagesModel.setUrl(filePath);
                    images.add(chooseImagesModel);
                    if (images.size() < 6) {
                        ChooseImagesModel chooseImagesModel1 = new ChooseImagesModel();
                        chooseImagesModel1.setType("1");
                        chooseImagesModel1.setUrl("");
                        images.add(chooseImagesModel1);
                    }

                    ((ItemAdapter) photoList.getAdapter()).replaceItems(images);
                }
            });
        }
    }
}
