/*
 * Lets the user replace the user-center backdrop. onCreate sets the layout, then setupViews finds
 * the title bar and image, shows the profile's current back and wires the change button to the
 * picker. The picker returns either a server image, which submitBack saves at once, or a local
 * file, which is uploaded first so that the image it returns can be saved. submitBack sends a
 * ProfileForm that sets only back. On success it refreshes the shared profile, shows the new image
 * in bgImage and closes.
 */
package app.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.OkTitleBar;
import app.model2.ImageUpload;
import app.model2.ProfileForm;
import app.ui.ActMyBackdrop;
import app.util.ImageLoader;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

/**
 * Shows the user-center backdrop and changes it. The new image comes from ActMyBackdrop (the
 * server list, or a local picture that is uploaded first) and is saved as the profile's "back".
 */
public class EditHeadBgActivity extends BaseActivity {

    private OkTitleBar titleBar;
    private ImageView bgImage;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, EditHeadBgActivity.class);
        activity.startActivity(starter);
    }

    private void setupViews() {
        titleBar = findViewById(R.id.okTitleBar);
        titleBar.getCenterView().setText("更换背景");

        bgImage = findViewById(R.id.edit_head_bg_image);
        // Reads back from the profile UserProfileManager holds when the screen opens; a later
        // change is shown by submitBack, not by reading it again here.
        ImageLoader.loadImageWithCache(bgImage, UserProfileManager.getProfile().back, 0);

        findViewById(R.id.edit_head_bg_change).setOnClickListener(v -> pickBackdrop());
    }

    void pickBackdrop() {
        // The current back goes along with the request, and the callback below runs when
        // ActMyBackdrop returns.
        getPageDelegate().startIntentRequest(ActMyBackdrop.createIntent(getContext(), UserProfileManager.getProfile().back)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        // A cancelled result, a missing intent or a missing "data" extra all give
                        // null and end the flow with no change.
                        String path = ok && data != null ? data.getStringExtra("data") : null;
                        if (path == null)
                            return;

                        // Without a "local" extra the path counts as a server image and is saved
                        // directly, with no upload.
                        boolean local = data.getBooleanExtra("local", false);
                        if (!local) {
                            submitBack(path);
                            return;
                        }

                        // 上传背景图
                        getPageDelegate().showLoading("上传背景...");
                        ApiRequests.uploadImage(path, new ApiCallback<ImageUpload>(getContext()) {
                            @Override
                            public void onResponse(boolean uploaded, String message, ImageUpload resp) {
                                // Clears the loading shown before the upload before any branch, so
                                // the failure path does not leave it on screen.
                                getPageDelegate().showLoading(null);
                                // A failed upload and a successful one with no usable image both
                                // end in the same toast; an empty server message becomes the
                                // generic failure text.
                                String image = uploaded ? ImageUpload.getImage(resp) : null;
                                if (TextUtils.isEmpty(image)) {
                                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                            : message);
                                    return;
                                }
                                submitBack(image);
                            }

                            @Override
                            public boolean isFinished() {
                                // Ties this callback's finished state to the activity, so
                                // ApiCallback can tell the screen is closing.
                                return EditHeadBgActivity.this.isFinishing();
                            }
                        });
                    }
                });
    }

    /**
     * Saves the new backdrop; on success the shared profile is refreshed and the screen closes.
     */
    void submitBack(String back) {
        // A new form with only back set; every other profile field stays at its default in this
        // request.
        ProfileForm form = new ProfileForm();
        form.back = back;
        getPageDelegate().showLoading("更新背景...");
        ApiRequests.editProfile(form, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean ok, String message, Object ignore) {
                getPageDelegate().showLoading(null);
                if (!ok) {
                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                            : message);
                    return;
                }
                // Refreshes the shared profile so that screens reading UserProfileManager see the
                // new back; the image is loaded here directly because this screen closes right
                // after.
                UserProfileManager.refreshProfile();
                ImageLoader.loadImageWithCache(bgImage, back, 0);
                ToastUtils.show(getPage(), "设置成功");
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, or its findViewById calls would find nothing.
        setContentView(R.layout.activity_edit_head_bg);
        setTranslucentStatus(true);
        setupViews();
    }
}
