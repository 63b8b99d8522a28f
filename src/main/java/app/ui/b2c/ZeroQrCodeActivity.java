/*
 * Shows a personal QR card and lets the user save it as an image. onCreate reads the current user
 * profile and the QR text from the "qrCode" extra. bindProfile fills in the avatar, name and city
 * and renders the text as a QR image. The more button, bound in the view binding, opens a bottom
 * dialog whose save button calls saveQrCode. saveQrCode renders the card view to a PNG and
 * registers the file with the media scanner.
 */
package app.ui.b2c;

import app.dialog.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.UserProfile;
import app.util.DefaultAvatarUtil;
import app.util.FileUtil;
import app.util.QrCodeUtils;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/**
 * 个人二维码
 */
public class ZeroQrCodeActivity extends BaseActivity {

    /**
     * Created in onCreate; both binding and saving look views up through it.
     */
    ItemViewHolder viewFinder;
    UserProfile profile;
    /**
     * Text encoded into the QR image; it comes from the launching intent and is logged on
     * creation.
     */
    private String qrCodeText;

    public static void start(Context context, String qrCode) {
        Intent intent = new Intent(context, ZeroQrCodeActivity.class);
        intent.putExtra("qrCode", qrCode);
        context.startActivity(intent);
    }


    @OnClick(android.R.id.button1)
    void click_more() {
        new QrCodeDialog(getContext()).show();
    }

    void saveQrCode() {
        String path = null;
        FileOutputStream stream = null;
        try {
            // Captures the card as currently drawn through the view's drawing cache.
            android.view.View view = viewFinder.findView(R.id.qrcode_card);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            // The name is the current date and time to the second, so two saves in the same second
            // overwrite one file.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
            File dir = new File(FileUtil.getBaseDir(getContext(), false), "QR");
            File file = new File(dir, fileName + ".png");
            // Creates the "QR" folder under the app's base directory if it is missing.
            dir.mkdirs();
            stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            path = file.getPath();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // Runs on success and on failure; the stream may still be null if opening it threw.
        FileUtil.closeQuietly(stream);
        if (path == null) {
            getPageDelegate().showToast("二维码保存失败");
        } else {
            // Registers the new file so that it shows up in the device gallery.
            MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
            getPageDelegate().showToast("二维码已保存至相册");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_zero_qrcode);
        viewFinder = ItemViewHolder.fromActivity(this);
        profile = UserProfileManager.getProfile();
        qrCodeText = getIntent().getStringExtra("qrCode");
        Log.i("ZeroQrCode", "qrCode" + qrCodeText);
        bindProfile(profile);
    }

    void bindProfile(UserProfile profile) {
        viewFinder.loadImageWithPlaceholder(R.id.qrcode_user_head, profile.head, DefaultAvatarUtil.defaultAvatarRes(profile));
        viewFinder.setText(R.id.qrcode_user_name, profile.name);
        viewFinder.setText(R.id.qrcode_user_city, profile.cityId);
        // The QR bitmap is generated from the intent's text; the placeholder is shown while it
        // loads.
        viewFinder.loadImageWithPlaceholder(R.id.qrcode_image, QrCodeUtils.createQrCode(qrCodeText), R.mipmap.dft_icon);
    }

    class QrCodeDialog extends BaseDialog implements View.OnClickListener {

        public QrCodeDialog(Context context) {
            super(context);
        }

        @Override
        public void onClick(View v) {
            // All three buttons close the dialog; only save does more, and it dismisses the dialog
            // before saving.
            int id = v.getId();
            if (R.id.qrcode_save == id) {
                this.dismiss();
                saveQrCode();
            } else if (R.id.qrcode_reset == id) {
                this.dismiss();
            } else if (R.id.qrcode_cancel == id) {
                this.dismiss();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.act_my_qrcode_x);
            findViewById(R.id.qrcode_save).setOnClickListener(this);
            // The reset button is hidden but still gets the shared listener.
            findViewById(R.id.qrcode_reset).setVisibility(View.GONE);
            findViewById(R.id.qrcode_reset).setOnClickListener(this);
            findViewById(R.id.qrcode_cancel).setOnClickListener(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Writes raw integer values for gravity and width into the window attributes each time
            // the dialog starts.
            this.getWindow().getAttributes().gravity = 80;
            this.getWindow().getAttributes().width = -1;
        }
    }


}
