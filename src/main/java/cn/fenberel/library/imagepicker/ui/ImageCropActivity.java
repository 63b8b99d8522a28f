package cn.fenberel.library.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenberel.library.imagepicker.ImageCropIntent;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * The crop screen of ImageCropIntent: hands the picture to uCrop (the frame in the requested aspect ratio,
 * round when asked, the result no larger than the requested size) and answers RESULT_OK with the cropped
 * file's path under "crop_image".
 */
public class ImageCropActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // uCrop is already open; its result comes to onActivityResult
        }
        ImageCropIntent request = ImageCropIntent.fromIntent(getIntent());
        String source = request.getSource();
        if (TextUtils.isEmpty(source) || !new File(source).exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String dir = request.getOutputDir();
        File outDir = !TextUtils.isEmpty(dir) ? new File(dir)
                : (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir());
        outDir.mkdirs();
        File output = new File(outDir, "crop_" + System.currentTimeMillis() + ".jpg");

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCircleDimmedLayer(request.isCircleCrop());
        options.setShowCropGrid(!request.isCircleCrop());
        UCrop crop = UCrop.of(Uri.fromFile(new File(source)), Uri.fromFile(output)).withOptions(options);
        int width = request.getCropWidth();
        int height = request.getCropHeight();
        if (width > 0 && height > 0) {
            crop = crop.withAspectRatio(width, height).withMaxResultSize(width, height);
        }
        crop.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UCrop.REQUEST_CROP) {
            return;
        }
        Uri output = resultCode == RESULT_OK && data != null ? UCrop.getOutput(data) : null;
        if (output != null) {
            Intent result = new Intent();
            result.putExtra(ImageCropIntent.EXTRA_RESULT, output.getPath());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
