/*
 * Collects a merchant application: the screen gathers text fields, a category, a region, a shop
 * logo, a business license image and both sides of the legal representative's ID card, then
 * uploads the four images and submits the form. Images come back through onActivityResult from the
 * gallery picker (11), the camera (12), the cropper (3) and the ID card scanner (110). Each of
 * these paths sets one of four path fields, and isLicenseUpload, set by showPickDialog, decides
 * whether a picked or captured image is the license or the logo. The category arrives as a
 * GroupSetEvent over EventBus. Submitting runs checkAndUpload, then uploadImages, whose success
 * handler fills the image URLs and calls submitForm.
 */
package app.ui.chat;

import app.dialog.AlertDialogBuilder;
import app.dialog.BottomListDialog;
import app.dialog.ImageSourceHelper;
import app.api.ApiCallback;
import app.api.GroupApi;
import app.adapter2.ItemViewHolder;
import app.util.ImageUtils;
import app.util.CollectionUtils;
import app.util.PickerImageLoader;
import app.util.ToastHelper;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.model2.AgreeItem;
import app.model2.ApplyMerchantForm;
import app.model2.GroupAuditResultModel;
import app.model2.Idcard;
import app.model2.PublicBottomDialogModel;
import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.ui.ActRegion;
import app.ui.ActWeb;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder;
import cn.fenberel.library.real_name_auth.RealNameAuth;
import cn.fenberel.library.real_name_auth.camera.CameraManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class ApplyMerchantActivity extends BaseActivity {
    /**
     * Created in onCreate before initViews, and every view lookup and text read goes through it,
     * so it must exist before any listener, event or result handler runs.
     */
    ItemViewHolder viewHelper;
    /**
     * The array index doubles as the item id in showPickDialog: id 0 starts the camera and id 1
     * opens the gallery picker, so reordering the entries swaps their actions.
     */
    private String pickOptions[] = new String[]{"拍摄图片", "选择照片"};

    /**
     * Compared with "1" in initViews and submitForm: "1" skips refilling from a saved result and
     * opens the result screen after a successful submit.
     */
    private String fromType;
    private String groupId;

    /**
     * The four path fields stay null until an image is provided; checkAndUpload tests them for
     * null in the order ID front, ID back, logo, license, and uploadImages sends them in that same
     * order.
     */
    private String logoPath;//店铺头图
    private String licensePath;//营业执照
    /**
     * Set on each showPickDialog call and read later in onActivityResult, so the choice made when
     * the dialog opened decides whether the returned image becomes the license or the logo.
     */
    private boolean isLicenseUpload = false;
    private String legalIdCardPath;//法人身份证正面
    private String legalIdCardBackPath;//法人身份证背面

    private GroupAuditResultModel auditResult;
    /**
     * Raw JSON extra put by the four-argument start overload; it is only read when fromType is not
     * "1".
     */
    private String json;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply_merchant);
        fromType = getIntent().getStringExtra("fromType");
        groupId = getIntent().getStringExtra("group_id");
        // The form field initializer runs when the object is constructed, before onCreate, so form
        // already exists here.
        form.group_id=groupId;

        // The subscription lasts until onDestroy unregisters it; onEvent receives category choices
        // made in ApplyMerchantTypeActivity while this screen is alive.
        EventBus.getDefault().register(this);
        viewHelper = ItemViewHolder.fromActivity(this);
        initViews();
    }



    public void initViews() {
        viewHelper.findView(R.id.lyMerchantType).setOnClickListener(view -> {
            //去选择品类
            ApplyMerchantTypeActivity.start(this);
        });
        //位置
        viewHelper.findView(R.id.lyMerchantPostion).setOnClickListener(view -> {
            //选择地区
            RegionNode region = new RegionNode(RegionNode.Level.DISTRICT);
            region.title = "选择地区";
            // The region picker is limited to district level; its result is handed to
            // ApplyMerchantAddressHandler together with this activity.
            getPageDelegate().startIntentRequest(ActRegion.createIntent(getContext(), region), new ApplyMerchantAddressHandler(this));
        });
        //头像
        viewHelper.findView(R.id.lyMerchantPic).setOnClickListener(view -> {
            showPickDialog(false); //选择上传方式
        });
        //营业执照
        viewHelper.findView(R.id.ivMerchantLicense).setOnClickListener(view -> {
            showPickDialog(true); //选择上传方式
        });

        //法定代表人 身份证人面像
        viewHelper.findView(R.id.etMerchantLegalPersonIDCard1).setOnClickListener(view -> {
            // The Idcard is created lazily by getIdcard; when it reports not editable, taps on the
            // ID card images do nothing.
            if (!getIdcard().isEditable()) {
                return;
            }
            // checkPermissions shows a settings dialog and returns false when the camera or
            // storage permission is missing, so the scanner starts only when both are granted.
            if (checkPermissions()) {
                IdCardScanBuilder builder = RealNameAuth.idCardBuilder();
                builder.setScanType(IdCardScanBuilder.ScanType.HEAD_INFO);
                // onActivityResult tells the two sides apart by the scan_type extra of a request
                // 110 result, not by which image was tapped.
                builder.start(this);
            }
        });

        //法定代表人 身份证国徽面像
        viewHelper.findView(R.id.etMerchantLegalPersonIDCard2).setOnClickListener(view -> {
            if (!getIdcard().isEditable()) {
                return;
            }
            if (checkPermissions()) {
                IdCardScanBuilder builder = RealNameAuth.idCardBuilder();
                builder.setScanType(IdCardScanBuilder.ScanType.NATIONAL_EMBLEM);
                builder.start(this);
            }
        });

        // Opens the service agreement in the web page screen, with the URL built by
        // AgreeItem.url() from the name and code set here.
        viewHelper.findView(R.id.merchantAgreeUrl).setOnClickListener(view -> {
            AgreeItem agreeItem = new AgreeItem();
            agreeItem.name = "示例服务协议";
            agreeItem.code = "xieyi";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(agreeItem.url());
            builder.setTitle(agreeItem.name);
            builder.start();
        });
        //提交
        viewHelper.findView(R.id.merchantSub).setOnClickListener(view -> {
            checkAndUpload();
        });
    // Refilling happens only when fromType is not "1" and a non-empty json extra is present.
    if(!fromType.equals("1")){
        //申请列表信息不为空，则需要回填数据，重新提交
        json = getIntent().getStringExtra("json");
        if(!TextUtils.isEmpty(json)){
            // Both the form and the input views are filled, because checkAndUpload reads the text
            // fields back from the views and would otherwise overwrite the restored values with
            // empty ones.
            auditResult = GsonUtils.fromJson(json, GroupAuditResultModel.class);
            form.name=auditResult.getName();  //商户名称
            form.mobile=auditResult.getMobile();  //商户联系方式
            form.legal_name=auditResult.getLegal_name(); //法定代表人姓名
            form.legal_id_no=auditResult.getLegal_id_no(); //法定代表人身份证号
            form.address=auditResult.getAddress(); //详细地址
            form.company_name=auditResult.getCompany_name(); //营业执照名称
            form.license_code=auditResult.getLicense_code(); //统一社会信用代码
            form.license=auditResult.getLicense();  //营业执照
            form.logo=auditResult.getLogo();  //品牌头像
            form.legal_id_card=auditResult.getLegal_id_card();  //身份证（正面）
            form.legal_id_card_back=auditResult.getLegal_id_card_back();  //身份证（反面）
            form.type=auditResult.getType();
            form.province=auditResult.getProvince();
            form.city=auditResult.getCity();
            form.district=auditResult.getDistrict();

            viewHelper.loadImageWithPlaceholder(R.id.ivMerchantPic,auditResult.getLogo(),R.mipmap.dft_head);
            viewHelper.findView(R.id.ivMerchantPic).setVisibility(View.VISIBLE);

            viewHelper.setText(R.id.tvGroupChooseClassifica1,"");  //清空头像
            viewHelper.setText(R.id.etMerchantName,auditResult.getName());  //商户名称

            TextView merchantTypeView = (TextView) viewHelper.findView(R.id.tvMerchantType);
            merchantTypeView.setTextColor(Color.parseColor("#000000"));
            // The stored category separates parts with "|", shown with "/": for example "A|B" is
            // displayed as "A/B", while form.type keeps "A|B".
            viewHelper.setText(R.id.tvMerchantType,auditResult.getType().replace("|",  "/"));  //商户品类

            viewHelper.setText(R.id.etMerchantPhone,auditResult.getMobile());  //客服手机

            TextView regionView = (TextView) viewHelper.findView(R.id.tvMerchantPostion);
            regionView.setTextColor(Color.parseColor("#000000"));
            // Province, city and district are joined with no separator, so "P", "C", "D" show as
            // "PCD".
            viewHelper.setText(R.id.tvMerchantPostion,auditResult.getProvince()+auditResult.getCity()+auditResult.getDistrict());//商户所在地区

            viewHelper.setText(R.id.etMerchantAddress,auditResult.getAddress());  //详细地址

            viewHelper.setText(R.id.etMerchantCompany,auditResult.getCompany_name());  //营业执照名称

            viewHelper.setText(R.id.etMerchantBusinessLicense,auditResult.getLicense_code());  //营业执照编号

            viewHelper.loadImageWithPlaceholder(R.id.ivMerchantLicense,auditResult.getLicense(),R.mipmap.dft_head);  //营业执照

            viewHelper.loadImageWithPlaceholder(R.id.etMerchantLegalPersonIDCard1,auditResult.getLegal_id_card(),R.mipmap.dft_head);  //法定代表人身份证人面像

            viewHelper.loadImageWithPlaceholder(R.id.etMerchantLegalPersonIDCard2,auditResult.getLegal_id_card_back(),R.mipmap.dft_head);

            viewHelper.setText(R.id.etMerchantLegalPersonName,auditResult.getLegal_name());  //法定人名

            viewHelper.setText(R.id.etMerchantLegalPersonIDCard,auditResult.getLegal_id_no());  //法人身份证

            // These labels show that the license and both ID card sides already have images.
            viewHelper.findView(R.id.tvMerchantLicense).setVisibility(View.VISIBLE);
            viewHelper.findView(R.id.tvMerchantLegalPersonIDCard1).setVisibility(View.VISIBLE);
            viewHelper.findView(R.id.tvMerchantLegalPersonIDCard2).setVisibility(View.VISIBLE);

            // Setting the four paths from the saved result lets a refilled form pass the image
            // checks in checkAndUpload without new uploads.
            legalIdCardPath = auditResult.getLegal_id_card();
            legalIdCardBackPath = auditResult.getLegal_id_card_back();
            logoPath = auditResult.getLogo();
            licensePath = auditResult.getLicense();
        }
    }


    }

    /**
     * Starts the form empty; without a json extra initViews does no refill.
     */
    public static void start(Context context, String fromType,String groupId) {
        Intent intent = new Intent(context, ApplyMerchantActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }
    public static void start(Context context, String fromType,String groupId,GroupAuditResultModel auditResult) {
        Intent intent = new Intent(context, ApplyMerchantActivity.class);
        // The audit result is serialized with GsonUtils and parsed back with the same class in
        // initViews.
        String json = GsonUtils.toJson(auditResult);
        intent.putExtra("json", json);
        intent.putExtra("fromType", fromType);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Any exception from releasing the camera is ignored so onDestroy always completes.
        try {
            CameraManager.getInstance().releaseCamera();
        } catch (Exception e) {
        }
    }


    ApplyMerchantForm form = new ApplyMerchantForm();


    @Subscribe
    public void onEvent(GroupSetEvent event) {
        // Only the category event changes this screen; other codes, including the
        // UPDATA_GROUP_INFO this class posts itself, are ignored.
        if (event.code == GroupSetEvent.SET_GROUP_TYPE) {
            TextView merchantTypeView = (TextView) viewHelper.findView(R.id.tvMerchantType);
            merchantTypeView.setTextColor(Color.parseColor("#000000"));
            viewHelper.setText(R.id.tvMerchantType,event.shoppingGroupType.replace("|",  "/"));  //商户品类
             // The raw "|" separated value is stored, not the "/" form shown in the view.
             form.type=event.shoppingGroupType;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
         // The provider is set on the builder class each time the screen starts, so the ID card
         // scanner uses this screen's imagePickerCallback for its picker.
         IdCardScanBuilder.setProvider(imagePickerCallback);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: four image paths,
     * then the agreement checkbox, then form.canSub after the text fields are read.
     */
    public void checkAndUpload() {
        if (legalIdCardPath==null) {
            getPageDelegate().showToast("请上传法人身份证头像面");
            return;
        }
        if (legalIdCardBackPath==null) {
            getPageDelegate().showToast("请上传法人身份证国徽面");
            return;
        }
        if (logoPath==null) {
            getPageDelegate().showToast("请上传店铺头像");
            return;
        }
        if (licensePath==null) {
            getPageDelegate().showToast("请上传营业执照");
            return;
        }
        CheckBox cbGroupRule = (CheckBox) viewHelper.findView(R.id.merchantAgree);
        if (!cbGroupRule.isChecked()) {
            ToastHelper.show(getPage(), "请阅读并同意服务协议");
            return;
        }
        // Text fields are read from the views on every submit, so edits after a refill replace the
        // restored values.
        form.name=viewHelper.getInputText(R.id.etMerchantName, true); //商户名称
        form.mobile=viewHelper.getInputText(R.id.etMerchantPhone, true);//联系方式

        form.legal_name=viewHelper.getInputText(R.id.etMerchantLegalPersonName, true);
        form.legal_id_no=viewHelper.getInputText(R.id.etMerchantLegalPersonIDCard, true);
        form.address=viewHelper.getInputText(R.id.etMerchantAddress, true);
        form.company_name=viewHelper.getInputText(R.id.etMerchantCompany, true);
        form.license_code=viewHelper.getInputText(R.id.etMerchantBusinessLicense, true);

        // Empty image fields get fixed non-empty values before form.canSub runs; on upload success
        // all four fields are overwritten with the uploaded URLs, and on failure these values stay
        // in the form for the next attempt.
        if(TextUtils.isEmpty(form.license)){
            form.license = "1";
        }
        if(TextUtils.isEmpty(form.logo)){
            form.logo = "2";
        }
        if(TextUtils.isEmpty(form.legal_id_card)){
            form.legal_id_card = "3";
        }
        if(TextUtils.isEmpty(form.legal_id_card_back)){
            form.legal_id_card_back = "5";
        }

        // Only when canSub passes does the upload start; submitForm is reached only from the
        // upload success handler.
        if (form.canSub()) {
            uploadImages();
        } else {
            ToastHelper.show(getPage(), "请先完善资料");
        }
    }


    // 提交申请
    public void submitForm() {
        // The loading indicator shown by uploadImages stays up during this request and is hidden
        // first thing in the callback.
        GroupApi.createGroupApply(form, new ApiCallback<PublicGroupSettingModel>(this) {
            @Override
            public void onResponse(boolean success, String message, PublicGroupSettingModel result) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    if (message == null) {
                        message = "提交失败";
                    }
                    ToastHelper.show(getPage(), message);
                    return;
                }

                // Posted only on success so other subscribers can refresh group info before this
                // screen closes.
                EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.UPDATA_GROUP_INFO));
                // With fromType "1" the result screen opens for the same group; otherwise the
                // screen just closes.
                if (fromType.equals("1")) {
                    ApplyMerchantResultActivity.start(getPage(), "1",groupId);
                    finish();
                } else {
                    finish();
                }

            }
        });
    }

    // 上传图片
    public void uploadImages() {
        // The add order fixes the indexes read in onSuccess: 0 ID front, 1 ID back, 2 logo, 3
        // license.
        List<UploadItem> images = new ArrayList<>();
        images.add(new UploadItem(legalIdCardPath));
        images.add(new UploadItem(legalIdCardBackPath));
        images.add(new UploadItem(logoPath));
        images.add(new UploadItem(licensePath));
        UploadManager manager = new UploadManager(this, null, images);
        manager.setListener(new BaseUploadListener(this) {
            @Override
            public void onStart() {
                activity.getPageDelegate().showLoading("正在提交");
            }

            @Override
            public void onSuccess(UploadResult result) {
                // Every form image field is replaced with the uploaded URL here, including the
                // fill-in values set in checkAndUpload. Note that index 3 goes to license and index
                // 2 to logo, matching the add order above.
                form.legal_id_card = result.images.get(0).uploadedUrl;
                form.legal_id_card_back = result.images.get(1).uploadedUrl;
                form.license = result.images.get(3).uploadedUrl;
                form.logo = result.images.get(2).uploadedUrl;
                submitForm();
            }
            @Override
            public void onFailed(String msg) {
                // On failure the loading indicator is hidden and the message is shown; the path
                // fields are kept, so pressing submit again retries all four uploads.
                getPageDelegate().showLoading(null);
                getPageDelegate().showToast(msg);
            }
        });
        manager.reset();
    }

    /**
     * Camera is checked before storage, and only the first missing permission gets a dialog; the
     * user must come back and tap again for the next check.
     */
    private boolean checkPermissions() {
        // 相机
        if (!hasPermission(Manifest.permission.CAMERA)) {
            showPermissionDialog("无相机权限，请设置");
            return false;
        }
        // 外部存储
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionDialog("无外部空间存储权限，请设置");
            return false;
        }

        return true;
    }

    private boolean hasPermission(String permission) {
        // Below Android M permissions are granted at install time, so these checks always pass
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showPermissionDialog(String msg) {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.setMessage(msg);
        builder.setCancelDefault("取消");
        builder.setMessageDefault("设置");
        // Only the confirm button opens the settings screen; cancel just closes the dialog.
        builder.setOnConfirmListener((dialog, okSelected) -> {
            if (!okSelected) {
                return;
            }
            openAppSettings();
        });
        builder.show();
    }

    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From SDK 9 the app details settings action is used with a package URI; the older branch
        // names the legacy InstalledAppDetails screen directly.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Taken from the capture intent's "file" extra and read again when request 12 returns, so it
     * must be set before the camera starts.
     */
    protected String cameraFilePath;

    /**
     * Remembers which image is being chosen in isLicenseUpload, then offers the pickOptions
     * entries with their index as id.
     */
    public void showPickDialog(boolean uploadLicense) {
        this.isLicenseUpload = uploadLicense;
        List<PublicBottomDialogModel> items = new ArrayList<>();
        for (int i = 0; i < pickOptions.length; i++) {
            PublicBottomDialogModel item = new PublicBottomDialogModel();
            item.setName(pickOptions[i]);
            item.setId(i);
            items.add(item);
        }
        BottomListDialog builder = new BottomListDialog(getContext(), items , new BottomListDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(PublicBottomDialogModel item) {
                if (item.getId() == 0) {
                    // 拍摄图片
                    Intent intent = ImageSourceHelper.buildCaptureIntentCopy(getPage());
                    cameraFilePath = intent.getStringExtra("file");
                    // Request 12 is handled in onActivityResult, which reads the photo from
                    // cameraFilePath rather than from the result intent.
                    startActivityForResult(intent, 12);
                } else  if (item.getId() == 1) {
                    // The license is picked without cropping; the logo is cropped to 512 by 512.
                    // Both use request 11 and a single selection.
                    if (isLicenseUpload) {
                        //如果是营业执照，不进行裁剪
                        ImagePicker builder = ImagePicker.getInstance();
                        builder.setTitle("选择图片");
                        builder.setShowCamera(false);
                        builder.setMultiMode(false);
                        builder.setPreview(false);
                        builder.setCrop(false);
                        builder.setSelectLimit(1);
                        builder.setImageLoader(new PickerImageLoader());
                        builder.start(getPage(), 11);
                    } else {
                        ImagePicker builder = ImagePicker.getInstance();
                        builder.setTitle("选择图片");
                        builder.setShowCamera(false);
                        builder.setMultiMode(false);
                        builder.setPreview(false);
                        builder.setCrop(true);
                        builder.setCropSize(512, 512);
                        builder.setSelectLimit(1);
                        builder.setImageLoader(new PickerImageLoader());
                        builder.start(getPage(), 11);
                    }

                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            //获取选择器返回的数据
            if (data != null) {
                // A missing list is treated as empty and returns without change; only the first
                // selected path is used.
                ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
                if (selectItems == null) selectItems = new ArrayList<>();
                if (selectItems.isEmpty()) return;
                if (isLicenseUpload) {
                    viewHelper.loadImage(R.id.ivMerchantLicense, selectItems.get(0));
                    licensePath = selectItems.get(0);
                    viewHelper.findView(R.id.tvMerchantLicense).setVisibility(View.VISIBLE);
                } else {
                    viewHelper.findView(R.id.ivMerchantPic).setVisibility(View.VISIBLE);
                    viewHelper.loadImage(R.id.ivMerchantPic, selectItems.get(0));
                    viewHelper.setText(R.id.tvGroupChooseClassifica1,"");  //清空头像
                    logoPath = selectItems.get(0);
                }
            }
        } else if (requestCode == 12) {
            // The captured file must exist; when it does not, nothing changes. A license photo is
            // used as taken, while a logo photo goes to the cropper with request 3.
            if (cameraFilePath != null && new File(cameraFilePath).exists()) {
                if (isLicenseUpload) {
                    licensePath = cameraFilePath;
                    viewHelper.loadImage(R.id.ivMerchantLicense, cameraFilePath);
                    viewHelper.findView(R.id.tvMerchantLicense).setVisibility(View.VISIBLE);
                } else {
                    ImageCropIntent intent = new ImageCropIntent();
                    intent.setCrop(true);
                    intent.setOutputSize(512, 512);
                    intent.setSource(cameraFilePath);
                    intent.setContext(getPage());
                    startActivityForResult(intent, 3);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            String image = (String) ImageCropIntent.fromIntent(data).getCropPath();
            // Registers the cropped file with the media scanner so it appears in the device
            // gallery.
            MediaScannerConnection.scanFile(getPage(), new String[]{image},
                    null, null);
            if (isLicenseUpload) {
                licensePath = image;
                viewHelper.loadImage(R.id.ivMerchantLicense, image);
                viewHelper.findView(R.id.tvMerchantLicense).setVisibility(View.VISIBLE);
            } else {
                logoPath = image;
                viewHelper.setText(R.id.tvGroupChooseClassifica1,"");  //清空头像
                viewHelper.findView(R.id.ivMerchantPic).setVisibility(View.VISIBLE);
                viewHelper.loadImage(R.id.ivMerchantPic, image);
            }
        }

        // A separate if rather than another else branch, so an ID card result is checked after the
        // other request codes; the scanner result carries the image path and which side was
        // scanned.
        if (requestCode == 110 && resultCode == RESULT_OK) {

            String imagePath = data.getStringExtra("image_path");
            IdCardScanBuilder.ScanType scanType = (IdCardScanBuilder.ScanType)
                    data.getSerializableExtra("scan_type");
            if (scanType == IdCardScanBuilder.ScanType.HEAD_INFO) {
                // 头像面
                legalIdCardPath = imagePath;
                // For the front side the scanner may also return name and ID number; each fills
                // its field only when non-empty, so an empty value keeps what the user typed.
                String idCardName = data.getStringExtra("id_card_name");
                String idCardNumber = data.getStringExtra("id_card_number");
                if (!TextUtils.isEmpty(idCardName)) {
                    viewHelper.setText(R.id.etMerchantLegalPersonName, idCardName);
                }
                if (!TextUtils.isEmpty(idCardNumber)) {
                    viewHelper.setText(R.id.etMerchantLegalPersonIDCard, idCardNumber);
                }
                viewHelper.findView(R.id.tvMerchantLegalPersonIDCard1).setVisibility(View.VISIBLE);
                ImageUtils.loadImage((ImageView) findViewById(R.id.etMerchantLegalPersonIDCard1), legalIdCardPath, 0);
            } else if (scanType == IdCardScanBuilder.ScanType.NATIONAL_EMBLEM) {
                legalIdCardBackPath = imagePath;
                viewHelper.findView(R.id.tvMerchantLegalPersonIDCard2).setVisibility(View.VISIBLE);
                ImageUtils.loadImage((ImageView) findViewById(R.id.etMerchantLegalPersonIDCard2), legalIdCardBackPath, 0);
            }
            return;
        }
    }

    private Idcard idcard;
    /**
     * Created on first use and kept for the life of the screen.
     */
    private Idcard getIdcard() {
        if (idcard == null) {
            idcard = new Idcard();
        }
        return idcard;
    }

    /**
     * createIntent builds a single-select gallery picker with the camera entry shown; parseResult
     * returns the first selected path, or null when the intent is null or nothing was selected.
     */
    private IdCardScanBuilder.ScanProvider imagePickerCallback =
            new IdCardScanBuilder.ScanProvider() {

                @Override
                public Intent createIntent(Activity activity, IdCardScanBuilder.ScanType scanType) {
                    ImagePicker builder = ImagePicker.getInstance();
                    builder.setTitle("选择图片");
                    builder.setShowCamera(true);
                    builder.setMultiMode(false);
                    builder.setPreview(false);
                    builder.setImageLoader(new PickerImageLoader());
                    builder.setSelectLimit(1);
                    Intent intent = builder.buildIntent(activity);
                    return intent;
                }

                @Override
                public String parseResult(Intent intent) {
                    if (intent == null) {
                        return null;
                    }
                    ArrayList<String> selectItems = intent.getStringArrayListExtra("selectItems");
                    if (CollectionUtils.isEmpty(selectItems)) {
                        return null;
                    }
                    return selectItems.get(0);
                }

            };
}
