/*
 * Reads the crop request from the launching intent and checks that the source file exists. It then
 * picks an output file, configures uCrop's overlay and crop view, and loads the picture. The title
 * bar's left button cancels; the right button saves the crop and answers with its path, or cancels
 * if saving fails.
 */
package cn.fenberel.library.imagepicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.R;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

/**
 * The crop screen of ImageCropIntent: the picture under uCrop's crop view (the frame in the requested aspect
 * ratio, round when asked, the result no larger than the requested size); the confirm button saves the crop
 * and answers RESULT_OK with the cropped file's path under "crop_image".
 */
public class ImageCropActivity extends ImagePickBaseActivity {
    private GestureCropImageView cropImageView;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void initViews() {
        ImageCropIntent request = ImageCropIntent.fromIntent(getIntent());
        String source = request.getSource();
        // A missing or empty source path ends the screen at once with RESULT_CANCELED.
        if (TextUtils.isEmpty(source) || !new File(source).exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String dir = request.getOutputDir();
        // Output goes to the requested directory if one was given, else to the external cache,
        // else to the internal cache when external storage is unavailable.
        File outDir = !TextUtils.isEmpty(dir) ? new File(dir)
                : (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir());
        outDir.mkdirs();
        // The timestamp in the name keeps crops made at different times from overwriting each
        // other in the same directory.
        File output = new File(outDir, "crop_" + System.currentTimeMillis() + ".jpg");

        ((TextView) findViewById(R.id.image_title_center)).setText(R.string.image_crop);
        UCropView cropView = findViewById(R.id.image_crop_view);
        // A circle crop dims everything outside a round frame and hides the grid lines.
        cropView.getOverlayView().setCircleDimmedLayer(request.isCircleCrop());
        cropView.getOverlayView().setShowCropGrid(!request.isCircleCrop());
        cropImageView = cropView.getCropImageView();
        int width = request.getCropWidth();
        int height = request.getCropHeight();
        // The ratio and size limits apply only when both sides are positive. For example, 300 by
        // 200 gives a 1.5 ratio and a result of at most 300 by 200 pixels; otherwise uCrop's
        // defaults stand.
        if (width > 0 && height > 0) {
            cropImageView.setTargetAspectRatio((float) width / height);
            cropImageView.setMaxResultImageSizeX(width);
            cropImageView.setMaxResultImageSizeY(height);
        }
        // A source that uCrop cannot open cancels the screen.
        try {
            cropImageView.setImageUri(Uri.fromFile(new File(source)), Uri.fromFile(output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.image_title_left).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Saves as JPEG at quality 90 into the output file chosen in initViews, and uCrop reports
        // back through the callback.
        findViewById(R.id.image_title_right).setOnClickListener(v -> cropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                        // The result carries a file path rather than a uri.
                        setResult(RESULT_OK, new Intent().putExtra(ImageCropIntent.EXTRA_RESULT, resultUri.getPath()));
                        finish();
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }));
    }
}
