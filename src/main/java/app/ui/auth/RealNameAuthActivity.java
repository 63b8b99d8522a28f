/*
 * Collects a real-name record: the front and emblem images of an ID card, a name and number typed
 * or read from a scan, and, while RealNameAuthSwitch is enabled, a face video. onCreate shows the
 * blank state, then loadIdcard fetches the stored record, and updateViews fills the fields and
 * locks them when the record is not editable. Scan and face-video results arrive in
 * onActivityResult and are kept in path fields. Submitting uploads the images, then the video if
 * one was newly recorded, then sends the form, reloads the profile and finishes with RESULT_OK.
 */
package app.ui.auth;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.dialog.AlertDialogBuilder;
import app.model2.Idcard;
import app.model2.IdcardForm;
import app.model2.UserForm;
import app.model2.UserProfile;
import app.adapter2.ItemViewHolder;
import app.permission.PermissionHelper;
import app.util.CollectionUtils;
import app.util.ImageUtils;
import app.util.PickerImageLoader;
import app.util.UserProfileManager;
import app.util.media.OssUploader;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder;
import cn.fenberel.library.real_name_auth.RealNameAuth;
import cn.fenberel.library.real_name_auth.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class RealNameAuthActivity extends BaseActivity {

    /**
     * Builds the launch holder that requireRealName uses to open this screen.
     */
    public static ContextClassHolder createIntent(Context packageContext) {
        return new ContextClassHolder(packageContext, RealNameAuthActivity.class);
    }

    @BindView(R.id.real_name_auth_bg_1_image)
    ImageView cerImage1;

    @BindView(R.id.real_name_auth_bg_2_image)
    ImageView cerImage2;

    @BindView(R.id.real_name_auth_bg_3_image)
    ImageView cerImage3;

    @BindView(R.id.real_name_auth_note)
    TextView mAuthNote;

    @BindView(R.id.real_name_auth_input_cer_name)
    EditText mCerName;

    @BindView(R.id.real_name_auth_input_cer_code)
    EditText mCerCode;

    /**
     * Helper built over the whole activity in onCreate and used for view lookups by id.
     */
    private ItemViewHolder viewHelper;

    // current values
    private Idcard idcard;
    /**
     * Images of the two card sides: set from the stored record in updateViews and replaced by scan
     * results; both must be non-null to submit.
     */
    private String frontPath;
    private String emblemPath;
    /**
     * Set only by a face-video result. A result with no cover clears the video path, so only a
     * video that has a cover gets uploaded.
     */
    private String faceVideoPath;
    private String faceVideoCover;
    /**
     * Liveness value from the face-video result, -1 until one arrives; it is sent as text in
     * liveness_info, e.g. "-1".
     */
    private int livenessResult = -1;

    /**
     * Checks camera, microphone and storage in that order and stops at the first missing
     * permission, showing a dialog for that one only.
     */
    private boolean hasVideoPermissions() {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionHelper.showConfirmDialog(this, "\u65e0\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u8bbe\u7f6e");
            return false;
        }
        if (!PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionHelper.showConfirmDialog(this, "\u65e0\u5f55\u97f3\u6743\u9650\uff0c\u8bf7\u8bbe\u7f6e");
            return false;
        }
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.showConfirmDialog(this, "\u65e0\u5916\u90e8\u7a7a\u95f4\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u8bbe\u7f6e");
            return false;
        }
        return true;
    }

    /**
     * Same as the video check without the microphone; used for the card scans.
     */
    private boolean hasPhotoPermissions() {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionHelper.showConfirmDialog(this, "\u65e0\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u8bbe\u7f6e");
            return false;
        }
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.showConfirmDialog(this, "\u65e0\u5916\u90e8\u7a7a\u95f4\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u8bbe\u7f6e");
            return false;
        }
        return true;
    }

    /**
     * Never returns null: until loadIdcard stores a record, a blank one is created, so isEditable
     * and note can be read at any time.
     */
    private Idcard getIdcard() {

        if (idcard == null) {
            idcard = new Idcard();
        }

        return idcard;
    }

    private void loadIdcard() {

        // showLoading is given text to show the spinner and null to hide it; the whole class uses
        // this pairing.
        getPageDelegate().showLoading("");

        UserForm form = new UserForm();
        form.userId = UserProfileManager.getUserId();

        ApiRequests.loadRealNameInfo(form, new ApiCallback<Idcard>(this) {
            @Override
            public void onResponse(boolean success, String message, Idcard result) {

                getPageDelegate().showLoading(null);

                // On failure or an empty result the screen keeps its current state and shows no
                // message.
                if (success && result != null) {
                    RealNameAuthActivity.this.idcard = result;
                    updateViews();
                }
            }
        });
    }

    private void updateViews() {

        // The face-video button is shown only while RealNameAuthSwitch is enabled.
        viewHelper.setGone(R.id.real_name_auth_bg_3_btn, !RealNameAuthSwitch.isEnabled());

        // Server values overwrite the path fields, so a scan made before the load finished is
        // replaced by the stored images.
        if (idcard != null) {

            // 头像面
            frontPath = idcard.picA;
            viewHelper.loadImage(R.id.real_name_auth_bg_1_image, frontPath);

            // 国徽面
            emblemPath = idcard.picB;
            viewHelper.loadImage(R.id.real_name_auth_bg_2_image, emblemPath);

            // 姓名, 身份证号
            mCerName.setText(idcard.name);
            mCerCode.setText(idcard.id);

            if (idcard.video_cover != null) {
                viewHelper.loadImage(R.id.real_name_auth_bg_3_image, idcard.video_cover);
            }
        }

        // Reads through getIdcard, so these lines also work on the first call from onCreate,
        // before any record exists.
        viewHelper.setTextOrHide(R.id.real_name_auth_note, getIdcard().note);
        mCerName.setEnabled(getIdcard().isEditable());
        mCerCode.setEnabled(getIdcard().isEditable());

        viewHelper.setGone(R.id.real_name_auth_submit_btn, !getIdcard().isEditable());
    }

    @OnClick(R.id.real_name_auth_bg_1_btn)
    void click_real_name_auth_bg_1_btn() {

        // Each capture button does nothing once the record is not editable. The scan result is
        // read in onActivityResult, in the branch that checks scan_type.
        if (getIdcard().isEditable()) {

            if (hasPhotoPermissions()) {
                IdCardScanBuilder scanBuilder = RealNameAuth.idCardBuilder();
                scanBuilder.setScanType(IdCardScanBuilder.ScanType.HEAD_INFO);
                scanBuilder.start(this);
            }
        }
    }

    @OnClick(R.id.real_name_auth_bg_2_btn)
    void click_real_name_auth_bg_2_btn() {

        if (getIdcard().isEditable()) {

            if (hasPhotoPermissions()) {
                IdCardScanBuilder scanBuilder = RealNameAuth.idCardBuilder();
                scanBuilder.setScanType(IdCardScanBuilder.ScanType.NATIONAL_EMBLEM);
                scanBuilder.start(this);
            }
        }
    }

    @OnClick(R.id.real_name_auth_bg_3_btn)
    void click_real_name_auth_bg_3_btn() {

        if (getIdcard().isEditable()) {

            if (hasVideoPermissions()) {
                // The result, with the video path and its cover, is read in the second branch of
                // onActivityResult.
                RealNameAuth.faceVideoLauncher().start(this);
            }
        }
    }

    @OnClick(R.id.real_name_auth_submit_btn)
    void click_real_name_auth_submit_btn() {

        // Checks run in order and stop at the first gap: front, emblem, face video, name, number.
        if (frontPath == null) {
            getPageDelegate().showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u5934\u50cf\u9762");
            return;
        }

        if (emblemPath == null) {
            getPageDelegate().showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762");
            return;
        }

        // With the switch on, either a newly recorded video or a link already on the stored record
        // satisfies this check.
        if (RealNameAuthSwitch.isEnabled() && faceVideoPath == null && getIdcard().link_video == null) {
            getPageDelegate().showToast("\u8bf7\u4e0a\u4f20\u5ba2\u6237\u4eba\u8138\u6b63\u50cf");
            return;
        }

        IdcardForm form = new IdcardForm();

        // An empty field shows its own hint as the toast.
        if (TextUtils.isEmpty(mCerName.getText().toString())) {
            getPageDelegate().showToast(mCerName.getHint());
            return;
        } else {
            form.name = mCerName.getText().toString().trim();
        }

        if (TextUtils.isEmpty(mCerCode.getText().toString())) {
            getPageDelegate().showToast(mCerCode.getHint());
            return;
        } else {
            // The number is trimmed and upper-cased, e.g. " 12345x " becomes "12345X".
            form.id = mCerCode.getText().toString().trim().toUpperCase();
        }

        // The stored video link and cover are carried over, so a resubmission without a new video
        // keeps them. The cover is overwritten below if a new one uploads.
        form.link_video = getIdcard().link_video;
        form.video_cover = getIdcard().video_cover;

        // Upload order is fixed: front at index 0, emblem at index 1, and the new video cover at
        // index 2 only when present. onSuccess reads the URLs back by these indexes.
        List<UploadItem> uploadItems = new ArrayList<>();
        uploadItems.add(new UploadItem(frontPath));
        uploadItems.add(new UploadItem(emblemPath));

        if (faceVideoCover != null) {
            uploadItems.add(new UploadItem(faceVideoCover));
        }

        UploadManager uploadHelper = new UploadManager(this, null, uploadItems);
        uploadHelper.setListener(new BaseUploadListener(this) {

            @Override
            public void onSuccess(UploadResult result) {

                form.picA = result.images.get(0).uploadedUrl;
                form.picB = result.images.get(1).uploadedUrl;

                // 只有视频封面存在时才设置！！！
                if (result.images.size() == 3) {
                    // Reached only when three results came back, which means a cover was uploaded;
                    // with two, the stored cover stays on the form.
                    form.video_cover = result.images.get(2).uploadedUrl;
                }

                // With no newly recorded video, the form is submitted with the stored link;
                // otherwise the video is uploaded first.
                if (TextUtils.isEmpty(faceVideoPath)) {
                    submitIdcard(form);
                } else {
                    uploadFaceVideoThenSubmit(form);
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                // Hides the spinner that onStart showed, then reports the error.
                getPageDelegate().showLoading(null);
                getPageDelegate().showToast(errorInfo);
            }

            @Override
            public void onStart() {
                activity.getPageDelegate().showLoading("\u6b63\u5728\u63d0\u4ea4");
            }
        });
        uploadHelper.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Card-scan result: image_path holds the captured image and scan_type says which side it
        // is. A result that is not RESULT_OK leaves everything unchanged.
        if (requestCode == 110 && resultCode == RESULT_OK) {

            // 1. 取出返回结果
            String imagePath = data.getStringExtra("image_path");
            IdCardScanBuilder.ScanType scanType = (IdCardScanBuilder.ScanType) data.getSerializableExtra("scan_type");

            // 2. 根据扫描类型保存图片
            if (scanType == IdCardScanBuilder.ScanType.HEAD_INFO) {
                frontPath = imagePath;
                // 识别出的姓名和身份证号
                String name = data.getStringExtra("id_card_name");
                String code = data.getStringExtra("id_card_number");

                // The recognized name and number fill the fields only when present; otherwise the
                // text already typed is kept.
                if (!TextUtils.isEmpty(name)) {
                    mCerName.setText(name);
                }

                if (!TextUtils.isEmpty(code)) {
                    mCerCode.setText(code);
                }

                ImageView imageView = findViewById(R.id.real_name_auth_bg_1_image);
                ImageUtils.loadImage(imageView, frontPath, 0);
            } else if (scanType == IdCardScanBuilder.ScanType.NATIONAL_EMBLEM) {
                emblemPath = imagePath;
                ImageView imageView = findViewById(R.id.real_name_auth_bg_2_image);
                ImageUtils.loadImage(imageView, emblemPath, 0);
            }

            // Returns so that a scan result is never also checked against the face-video branch.
            return;
        }

        if (requestCode == 210 && resultCode == RESULT_OK) {

            faceVideoPath = data.getStringExtra("face_video_path");
            faceVideoCover = data.getStringExtra("face_video_cover");

            // 没有封面则认定为视频不合法
            if (faceVideoCover == null) {
                faceVideoPath = null;
            }

            // The default -1 is kept when the result carries no liveness value.
            livenessResult = data.getIntExtra("face_liveness", -1);

            // The cover is decoded from its file and shown in the third image slot.
            Bitmap bitmap = BitmapFactory.decodeFile(faceVideoCover);
            cerImage3.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ItemViewHolder.fromActivity and updateViews, which look up
        // its views.
        super.setContentView(R.layout.act_real_name_auth);
        viewHelper = ItemViewHolder.fromActivity(this);
        // This first pass shows the blank-record state; loadIdcard runs updateViews again when the
        // record arrives.
        updateViews();
        loadIdcard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the camera singleton when the screen is destroyed; any error from it is
            // ignored.
            CameraManager.getInstance().releaseCamera();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Image source for the card scans: a single-pick ImagePicker that offers the camera, with no
     * crop and no preview.
     */
    private IdCardScanBuilder.ScanProvider scanCallback = new IdCardScanBuilder.ScanProvider() {

        @Override
        public Intent createIntent(Activity activity, IdCardScanBuilder.ScanType scanType) {

            ImagePicker imagePicker = ImagePicker.getInstance();

            imagePicker.setTitle("\u9009\u62e9\u56fe\u7247");

            imagePicker.setShowCamera(true);
            imagePicker.setCrop(false);
            imagePicker.setPreview(false);
            imagePicker.setImageLoader(new PickerImageLoader());
            imagePicker.setSelectLimit(1);

            return imagePicker.buildIntent(activity);
        }

        @Override
        public String parseResult(Intent data) {

            if (data == null) {
                return null;
            }

            // Only the first picked path is returned; null data or an empty selection gives null.
            List<String> selected = data.getStringArrayListExtra("selectItems");

            if (!CollectionUtils.isEmpty(selected)) {
                return selected.get(0);
            }

            return null;
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // The provider is held statically by IdCardScanBuilder. It is installed on every start, so
        // it is in place whenever this screen is visible.
        IdCardScanBuilder.setProvider(scanCallback);
    }


    /**
     * Uploads the newly recorded video, stores its link and the liveness value on the form, then
     * submits. On failure it hides the spinner and stops.
     */
    private void uploadFaceVideoThenSubmit(final IdcardForm idcardForm) {

        // 1. upload the face video
        OssUploader ossUploader = OssUploader.getInstance(this);
        ossUploader.uploadVideo(faceVideoPath, new ApiCallback<String>(this) {

            @Override
            public void onResponse(boolean success, String message, String link_video) {

                if (!success) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(getMessage(message, "\u64cd\u4f5c\u5931\u8d25"));
                    return;
                }

                idcardForm.link_video = link_video;
                idcardForm.liveness_info = String.valueOf(livenessResult);

                // 2. 提交 idcard form to backend
                submitIdcard(idcardForm);
            }
        });
    }

    /**
     * 提交实名认证表单
     *
     * @param idcardForm 表单内容
     */
    private void submitIdcard(final IdcardForm idcardForm) {

        // -------------------------------------------------------------------
        // 到此验证完全通过，可以提交后台请求
        // -------------------------------------------------------------------

        ApiRequests.verifyUserIdcard(idcardForm, new ApiCallback<Object>(this) {

            @Override
            public void onResponse(boolean success, String message, Object result) {

                // A failed verification hides the spinner and leaves the screen open for another
                // try.
                if (!success) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(getMessage(message, "\u64cd\u4f5c\u5931\u8d25"));
                    return;
                }

                // After verification succeeds, the profile is reloaded, and on success it is
                // stored through UserProfileManager.setProfile.
                ApiRequests.loadOtherProfile(new ApiCallback<UserProfile>(RealNameAuthActivity.this.getPage()) {

                    @Override
                    public void onResponse(boolean success, String message, UserProfile userProfile) {

                        getPageDelegate().showLoading(null);

                        if (success && userProfile != null) {
                            UserProfileManager.setProfile(userProfile);
                            getPageDelegate().showToast("\u63d0\u4ea4\u6210\u529f");
                        } else {
                            getPageDelegate().showToast(getMessage(message, "\u83b7\u53d6\u7528\u6237\u6570\u636e\u5931\u8d25"));
                        }

                        // RESULT_OK and finish happen even when the profile reload fails; only a
                        // failed verification keeps the screen open.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 判断当前用户是否已经完成实名认证，如果没有，提示用户认证；取消认证则关闭当前界面
     *
     * @param activity  当前界面
     * @param onSuccess 认证界面返回时的回调
     * @return 表示完成认证TRUE，未完成FALSE
     */
    public static boolean requireRealName(final BaseActivity activity, ActivityResultCallback onSuccess) {

        // Returns true at once when the profile already has an ID card record. Otherwise it shows
        // a confirm dialog and returns false, so the caller must stop its action there.
        if (!UserProfileManager.getProfile().hasIdcard()) {

            AlertDialogBuilder dialogBuilder = AlertDialogBuilder.createConfirm(activity);

            dialogBuilder.setTitle("\u60a8\u8fd8\u6ca1\u5b9e\u540d\u8ba4\u8bc1\u54e6\uff01");
            dialogBuilder.setMessage("\u6b64\u64cd\u4f5c\u6d89\u53ca\u8d26\u53f7\u5b89\u5168\uff0c\u8bf7\u5148\u5b9e\u540d\u8ba4\u8bc1\u3002");
            dialogBuilder.setCancelDefault("\u6682\u4e0d\u8ba4\u8bc1");
            dialogBuilder.setMessageDefault("\u7acb\u5373\u8ba4\u8bc1");

            dialogBuilder.setOnConfirmListener((manager, isPositive) -> {

                // Declining closes the calling activity. Accepting opens this screen, and
                // onSuccess is passed to startIntentRequest to receive its result.
                if (!isPositive) {
                    activity.finish();
                    return;
                }

                ContextClassHolder intent = RealNameAuthActivity.createIntent(activity);
                activity.getPageDelegate().startIntentRequest(intent, onSuccess);
            });

            dialogBuilder.show();

            return false;
        }

        return true;
    }
}
