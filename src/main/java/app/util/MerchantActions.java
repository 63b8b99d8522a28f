/*
 * Supplies the app-side actions that the merchant_ca library calls through MerchantCADelegate: map
 * picking, choosing or capturing an image, JSON API requests, image upload, the agreement page,
 * the details page and image preview. register installs the single static delegate on
 * MerchantCAManager and must run before the library needs any of these.
 */
package app.util;

import android.content.Intent;
import android.view.View;

import app.model2.AgreeItem;
import app.model2.AgreeNav;
import app.model2.ImageUpload;
import app.model2.Location;
import app.ui.ActImagePreview;
import app.ui.ActMapLocate;
import app.ui.ActWeb;
import app.ui.merchant.MerchantDetailsActivity;

import cn.fenberel.library.base.BaseActivity;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.model.Address;
import cn.fenberel.library.base.model.ImageSet;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.merchant_ca.MerchantCADelegate;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiRequests;
import app.dialog.ImageSourceHelper;
import app.dialog.PullUpMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MerchantActions {
    private static MerchantCADelegate merchantCallback = new MerchantCADelegate() {
        @Override
        public void launchForResult(BaseActivity activity, Address existAddress, ActivityResultRequest request) {
            // 启动地图选择
            Intent intent = ActMapLocate.createIntent(activity, Location.valueOf(existAddress));
            activity.getPageDelegate().startIntentRequest(intent, request);
        }

        @Override
        public void requestPermissions(BaseActivity activity, String[] items, View alignBase,
                MerchantCAManager.PathsCallback callback) {
            // Shows items as a pull-up menu; the chosen position, not a permission prompt, decides
            // the image source.
            PullUpMenu pullUpMenu = new PullUpMenu(activity);
            pullUpMenu.setItems(items);
            pullUpMenu.setOnItemSelectedListener((dialog, item, position) -> {
                dialog.dismiss();

                // 执行操作
                Intent intent = null;
                String imagePath = null;
                // Position 0 opens the image picker for a single image, with the camera shown and
                // no crop or preview; any other position takes a photo.
                if (position == 0) { // album
                    ImagePicker tar = ImagePicker.getInstance();
                    tar.setShowCamera(true);
                    tar.setCrop(false);
                    tar.setPreview(false);
                    tar.setSelectLimit(1);
                    tar.setImageLoader(new PickerImageLoader());
                    intent = tar.buildIntent(activity);
                } else { // photograph
                    intent = ImageSourceHelper.buildCaptureIntent(activity);
                    // The capture intent's "file" extra is used as the photo path; for the picker
                    // imagePath stays null.
                    imagePath = intent.getStringExtra("file");
                }

                // Inside the lambda, this is the anonymous delegate, which PickFileResult receives
                // together with the path and callback.
                activity.getPageDelegate().startIntentRequest(intent, new PickFileResult(this, imagePath, callback));
            });
            pullUpMenu.showIn(alignBase);
        }

        @Override
        public <T> void postRequest(boolean useAuth, String path, RequestBody body, final TypedCallback<T> callback) {
            // The response body arrives as a string and is parsed here with the callback's type;
            // with a null callback the host is null and the result is dropped.
            ApiRequest.enqueueApi(useAuth, path, body, new ApiCallback<String>(callback == null ? null : callback.getHost()) {
                @Override
                public void onResponse(boolean success, String message, String data) {
                    if (callback != null) {
                        // An empty JSON array is delivered as null instead of being parsed into
                        // the target type.
                        if ("[]".equals(data)) {
                            callback.onResult(success, message, null);
                        } else {
                            Object rs = GsonUtils.fromJsonType(data, (Type) callback.getType());
                            callback.onResult(success, message, (T) rs);
                        }
                    }
                }
            });
        }

        @Override
        public void requestPaths(List<String> paths, MerchantCAManager.PathsCallback callback) {
            // Only the first path is uploaded, so the list needs at least one entry; the callback
            // gets a one-element URL list, or null when no image URL comes back.
            ApiRequests.uploadImage(paths.get(0), new ApiCallback<ImageUpload>(null) {
                @Override
                public void onResponse(boolean success, String message, ImageUpload data) {
                    if (callback != null) {
                        String imageUrl = ImageUpload.getImage(data);
                        if (imageUrl != null) {
                            List<String> list = new ArrayList<>();
                            list.add(imageUrl);
                            callback.onPathsSelected(list);
                        } else {
                            callback.onPathsSelected(null);
                        }
                    }
                }
            });
        }

        @Override
        public void onEnter(BaseActivity activity) {
            // Looks up the agreement keyed "dianpu"; nothing opens if it is absent, and the page
            // loads without a token.
            AgreeItem item = AgreeNav.find("dianpu");
            if (item == null) {
                return;
            }
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(activity);
            builder.setUrl(item.url());
            builder.setTitle(item.name);
            builder.setNeedToken(false);
            builder.start();
        }

        @Override
        public void launchWithUrl(BaseActivity activity, String url, ActivityResultRequest request) {
            MerchantDetailsActivity.createIntent(activity, url).start();
        }

        @Override
        public void showDialog(BaseActivity activity, ImageSet imageSet) {
            ActImagePreview.createIntentFromData(activity, imageSet).start();
        }
    };

    public static void register() {
        MerchantCAManager.getInstance().setDelegate(merchantCallback);
    }
}
