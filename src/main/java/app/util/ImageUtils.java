/*
 * Image helpers: shrinking and EXIF-rotating local photos into JPEG files, loading images into
 * views or callbacks through Glide, decoding Base64 images, turning bitmaps or drawables into PNG
 * bytes, and queuing URL downloads into the public Pictures directory with DownloadManager.
 * compressImage and compressImageTo both end in compressImageToSize with a 720-pixel short side.
 * downloadUrl and downloadFile both end in enqueueDownload, which hands each download id to
 * ImageDownReceiver. calculateInSampleSize relies on computeInitialSampleSize reading outWidth and
 * outHeight, so its options must come from a bounds-only decode first.
 */
package app.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import app.model2.Download;
import app.util.album.AlbumUtils;

import cn.fenberel.library.real_name_auth.RealNameAuth;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtils {
    static final String TAG = "l0";

    /**
     * @param path 输入文件名
     * @return 输出文件名
     */
    public static String compressImage(Context context, String path) {
        // Delegates with a null destination, so the JPEG goes to a cache file named after the
        // source file. Returns null if writing fails.
        return compressImageTo(context, path, null);
    }

    /**
     * @param url 输入文件url
     */
    public static long downloadUrl(Context context, String url) {
        // Passes no Download record, so enqueueDownload registers the id with true instead.
        // Returns the DownloadManager id or -1.
        return enqueueDownload(context, null, url);
    }

    public static String stripQuery(String url) {
        // Only a '?' after index 0 counts, so "a.jpg?w=100" becomes "a.jpg" while "?x" is returned
        // unchanged.
        int p = url.lastIndexOf("?");
        return p > 0 ? url.substring(0, p) : url;
    }

    /**
     * @param path 输入文件名
     * @param dst  输出文件名
     * @return 输出文件名
     */
    public static String compressImageTo(Context context, String path, String dst) {
        // 720 is the target short side in pixels.
        return compressImageToSize(context, path, dst, 720);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength,
            int maxNumOfPixels) {
        // A value of -1 for either limit means that limit is ignored.
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Small sizes round up to the next power of two (3 becomes 4, 5 becomes 8). Larger ones
        // round up to a multiple of 8 (10 becomes 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * @param maxSize 短边目标值
     * @return 输出文件名
     */
    public static String compressImageToSize(Context context, String path, String dst, int maxSize) {
        // 参数为本地的图片路径
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image dimensions into outWidth/outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        // This is the ratio of the short side to the target. A 4000x3000 photo with maxSize 720
        // gives 3000/720 ≈ 4.17. A ratio at or below 1 means the image is already small enough and
        // is never enlarged.
        float inverseScale = (float) Math.min(srcWidth, srcHeight) / maxSize;
        if (inverseScale >= 2) {
            // inSampleSize 取2的幂
            int inSimpleSize = (int) Math.pow(2, (int) (Math.log(inverseScale) / Math.log(2)));
            options.inSampleSize = inSimpleSize;
            inverseScale = inverseScale / inSimpleSize;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the sampled size, about 1000x750 for the 4000x3000
        // example.
        Bitmap inputBitmap = BitmapFactory.decodeFile(path, options);
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();
        // Finishes the reduction so the short side lands on maxSize: in the example, 1000/1.04 ≈
        // 960 and 750/1.04 ≈ 720. The larger bitmap is recycled once the scaled copy exists.
        if (inverseScale > 1) {
            width = (int) (width / inverseScale);
            height = (int) (height / inverseScale);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(inputBitmap, width, height, true);
            inputBitmap.recycle();
            inputBitmap = scaledBitmap;
        }
        int angle = 0;
        ExifInterface exif = null;
        try {
            String filePath = path;
            exif = new ExifInterface(filePath);
            // Only the 90, 180 and 270 rotation tags produce an angle. Mirrored and undefined
            // orientations leave the pixels unrotated, and any failure reading the tags leaves the
            // angle at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, null);

            float rotate;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotate = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotate = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotate = 270;
            } else {
                rotate = 0;
            }

            angle = (int) rotate;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        Bitmap scaledBitmap = inputBitmap;
        // The rotation is baked into the pixels, so the written JPEG displays upright without
        // needing an orientation tag.
        if (angle > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // width and height here are the dimensions after scaling, so the whole bitmap is
            // rotated.
            scaledBitmap =
                    Bitmap.createBitmap(inputBitmap, 0, 0, width, height, matrix, true);
            inputBitmap.recycle();
        }
        String output = null;

        File outputFile;
        // An explicit dst wins. Otherwise FileUtil.getCacheFile supplies a cache file derived from
        // the source file's name with a .jpg suffix.
        if (dst != null) {
            outputFile = new File(dst);
        } else {
            outputFile = FileUtil.getCacheFile(context, new File(path).getName(), ".jpg");
        }
        try {
            OutputStream stream = new FileOutputStream(outputFile);
            // Writes JPEG at quality 90. output stays null if opening, writing or closing the file
            // throws, and null is then what the caller receives.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            output = outputFile.getPath();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs only when the source EXIF could be opened. It reads the three date tags and writes
        // them through a fresh ExifInterface on path. Failures here are printed and do not change
        // the returned path.
        if (exif != null) {
            try {
                ExifInterface newExif = new ExifInterface(path);
                for (String tag : new String[]{
                        ExifInterface.TAG_DATETIME,
                        ExifInterface.TAG_DATETIME_DIGITIZED,
                        ExifInterface.TAG_DATETIME_ORIGINAL
                }) {
                    newExif.setAttribute(tag, exif.getAttribute(tag));
                }
                newExif.saveAttributes();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return output;
    }

    public static String stripOssProcess(String src) {
        if (src != null) {
            try {
                // Cuts only when the processing parameter starts the query.
                // "a.jpg?x-oss-process=..." becomes "a.jpg", but "a.jpg?v=1&x-oss-process=..." is
                // kept whole.
                int p = src.indexOf("?x-oss-process");
                if (p > 0) {
                    src = src.substring(0, p);
                }
            } catch (Exception e) {
                Log.d(TAG, "getCdnImageSrcUrl", e);
            }
        }
        return src;
    }

    public static void loadImage(ImageView view, Object target, int placeHolder) {
        if (view == null) {
            return;
        }
        // Non-string targets such as resource ids, Files or Uris count as local.
        boolean isHttp = false;
        if (target instanceof String) {
            String tmp = (String) target;
            isHttp = tmp.startsWith("http://") || tmp.startsWith("https://");
        }

        // The same placeholder covers loading, a null model (fallback) and a failed load. Remote
        // sources cache their original bytes on disk (DATA); local ones skip disk caching.
        Glide.with(view.getContext())
                .load(target)
                .placeholder(placeHolder)
                .fallback(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(isHttp ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .into(view);
    }

    public static Bitmap decodeBase64(String input) {
        // Drops a data-URI prefix such as "data:image/png;base64," by keeping only what follows
        // the first comma. A comma at index 0 is not treated as a prefix.
        int p = input.indexOf(",");
        if (p > 0) {
            input = input.substring(p + 1);
        }
        //将base64编码的图片字符串转换成字节数组
        byte[] bytes = Base64.decode(input, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image. Invalid Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 解析Base64图片并保存到缓存目录，可选同时保存到相册
     */
    public static String saveBase64Image(Context context, String base64, boolean makeGallery) {
        // Returns null for null or empty input, and for any exception on the way, such as a failed
        // decode.
        if (TextUtils.isEmpty(base64)) return null;
        try {
            Bitmap bitmap = decodeBase64(base64);
            // The path returned by RealNameAuth.saveCroppedBitmap for the external cache directory
            // is both the result and the file handed to the media scanner.
            String saved = RealNameAuth.saveCroppedBitmap(context.getExternalCacheDir(), bitmap, null);
            if (makeGallery) saveToGallery(context, bitmap, new File(saved), null, null);
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 下载文件url到图片目录
     */
    public static long downloadFile(Context context, Download download) {
        // The URL comes from download.image, and the record itself goes to ImageDownReceiver along
        // with the id.
        return enqueueDownload(context, download, download.image);
    }

    static long enqueueDownload(Context context, Download download, String image) {
        try {
            // The file name is a timestamp from DateUtils plus an extension taken from the URL,
            // defaulting to ".jpg".
            String filename = DateUtils.formatFileTime(null);
            int idx = image.lastIndexOf('/'), p;
            String ext = ".jpg";
            if (idx > 0) {
                p = image.lastIndexOf('.');
                if (p > idx) { // 有后缀
                    ext = image.substring(p);
                }
                p = ext.indexOf("?");
                if (p > 0) {
                    ext = ext.substring(0, p);
                }
            }
            filename += ext;

            // The destination is the shared Pictures directory on external storage.
            File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename);

            DownloadManager.Request req = new DownloadManager.Request(Uri.parse(image));
            //在手机处于漫游状态下是否允许下载。默认是允许的，我们需要设置下载必须在非漫游的状态
            req.setAllowedOverRoaming(false);
            //在系统下载管理界面中可见
            req.setVisibleInDownloadsUi(true);
            //下载过程中通知栏显示通知
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The extension decides the notification title: image files get the picture label,
            // everything else gets the video label.
            req.setTitle(AlbumUtils.isImageFile(filename) ? "下载图片" : "下载视频");
            req.setDescription(filename);
            req.setDestinationUri(Uri.fromFile(saveFile));
            DownloadManager mg = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = mg.enqueue(req);
            // The receiver gets either the Download record, or Boolean true when the call came
            // from downloadUrl.
            ImageDownReceiver.registerDownload(context, downloadId, download == null ? true : download);
            return downloadId;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception while building or enqueueing the request returns -1 instead of an id;
            // a null URL is one such case.
            return -1;
        }
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options,
            int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int initialSize;
        // The pixel bound is the smallest sample size that keeps the pixel count under
        // maxNumOfPixels. For 4000x3000 with 1,000,000, it is ceil(sqrt(12)) = 4.
        if (maxNumOfPixels == -1) {
            initialSize = 1;
        } else {
            initialSize = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        }

        // The side bound is how many times minSideLength fits into the shorter dimension. With no
        // side limit, it is fixed at 128.
        int lowerBound;
        if (minSideLength == -1) {
            lowerBound = 128;
        } else {
            lowerBound = (int) Math.min(Math.floor(w / minSideLength),
                    Math.floor(h / minSideLength));
        }


        // The pixel bound wins whenever it exceeds the side bound. Otherwise the result depends on
        // which limits were given. With only the pixel limit, 4000x3000 still returns 4.
        if (lowerBound < initialSize) {
            return initialSize;
        }

        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return initialSize;
        } else {
            return lowerBound;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        // Rotates around the centre. createBitmap sizes the result to the rotated bounds, so 90 or
        // 270 degrees swaps width and height.
        m.setRotate(degrees, (float) bitmap.getWidth() / 2,
                (float) bitmap.getHeight() / 2);
        try {
            Bitmap roteBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
            return roteBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }

    }

    public static void saveToGallery(Context context, Bitmap bmp, File saved, String title, String description) {
        // 把图片插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, title, description);
        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(saved);
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);
    }

    /**
     * 将Bitmap压缩为PNG并得到字节数组
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            return output.toByteArray();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "资源关闭失败", e);
            }
        }
    }

    /**
     * 将图片转换成Bitmap并得到字节数组
     */
    public static byte[] getResourceBytes(Context context, @DrawableRes int res) {
        try {
            // decodeResource returns null for drawables that are not bitmaps. The resulting
            // NullPointerException is caught here, so null is returned.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), res);
            return bitmapToPngBytes(bmp);
        } catch (Exception e) {
            Log.e(TAG, "getByteArray失败", e);
            return null;
        }
    }

    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        // Every outcome reaches the callback: the bitmap when ready, null on failure, and null
        // again when Glide clears the target. A successful load can therefore be followed by a
        // null call.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onBitmapLoaded(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onBitmapLoaded(null);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onBitmapLoaded(null);
                }
            }
        };
        // The request is tied to the given context's lifecycle, and the original bytes are cached
        // on disk.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(target);
    }

    /**
     * Receives a loaded bitmap, or null for failed and cleared loads.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
