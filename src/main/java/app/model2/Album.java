/*
 * Gson models for the photo-album feature: album lists with storage volume, image items with
 * labels, year or month groupings, recycle-bin entries and album types. ImageGroup is built
 * locally from a yyyy-MM-dd string and parses it into a Calendar only when its day, month or year
 * getter is first called. The selected flag on ImageItem feeds ImageGroup.getSelectedList.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Album {

    @SerializedName("volume")
    public Volume volume;
    @SerializedName("list")
    public List<AlbumItem> list;

    /**
     * Result of a delete call. Success means the code is exactly "0"; a null code counts as
     * failure.
     */
    public static class DeleteAlbum {
        public String code;

        public boolean isDeleteSuccess() {
            return "0".equals(code);
        }
    }

    /**
     * One album summary. remain_volume is read as a long here but as an int in Volume.
     */
    public static class AlbumItem {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("cover")
        public String cover;
        @SerializedName("album_type")
        public int album_type;
        @SerializedName("album_type_text")
        public String album_type_text;
        @SerializedName("remain_volume")
        public long remain_volume;
        @SerializedName("used_volume")
        public int used_volume;
        @SerializedName("all_volume")
        public int all_volume;
        @SerializedName("user_id")
        public String user_id;
        @SerializedName("images_number")
        public int images_number;
        @SerializedName("visit_number")
        public int visit_number;//访问量
        @SerializedName("like_number")
        public int like_number;//喜欢人数
        @SerializedName("comment_number")
        public int comment_number;

        @SerializedName("is_friend")
        public int is_friend;//是否是朋友

        @SerializedName("is_system")
        public String is_system;

        @SerializedName("question")
        public String question;

        /**
         * Joins the formatted image, visit and like counts, each followed by a label and two
         * spaces, so the result ends with a two-space gap. How large counts are shortened is left
         * to FormatUtils.formatCount.
         */
        public String getAlbumContent() {

            StringBuffer resp = new StringBuffer();


            resp.append(FormatUtils.formatCount(images_number) + "张  ");

            resp.append(FormatUtils.formatCount(visit_number) + "预览  ");

            resp.append(FormatUtils.formatCount(like_number) + "赞  ");

            return resp.toString();

        }

        /**
         * Only the value 1 counts as a friend; any other number is false.
         */
        public boolean isFriend() {

            return is_friend == 1;

        }

        /**
         * is_system arrives as a string, so only the exact text "1" marks a system album.
         */
        public boolean isSystemAlubm() {

            return "1".equals(is_system);

        }
    }

    public static class Volume {
        @SerializedName("all_volume")
        public int all_volume;
        @SerializedName("used_volume")
        public int used_volume;
        @SerializedName("remain_volume")
        public int remain_volume;
    }


    /**
     * One image or video in an album. selected is not annotated for Gson, and
     * ImageGroup.getSelectedList reads it.
     */
    public static class ImageItem {
        @SerializedName("id")
        public int id;
        @SerializedName("album_id")
        public int album_id;
        @SerializedName("is_like")
        public int isLike;
        @SerializedName("url")
        public String url;

        @SerializedName("type")
        public int type;
        @SerializedName("visit_number")
        public int visit_number;//访问量
        @SerializedName("comment_number")
        public int comment_number;//评论数量
        @SerializedName("like_number")
        public int like_number;//喜欢人数
        @SerializedName("description")
        public String description;//描述内容
        @SerializedName("label")
        public List<Label> labels;//标签列表
        @SerializedName("create_date")
        public String create_date;//创建日期

        @SerializedName("thumbnail_url")
        public String thumbnail_url;//缩略图地址

        @SerializedName("size")
        public long size;//文件大小

        @SerializedName("shot_time")
        public String shot_time;//拍摄时间

        @SerializedName("pixel")
        public String pixel;//文件像素

        @SerializedName("video_time")
        public String video_time;

        @SerializedName("video_cover")
        public String video_cover;//视频封面
        @SerializedName("create_time")
        public String create_time;//创建时间

        /**
         * Maps the integer is_like flag to a boolean that is true only for 1.
         */
        public boolean isLike() {
            return isLike == 1;
        }

        public boolean selected;

        /**
         * Includes every field. Labels print through the list's toString, and Label does not
         * override toString, so each label appears as a default object string.
         */
        @Override
        public String toString() {
            return "ImageItem{" +
                    "id=" + id +
                    ", album_id=" + album_id +
                    ", isLike=" + isLike +
                    ", url='" + url + '\'' +
                    ", type=" + type +
                    ", visit_number=" + visit_number +
                    ", comment_number=" + comment_number +
                    ", like_number=" + like_number +
                    ", description='" + description + '\'' +
                    ", labels=" + labels +
                    ", create_date='" + create_date + '\'' +
                    ", thumbnail_url='" + thumbnail_url + '\'' +
                    ", size=" + size +
                    ", shot_time='" + shot_time + '\'' +
                    ", pixel='" + pixel + '\'' +
                    ", video_time='" + video_time + '\'' +
                    ", video_cover='" + video_cover + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", selected=" + selected +
                    '}';
        }
    }


    /**
     * Images grouped under a year, a month and a title taken from the JSON.
     */
    public static class MonthOrYearGroup {
        @SerializedName("year")
        public String year;
        @SerializedName("month")
        public String month;
        @SerializedName("title")
        public String title;
        @SerializedName("images")
        public List<ImageItem> images;

    }

    /**
     * Group of images that share one date string. The Calendar is created only when a date getter
     * first runs, and items are added directly to the public imageItems list.
     */
    public static class ImageGroup {
        private String dateStr;
        public List<ImageItem> imageItems = new ArrayList<>();
        private Calendar calendar;

        public ImageGroup(String dateStr) {
            this.dateStr = dateStr;

        }

        /**
         * Creates the Calendar only once. If dateStr is empty or fails to parse, the calendar
         * keeps the current date and time, so the getters report today instead of failing.
         */
        private void checkAndCreateDate() {
            if (calendar == null) {
                calendar = Calendar.getInstance();

                if (!TextUtils.isEmpty(dateStr)) {
                    // SimpleDateFormat is lenient by default, so an out-of-range day rolls into
                    // the next month instead of throwing. parse reads from the start of the
                    // string, so trailing time text after the date part is ignored.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = simpleDateFormat.parse(dateStr);
                        calendar.setTime(date);
                    } catch (Exception e) {
                    }
                }

            }

        }

        public String getDateStr() {
            return dateStr;
        }

        public String getDay() {
            checkAndCreateDate();
            // Day of month without zero padding, so a day part of 07 gives "7".
            return calendar.get(Calendar.DAY_OF_MONTH) + "";
        }

        public String getMonth() {
            checkAndCreateDate();
            // Calendar months are zero-based, so one is added back: a month part of 03 is stored
            // as 2 and returned as "3".
            return (calendar.get(Calendar.MONTH) + 1) + "";
        }

        /**
         * Returns a new list of the items flagged selected, in imageItems order, or an empty list
         * when none are selected.
         */
        public List<ImageItem> getSelectedList() {
            List<ImageItem> selectedItems = new ArrayList<>();
            for (ImageItem item : imageItems) {
                if (item.selected) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }

        public String getYear() {
            checkAndCreateDate();
            // Year from the parsed date, or the current year when the string was empty or did not
            // parse.
            return "" + calendar.get(Calendar.YEAR);
        }
    }

    public static class Label {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("often_use")
        public String often_use;

        /**
         * Labels compare by id only, so list contains or indexOf match a label with the same id
         * even when the name differs. Arguments that are not Labels fall back to identity
         * comparison.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof Label) {
                return ((Label) obj).id.equals(this.id);
            }
            return super.equals(obj);
        }
    }

    public static class LabelList {
        @SerializedName("title")
        public String title;
        @SerializedName("label")
        public List<Label> labels;

        /**
         * Returns the label names in order. A null labels list gives null rather than an empty
         * array, while an empty list gives an empty array.
         */
        public String[] toStringArray() {
            if (labels == null) {
                return null;
            }
            List<String> strings = new ArrayList<>();
            for (Label label : labels) {
                strings.add(label.name);
            }
            return strings.toArray(new String[0]);
        }
    }

    /**
     * Album type option with a numeric key, a display name, a label and a usable flag.
     */
    public static class Type {
        @SerializedName("key")
        public int key;
        @SerializedName("name")
        public String name;
        @SerializedName("label")
        public String label;
        @SerializedName("usable")
        public int usable;
    }

    /**
     * Recycle-bin entry; unlike ImageItem, its id and type are strings.
     */
    public static class RecycleItem {
        @SerializedName("id")
        public String id;
        @SerializedName("recycle_time")
        public String recycle_time;
        @SerializedName("url")
        public String url;
        @SerializedName("type")
        public String type;
        @SerializedName("video_cover")
        public String video_cover;//视频封面
        @SerializedName("thumbnail_url")
        public String thumbnail_url;//缩略图地址
        @SerializedName("time_text")
        public String time_text;
        @SerializedName("label")
        public List<Label> labels;
    }
}
