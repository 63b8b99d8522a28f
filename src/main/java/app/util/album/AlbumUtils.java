/*
 * Collects shared actions and helpers for the album screens. Move and delete requests go through
 * AlbumApi, wrapped in the page delegate's loading indicator and followed by a toast, and notify
 * the caller only after a successful response. Upload items are built from the MediaStore row
 * found by local path, falling back to reading the file itself when no row is found or a read
 * fails. The other helpers join, search and intersect label lists, supply the default visibility
 * type and open the detail and label popups.
 */
package app.util.album;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.EmojiPopup;
import app.dialog.AlertDialogBuilder;
import app.model2.Album;
import app.model2.AlbumUploadForm;
import app.ui.album.popup.AlbumDetailsBatchPopup;
import app.ui.album.popup.AlbumLabelPopup;
import app.util.CollectionUtils;
import app.util.FileUtil;
import app.util.FormatUtils;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumUtils {

    /**
     * Columns are read back below by array index (0 date added, 1 latitude, 2 longitude, 3 width,
     * 4 height, 5 size, 6 description), so reordering this array changes which value lands in
     * which field.
     */
    private static final String[] IMAGE_PROJECTION = new String[] {
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DESCRIPTION };
    /**
     * Same order as the image projection plus index 7, the duration, which MediaStore reports in
     * milliseconds and which is divided by 1000 into seconds.
     */
    private static final String[] VIDEO_PROJECTION = new String[] {
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DESCRIPTION,
            MediaStore.Video.Media.DURATION };

    public interface MoveCallback {
        /**
         * 移动到某集合
         * @param toId 集合ID
         */
        void onMoved(int toId);
    }

    /**
     * Opens an album chooser for the current user. Choosing the album the items already belong to
     * only shows a toast. Any other choice sends one batch move for all item ids and then calls
     * back with the destination id if the move succeeds.
     */
    public static void showMoveDialog(final BaseActivity activity, View target, final List<Album.ImageItem> items, final int fromAlbum, final MoveCallback callback) {
        final AlbumDetailsBatchPopup popup = new AlbumDetailsBatchPopup(activity, "移动到", UserProfileManager.getUserId(), fromAlbum);
        popup.setOnAlbumChosenListener((sender, id) -> {
            // Dismissed before any check, so the popup closes on both the same-album path and the
            // move path.
            sender.dismiss();
            if(id == fromAlbum) {
                activity.getPageDelegate().showToast("同相册，无需移动");
                return;
            }
            List<Integer> imgIds = new ArrayList<>(items.size());
            for(Album.ImageItem item : items) {
                imgIds.add(item.id);
            }
            activity.getPageDelegate().showLoading("");
            AlbumApi.batchMoveImages(id, imgIds, new ApiCallback<Object>(activity) {
                @Override
                public void onResponse(boolean success, String message, Object data) {
                    // Hidden before branching, so the indicator started with showLoading("") is
                    // cleared on both failure and success.
                    activity.getPageDelegate().showLoading(null);
                    if (!success) {
                        activity.getPageDelegate().showCenteredToast(getMessage(message, "移动失败"));
                        return;
                    }
                    activity.getPageDelegate().showToast("移动成功");
                    // The callback is not notified when the move fails.
                    if (callback != null) {
                        callback.onMoved(id);
                    }
                }
            });
        });
        popup.show(target);
    }

    /**
     * 拼接标签ID字符串
     * @param labels labels
     * @return String
     */
    public static String joinLabelIds(List<Album.Label> labels) {
        // Joins label ids with bare commas. For example, ids 3 and 7 give "3,7". A null or empty
        // list gives "" rather than null.
        if(CollectionUtils.isEmpty(labels)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for(Album.Label l : labels) {
            // The separator is added before every entry except the first, which is detected by the
            // buffer still being empty, so no trailing comma is produced.
            if(sb.length() > 0) {
                sb.append(",");
            }
            sb.append(l.id);
        }
        return sb.toString();
    }

    /**
     * Returns the first entry with key 1 from the given list. Otherwise, and also for null, it
     * returns a key-1 type built here, so each fallback call yields a separate object.
     */
    public static Album.Type defaultType(List<Album.Type> types) {
        if(!CollectionUtils.isEmpty(types)) {
            for(Album.Type t : types) {
                if(t.key == 1) {
                    return t;
                }
            }
        }
        // 默认公开
        Album.Type type = new Album.Type();
        type.key = 1;
        type.name = "公开";
        type.label = "所有人可见";
        return type;
    }

    /**
     * 拼接标签名称字符串
     * @param labels labels
     * @return String
     */
    public static String joinLabelNames(List<Album.Label> labels) {
        // Same joining as joinLabelIds but over names, e.g. "A,B". Names are appended unchanged.
        if(CollectionUtils.isEmpty(labels)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for(Album.Label l : labels) {
            if(sb.length() > 0) {
                sb.append(",");
            }
            sb.append(l.name);
        }
        return sb.toString();
    }

    /**
     * 图片
     */
    private static AlbumUploadForm.UploadImageItem imageItemFromMedia(Context context, String fullPath, String path) {
        // Builds an upload item for an image from its MediaStore row. url takes the upload path,
        // and fullPath is used only for the lookup. A missing row returns buildFileItem at once,
        // and any exception while querying or reading columns is printed and also ends in
        // buildFileItem.
        Cursor c = null;
        try{
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Matched by the full local path, so only the row for this exact file is used.
            c = context.getContentResolver().query(uri, IMAGE_PROJECTION, MediaStore.Images.Media.DATA + "= ?",
                    new String[] { fullPath }, null);
            if (c == null || !c.moveToFirst()) {
                return buildFileItem(fullPath, path);
            }
            // DATE_ADDED is stored in seconds, so shot_time is seconds since the epoch, the same
            // unit buildFileItem derives from lastModified.
            long shotTime = c.getLong(c
                    .getColumnIndex(IMAGE_PROJECTION[0]));
            float latitude = c.getFloat(c
                    .getColumnIndex(IMAGE_PROJECTION[1]));
            float longitude = c.getFloat(c
                    .getColumnIndex(IMAGE_PROJECTION[2]));
            long size = c.getLong(c.getColumnIndex(IMAGE_PROJECTION[5]));
            int w = c.getInt(c.getColumnIndex(IMAGE_PROJECTION[3]));
            int h = c.getInt(c.getColumnIndex(IMAGE_PROJECTION[4]));
            String description = c.getString(c
                    .getColumnIndex(IMAGE_PROJECTION[6]));

            AlbumUploadForm.UploadImageItem item = new AlbumUploadForm.UploadImageItem();
            item.url = path;
            item.type = 1;
            item.shot_time = shotTime;
            item.latitude = String.valueOf(latitude);
            item.longitude = String.valueOf(longitude);
            // Dimensions are sent as "width*height", e.g. "1080*1920".
            item.pixel = w + "*" + h;
            item.description = description;
            item.setSize(size);
            return item;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(c != null) {
                c.close();
            }
        }

        // Reached only after an exception was caught above.
        return buildFileItem(fullPath, path);
    }

    /**
     * 视频
     */
    private static AlbumUploadForm.UploadImageItem videoItemFromMedia(Context context, String fullPath, String path) {
        // Video counterpart of imageItemFromMedia with the same lookup and fallbacks; it marks the
        // item as type 2 and adds the clip length.
        Cursor c = null;
        try{
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            c = context.getContentResolver().query(uri, VIDEO_PROJECTION, MediaStore.Video.Media.DATA + "= ?",
                    new String[] { fullPath }, null);
            if (c == null || !c.moveToFirst()) {
                return buildFileItem(fullPath, path);
            }

            long shotTime = c.getLong(c
                    .getColumnIndex(VIDEO_PROJECTION[0]));
            float latitude = c.getFloat(c
                    .getColumnIndex(VIDEO_PROJECTION[1]));
            float longitude = c.getFloat(c
                    .getColumnIndex(VIDEO_PROJECTION[2]));
            long size = c
                    .getLong(c.getColumnIndex(VIDEO_PROJECTION[5]));
            int w = c.getInt(c.getColumnIndex(VIDEO_PROJECTION[3]));
            int h = c.getInt(c.getColumnIndex(VIDEO_PROJECTION[4]));
            String description = c.getString(c
                    .getColumnIndex(VIDEO_PROJECTION[6]));
            long duration = c.getLong(c
                    .getColumnIndex(VIDEO_PROJECTION[7]));

            AlbumUploadForm.UploadImageItem item = new AlbumUploadForm.UploadImageItem();
            item.url = path;
            item.type = 2;
            item.shot_time = shotTime;
            item.latitude = String.valueOf(latitude);
            item.longitude = String.valueOf(longitude);
            item.pixel = w + "*" + h;
            item.description = description;
            item.setSize(size);
            // Integer division drops the remainder, e.g. 90500 ms becomes 90 seconds.
            item.video_time = duration / 1000;
            item.pixel = w + "*" + h;

            return item;
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(c != null) {
                c.close();
            }
        }

        return buildFileItem(fullPath, path);
    }

    /**
     * 显示相册图片详情
     * @param activity activity
     * @param target target
     * @param item item
     */
    public static void showImageDetails(BaseActivity activity, View target, Album.ImageItem item) {
        // Fills the details popup from the item: the time, a text of pixel size plus formatted
        // file size, and the video length row, which is hidden for type 1 items.
        EmojiPopup popup = new EmojiPopup(activity, " ", R.layout.album_act_image_details_more);
        ViewHolder vh = ItemViewHolder.fromView(popup.getContentView());
        vh.setText(R.id.album_image_details_more_time, item.shot_time);
        vh.setText(R.id.album_image_details_more_size, item.pixel + " "
                + FormatUtils.formatFileSize(item.size));
        vh.setGone(R.id.album_image_details_more_video_layout, item.type == 1);
        // video_time is parsed as a long. A null or non-numeric value throws, the exception is
        // ignored, and the length text keeps whatever the layout set.
        try {
            vh.setText(R.id.album_image_details_more_video_length,
                    FormatUtils.formatDurationFull(Long
                            .parseLong(item.video_time)));
        } catch (Exception e) {

        }
        popup.showAt(target);
    }

    /**
     * 确认删除项目
     * @param activity activity
     * @param item item
     * @param onDeleted 删除回调
     */
    public static void confirmDelete(final BaseActivity activity, final Album.ImageItem item, final Runnable onDeleted) {
        // Shows a confirmation dialog and recycles this single item through batchRecycleImages.
        // onDeleted runs only after a successful response.
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
        builder.setTitle("再考虑考虑？");
        builder.setMessage("确认删除照片吗？");
        builder.setCancelDefault("确认删除");
        builder.setMessageDefault("我再想想");
        builder.setOnConfirmListener((dialog, isSure) -> {
            // When isSure is true the method returns without a request; the deletion runs on the
            // false branch.
            if (isSure) {
                return;
            }
            // The API takes ids as strings, so the int id is converted and wrapped in a
            // one-element list.
            List<String> ids = CollectionUtils.singletonList(String.valueOf(item.id));
            activity.getPageDelegate().showLoading("");
            AlbumApi.batchRecycleImages(ids, "1", new ApiCallback<Object>(activity) {
                @Override
                public void onResponse(boolean success, String message, Object data) {
                    activity.getPageDelegate().showLoading(null);
                    if (!success) {
                        activity.getPageDelegate().showCenteredToast(getMessage(message, "删除失败"));
                        return;
                    }
                    activity.getPageDelegate().showToast("删除成功");
                    if(onDeleted != null) {
                        onDeleted.run();
                    }
                }
            });
        });
        builder.show();
    }

    /**
     * 根据已加载的标签或服务器搜索标签
     * @param keywords keywords
     * @param labels 已加载的标签列表
     * @param callback 回调
     */
    public static void searchLabels(String keywords, List<Album.LabelList> labels, ApiCallback<List<Album.Label>> callback) {
        // Null or empty keywords fail at once through the callback, with no request. With no
        // loaded label groups the search goes to the server with the same callback. Otherwise
        // matching happens locally and always reports success, even with no hits.
        if(TextUtils.isEmpty(keywords)) {
            if(callback != null) {
                callback.onResponse(false, "请输入搜索内容", null);
            }
            return;
        }

        if(CollectionUtils.isEmpty(labels)) {
            AlbumApi.searchLabels(keywords, callback);
            return;
        }

        List<Album.Label> rs = new ArrayList<>();
        for(Album.LabelList l : labels) {
            if(CollectionUtils.isEmpty(l.labels)) {
                continue;
            }
            for(Album.Label ll : l.labels) {
                // Case-sensitive substring match, e.g. the keyword "ca" matches "cat" but not
                // "Cat".
                if(ll.name.indexOf(keywords) >= 0) {
                    // Drops labels that appear in several groups, as far as Album.Label equality
                    // treats the copies as equal.
                    if(!rs.contains(ll)) {
                        rs.add(ll);
                    }
                }
            }
        }
        if(callback != null) {
            callback.onResponse(true, "搜索成功", rs);
        }
    }

    /**
     * 获取文件的扩展名
     * @param path path
     * @param isImage 是否图片
     * @return 扩展名
     */
    public static String extensionFor(String path, boolean isImage) {
        // Uses the helper's extension when it returns one, and falls back to "jpg" or "mp4" only
        // when it returns null.
        String ext = FileUtil.getFileExtension(path, null);
        if(ext != null) {
            return ext;
        }
        return isImage ? "jpg" : "mp4";
    }

    /**
     * 构建上传参数项
     *
     * @param fullPath 本地实际路径
     * @param path     文件路径/上传URL路径
     * @return AlbumUploadForm.UploadImageItem
     */
    public static AlbumUploadForm.UploadImageItem buildUploadItem(Context context, String fullPath, String path) {
        // Any path that isImageFile does not match is treated as video, e.g. "clip.heic" goes
        // through the video MediaStore lookup.
        if (isImageFile(fullPath)) {
            return imageItemFromMedia(context, fullPath, path);
        } else {
            return videoItemFromMedia(context, fullPath, path);
        }
    }

    /**
     * Builds an item from the file alone. Each try block swallows its own exceptions, so a failure
     * reading dimensions still returns the size and time already set. For a missing file, File
     * reports length 0 and lastModified 0, which gives size 0 and shot_time 0.
     */
    private static AlbumUploadForm.UploadImageItem buildFileItem(String fullPath, String path) {
        AlbumUploadForm.UploadImageItem item = new AlbumUploadForm.UploadImageItem();
        item.url = path;
        item.type = isImageFile(fullPath) ? 1 : 2;
        try {
            File file = new File(fullPath);
            long size = file.length();
            item.setSize(size);
            long lastTime = file.lastModified();
            // lastModified is in milliseconds and is divided down to seconds to match DATE_ADDED,
            // e.g. 5500 becomes 5.
            item.shot_time = lastTime / 1000;
        }catch (Exception e) {}

        int type = item.type;
        try {
            if (type == 1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding reads the header without allocating pixels. If the file
                // cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1, giving
                // "-1*-1".
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fullPath, options);// 此时返回bm为空
                item.pixel = options.outWidth + "*" + options.outHeight;
            } else if (type == 2) {
                String filepath = new File(fullPath).getAbsolutePath();
                // Index 0 is used as a duration in milliseconds, and indices 1 and 2 as width and
                // height.
                int[] arr = FileUtil.getVideoInfo(filepath);
                item.video_time = arr[0] / 1000;
                item.pixel = arr[1] + "*" + arr[2];
            }
        }catch (Exception e) {}
        return item;
    }

    public static boolean isImageFile(String path) {
        // Case-insensitive suffix check, e.g. "IMG.JPG" is an image and "a.webp" is not. path must
        // be non-null.
        path = path.toLowerCase();
        return (path.endsWith(".jpg") || path.endsWith(".jpeg")
                || path.endsWith(".gif") || path.endsWith(".png")
                || path.endsWith(".bmp") || path.endsWith(".wbmp"));
    }

    /**
     * 获取多项相同的标签
     * @param items items
     * @return List
     */
    public static List<Album.Label> commonLabels(List<Album.ImageItem> items) {
        // Returns the labels present on every item, in the order first met. An item with null
        // labels makes the result empty, and an empty item list yields an empty list. Example:
        // items {a,b} and {b,c} give [b]. Membership uses Album.Label equality, and each candidate
        // rescans all items.
        List<Album.Label> rs = new ArrayList<>();
        for(Album.ImageItem item : items) {
            if(item.labels == null) {
                continue;
            }
            for(Album.Label label : item.labels) {
                boolean allEqual = true;
                for (Album.ImageItem i : items) {
                    if (i.labels == null || !i.labels.contains(label)) {
                        allEqual = false;
                        break;
                    }
                }
                if(allEqual && !rs.contains(label)) {
                    rs.add(label);
                }
            }
        }
        return rs;
    }

    /**
     * 选择标签
     * @param activity 上下文
     * @param anchor 弹窗锚点
     * @param callback 回调
     */
    public static void showLabelPicker(final BaseActivity activity, final View anchor, final LabelSelection callback) {
        // Multi-select form of showLabelPickerDialog.
        showLabelPickerDialog(activity, anchor, false, callback);
    }

    /**
     * Links the popup and the caller: getSelected seeds the popup's initial selection, and
     * setSelected receives the user's choice.
     */
    public interface LabelSelection {
        List<Album.Label> getSelected();
        void setSelected(List<Album.Label> selected);
    }

    /**
     * Fetches the label lists from the server on every call, then opens the label popup with
     * callback.getSelected() preselected. A failed fetch only shows a toast. On success, isSingle
     * false allows several choices, and each selection is written back through setSelected.
     */
    public static void showLabelPickerDialog(final BaseActivity activity, final View anchor, final boolean isSingle, final LabelSelection callback) {
        activity.getPageDelegate().showLoading("");
        AlbumApi.listLabels("1", new ApiCallback<List<Album.LabelList>>(activity) {
            @Override
            public void onResponse(boolean success, String message, List<Album.LabelList> data) {
                activity.getPageDelegate().showLoading(null);
                if(!success) {
                    activity.getPageDelegate().showCenteredToast(getMessage(message, "获取标签列表失败"));
                    return;
                }
                AlbumLabelPopup popup = new AlbumLabelPopup(activity, data, callback != null ? callback.getSelected() : null);
                popup.setOnLabelSelectListener(new AlbumLabelPopup.OnLabelSelectListener() {
                    @Override
                    public void onLabelsSelected(List<Album.Label> labels) {
                        if(callback != null) {
                            callback.setSelected(labels);
                        }
                    }
                });
                popup.setMultiSelect(!isSingle);
                popup.showAt(anchor);
            }
        });
    }
}
