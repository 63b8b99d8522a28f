/*
 * Drives the last step of a merchant application. It collects the legal representative's name, ID
 * number and phone, plus three ID card photos, then uploads the photos and submits the form. The
 * ApplyForm arrives serialized in the launching intent, is read in onCreate, and onContentReady
 * pre-fills the inputs and shows any photo URLs already stored in it. Front and emblem photos come
 * back through onActivityResult from the ID card scan, whose image source is scanCallback,
 * registered in onStart; the hand-held photo comes from merchantService.requestPermissions.
 * Picking a new local photo nulls the matching URL in formData, and uploadAndSubmit uploads one
 * null slot per call, re-entering itself until all three URLs are set and resubmitApply is called.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.support.ViewHolder;
import app.dialog.AlertDialogBuilder;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.imagepicker.loader.ImageLoader;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder;
import cn.fenberel.library.real_name_auth.RealNameAuth;
import cn.fenberel.library.real_name_auth.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class MerchantCAStep3_SfzActivity extends MerchantBaseActivity implements View.OnFocusChangeListener {
    /**
     * Local file path of a newly picked front photo, or null when none has been picked or it was
     * deleted. It pairs with identityInfo.identityCardFront, which holds the uploaded URL; the
     * next two fields pair the same way with identityCardBack and idHoldPicture.
     */
    private String frontImagePath; // 人像面
    private String emblemImagePath; // 国徽面
    private String handHeldImagePath; // 手持身份证

    private ViewHolder viewHelper;
    private CheckBox agreeCheckBox;
    private EditText nameEdit;
    private EditText codeEdit;

    /**
     * The form taken from the intent; this screen writes into its identityInfo and submits this
     * same object.
     */
    private ApplyForm formData;

    /**
     * Image source for the ID card scan. createIntent configures the ImagePicker for one picture
     * without crop, with the camera allowed. parseResult returns the first path of the
     * "selectItems" list, or null when the intent or the list is empty.
     */
    private IdCardScanBuilder.ScanProvider scanCallback = new IdCardScanBuilder.ScanProvider() {
        @Override
        public Intent createIntent(Activity activity, IdCardScanBuilder.ScanType type) {
            // getInstance returns a shared picker, so every setting below overwrites whatever was
            // set on it before the intent is built.
            ImagePicker picker = ImagePicker.getInstance();
            picker.setTitle("选择图片");
            picker.setShowCamera(true);
            picker.setCrop(false);
            picker.setMultiMode(false);
            picker.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(ImageView imageView, Object imagePath) {
                    ViewHolder.loadImageInto(imageView, imagePath, R.mipmap.dft_icon_loading);
                }
                @Override
                public void clearCache(Context context) {}
            });
            picker.setSelectLimit(1);
            return picker.buildIntent(activity);
        }
        @Override
        public String parseResult(Intent intent) {
            if (intent == null) return null;
            List<String> imagePaths = intent.getStringArrayListExtra("selectItems");
            return isListEmpty(imagePaths) ? null : imagePaths.get(0);
        }
    };

    /******************************************** other *************************************************/

    public static ActivityIntent createIntent(Context context, ApplyForm formData) {
        // The form is stored under "form_data", the same key onCreate reads, so the two keys must
        // change together.
        ActivityIntent activityIntent = new ActivityIntent(context, MerchantCAStep3_SfzActivity.class);
        activityIntent.putSerializable("form_data", formData);
        return activityIntent;
    }

    /**
     * Copies the three inputs into formData and toggles each one's tip view. It then checks, in
     * this order: texts filled, front photo, emblem photo, hand-held photo, agreement ticked. The
     * first failure shows a toast and returns; only a full pass shows loading and starts
     * uploadAndSubmit.
     */
    private void validateInput() {
        formData.identityInfo.idName = nameEdit.getText().toString().trim();
        // The ID number is trimmed and upper-cased, so " ab12x " is stored as "AB12X".
        formData.identityInfo.idNumber = codeEdit.getText().toString().trim().toUpperCase();
        formData.identityInfo.idPhone = viewHelper.getText(R.id.merchant_ca_step3_fr_phone, true);

        // All three text checks run before the early return, so every empty field shows its tip at
        // once rather than only the first.
        boolean isDataEnough = true;
        if (TextUtils.isEmpty(formData.identityInfo.idName)) {
            isDataEnough = false;
            viewHelper.setGone(R.id.merchant_ca_step3_cer_name_tips, false);
        } else {
            viewHelper.setGone(R.id.merchant_ca_step3_cer_name_tips, true);
        }
        if (TextUtils.isEmpty(formData.identityInfo.idNumber)) {
            isDataEnough = false;
            viewHelper.setGone(R.id.merchant_ca_step3_cer_code_tips, false);
        } else {
            viewHelper.setGone(R.id.merchant_ca_step3_cer_code_tips, true);
        }
        if (TextUtils.isEmpty(formData.identityInfo.idPhone)) {
            isDataEnough = false;
            viewHelper.setGone(R.id.merchant_ca_step3_fr_phone_tips, false);
        } else {
            viewHelper.setGone(R.id.merchant_ca_step3_fr_phone_tips, true);
        }

        if (!isDataEnough) {
            getPageDelegate().showToast("请填写完资料，再提交");
            return;
        }

        // A photo counts as present when there is either a new local path or a stored URL. Picking
        // a new photo clears the URL, so normally only one of the two is set.
        if (frontImagePath == null && TextUtils.isEmpty(formData.identityInfo.identityCardFront)) {
            getPageDelegate().showToast("请上传身份证-人像面");
            return;
        }
        if (emblemImagePath == null && TextUtils.isEmpty(formData.identityInfo.identityCardBack)) {
            getPageDelegate().showToast("请上传身份证-国徽面");
            return;
        }
        if (handHeldImagePath == null && TextUtils.isEmpty(formData.identityInfo.idHoldPicture)) {
            getPageDelegate().showToast("请上传法人手持身份证");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            getPageDelegate().showToast("请阅读并同意协议");
            return;
        }

        // Each result and failure path of uploadAndSubmit calls showLoading(null), which ends this
        // loading state.
        getPageDelegate().showLoading(" ");
        uploadAndSubmit();
    }

    // Uploads the pending images one at a time, then submits the form
    private void uploadAndSubmit() {
        // tempFormData is the same object as formData, so a URL stored by a callback through
        // formData is seen by these checks on the next call.
        final ApplyForm tempFormData = formData;

        // Slots are checked front, back, hand-held, and each pending upload returns at once. Its
        // callback calls this method again, so three pending photos mean three upload round trips,
        // then one submit. Example: front already stored, back and hand-held null → upload back,
        // re-enter, upload hand-held, re-enter, submit.
        if (tempFormData.identityInfo.identityCardFront == null) {
            List<String> pathList = new ArrayList<>();
            pathList.add(frontImagePath);
            merchantService.requestPaths(pathList, avatarUrlList -> {
                // An empty URL list stops the chain: loading is hidden and a failure toast shown.
                // URLs stored earlier stay in formData, so the next submit uploads only the
                // remaining photos.
                if (isListEmpty(avatarUrlList)) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast("提交申请失败");
                    return;
                }
                formData.identityInfo.identityCardFront = avatarUrlList.get(0);
                // Re-entry is posted to the view's message queue rather than called directly, so
                // the next step runs on the UI thread after this callback has returned.
                agreeCheckBox.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadAndSubmit();
                    }
                });
            });
            return;
        }
        if (tempFormData.identityInfo.identityCardBack == null) {
            List<String> pathList = new ArrayList<>();
            pathList.add(emblemImagePath);
            merchantService.requestPaths(pathList, avatarUrlList -> {
                if (isListEmpty(avatarUrlList)) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast("提交申请失败");
                    return;
                }
                formData.identityInfo.identityCardBack = avatarUrlList.get(0);
                agreeCheckBox.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadAndSubmit();
                    }
                });
            });
            return;
        }
        if (tempFormData.identityInfo.idHoldPicture == null) {
            List<String> pathList = new ArrayList<>();
            pathList.add(handHeldImagePath);
            merchantService.requestPaths(pathList, avatarUrlList -> {
                if (isListEmpty(avatarUrlList)) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast("提交申请失败");
                    return;
                }
                formData.identityInfo.idHoldPicture = avatarUrlList.get(0);
                agreeCheckBox.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadAndSubmit();
                    }
                });
            });
            return;
        }

        // Reached only once all three URL fields are non-null.
        merchantConfig.resubmitApply(tempFormData, new TypedCallback<StoreIdentifier>(MerchantCAStep3_SfzActivity.this) {
            @Override
            public void onResult(boolean isSuccess, String errorTips, StoreIdentifier storeIdentifier) {
                // Loading is hidden before the outcome is checked, so both branches leave the page
                // usable.
                MerchantCAStep3_SfzActivity.this.getPageDelegate().showLoading(null);
                if (!isSuccess) {
                    MerchantCAStep3_SfzActivity.this.getPageDelegate().showToast(defaultIfEmpty(errorTips, "提交申请失败"));
                    return;
                }
                // On success the completion screen starts and RESULT_OK goes back to the caller
                // before this screen finishes.
                MerchantCACompleteActivity.newIntent(MerchantCAStep3_SfzActivity.this.getContext()).start();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /******************************************** base *************************************************/

    @Override
    protected void onContentReady() {
        // Wires the click and focus listeners, then fills the views from formData. This reads
        // formData, so onCreate must have set it before content is ready.
        super.onContentReady();

        viewHelper = ViewHolder.fromActivity(this);

        agreeCheckBox = (CheckBox) findViewById(R.id.merchant_ca_step3_check_box);
        nameEdit = (EditText) findViewById(R.id.merchant_ca_step3_cer_name);
        codeEdit = (EditText) findViewById(R.id.merchant_ca_step3_cer_code);

        // nextBtn
        findViewById(R.id.merchant_ca_step3_submit_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                validateInput();
            }
        });

        // agreeLayout
        findViewById(R.id.merchant_ca_step3_check_box2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The surrounding row toggles the same checkbox, so tapping the label or the box
                // changes one shared state.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            }
        });

        findViewById(R.id.merchant_ca_step3_sfz_upload1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialogBuilder dialog = AlertDialogBuilder.createAlert(getContext());
                dialog.setCustomLayout(R.layout.merchant_ca_step3_sfz_dialog1);
                dialog.setTitle("上传人像面");
                dialog.setOnConfirmListener((parent, confirmed) -> {
                    // Starts the scan with HEAD_INFO. The result returns through onActivityResult,
                    // which uses the scan type to choose the slot to fill.
                    IdCardScanBuilder idCardBuilder = RealNameAuth.idCardBuilder();
                    idCardBuilder.setScanType(IdCardScanBuilder.ScanType.HEAD_INFO);
                    idCardBuilder.start(MerchantCAStep3_SfzActivity.this);
                });
                dialog.show();
            }
        });
        findViewById(R.id.merchant_ca_step3_sfz_upload2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialogBuilder dialog = AlertDialogBuilder.createAlert(getContext());
                dialog.setCustomLayout(R.layout.merchant_ca_step3_sfz_dialog2);
                dialog.setTitle("上传国徽面");
                dialog.setOnConfirmListener((parent, confirmed) -> {
                    IdCardScanBuilder idCardBuilder = RealNameAuth.idCardBuilder();
                    idCardBuilder.setScanType(IdCardScanBuilder.ScanType.NATIONAL_EMBLEM);
                    idCardBuilder.start(MerchantCAStep3_SfzActivity.this);
                });
                dialog.show();
            }
        });

        findViewById(R.id.merchant_ca_step3_sfz_upload3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialogBuilder dialog = AlertDialogBuilder.createAlert(getContext());
                dialog.setCustomLayout(R.layout.merchant_ca_step3_sfz_dialog3);
                dialog.setTitle("上传法人手持身份证(人像面)");
                // The hand-held photo skips the scan and uses requestPermissions with two option
                // labels. A null or empty path list leaves everything unchanged.
                dialog.setOnConfirmListener((parent, confirmed) -> merchantService.requestPermissions(asBaseActivity(), new String[]{"从相册选择", "拍摄照片"}, v, paths -> {
                    if (paths == null || paths.isEmpty()) return;
                    handHeldImagePath = paths.get(0);

                    // Clearing the stored URL makes uploadAndSubmit upload this new photo.
                    formData.identityInfo.idHoldPicture = null;

                    // 解析成bmp
                    ((ImageView)viewHelper.findView(R.id.merchant_ca_step3_sfz_img3)).setImageBitmap(BitmapFactory.decodeFile(handHeldImagePath));
                    // Shows the picked image and its delete button and hides the upload button,
                    // the same view swap used for the other two slots.
                    viewHelper.setGone(R.id.merchant_ca_step3_sfz_img3, false);
                    viewHelper.setGone(R.id.merchant_ca_step3_sfz_img3_del, false);
                    viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload3, true);
                }));
                dialog.show();
            }
        });

        // load agreementTips
        TextView agreementTxt = (TextView) findViewById(R.id.merchant_ca_step3_agreement);
        String agreementStr = agreementTxt.getText().toString();
        SpannableString agreementSpan = new SpannableString(agreementStr);
        // Colors the agreement text from index 7 to its end. setSpan throws if the layout text is
        // shorter than 7 characters.
        agreementSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), 7, agreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTxt.setText(agreementSpan);

        agreementTxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the agreement text hands control to merchantService.onEnter.
                merchantService.onEnter(asBaseActivity());
            }
        });

        // others
        viewHelper.setOnClick(R.id.merchant_ca_step3_sfz_img1_del, new View.OnClickListener() {
            public void onClick(View v) {
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img1, true);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img1_del, true);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload1, false);
                // Only the local path is cleared; a URL already stored in identityCardFront stays
                // in formData and still counts as present in validateInput.
                frontImagePath = null;
            }
        });
        viewHelper.setOnClick(R.id.merchant_ca_step3_sfz_img2_del, new View.OnClickListener() {
            public void onClick(View v) {
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img2, true);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img2_del, true);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload2, false);
                emblemImagePath = null;
            }
        });
        viewHelper.setOnClick(R.id.merchant_ca_step3_sfz_img3_del, new View.OnClickListener() {
            public void onClick(View v) {
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img3, true);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img3_del, true);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload3, false);
                handHeldImagePath = null;
            }
        });

        // load editText listener
        viewHelper.findView(R.id.merchant_ca_step3_cer_name).setOnFocusChangeListener(this);
        viewHelper.findView(R.id.merchant_ca_step3_cer_code).setOnFocusChangeListener(this);
        viewHelper.findView(R.id.merchant_ca_step3_fr_phone).setOnFocusChangeListener(this);

        // load common data
        ApplyForm.IdentityInfo data = formData.identityInfo;
        // Name and number are set only when non-empty, while the phone is set whatever its value.
        if (!TextUtils.isEmpty(data.idName)) nameEdit.setText(data.idName);
        if (!TextUtils.isEmpty(data.idNumber)) codeEdit.setText(data.idNumber);
        viewHelper.setText(R.id.merchant_ca_step3_fr_phone, data.idPhone);

        // A stored URL means the photo was uploaded earlier. It is shown with its delete button
        // and the upload button is hidden, while the local path stays null.
        if (!TextUtils.isEmpty(data.identityCardFront)) {
            viewHelper.loadImage(R.id.merchant_ca_step3_sfz_img1, data.identityCardFront);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_img1, false);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_img1_del, false);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload1, true);
        }
        if (!TextUtils.isEmpty(data.identityCardBack)) {
            viewHelper.loadImage(R.id.merchant_ca_step3_sfz_img2, data.identityCardBack);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_img2, false);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_img2_del, false);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload2, true);
        }
        if (!TextUtils.isEmpty(data.idHoldPicture)) {
            viewHelper.loadImage(R.id.merchant_ca_step3_sfz_img3, data.idHoldPicture);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_img3, false);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_img3_del, false);
            viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload3, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 is handled here, and only with RESULT_OK. The intent carries
        // "image_path" and "scan_type", and for HEAD_INFO it may also carry "id_card_name" and
        // "id_card_number".
        if (requestCode == 110) {
            if (resultCode != RESULT_OK) return;
            String path = data.getStringExtra("image_path");
            IdCardScanBuilder.ScanType scanType = (IdCardScanBuilder.ScanType) data.getSerializableExtra("scan_type");

            if (scanType == IdCardScanBuilder.ScanType.HEAD_INFO) {
                // 人像面
                frontImagePath = path;

                // Nulling the stored URL makes the new front photo upload on submit.
                formData.identityInfo.identityCardFront = null;

                // 如果存在文字, 则自动填充姓名、身份证号
                String name = data.getStringExtra("id_card_name");
                String number = data.getStringExtra("id_card_number");
                // A recognized name or number overwrites the input only when non-empty, so an
                // empty recognition keeps what the user typed.
                if (!TextUtils.isEmpty(name) ) nameEdit.setText(name);
                if (!TextUtils.isEmpty(number)) codeEdit.setText(number);

                // 解析成bmp
                ((ImageView) viewHelper.findView(R.id.merchant_ca_step3_sfz_img1)).setImageBitmap(BitmapFactory.decodeFile(frontImagePath));
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img1, false);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img1_del, false);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload1, true);

            } else if (scanType == IdCardScanBuilder.ScanType.NATIONAL_EMBLEM) {
                // 国徽面
                emblemImagePath = path;

                // Nulling the stored URL makes the new emblem photo upload on submit.
                formData.identityInfo.identityCardBack = null;

                // 解析成bmp
                ((ImageView)viewHelper.findView(R.id.merchant_ca_step3_sfz_img2)).setImageBitmap(BitmapFactory.decodeFile(emblemImagePath));
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img2, false);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_img2_del, false);
                viewHelper.setGone(R.id.merchant_ca_step3_sfz_upload2, true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so while this screen is visible IdCardScanBuilder uses this screen's
        // provider. setProvider is called on the class, so it replaces any provider another screen
        // registered.
        IdCardScanBuilder.setProvider(scanCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setContentView; onContentReady dereferences formData, so the screen must be
        // launched with "form_data" set, as createIntent does.
        formData = (ApplyForm) getIntent().getSerializableExtra("form_data");

        super.setContentView(R.layout.merchant_ca_step3_sfz_activity);

        SpannableString sps = new SpannableString("3/3法定代表人信息");
        // Colors indices 1–2 ("/3") of "3/3法定代表人信息" grey, but only when isDarkTitleBar()
        // returns false.
        if (!isDarkTitleBar()) sps.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setTitle(sps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from releasing the camera is caught and dropped, so onDestroy finishes
            // either way.
            CameraManager.getInstance().releaseCamera();
        } catch (Exception e) {}
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // needShowTips becomes setGone's second argument. Focus gained → true; focus lost with
        // empty text → false; focus lost with text → true. Example: leaving an empty name field
        // passes false for the name tip.
        if (!(v instanceof EditText)) return;
        boolean needShowTips = true;
        if (!hasFocus) {
            String txt = ((EditText) v).getText().toString();
            if (TextUtils.isEmpty(txt)) needShowTips = false;
        }

        if (v.getId() == R.id.merchant_ca_step3_cer_name) {
            viewHelper.setGone(R.id.merchant_ca_step3_cer_name_tips, needShowTips);
        } else if (v.getId() == R.id.merchant_ca_step3_cer_code) {
            viewHelper.setGone(R.id.merchant_ca_step3_cer_code_tips, needShowTips);
        } else if (v.getId() == R.id.merchant_ca_step3_fr_phone) {
            viewHelper.setGone(R.id.merchant_ca_step3_fr_phone_tips, needShowTips);
        }
    }
}
