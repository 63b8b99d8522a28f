/*
 * Shows a group's QR code card and lets the user save or pass it on. onCreate reads the group id,
 * role and a JSON copy of the group info from the extras that launch writes, fills the header
 * through setupViews, then loadQrCode fetches the code image and its validity text.
 * saveQrCodeImage renders the card view to a PNG. With shareAfterSave set, the path goes into
 * picPath and shareQrCode uploads the file and opens the share screen with the uploaded URL;
 * otherwise the file is handed to the media scanner.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.dialog.BottomListDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.GroupInfoModel;
import app.model2.GroupQrCodeModel;
import app.model2.PublicBottomDialogModel;
import app.model2.event.GroupSetEvent;
import app.util.FileUtil;
import app.util.TimeUtil;
import app.util.ToastHelper;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupQRCodeActivity extends BaseActivity {

    /**
     * Wraps the inflated layout and is created in onCreate, so every other method relies on
     * onCreate having run first.
     */
    private ItemViewHolder viewHolder;
    /**
     * Decoded from the "json" extra; when it is null onCreate returns before setupViews, which is
     * why setupViews dereferences it without checks.
     */
    private GroupInfoModel groupInfo;
    private String groupId;
    private String json;
    private String role;
    /**
     * Path of the last PNG written on the share branch of saveQrCodeImage; shareQrCode reads it
     * and skips the upload item when it is empty.
     */
    private String picPath;

    // 保存后上传并分享，而不是仅保存到相册
    boolean shareAfterSave = false;

    /**
     * The empty-string showLoading call raises the spinner, and the callback clears it with null
     * before it branches on the result.
     */
    public void loadQrCode() {
        getPageDelegate().showLoading("");
        GroupApi.getQrCode(groupId, new ApiCallback<GroupQrCodeModel>(this) {
            @Override
            public void onResponse(boolean ok, String info, GroupQrCodeModel result) {
                getPageDelegate().showLoading(null);
                if (!ok) {
                    ToastHelper.show(getPage(), info);
                    return;
                }
                if (result != null) {
                    viewHolder.loadImageWithPlaceholder(R.id.ivQRCode, result.getQr_code(), R.mipmap.dft_head);
                    // Both the expiry and the server time arrive as strings; Long.valueOf throws
                    // NumberFormatException if either is not numeric.
                    String s = TimeUtil.formatValidity(
                            Long.valueOf(result.getQr_code_time_expire()),
                            Long.valueOf(result.getTime_server()));
                    viewHolder.setText(R.id.tvQRCOdeIntrduce, "该二维码" + s + ",重新进入将更新");
                    // Tells GroupSetEvent subscribers to refresh group info once a code has been
                    // issued.
                    EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.UPDATA_GROUP_INFO));
                } else {
                    ToastHelper.show(getPage(), info);
                }
            }
        });
    }


    public void setupViews() {
        ((OkTitleBar) viewHolder.findView(R.id.okTitleBar)).getRightView().setOnClickListener(view -> {
            // Entry ids are the array indexes, so id 0 is "send to friend" and id 1 is "save", and
            // the dialog listener receives those ids.
            List<PublicBottomDialogModel> mDatas = new ArrayList<>();
            String[] qrCodeFunctions = new String[]{"发送给朋友", "保存二维码"};
            for (int i = 0; i < qrCodeFunctions.length; i++) {
                PublicBottomDialogModel dialogModel = new PublicBottomDialogModel();
                dialogModel.setName(qrCodeFunctions[i]);
                dialogModel.setId(i);
                mDatas.add(dialogModel);
            }
            BottomListDialog dialog = new BottomListDialog(getContext(), mDatas, new QRCodeDialogClickListener(this));
            dialog.show();
        });

        // Hides the receive-code entry when role is "1"; role comes from the intent and must be
        // non-null here.
        viewHolder.setGone(R.id.tvReceiveQRCode, role.equals("1"));
        viewHolder.findView(R.id.tvReceiveQRCode).setOnClickListener(view -> MerchantQRCodeActivity.launch(getPage(), groupId, groupInfo));
        viewHolder.loadImageWithPlaceholder(R.id.ivGroupIcon, groupInfo.getGroup_data().getAvatar(), R.mipmap.dft_head);
        viewHolder.setText(R.id.tvGroupName, groupInfo.getGroup_data().getName());
        // Group type "2" shows the certified-merchant badge; any other type hides it.
        if (groupInfo.getGroup_data().getType().equals("2")) {
            viewHolder.findView(R.id.tvCertificationMerchant).setVisibility(View.VISIBLE);
        } else {
            viewHolder.findView(R.id.tvCertificationMerchant).setVisibility(View.GONE);
        }
    }

    void saveQrCodeImage() {

        FileOutputStream fos = null;
        String path = null;

        try {
            View view = viewHolder.findView(R.id.LyQRCode);
            // The card is captured through the view's drawing cache, so it must already be laid
            // out when this runs.
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            // The timestamp has second resolution, so a second save within the same second reuses
            // the same file name.
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
            File appDir = new File(FileUtil.getBaseDir(getContext(), false), "QRCode");
            File file = new File(appDir, date + ".png");
            // The result of mkdirs is not checked; if the directory is missing, FileOutputStream
            // throws and the catch below leaves path null.
            appDir.mkdirs();
            fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality argument of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // Path is assigned only after compress returns, so any earlier exception leads to the
            // failure toast below.
            path = file.getPath();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Closing sits outside the try, so the stream is closed on both the success and the
        // failure path.
        FileUtil.closeQuietly(fos);

        if (path == null) {
            getPageDelegate().showLoading(null);
            getPageDelegate().showToast("二维码保存失败");

        } else {

            // The share branch leaves the spinner up; the upload listener's success and failure
            // callbacks clear it.
            if (shareAfterSave) {
                this.picPath = path;

                shareQrCode();

            } else {
                getPageDelegate().showLoading(null);

                //通知系统图库更新
                MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
                getPageDelegate().showToast("二维码已保存至相册");
            }

        }
    }

    public void shareQrCode() {
        List<UploadItem> imageFiles = new ArrayList<>();
        if (!TextUtils.isEmpty(picPath)) imageFiles.add(new UploadItem(picPath));

        UploadManager uploadManager = new UploadManager(this, null, imageFiles);
        uploadManager.setListener(new BaseUploadListener(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UploadResult result) {
                getPageDelegate().showLoading(null);
                // Takes the first uploaded image, matching the single item added from picPath.
                UploadItem item = result.images.get(0);
                String uploadedUrl = item.uploadedUrl;
                ShareQRCodeActivity.start(getPage(), uploadedUrl);
            }

            @Override
            public void onFailed(String errorMsg) {
                getPageDelegate().showLoading(null);
            }
        });

        // reset is the only call made on the manager after the listener is attached.
        uploadManager.reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_code);
        viewHolder = ItemViewHolder.fromActivity(this);
        groupId = getIntent().getStringExtra("groupId");
        role = getIntent().getStringExtra("role");
        json = getIntent().getStringExtra("json");
        // groupInfo stays null when the extra is missing or empty, which the next check turns into
        // an error toast.
        if (!TextUtils.isEmpty(json)) groupInfo = GsonUtils.fromJson(json, GroupInfoModel.class);

        if (groupInfo == null) {
            ToastHelper.show(getPage(), "数据异常");
            return;
        }

        setupViews();
        loadQrCode();
    }

    /**
     * Stores the group info as JSON under "json" with "groupId" and "role", the same keys that
     * onCreate reads back.
     */
    public static void launch(Context context, String groupId, String role, GroupInfoModel groupInfo) {
        Intent intent = new Intent(context, GroupQRCodeActivity.class);
        String json = GsonUtils.toJson(groupInfo);
        intent.putExtra("json", json);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }
}
