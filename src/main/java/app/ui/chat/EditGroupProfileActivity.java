/*
 * Lets a user edit a group's name, description, avatar and cover, starting from a GroupInfoModel
 * passed as JSON in the launching intent. Chosen images are held as local paths until save. Saving
 * then blanks any text equal to the stored value, uploads the chosen files, puts the returned URLs
 * into the shared EditMerchantInfoForm and calls GroupApi.editGroup. Images are chosen through a
 * bottom dialog that leads to the camera, the picker or the cropper, and their results arrive in
 * onActivityResult. The editingBackground flag, set when the dialog opens, decides whether a
 * result becomes the cover or the avatar.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;
import app.dialog.BottomListDialog;
import app.dialog.ImageSourceHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.model2.EditMerchantInfoForm;
import app.model2.GroupInfoModel;
import app.model2.PublicBottomDialogModel;
import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.util.FileUtil;
import app.util.PickerImageLoader;
import app.util.ToastHelper;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter2.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditGroupProfileActivity extends BaseActivity {

    /**
     * Built in onCreate before bindButtons and initData, both of which look up views through it.
     */
    private ItemViewHolder viewFinder;
    private GroupInfoModel groupInfo;
    private String groupId;
    private String groupJson;
    /**
     * Filled in steps: group_id in initData, name and desc on save, avatar and cover URLs after
     * upload, and type from a GroupSetEvent.
     */
    private EditMerchantInfoForm editForm = new EditMerchantInfoForm();
    /**
     * Local paths of newly chosen images, null until the user picks one; only a non-empty path is
     * uploaded on save.
     */
    private String avatarPath;
    private String coverPath;

    /**
     * The two image controls differ only in the flag they pass, which picks the cover (true) or
     * the avatar (false) as the target.
     */
    public void bindButtons() {
        viewFinder.findView(R.id.tvEditBg).setOnClickListener(v -> {
            showImageSourceDialog(true);
        });



        viewFinder.findView(R.id.rlEditHeadPic).setOnClickListener(v -> {

            showImageSourceDialog(false);
        });


        viewFinder.findView(R.id.tvGroupSava).setOnClickListener(v -> {
            editForm.group_desc = viewFinder.getText(R.id.etGroupIntrodce, true);
            editForm.name = viewFinder.getText(R.id.etGroupName, true);
            // unchanged values are sent as empty
            if (!TextUtils.isEmpty(editForm.name) && editForm.name.equals(groupInfo.getGroup_data().getName()))
                editForm.name = "";

            // Example: the name is left as stored and only the description is edited, so name
            // becomes "" and only the description is sent; if nothing changed and no image was
            // picked, submitGroupInfo refuses.
            if (!TextUtils.isEmpty(editForm.group_desc) && editForm.group_desc.equals(groupInfo.getGroup_data().getDesc())) {
                editForm.group_desc = "";
            }
            // Uploads come first because the form must carry remote URLs, not local paths.
            uploadImagesAndSubmit();
        });

    }

    /**
     * Sends the form only if at least one of name, description, avatar or cover is non-empty;
     * otherwise it shows a toast asking for input and calls showLoading(null), as the response
     * path does.
     */
    public void submitGroupInfo() {
        String group_id = editForm.group_id;
        String name = editForm.name;
        String group_desc = editForm.group_desc;
        String avatar = editForm.avatar;
        String cover = editForm.cover;

        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(group_desc) && TextUtils.isEmpty(avatar) && TextUtils.isEmpty(cover)) {
            ToastHelper.show(getPage(),"请填写信息");
            getPageDelegate().showLoading(null);
        }else{
            GroupApi.editGroup(group_id,name,group_desc,avatar,cover,new ApiCallback<PublicGroupSettingModel>(this) {
                @Override
                public void onResponse(boolean success, String message, PublicGroupSettingModel model) {
                    // Runs on both outcomes before the result is handled; a failure with no
                    // message falls back to a generic failure text.
                    getPageDelegate().showLoading(null);
                    if (!success) {
                        ToastHelper.show(getPage(),message==null?"提交失败":message);
                    } else {
                        // Other listeners can refresh on UPDATA_GROUP_INFO; this activity's own
                        // onEvent acts only on SET_GROUP_TYPE, so it ignores this event.
                        EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.UPDATA_GROUP_INFO));
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Needs groupInfo, which onCreate parses only when the json extra is non-empty. Store types
     * are shown with "|" turned into "/", so "a|b" reads "a/b". Province, city and district are
     * joined with no separator: "A", "B", "C" become "ABC".
     */
    public void initData() {

        viewFinder.loadImageWithPlaceholder(R.id.ivGroupBg, groupInfo.getGroup_data().getCover(), R.mipmap.group_merchant_bg);
        viewFinder.loadImageWithPlaceholder(R.id.ivGroupHeadPic, groupInfo.getGroup_data().getAvatar(), R.mipmap.dft_head);
        viewFinder.setText(R.id.etGroupName, groupInfo.getGroup_data().getName());
        viewFinder.setText(R.id.etGroupIntrodce, groupInfo.getGroup_data().getDesc());
        viewFinder.setText(R.id.etShopName, groupInfo.getGroup_data().getStore_name() + "");
        viewFinder.setText(R.id.tvShopType, groupInfo.getGroup_data().getStore_type().replace("|", "/") + "");
        viewFinder.setText(R.id.tvMerchantPostion, groupInfo.getGroup_data().getProvince() + groupInfo.getGroup_data().getCity() + groupInfo.getGroup_data().getDistrict());
        viewFinder.setText(R.id.etMerchantAddress, groupInfo.getGroup_data().getStore_addr() + "");

        // Set once here, so every later submit carries the group id.
        editForm.group_id = groupId;
    }

    /**
     * Items are added avatar first, then cover, which is the order onSuccess relies on when it
     * reads results by index. Example: if only a cover was chosen, the list has one item and its
     * URL is at index 0.
     */
    public void uploadImagesAndSubmit() {
        List<UploadItem> uploadItems = new ArrayList<>();
        if (!TextUtils.isEmpty(avatarPath))
            uploadItems.add(new UploadItem(avatarPath));

        if (!TextUtils.isEmpty(coverPath))
            uploadItems.add(new UploadItem(coverPath));

        // With nothing to upload, the loading state is shown and the form is sent at once.
        if (uploadItems.size() == 0) {
            getPageDelegate().showLoading("");
            submitGroupInfo();
        } else {
            UploadManager uploadManager = new UploadManager(this, null, uploadItems);
            uploadManager.setListener(new BaseUploadListener(this) {
                @Override
                public void onSuccess(UploadResult result) {
                    // results come back in the order the items were added: avatar first, then cover
                    if (!TextUtils.isEmpty(avatarPath)) {
                        editForm.avatar = result.images.get(0).uploadedUrl;
                        if (!TextUtils.isEmpty(coverPath))
                            editForm.cover = result.images.get(1).uploadedUrl;
                        // Only a path not starting with "http" is treated as a local file and
                        // deleted once uploaded; a delete error is ignored so the submit still
                        // runs.
                        if (!avatarPath.startsWith("http")) {
                            try {
                                FileUtil.deleteImage(getPage(), avatarPath);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(coverPath))
                            editForm.cover = result.images.get(0).uploadedUrl;
                    }
                    // Called only after the URLs are in the form.
                    submitGroupInfo();

                }

                @Override
                public void onFailed(String errorMessage) {
                    // Failure ends the loading state and shows the upload error; nothing is
                    // submitted.
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(errorMessage);
                }

                @Override
                public void onStart() {
                    getPageDelegate().showLoading("正在提交");
                }

            });
            uploadManager.reset();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11: picked from the gallery, 12: taken with the camera, 3: cropped
        if (requestCode == 11) {
            if (data != null) {
                // The picker returns paths under "selectItems"; it is set to pick one, so only the
                // first entry is used.
                ArrayList<String> list = data.getStringArrayListExtra("selectItems");
                if (list == null) list = new ArrayList<>();
                if (list.isEmpty()) return;
                // The flag from the last dialog opening decides which image this result replaces.
                if (editingBackground) {
                    viewFinder.loadImage(R.id.ivGroupBg, list.get(0));
                    coverPath = list.get(0);
                } else {
                    viewFinder.loadImage(R.id.ivGroupHeadPic, list.get(0));
                    avatarPath = list.get(0);
                }
            }
        } else if (requestCode == 12) {
            // The result code is not checked here. The result counts only if a file exists at the
            // path stored when the capture intent was built, so a capture that wrote no file is
            // ignored.
            if (photoPath != null && new File(photoPath).exists()) {
                    // Cover photos are used as taken. Avatar photos go to a square 512x512 crop
                    // under request code 3, which comes back in the last branch.
                    if (editingBackground) {
                        coverPath = photoPath;
                        viewFinder.loadImage(R.id.ivGroupBg, photoPath);
                    } else {
                        ImageCropIntent intent = new ImageCropIntent();
                        intent.setCrop(true);
                        intent.setOutputSize(512, 512);
                        intent.setSource((Serializable) photoPath);
                        intent.setContext(getPage());
                        startActivityForResult(intent, 3);
                    }
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            String filePath = (String) ImageCropIntent.fromIntent(data).getCropPath();
            MediaScannerConnection.scanFile(getPage(), new String[]{filePath}, null, null);   // Tell the media scanner about the new file so that it is immediately available to the user.
            if (editingBackground) {
                coverPath = filePath;
                viewFinder.loadImage(R.id.ivGroupBg, filePath);
            } else {
                avatarPath = filePath;
                viewFinder.loadImage(R.id.ivGroupHeadPic, filePath);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_group_profile);

        groupJson = getIntent().getStringExtra("json");
        groupId = getIntent().getStringExtra("group_id");
        if (!TextUtils.isEmpty(groupJson)) {
            groupInfo = GsonUtils.fromJson(groupJson, GroupInfoModel.class);
        }
        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(getPage());
        viewFinder = ItemViewHolder.fromActivity(this);
        bindButtons();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(getPage());
    }

    @Subscribe
    public void onEvent(GroupSetEvent event) {

        if (event.code == GroupSetEvent.SET_GROUP_TYPE) {
            viewFinder.setText(R.id.tvMerchantType, event.shoppingGroupType.replace("|", "  "));
            editForm.type = event.shoppingGroupType;
            viewFinder.setText(R.id.tvShopType, editForm.type.replace("|", "  "));
        }
    }


    /**
     * The "group_id" and "json" keys must match those read in onCreate; the model is serialized to
     * JSON with Gson.
     */
    public static void start(Context context, String group_id, GroupInfoModel groupInfo) {
        Intent intent = new Intent(context, EditGroupProfileActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("json", GsonUtils.toJson(groupInfo));
        context.startActivity(intent);

    }

    /**
     * Set when the capture intent is built and read back when request code 12 returns.
     */
    protected String photoPath;
    /**
     * Each option's index becomes its dialog item id: 0 takes a photo and 1 picks one from the
     * gallery.
     */
    private String[] dialogOptions = {"拍摄图片", "选择照片"};

    private boolean editingBackground = false;

    public void showImageSourceDialog(boolean isBackground) {
        editingBackground = isBackground;
        List<PublicBottomDialogModel> list = new ArrayList<>();
        for (int i = 0; i < dialogOptions.length; i++) {
            PublicBottomDialogModel model = new PublicBottomDialogModel();
            model.setName(dialogOptions[i]);
            model.setId(i);
            list.add(model);
        }
        BottomListDialog bottomListDialog = new BottomListDialog(getContext(), list, new BottomListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(PublicBottomDialogModel item) {
                if (item.getId() == 0) {
                    // The capture intent carries its target file path under "file".
                    Intent intent = ImageSourceHelper.buildCaptureIntentCopy(getPage());
                    photoPath = intent.getStringExtra("file");
                    startActivityForResult(intent, 12);
                } else if (item.getId() == 1) {
                    // Both picker setups allow one image with no camera; the cover is not cropped
                    // and the avatar is cropped to 512x512, matching the camera path. Both return
                    // with request code 11.
                    if (editingBackground) {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setTitle("选择图片");
                        imagePicker.setMultiMode(false);
                        imagePicker.setShowOriginal(false);
                        imagePicker.setShowCamera(false);
                        imagePicker.setCrop(false);
                        imagePicker.setSelectLimit(1);
                        imagePicker.setImageLoader(new PickerImageLoader());
                        imagePicker.start(getPage(), 11);
                    } else {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setTitle("选择图片");
                        imagePicker.setMultiMode(false);
                        imagePicker.setShowOriginal(false);
                        imagePicker.setShowCamera(false);
                        imagePicker.setCrop(true);
                        imagePicker.setCropSize(512, 512);
                        imagePicker.setSelectLimit(1);
                        imagePicker.setImageLoader(new PickerImageLoader());
                        imagePicker.start(getPage(), 11);
                    }
                }
            }
        });
        bottomListDialog.show();
    }

}
