/*
 * Entry point of the real-name library. Static factories hand out a fresh FaceVideoLauncher or
 * IdCardScanBuilder on each call. saveCroppedBitmap writes an optionally cropped bitmap as a JPEG,
 * named by TimeUtils.generateFileName, and reports the saved path.
 */
package cn.fenberel.library.real_name_auth;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import cn.fenberel.library.real_name_auth.ocr.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class RealNameAuth {
    static final String TAG = "c";

    public static FaceVideoLauncher faceVideoLauncher() {
        return new FaceVideoLauncher();
    }

    public static IdCardScanBuilder idCardBuilder() {
        return new IdCardScanBuilder();
    }

    /**
     * dir is the target directory. Returns the absolute path of the saved JPEG, or null when dir
     * is null or writing fails.
     */
    public static String saveCroppedBitmap(File dir, Bitmap bitmap, Rect rect) {
        if (dir == null) {
            return null;
        }
        File outputFile = new File(dir, TimeUtils.generateFileName() + ".jpg");
        FileOutputStream fileOutputStream = null;
        try {
            // A null bitmap fails at compress, and the outer catch then returns null.
            if (rect != null) {
                try {
                    // The rect must lie inside the bitmap. For example, a 100x100 bitmap with rect
                    // (50,50,150,150) makes createBitmap throw.
                    bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                } catch (Exception e) {
                    // Cropping failed: the uncropped bitmap is saved instead
                    Log.e(TAG, "图片裁剪失败: " + e.getMessage());
                }
            }
            fileOutputStream = new FileOutputStream(outputFile);
            // Quality 100 is the top of the 0 to 100 scale, so files are the least lossy and the
            // largest.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            return outputFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "保存照片异常", e);
            return null;
        } finally {
            // The stream is closed whether the write succeeded or threw, and an error from close
            // itself is ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception unused) {
                }
            }
        }
    }
}
