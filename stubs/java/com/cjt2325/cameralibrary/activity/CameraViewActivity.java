// Stand-in for the cjt2325 CameraView library's capture screen (com.cjt2325.cameralibrary), which no Maven
// registry serves. It hands over to the device camera app for a still photo, saves the returned picture
// in the cache folder and answers with its path under "data_url" and "data_type" 0 (a picture). No camera
// app or no picture: RESULT_CANCELED.
package com.cjt2325.cameralibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraViewActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    /** The intent that opens the capture screen; the second argument is not used. */
    public static Intent a(Context context, Object options) {
        return new Intent(context, CameraViewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        File file = bitmap == null ? null : save(bitmap);
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("data_url", file.getAbsolutePath());
            result.putExtra("data_type", 0);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private File save(Bitmap bitmap) {
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
