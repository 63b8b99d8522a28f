/*
 * Holds the data of one entry: id, source_type, product_id, an image, show_time and an h5_link. It
 * also holds a VideoInfo and a localLink with separate per-platform links. Setters store values
 * without checks, and fields stay null until set.
 */
package app.model2;

public class LauchAdvModel {

    private String id;
    private String source_type;
    private String product_id;
    private VideoInfo video_info;
    private String img;
    private localLink local_link;
    /**
     * show_time is a string, so nothing here parses it into a number or validates it.
     */
    private String show_time;
    private String h5_link;

    public String getH5_link() {
        return h5_link;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public localLink getLocal_link() {
        return local_link;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getSource_type() {
        return source_type;
    }

    public VideoInfo getVideo_info() {
        return video_info;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocal_link(localLink local_link) {
        this.local_link = local_link;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setVideo_info(VideoInfo video_info) {
        this.video_info = video_info;
    }

    /**
     * localLink keeps three separate link strings. The caller picks which one to read, and any of
     * them may be null.
     */
    public static class localLink {

        private String ios_link;
        private String applet_link;
        private String android_link;

        public String getAndroid_link() {
            return android_link;
        }

        public String getApplet_link() {
            return applet_link;
        }

        public String getIos_link() {
            return ios_link;
        }

        public void setAndroid_link(String android_link) {
            this.android_link = android_link;
        }

        public void setApplet_link(String applet_link) {
            this.applet_link = applet_link;
        }

        public void setIos_link(String ios_link) {
            this.ios_link = ios_link;
        }
    }

    /**
     * width, hight and duration are ints, so a missing value reads as 0 rather than null; cover
     * and url are strings.
     */
    public static class VideoInfo {

        /**
         * width, cover, hight and duration have package-private access, so code in app.model2 can
         * read or write them directly without the setters; only url is private.
         */
        int width;
        String cover;
        int hight;
        int duration;
        private String url;

        public String getCover() {
            return cover;
        }

        /**
         * duration is returned as stored, with no unit conversion.
         */
        public int getDuration() {
            return duration;
        }

        public int getHight() {
            return hight;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
