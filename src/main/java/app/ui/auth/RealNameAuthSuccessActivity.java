/*
 * Shows a user's completed real-name verification. onCreate inflates the layout and closes the
 * page when the cached profile has no ID card; onContentReady then fetches the ID-card record.
 * showIdcard fills in the name, shows the ID number with every character except the first and last
 * masked, and starts LoadImagesTask. The task fetches up to three images through Glide on a
 * background thread, blurs them and puts them into the image views on the main thread. The
 * ViewHolder created in onContentReady is shared by the callback and the task.
 */
package app.ui.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Idcard;
import app.model2.UserForm;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.fenberel.library.base.support.ViewHolder;

import app.api.ApiCallback;
import app.api.ApiRequests;

public class RealNameAuthSuccessActivity extends BaseActivity {
    /**
     * The holder carries no extras, because this page reads the user id from UserProfileManager
     * itself.
     */
    public static ContextClassHolder createIntent(final Context context) {
        return new ContextClassHolder(context, RealNameAuthSuccessActivity.class);
    }

    private ViewHolder viewHelper;

    @Override
    public void onContentReady() {
        super.onContentReady();
        this.viewHelper = ViewHolder.fromActivity(this);

        // Hides the third image button while the switch reports disabled; LoadImagesTask may
        // change this once the images arrive.
        this.viewHelper.setGone(R.id.real_name_auth_bg_3_btn,
                !RealNameAuthSwitch.isEnabled());

        this.loadIdcard();
    }

    private void loadIdcard() {
        // In the callback, showLoading(null) runs before the result is checked, so both success
        // and failure reach it.
        this.getPageDelegate().showLoading("");

        UserForm form = new UserForm();
        form.userId = UserProfileManager.getUserId();
        ApiRequests.loadRealNameInfo(form, new ApiCallback<Idcard>(this) {
            @Override
            public void onResponse(boolean ok, String message, Idcard idcard) {
                getPageDelegate().showLoading(null);
                // A successful reply with no body is handled the same as a failure.
                if (ok && idcard != null) {
                    showIdcard(idcard);
                } else {
                    getPageDelegate().showToast("获取实名信息失败");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_real_name_auth_success);

        if (!UserProfileManager.getProfile().hasIdcard()) {
            this.getPageDelegate().showToast("未实名认证");
            this.finish();
        }
    }

    /**
     * Runs off the main thread because Glide's submit().get() blocks until the bitmap is ready;
     * onPostExecute then updates the views on the main thread.
     */
    private class LoadImagesTask extends AsyncTask<Idcard, Void, Bitmap[]> {
        @Override
        protected Bitmap[] doInBackground(Idcard... params) {
            Idcard idcard = params[0];
            // The array holds picA at index 0, picB at index 1 and video_cover at index 2, and
            // onPostExecute maps those indexes to the three image views.
            return new Bitmap[] {
                    this.loadBitmap(idcard.picA),
                    this.loadBitmap(idcard.picB),
                    this.loadBitmap(idcard.video_cover),
            };
        }

        private Bitmap loadBitmap(String uri) {
            // A null or empty URI gives null, which showImage skips and which hides the third
            // button.
            if (TextUtils.isEmpty(uri)) {
                return null;
            }
            try {
                Bitmap bitmap = Glide.with(getPage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .load(uri)
                        .submit()
                        .get();

                // blurBitmap copies its result back into the same bitmap, so the returned object
                // is already blurred. The radius of 20 is passed straight to ScriptIntrinsicBlur.
                blurBitmap(getContext(), bitmap, 20);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        private void showImage(int resId, Bitmap bitmap) {
            ImageView target = (ImageView) viewHelper.findView(resId);
            if (target != null && bitmap != null) {
                target.setImageBitmap(bitmap);
            }
        }

        @Override
        protected void onPostExecute(Bitmap[] bitmap) {
            showImage(R.id.real_name_auth_bg_1_image, bitmap[0]);
            showImage(R.id.real_name_auth_bg_2_image, bitmap[1]);
            // The third button is shown only when the third image loaded, which overrides the
            // switch-based visibility set in onContentReady.
            viewHelper.setGone(R.id.real_name_auth_bg_3_btn, bitmap[2] == null);
            showImage(R.id.real_name_auth_bg_3_image, bitmap[2]);
        }
    }

    private void showIdcard(Idcard idcard) {
        LoadImagesTask task = new LoadImagesTask();
        task.execute(idcard);

        this.viewHelper.setText(R.id.real_name_auth_input_cer_name, idcard.name);

        // Example: the id "ABCDEF" becomes "A****F". An id of one or two characters shows no
        // stars, and a null id gives an empty string.
        StringBuffer codeSecret = new StringBuffer();
        if (idcard.id != null) {
            for (int i = 0; i < idcard.id.length(); i++) {
                if (i == 0 || i == idcard.id.length() - 1) {
                    codeSecret.append(idcard.id.charAt(i));
                } else {
                    codeSecret.append("*");
                }
            }
        }
        this.viewHelper.setText(R.id.real_name_auth_input_cer_code, codeSecret.toString());
    }

    /**
     * Blurs in place. The output allocation copies the input's type, the intrinsic writes into it,
     * and copyTo writes the pixels back over the source bitmap. The RenderScript context is then
     * destroyed and the same bitmap object is returned. The Element.U8_4 script expects four 8-bit
     * channels per pixel.
     */
    private static Bitmap blurBitmap(Context context, Bitmap bitmap, int r) {
        RenderScript rs = RenderScript.create(context);
        Log.i("rsBlur", "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
        Allocation outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        blur.setInput(overlayAlloc);
        blur.setRadius(r);
        blur.forEach(outAlloc);
        outAlloc.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }
}
