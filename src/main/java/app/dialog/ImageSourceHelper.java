/*
 * Helps a screen choose a media source. showMenu turns a mode number into option labels, shows
 * them in a pull-up menu anchored to a view, and hands the chosen label text back, so callers
 * compare against these same strings. Each capture builder creates a timestamp-named JPEG path in
 * the external DCIM/Camera folder and returns a camera-capture Intent whose output URI points
 * there. The plain path is also stored in the Intent under the "file" extra.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.util.AppFileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageSourceHelper {

    /**
     * 显示选择菜单
     *
     * @param sourceType 选择模式,
     *                   -1 只显示打开相册和拍照,
     *                    0 显示全部选项,
     *                    1 只显示拍摄视频和上传短视频
     */
    public static void showMenu(Activity context, int sourceType, OnMenuItemSelectedListener listener, View anchor) {
        // Any mode other than -1 or 1, such as 0 or 5, yields all four items.
        List<String> items = buildMenuItems(sourceType);
        String[] strings = items.toArray(new String[0]);

        PullUpMenu menu = new PullUpMenu(context);
        menu.setItems(strings);
        // The menu is dismissed before the listener runs, and with a null listener a tap just
        // closes the menu.
        menu.setOnItemSelectedListener((mn, item, pos) -> {
            mn.dismiss();
            if (listener != null) {
                listener.onMenuItemSelected(item.getMenuStr());
            }
        });
        menu.showIn(anchor);
    }

    public static Intent buildCaptureIntentCopy(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        file.mkdirs();// 创建照片的存储目录
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // The name has one-second resolution and uses the default locale's formatting.
        String fileName = sdf.format(System.currentTimeMillis()) + ".jpg";// 给新照的照片文件命名
        File filePath = new File(file, fileName);

        Uri fileUri;
        if (Build.VERSION.SDK_INT < 24) {// 如果在Android7.0以上,使用FileProvider获取Uri
            fileUri = Uri.fromFile(filePath);
        } else {
            fileUri = AppFileProvider.getFileUri(context, filePath);
        }

        // 设置系统相机拍摄照片完成后图片文件的存放地址
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The camera app writes to EXTRA_OUTPUT. The path string goes under "file" so the location
        // is available as a plain path as well.
        intent.putExtra("file", filePath.getPath());
        return intent;
    }

    /**
     * 构造启动系统相机应用的Intent
     */
    public static Intent buildCaptureIntent(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        file.mkdirs();// 创建照片的存储目录
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String fileName = sdf.format(System.currentTimeMillis()) + ".jpg";// 给新照的照片文件命名
        File filePath = new File(file, fileName);

        Uri fileUri;
        if (Build.VERSION.SDK_INT < 24) {// 如果在Android7.0以上,使用FileProvider获取Uri
            fileUri = Uri.fromFile(filePath);
        } else {
            fileUri = AppFileProvider.getFileUri(context, filePath);
        }

        // 设置系统相机拍摄照片完成后图片文件的存放地址
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra("file", filePath.getPath());
        return intent;
    }

    /**
     * Mode 1 leaves out the album and photo items, and mode -1 leaves out the two video items. For
     * example, mode 0 gives album, photo, shoot video and upload video, in that order.
     */
    private static List<String> buildMenuItems(final int sourceType) {
        final List<String> items = new ArrayList<>();
        // 不同的模式显示不同的选择项
        if (sourceType != 1) { // 添加打开相册和拍照
            items.add("打开相册");
            items.add("拍照");
        }
        if (sourceType != -1) { // 添加拍摄视频和上传短视频
            items.add("拍摄视频");
            items.add("上传短视频");
        }
        return items;
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(String item);
    }
}
