/*
 * Shows one store's details (name, description, background, logo, badge counts and an optional
 * merchant group) for storeId, and lets the user edit the description, background and logo, switch
 * store, or open the coupon and management screens. loadStoreDetail stores the response in
 * storeDetail, and showStoreDetail renders it through the viewHelper created in onContentReady.
 * Image edits share imageTargetId: a click sets it, showImageSourceDialog starts the gallery
 * (request 11) or the camera (request 12), onActivityResult crops the picture, uploadImage uploads
 * it and builds a StoreUpdateForm, and saveStoreUpdate sends that form. Picking another store in
 * the pull-up menu replaces storeId and reloads.
 */
package app.ui.merchant;

import app.dialog.AlertDialogBuilder;
import app.dialog.PullUpMenu;
import app.dialog.ImageSourceHelper;
import app.api.ApiRequests;
import app.api.GroupApi;
import app.api.StoreCouponApi;
import app.api.ApiCallback;
import app.api.ActivityApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.model2.ImageUpload;
import app.model2.StoreDetailModel;
import app.model2.StoreManageListModel;
import app.model2.StoreUpdateForm;
import app.model2.coupon.PublicCouponModel;
import app.ui.chat.conversation.GroupChatLauncher;
import app.ui.coupon.MyStoreCouponActivity;
import app.util.ImageUtils;
import app.util.PickerImageLoader;
import app.util.CollectionUtils;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情界面
 */
public class MerchantDetailsActivity extends BaseActivity {
    /**
     * Created in onContentReady; showStoreDetail and the callbacks update every non-bound view
     * through it.
     */
    private ViewHolder viewHelper;
    @BindView(R.id.mer_my_merchant_detail_group_list)
    RecyclerView groupRecyclerView;

    @BindView(R.id.mer_my_merchant_detail_logo)
    ImageView logoImageView;

    /**
     * Holds zero or one entries built from the loaded store's group, and is cleared on each
     * render.
     */
    private List<PublicCouponModel> groupList = new ArrayList<>();

    /**
     * Starts as the "store_id" extra and is replaced when another store is picked; every
     * StoreUpdateForm is built with it.
     */
    private String storeId;
    /**
     * Null until the first load with status 200. After a successful save only its description is
     * patched locally.
     */
    private StoreDetailModel storeDetail;

