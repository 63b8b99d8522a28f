/*
 * Holds one entry of a video list as plain bean state: an id, a cover, a count, a creation time
 * and a video link, all as strings, plus a list of per-video details. Every field starts null
 * except type. Getters return the stored references as they are, and setters overwrite them with
 * no checks.
 */
package app.model2;

import java.util.List;

public class GroupVideoListModel {

    private String id;
    /**
     * type defaults to "0", so getType returns "0" rather than null until setType replaces it.
     */
    private String type = "0";
    private String cover;
    private String count_good;
    private String time_create;
    private String link_video;
    /**
     * Null until set. The getter hands out this same list reference, so changes made through it
     * are visible here.
     */
    private List<videoInfoData> video_info;

    public String getCount_good() {
        return count_good;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLink_video() {
        return link_video;
    }

    public String getTime_create() {
        return time_create;
    }

    public String getType() {
        return type;
    }

    public List<videoInfoData> getVideo_info() {
        return video_info;
    }

    public void setCount_good(String count_good) {
        this.count_good = count_good;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink_video(String link_video) {
        this.link_video = link_video;
    }

    public void setTime_create(String time_create) {
        this.time_create = time_create;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_info(List<videoInfoData> video_info) {
        this.video_info = video_info;
    }

    /**
     * videoInfoData is a non-static inner class, so each instance is bound to an enclosing
     * GroupVideoListModel and must be created through one. size, w, h, duration and url are all
     * kept as strings with no parsing.
     */
    public class videoInfoData {
        private String size;
        private String w;
        private String h;
        private String duration;
        private String url;

        public String getDuration() {
            return duration;
        }

        public String getH() {
            return h;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getW() {
            return w;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setH(String h) {
            this.h = h;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setW(String w) {
            this.w = w;
        }
    }
}
