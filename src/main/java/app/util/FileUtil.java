/*
 * Static helpers for the app's storage paths, cache names, stream and file I/O, media deletion
 * through MediaStore, video metadata, and zip extraction. Directory helpers build on getBaseDir,
 * which roots every path at AppUtil.getAppDirectory(). readBytes and writeBytes share copyStream
 * and closeQuietly, and unzip relies on extractEntry, createFileIfAbsent and ensureDir to lay
 * files out under the target.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtil {

    /**
     * Joins the parts with the platform separator under root. Null paths leave root unchanged. The
     * mkdirs result is ignored, so callers get the File even if creation failed.
     */
    static File buildFile(File root, boolean ensureExist, String... paths) {
        if (paths != null) {
            root = new File(root, TextUtils.join(File.separator, paths));
        }
        if (ensureExist) {
            root.mkdirs();
        }
        return root;
    }

    public static File getNoMediaCacheDir(Context context, boolean ensureExist, String... subPaths) {
        // The cache directory and its .nomedia marker are created on every call whatever
        // ensureExist says, so media scanners skip it. Any failure is only printed.
        File root = getBaseDir(context, false, "cache");
        try {
            root.mkdirs();
            new File(root, ".nomedia").createNewFile();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }

        return buildFile(root, ensureExist, subPaths);
    }

    public static File getVodCacheDir(Context context, boolean ensureExist, String... subPaths) {
        // Resolves to the cache directory's vod folder.
        return buildFile(getNoMediaCacheDir(context, false, "vod"), ensureExist, subPaths);
    }

    public static File getBaseDir(Context context, boolean ensureExist, String... subPaths) {
        // The Context is not used here.
        return buildFile(AppUtil.getAppDirectory(), ensureExist, subPaths);
    }

    public static File getCacheFile(Context context, String fileName, String extension) {
        fileName = generateCacheName(fileName, extension);
        // Uses external cache while shared storage is mounted, else internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(context.getExternalCacheDir(), fileName);
        } else {
            return new File(context.getCacheDir(), fileName);
        }
    }

    /**
     * Keeps the name, adds a base-36 timestamp, and puts the extension last. Example: "my
     * photo.jpg" with a null extension becomes "my+photo." + timestamp + ".jpg". The extension
     * argument is appended as given, so it needs its own leading dot to match one taken from
     * fileName.
     */
    public static String generateCacheName(String fileName, String extension) {
        if (fileName == null) fileName = "";
        int i = fileName.lastIndexOf('.');
        String ext = "";
        // i > 0 keeps a leading dot, as in ".nomedia", as part of the name rather than an
        // extension.
        if (i > 0) {
            ext = fileName.substring(i);
            fileName = fileName.substring(0, i);
        }
        if (TextUtils.isEmpty(ext) && !TextUtils.isEmpty(extension)) {
            ext = extension;
        }

        try {
            // Encoding turns slashes and spaces into escapes, so the result stays one path
            // segment.
            fileName = URLEncoder.encode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (fileName.length() > 0) {
            fileName += ".";
        }
        fileName += Long.toString(System.currentTimeMillis(), 36);
        if (!TextUtils.isEmpty(ext)) {
            fileName += ext;
        }
        return fileName;
    }

    /**
     * Reads until read returns -1. A read of 0 just loops again. Neither stream is closed here.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buf = new byte[1024 * 100];
        int n = 0;
        while (n >= 0) {
            if ((n = input.read(buf)) > 0) {
                output.write(buf, 0, n);
            }
        }
    }

    /**
     * The destination is either an OutputStream or anything whose toString() is a file path. A
     * null dst throws inside the try and returns false.
     */
    public static boolean writeBytes(byte[] bytes, Object dst) {

        boolean success = false;
        OutputStream output = null;
        try {
            if (dst instanceof OutputStream) {
                output = (OutputStream) dst;
            } else {
                output = new FileOutputStream(dst.toString());
            }
            output.write(bytes);
            success = true;
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        // The output is closed in all cases, including a stream supplied by the caller.
        closeQuietly(output);
        return success;
    }

    public static String readString(Object src) {
        byte[] bytes = readBytes(src);
        // Decodes with the platform default charset. Null means the read failed.
        return bytes == null ? null : new String(bytes);
    }

    public static byte[] readBytes(Object src) {
        byte[] bytes = null;
        InputStream input = null;
        try {
            if (src instanceof InputStream) {
                input = (InputStream) src;
            } else {
                input = new FileInputStream(src.toString());
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copyStream(input, output);
            bytes = output.toByteArray();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        // Closes the input even when the caller passed it in.
        closeQuietly(input);

        return bytes;
    }

    // 删除多媒体（图片、视频）类型文件
    public static void deleteMediaFile(Context context, String filePath) {
        File file = new File(filePath);
        if (file.isFile()) {
            String path = file.getPath();
            // Extension checks are case-sensitive, so ".MP4" or ".JPG" go to the plain delete
            // branch.
            if (path.endsWith(".mp4")) {
                if (context
                        .getContentResolver()
                        .delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                "_data=?", new String[]{path}) > 0) { // 优先删除数据库中的媒体库对应数据
                    // The file on disk is removed only after a MediaStore row for its path was
                    // deleted. With no row it is left in place and only logged.
                    file.delete();
                } else {
                    Log.e("deleteMedieFile", "删除文件失败");
                }
            } else if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".bmp")) {
                if (context
                        .getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "_data=?", new String[]{path}) > 0) { // 优先删除数据库中的媒体库对应数据
                    file.delete();
                } else {
                    Log.e("deleteMedieFile", "删除文件失败");
                }
            } else {
                file.delete();
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable thr) {

            }
        }
    }

    public static boolean deleteImage(Context context, String imgPath) {
        boolean result = false;

        Cursor cursor = MediaStore.Images.Media.query(
                context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{imgPath}, null);
        // A matching MediaStore row is deleted through its content URI, and the result is true
        // only if exactly one row went. With no row the file is deleted directly.
        if (null != cursor && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            //删除图库文件
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            Log.e("deleteImage", "--deleteImage--uri:" + deleteUri);
            int i = context.getContentResolver().delete(deleteUri, null, null);
            result = (i == 1);
        } else {
            result = new File(imgPath).delete();
        }
        closeQuietly(cursor);
        Log.e("deleteImage", "--deleteImage--imgPath:" + imgPath + "--result:" + result);
        return result;
    }

    public static String generateUuid() {
        // 32 hex characters with the dashes removed.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static boolean createFileIfAbsent(File file) {
        if (file == null) return false;
        // An existing path counts only if it is a regular file, so a directory there gives false.
        if (file.exists()) {
            return file.isFile();
        }
        // A path with no parent component gets null here, which ensureDir treats as failure.
        if (!ensureDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns {duration in ms, width, height}. Any exception, including parseInt on a missing
     * value, gives {0, 0, 0}.
     */
    public static int[] getVideoInfo(String uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (uri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(uri);
            }

            String duration = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

            String height = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new int[]{Integer.parseInt(duration), Integer.parseInt(width), Integer.parseInt(height)};
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            // release() declares IOException from API 29 on
            try {
                // Released in finally so the retriever is freed on both paths.
                mmr.release();
            } catch (java.io.IOException ignored) {
            }
        }
        return new int[]{0, 0, 0};
    }

    public static String generateFileName() {
        try {
            // Seconds, a dot, and a random value below 100000 zero-padded to eight digits, so the
            // first three digits are always 0. Example: 4321 gives "00004321".
            String fileName = String.valueOf(System.currentTimeMillis() / 1000) + "." + String.format("%08d", (int) (Math.random() * 100000));
            return fileName;
        } catch (Exception e) {
            Log.e("FileUtil", "generateFileName", e);
        }
        return generateUuid();
    }

    /**
     * Returns the text after the last dot. Example: "a.tar.gz" gives "gz", ".bashrc" gives
     * "bashrc". No dot or a trailing dot gives defaultValue.
     */
    public static String getFileExtension(String filename, String defaultValue) {
        String extension = null;
        try {
            if (!TextUtils.isEmpty(filename)) {
                int i = filename.lastIndexOf(".");
                if (i >= 0 && i + 1 < filename.length()) {
                    extension = filename.substring(i + 1);
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(extension)) {
            extension = defaultValue;
        }
        return extension;
    }

    /**
     * @param zip    zip文件
     * @param target 解压后的文件目录
     * @return 所有解压后的文件列表
     * @throws IOException
     */
    public static List<File> unzip(File zip, File target) throws IOException {
        return unzip(zip, target, null);
    }

    /**
     * Null arguments return null. With a path, only entries whose normalised name contains it as a
     * substring are extracted. Extraction stops at the first entry that fails, and the list
     * returned holds that entry too.
     */
    public static List<File> unzip(File zip, File target, String path) throws IOException {
        if (zip == null || target == null) {
            return null;
        }

        ArrayList<File> extracts = new ArrayList<>();
        ZipFile zipFile = new ZipFile(zip);

        try {
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            if (TextUtils.isEmpty(path)) {
                while (enumeration.hasMoreElements()) {
                    ZipEntry zipEntry = enumeration.nextElement();
                    String entryName = zipEntry.getName().replace("\\", "/");
                    // Names containing "../" are skipped and logged, so an entry cannot climb out
                    // of target.
                    if (entryName.contains("../")) {
                        Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                        continue;
                    }
                    if (!extractEntry(target, extracts, zipFile, zipEntry, entryName)) {
                        break;
                    }
                }
            } else {
                while (enumeration.hasMoreElements()) {
                    ZipEntry zipEntry = enumeration.nextElement();
                    String entryName = zipEntry.getName().replace("\\", "/");
                    if (entryName.contains("../")) {
                        Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                        continue;
                    }
                    if (entryName.contains(path)) {
                        if (!extractEntry(target, extracts, zipFile, zipEntry, entryName)) {
                            break;
                        }
                    }
                }
            }
        } finally {
            // The zip is closed even when extraction throws.
            zipFile.close();
        }

        return extracts;
    }

    /**
     * The file is added to the list before anything is written. Directory entries only create the
     * directory. File entries are created, then copied in 8 KB chunks.
     */
    private static boolean extractEntry(File target, List<File> extracts, ZipFile zipFile, ZipEntry zipEntry, String entryName) throws IOException {
        File entryFile = new File(target, entryName);
        extracts.add(entryFile);
        if (zipEntry.isDirectory()) {
            return ensureDir(entryFile);
        }

        if (!createFileIfAbsent(entryFile)) {
            return false;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            outputStream = new BufferedOutputStream(new FileOutputStream(entryFile));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }

        return true;
    }

    /**
     * An existing path succeeds only if it is a directory. Null gives false.
     */
    public static boolean ensureDir(File dir) {
        if (dir != null) {
            if (dir.exists()) {
                return dir.isDirectory();
            }

            return dir.mkdirs();
        }

        return false;
    }
}