    /**
     * Says which view the current image edit is for. It is set by the background and logo click
     * handlers and read by the crop size choice, the crop callback and uploadImage. The default 0
     * matches neither id, so an upload with it builds no form.
     */
    private int imageTargetId;
    /**
     * Taken from the capture intent's "file" extra before the camera starts, and checked for
     * existence when request 12 returns.
     */
    private String filePath; // 拍照的路径
    /**
     * Kept so that a row click in the store list can dismiss the menu it was shown in.
     */
    private PullUpMenu popupMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loading because loadStoreDetail sends this id. It is null if the caller did
        // not set the extra.
        storeId = getIntent().getStringExtra("store_id");
        setContentView(R.layout.merchant_details_activity);
        loadStoreDetail();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        viewHelper = ViewHolder.fromActivity(this);
        // The group section stays hidden until a loaded store reports a merchant group.
        viewHelper.setGone(R.id.mer_my_merchant_detail_group_layout, true);
        // The adapter starts with no items, and showStoreDetail supplies the single group row
        // through ItemAdapter.bindItems.
        groupRecyclerView.setAdapter(new ItemAdapter<PublicCouponModel>(R.layout.merchant_details_activity_item_group, null) {
            @Override
            public void onBindItem(ItemViewHolder helper, int position, PublicCouponModel data) {
                helper.setText(R.id.groupName, data.getName());
                // A join_group of "1" labels the row as enter-chat and opens the group chat. Any
                // other value labels it as apply-to-join and fetches the group's info first.
                if (data.getJoin_group().equals("1")) {
                    helper.setText(R.id.groupStatus, "进入群聊");
                } else {
                    helper.setText(R.id.groupStatus, "申请入群");
                }
                helper.itemView.setOnClickListener(v -> {
                    if (data.getJoin_group().equals("1")) {
                        GroupChatLauncher.buildIntent(MerchantDetailsActivity.this.getContext(), data.getId()).start();
                    } else {
                        getPageDelegate().showLoading(" ");
                        GroupApi.getGroupInfoForQrCode(data.getId() + "", new GroupInfoCallback(MerchantDetailsActivity.this, getPage(), data, helper));
                    }
                });
            }
        });
    }

    public void loadStoreDetail() {
        // Each request here is paired with showLoading(null) at the top of its callback.
        getPageDelegate().showLoading("");
        StoreCouponApi.loadStoreDetail(storeId, "2", new ActivityApiCallback<StoreDetailModel>() {
            @Override
            public void onResponse(int status, String msg, StoreDetailModel data) {
                getPageDelegate().showLoading(null);
                // Only status 200 counts as success. On any other status the server message is
                // toasted and the previous storeDetail stays on screen.
                if (status != 200) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                storeDetail = data;
                showStoreDetail();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tempFile = null;
        // A cancelled pick or capture does nothing, because only RESULT_OK results are handled.
        if (resultCode == Activity.RESULT_OK) {
            // Request 11 is the gallery picker, which has a select limit of 1, so only the first
            // selected path is used.
            if (requestCode == 11 && data != null) {
                List<String> images = data.getStringArrayListExtra("selectItems");
                if (!CollectionUtils.isEmpty(images)) {
                    tempFile = images.get(0);
                }
            } else if (requestCode == 12) { // 拍照
                if (filePath != null && new File(filePath).exists()) {
                    tempFile = filePath;
                }
            }
            // Crop size is 300x300 for the logo and 750x260 when the target is the background
            // view.
            int width = 300, height = 300;
            if (imageTargetId == R.id.mer_my_merchant_detail_bg) {
                width = 750;
                height = 260;
            }
            // tempFile is still null when neither branch found an image, and then no crop is
            // started.
            if (!TextUtils.isEmpty(tempFile)) {
                ImageCropIntent intent = new ImageCropIntent();
                intent.setSource(tempFile);
                intent.setOutputDir(getExternalCacheDir().getAbsolutePath());
                intent.setOutputSize(width, height);
                intent.setContext(this);
                getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                    @Override
                    public void handleResult(boolean success, Intent data) {
                        if (success) {
                            // The cropped file path comes from the "crop_image" extra of the crop
                            // result.
                            String cropFilePath = data.getStringExtra("crop_image");
                            Bitmap bitmap = BitmapFactory.decodeFile(cropFilePath);
                            // only a logo crop is previewed in the logo view
                            if (imageTargetId == R.id.mer_my_merchant_detail_logo) {
                                logoImageView.setImageBitmap(bitmap);
                            }
                            // Both targets are uploaded, but only the logo gets a preview here.
                            // The background is updated in uploadImage once the upload succeeds.
                            uploadImage(cropFilePath);
                        }
                    }
                });
            }
        }
    }

    private void showStoreDetail() {
        // A failed first load leaves storeDetail null, and then nothing is rendered.
        if (storeDetail == null) {
            return;
        }

        groupList.clear();
        // The same hasMerchantGroup check decides the section's visibility and whether a row is
        // built.
        viewHelper.setGone(R.id.mer_my_merchant_detail_group_layout, !storeDetail.hasMerchantGroup());
        if (storeDetail.hasMerchantGroup()) {
            PublicCouponModel model = new PublicCouponModel();
            // Integer.valueOf parses the group id, so an id that is not a number throws
            // NumberFormatException.
            model.setId(Integer.valueOf(storeDetail.getGroup_id()));
            model.setJoin_group(storeDetail.getJoin_group());
            model.setName(storeDetail.getGroup_name());
            groupList.add(model);
            ItemAdapter.bindItems(groupRecyclerView, groupList);
        }

        viewHelper.setText(R.id.mer_my_merchant_detail_name, storeDetail.getName());
        String desc = storeDetail.getDescription();
        // An empty or null description is shown as "无".
        viewHelper.setText(R.id.mer_my_merchant_detail_desc, TextUtils.isEmpty(desc) ? "无" : desc);
        setBackgroundImage(storeDetail.getBackground());
        viewHelper.loadImageWithPlaceholder(R.id.mer_my_merchant_detail_logo, storeDetail.getLogo(), R.mipmap.dft_head);
        // Each badge is hidden when its count is zero or negative. For example, a count of 3 shows
        // "3" and a count of 0 hides the badge.
        viewHelper.setGone(R.id.mer_my_merchant_detail_manage_badge, storeDetail.getRed_store_number() <= 0);
        viewHelper.setText(R.id.mer_my_merchant_detail_manage_badge, String.valueOf(storeDetail.getRed_store_number()));
        viewHelper.setGone(R.id.mer_my_merchant_detail_coupon_badge, storeDetail.getRed_coupon_number() <= 0);
        viewHelper.setText(R.id.mer_my_merchant_detail_coupon_badge, String.valueOf(storeDetail.getRed_coupon_number()));
    }

    // 优惠券
    @OnClick(R.id.mer_my_merchant_detail_coupon)
    void click_mer_my_merchant_detail_coupon() {
        // Opens the coupon screen for the currently shown store, which may have changed after a
        // store switch.
        MyStoreCouponActivity.start(this, storeId);
    }

    // 商家管理
    @OnClick(R.id.mer_my_merchant_detail_manager)
    void click_mer_my_merchant_detail_manager() {
        Intent intent = new Intent(this, MerchantManagerActivity.class);
        // The result callback only defers to the default handleResult and does not reload this
        // screen.
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void handleResult(boolean success, Intent data) {
                super.handleResult(success, data);
            }
        });
    }

    @OnClick(android.R.id.button1)
    void click_title_right(View v) {
        getPageDelegate().showLoading(" ");
        // Fetches the list of stores that can be switched to, and shows it in a pull-up menu
        // anchored at the clicked title button.
        StoreCouponApi.loadStoreChangeList(new ApiCallback<List<StoreManageListModel.ListData>>(this) {
            @Override
            public void onResponse(boolean success, String msg, List<StoreManageListModel.ListData> data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    // getMessage uses the fallback text when the server message is not usable.
                    getPageDelegate().showToast(getMessage(msg, "获取店铺数据失败"));
                    return;
                }
                if (CollectionUtils.isEmpty(data)) {
                    getPageDelegate().showToast("无店铺数据");
                    return;
                }
                // The menu is kept in popupMenu so that StoreListAdapter's row clicks can close
                // it.
                popupMenu = new PullUpMenu(getPage(), null, new StoreListAdapter(data));
                popupMenu.showIn(v);
            }
        });
    }

    // 背景图片
    @OnClick(R.id.mer_my_merchant_detail_bg)
    void click_mer_my_merchant_detail_bg(View v) {
        // The target must be recorded before the dialog opens, because every later step of the
        // image flow reads it.
        imageTargetId = R.id.mer_my_merchant_detail_bg;
        showImageSourceDialog(v);
    }

    // logo
    @OnClick(R.id.mer_my_merchant_detail_logo)
    void click_mer_my_merchant_detail_logo(View v) {
        imageTargetId = R.id.mer_my_merchant_detail_logo;
        showImageSourceDialog(v);
    }

    // 店铺简介
    @OnClick(R.id.mer_my_merchant_detail_desc)
    void click_mer_my_merchant_detail_desc(View v) {
        final View view = LayoutInflater.from(this).inflate(R.layout.merchant_edit_introduction_dialog, null);
        final EditText editText = view.findViewById(R.id.merchant_edit_introduction_edit_view);
        // The dialog is prefilled with the current description when one is loaded.
        if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getDescription())) {
            editText.setText(storeDetail.getDescription());
        }
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.addCustomView(view);
        builder.setOnConfirmListener((dialog, confirmed) -> {
            if (confirmed) {
                String str = editText.getText().toString();
                // The check runs before trim, so whitespace-only input is sent as an empty
                // description. The success handler then skips the local update because that
                // description is empty.
                if (TextUtils.isEmpty(str)) {
                    getPageDelegate().showToast("请输入店铺简介");
                    return;
                }
                StoreUpdateForm form = new StoreUpdateForm(storeId);
                form.description = str.trim();
                saveStoreUpdate(form);
            }
        });
        builder.show();
    }

    private void showImageSourceDialog(View view) {
        PullUpMenu dialog = new PullUpMenu(this);
        // Index 0 opens the gallery picker (request 11), and any other index opens the camera
        // (request 12).
        dialog.setItems(new String[]{"上传照片", "拍摄照片"});
        dialog.setOnItemSelectedListener((dialog1, view1, which) -> {
            dialog1.dismiss();
            if (which == 0) {
                ImagePicker picker = ImagePicker.getInstance();
                picker.setTitle("选择店铺LOGO");
                picker.setShowCamera(true);
                picker.setCrop(false);
                picker.setVideoMode(false);
                // A limit of 1 matches onActivityResult, which reads only the first selected item.
                picker.setSelectLimit(1);
                picker.setImageLoader(new PickerImageLoader());
                picker.start(getPage(), 11);
            } else {
                Intent captureIntent = ImageSourceHelper.buildCaptureIntent(getContext());
                // The photo path is stored before the camera starts so that onActivityResult can
                // find the file for request 12.
                filePath = captureIntent.getStringExtra("file");
                startActivityForResult(captureIntent, 12);
            }
        });
        dialog.showIn(view);
    }

    private void setBackgroundImage(String url) {
        final View bg = viewHelper.findView(R.id.mer_my_merchant_detail_bg);
        // An empty URL, and also a failed load in the callback below, both fall back to the
        // default background resource.
        if (TextUtils.isEmpty(url)) {
            bg.setBackgroundResource(R.mipmap.bg_coupon_head);
            return;
        }
        // The bitmap loads asynchronously, and the callback sets it on the captured view.
        ImageUtils.loadBitmap(this, url, bitmap -> {
            if (bitmap == null) {
                bg.setBackgroundResource(R.mipmap.bg_coupon_head);
                return;
            }
            bg.setBackground(new BitmapDrawable(getResources(), bitmap));
        });
    }

    // 上传图片
    private void uploadImage(String filePath) {
        getPageDelegate().showLoading(" ");
        ApiRequests.uploadImage(filePath, new ApiCallback<ImageUpload>(this) {
            @Override
            public void onResponse(boolean success, String msg, ImageUpload data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(msg, "图片上传失败"));
                    return;
                }
                // A successful response with no image URL is still treated as an upload failure.
                String imageUrl = ImageUpload.getImage(data);
                if (TextUtils.isEmpty(imageUrl)) {
                    getPageDelegate().showToast("图片上传失败");
                    return;
                }
                // form stays null when imageTargetId matches neither view, and saveStoreUpdate
                // then returns without a request.
                StoreUpdateForm form = null;
                if (imageTargetId == R.id.mer_my_merchant_detail_bg) {
                    form = new StoreUpdateForm(storeId);
                    form.background = imageUrl;
                    setBackgroundImage(imageUrl);
                } else if (imageTargetId == R.id.mer_my_merchant_detail_logo) {
                    form = new StoreUpdateForm(storeId);
                    form.logo = imageUrl;
                    // The view is updated before the save request is sent, not after it succeeds.
                    viewHelper.loadImageWithPlaceholder(R.id.mer_my_merchant_detail_logo, imageUrl, R.mipmap.dft_icon);
                }
                saveStoreUpdate(form);
            }
        });
    }

    // 保存修改结果
    private void saveStoreUpdate(final StoreUpdateForm form) {
        // A null form, as uploadImage produces for an unknown target, is ignored.
        if (form == null) {
            return;
        }
        // This one endpoint saves the background, logo and description forms.
        StoreCouponApi.updateStoreImage(form, new ApiCallback<StoreManageListModel>(this) {
            @Override
            public void onResponse(boolean success, String msg, StoreManageListModel data) {
                if (!success) {
                    getPageDelegate().showToast("操作失败");
                    return;
                }
                getPageDelegate().showToast("修改成功");
                // Image forms leave description empty, so only description edits reach this local
                // update.
                if (!TextUtils.isEmpty(form.description)) {
                    if (storeDetail != null) {
                        storeDetail.setDescription(form.description);
                    }
                    viewHelper.setText(R.id.mer_my_merchant_detail_desc, form.description);
                }
            }
        });
    }

    /**
     * Uses the same "store_id" key that onCreate reads.
     */
    public static ActivityIntent createIntent(Context context, String storeId) {
        ActivityIntent intent = new ActivityIntent(context, MerchantDetailsActivity.class);
        intent.putString("store_id", storeId);
        return intent;
    }

    /**
     * Lists the stores for the switch menu and handles the row click that changes the displayed
     * store.
     */
    private class StoreListAdapter extends BaseAdapter {
        private List<StoreManageListModel.ListData> groups = new ArrayList<>();

        private StoreListAdapter(List<StoreManageListModel.ListData> groups) {
            // A null or empty list gives an adapter with zero rows.
            if (CollectionUtils.isEmpty(groups)) {
                this.groups.clear();
            } else {
                this.groups.addAll(groups);
            }
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only a missing convertView is inflated.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.merchant_details_activity_item_change, null);
            final StoreManageListModel.ListData data = groups.get(position);
            TextView titleView = convertView.findViewById(android.R.id.title);
            titleView.setText(data.name);
            // The current store's name uses the theme color, and every other store uses #333333.
            int color = Color.parseColor("#333333");
            if (storeId != null && storeId.equals(data.id)) {
                color = getResources().getColor(R.color.main_theme_color);
            }
            titleView.setTextColor(color);
            TextView text1 = convertView.findViewById(android.R.id.icon);
            TextView text2 = convertView.findViewById(android.R.id.icon1);
            // A main store shows the icon view and hides icon1, and other stores show the reverse.
            if (data.isMainStore()) {
                text1.setVisibility(View.VISIBLE);
                text2.setVisibility(View.GONE);
            } else {
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(v -> {
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
                // Picking the store already shown only closes the menu. Any other pick replaces
                // storeId and reloads, which re-renders the whole screen.
                if (storeId != null && storeId.equals(data.id)) {
                    return;
                }
                storeId = data.id;
                loadStoreDetail();
            });
            return convertView;
        }
    }
}
