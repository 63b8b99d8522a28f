/*
 * Shows the signed-in user's invite QR card and lets the user share it to one of five targets or
 * save it to the gallery. onCreate reads the profile, builds an invite URL from the inviter code
 * plus the current time, and starts LoadQrCodeTask to render a QR bitmap into the image view.
 * onContentReady fills the avatar, name and city and builds the share grid, where each tap starts
 * a SaveShareTask. That task snapshots the card layout on its first successful run and keeps the
 * bitmap and file in qrBitmap and qrFile for later taps. onDestroy removes that file unless a
 * gallery save set saved.
 */
package app.ui.mine;

import app.adapter.ShareAdapter;
import app.api.ApiRequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.ShareDataModel;
import app.model2.ShareImage;
import app.model2.UserProfile;
import app.util.DefaultAvatarUtil;
import app.util.ImageUtils;
import app.util.QrCodeUtils;
import app.util.UserProfileManager;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.real_name_auth.RealNameAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceToFaceQRCodeActivity extends BaseActivity {

    final static String TAG = FaceToFaceQRCodeActivity.class.getSimpleName();
    @BindView(R.id.mine_face_to_face_qr_code_grid_view) GridView mGridView;
    @BindView(R.id.mine_face_to_face_qr_code) ImageView mQrCodeImageView;
    @BindView(R.id.rlbottom) LinearLayout rlbottom;

    /**
     * Read once in onCreate and used by onContentReady for the header views and the share title.
     */
    private UserProfile user;
    private String shareUrl;
    /**
     * qrBitmap and qrFile cache the captured card between SaveShareTask runs, and onDestroy reads
     * qrFile to clean up.
     */
    private Bitmap qrBitmap;
    private File qrFile;
    private ItemViewHolder viewHolder;
    /**
     * Set only by the save-to-gallery branch, and it keeps onDestroy from deleting the cached
     * file.
     */
    private boolean saved;
    /**
     * Holds the "type" extra, and its emptiness decides whether the bottom bar is shown.
     */
    private String pageType = "";


    @Override
    public void onContentReady() {
        super.onContentReady();
        viewHolder = ItemViewHolder.fromActivity(this);
        viewHolder.loadImageWithPlaceholder(R.id.mine_face_to_face_qr_code_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        viewHolder.setText(R.id.mine_face_to_face_qr_code_name, user.name);
        viewHolder.setText(R.id.mine_face_to_face_qr_code_location, user.cityId);

        // One ShareImage object backs all five grid entries, so the bitmap and path that
        // SaveShareTask later sets on it are seen by every entry.
        ShareImage image = new ShareImage(null);
        image.title = "来自" + user.name + "的分享";
        image.url = shareUrl;

        // The capacity of 5 matches the five entries added below.
        List<ShareDataModel> list = new ArrayList<>(5);
        list.add(new ShareDataModel(image, new ShareAction(ShareAction.Platform.WE_CHAT, "微信好友", R.mipmap.share_wx_friends_grey)));
        list.add(new ShareDataModel(image, new ShareAction(ShareAction.Platform.WE_TIMELINE, "朋友圈", R.mipmap.share_wx_moments_grey)));
        list.add(new ShareDataModel(image, new ShareAction(ShareAction.Platform.QQ_ZONE, "QQ空间", R.mipmap.share_qq_moments_grey)));
        list.add(new ShareDataModel(image, new ShareAction(ShareAction.Platform.QQ_CHAT, "QQ好友", R.mipmap.share_qq_friends_grey)));
        list.add(new ShareDataModel(image, new ShareAction(ShareAction.Platform.DOWNLOAD, "保存至相册", R.mipmap.share_download_grey)));

        mGridView.setAdapter(new ShareAdapter(this, list));

        // Each tap starts a new task, and the task reuses the cached capture when one exists.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            ShareDataModel item = (ShareDataModel) parent.getAdapter().getItem(position);
            new SaveShareTask(item).execute();
        });


        pageType = getIntent().getStringExtra("type");

        Log.i("devuser", "type" + pageType);
        // TextUtils.isEmpty treats a missing extra (null) the same as "", so createIntent shows
        // the bar and any non-empty type from createIntentWithType hides it.
        if (TextUtils.isEmpty(pageType)) {
            rlbottom.setVisibility(View.VISIBLE);

        } else {
            rlbottom.setVisibility(View.GONE);


        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile is read before the layout is set, and a null profile means no URL and no QR
        // task.
        user = UserProfileManager.getProfile();
        super.setContentView(R.layout.mine_act_face_to_face_qr_code);
        if (user != null) {
            // For example, inviter code ABC gives mediaUrl("/Invite") + "?pid=ABC&t=" + the
            // current millis, so every opening of the page encodes a different URL.
            shareUrl = ApiRequest.mediaUrl("/Invite") + "?pid=" + user.inviterCode + "&t=" + System.currentTimeMillis();
            new LoadQrCodeTask().execute(shareUrl);
        } else {
            getPageDelegate().showToast("未登录");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached image is kept only if it was saved to the gallery
        try {
            // The file is removed only when a capture was made and never saved to the gallery, and
            // a failure only writes a log line.
            if (!saved && qrFile != null) {
                qrFile.delete();
            }
        } catch (Exception e) {
            Log.e(TAG, "删除缓存文件失败");
        }
    }

    // Captures the QR code card layout as a bitmap
    private Bitmap captureQrCodeLayout() {
        View view = findViewById(R.id.mine_face_to_face_qr_code_layout);
        // The layout is read from its drawing cache, so the result is whatever is on screen at the
        // moment of the tap.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static ContextClassHolder createIntent(Context context) {
        return new ContextClassHolder(context, FaceToFaceQRCodeActivity.class);
    }


    public static ContextClassHolder createIntentWithType(Context context, String type) {
        ContextClassHolder holder = new ContextClassHolder(context, FaceToFaceQRCodeActivity.class);
        holder.putExtra("type", type);
        return holder;
    }


    private class SaveShareTask extends AsyncTask<Void, Void, String> {
        private ShareDataModel shareData;

        public SaveShareTask(ShareDataModel shareData) {
            this.shareData = shareData;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The capture runs only while either cache field is empty, and later taps reuse
                // the same bitmap and file.
                if (qrBitmap == null || qrFile == null) {
                    qrBitmap = captureQrCodeLayout();
                    // The capture is written into the app's external cache directory, and the
                    // returned path becomes qrFile.
                    String path = RealNameAuth.saveCroppedBitmap(getExternalCacheDir(), qrBitmap, null);
                    qrFile = new File(path);
                }
                // The path is returned only for a file that exists, and null (missing file or
                // exception) tells onPostExecute to show the failure toast.
                if (qrFile.exists()) {
                    return qrFile.getAbsolutePath();
                }
            } catch (Exception e) {
                Log.e(TAG, "保存二维码失败", e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // This is paired with showLoading(null) in onPostExecute, which runs on both the
            // success and the failure path.
            getPageDelegate().showLoading(" ");
        }

        @Override
        protected void onPostExecute(String path) {
            getPageDelegate().showLoading(null);
            if (path == null) {
                getPageDelegate().showToast("操作失败");
                return;
            }

            // The gallery branch sets saved before copying, so onDestroy keeps the cached file,
            // and the other branches hand the same bitmap and path to the share helper.
            if (shareData.getShareType() == ShareAction.Platform.DOWNLOAD) {
                saved = true;
                ImageUtils.saveToGallery(getContext(), qrBitmap, qrFile, "示例APP", "邀请二维码");
                ToastUtils.showWithIcon(getContext(), R.mipmap.icon_hook, "已保存到系统相册");
            } else {
                // The cast holds because every grid entry was built around the ShareImage created
                // in onContentReady.
                ShareImage share = (ShareImage) shareData.getShare();
                share.setBitmap(qrBitmap);
                share.setImagePath(qrFile.getAbsolutePath());
                ShareHelper.sharePlatform(getPage(), share, shareData.getShareType());
            }
        }
    }

    private class LoadQrCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            // A missing URL yields null, which onPostExecute reports as a failed QR code.
            if (urls == null || urls.length == 0) {
                return null;
            }
            try {
                // The second argument is the size requested for the QR bitmap.
                return QrCodeUtils.createQrCodeSized(urls[0], 500);
            } catch (Exception e) {
                Log.e(TAG, "生成二维码失败", e);
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            getPageDelegate().showLoading(" ");
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            getPageDelegate().showLoading(null);
            // Null covers both a missing URL and an exception during generation.
            if (bitmap == null) {
                getPageDelegate().showToast("创建二维码失败");
                return;
            }
            mQrCodeImageView.setImageBitmap(bitmap);
        }
    }
}
