/*
 * A plain holder for one advertisement entry: every field is a String except the nested
 * per-platform link object. Each getter and setter only reads or writes its own field, with no
 * checks or conversion. Values such as sort, status, show_time and is_delete stay as text, so any
 * caller that needs a number or a flag must parse it itself.
 */
package app.model2;

public class TaskHomeAdvModel {
    /**
     * 发布时间
     */
    private String create_time;
    private String h5_link;
    private String id;
    private String img;
    /**
     * Kept as text rather than a boolean, so a check on it has to compare string values.
     */
    private String is_delete;
    private String link_config_id;
    /**
     * Null until set, and getLocal_link then returns null, so callers must check it before reading
     * a platform link.
     */
    private localLink local_link;
    private String name;
    private String show_time;
    /**
     * Stored as a String, so ordering on it as text compares character by character: "10" sorts
     * before "9".
     */
    private String sort;
    private String status;
    private String system_target;
    private String type;
    private String user_target;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getLink_config_id() {
        return link_config_id;
    }

    public void setLink_config_id(String link_config_id) {
        this.link_config_id = link_config_id;
    }

    public localLink getLocal_link() {
        return local_link;
    }

    public void setLocal_link(localLink local_link) {
        this.local_link = local_link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSystem_target() {
        return system_target;
    }

    public void setSystem_target(String system_target) {
        this.system_target = system_target;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_target() {
        return user_target;
    }

    public void setUser_target(String user_target) {
        this.user_target = user_target;
    }

    /**
     * Static nested class, so a link set can be built without an outer TaskHomeAdvModel. It keeps
     * one target per client: Android, applet and iOS.
     */
    public static class localLink {
        private String android_link;
        private String applet_link;
        private String ios_link;

        public String getAndroid_link() {
            return android_link;
        }

        public void setAndroid_link(String android_link) {
            this.android_link = android_link;
        }

        public String getApplet_link() {
            return applet_link;
        }

        public void setApplet_link(String applet_link) {
            this.applet_link = applet_link;
        }

        public String getIos_link() {
            return ios_link;
        }

        public void setIos_link(String ios_link) {
            this.ios_link = ios_link;
        }
    }
}
