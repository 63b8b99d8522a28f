/*
 * Gson-mapped payload for uploading album media: an album id and an images string, plus a nested
 * item type that describes one image or video (times, coordinates, pixel text, size, type, url,
 * description and label). The item's size setter turns a byte count into whole kilobytes.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class AlbumUploadForm {
    @SerializedName("id")
    public int id;

    @SerializedName("images")
    public String images;

    public static class UploadImageItem {
        @SerializedName("shot_time")
        public long shot_time;
        @SerializedName("video_time")
        public long video_time;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("pixel")
        public String pixel;
        @SerializedName("size")
        public long size;
        @SerializedName("type")
        public int type;
        @SerializedName("url")
        public String url;
        @SerializedName("description")
        public String description;
        @SerializedName("label")
        public String label;

        /**
         * 设置大小，按 KB 向上取整，最小为 1
         *
         * @param size 单位byte字节
         **/
        public void setSize(long size) {
            // Sizes up to 1024 bytes store 1, and so do 0 and negatives. Larger sizes are rounded
            // up, so 1025 bytes gives 1025/1024f ≈ 1.001, which becomes 2. Gson fills the field
            // directly, so this rounding only applies when code calls setSize.
            if (size > 1024l) {
                this.size = (int) Math.ceil(size / 1024f);
            } else {
                this.size = 1;
            }
        }
    }
}
