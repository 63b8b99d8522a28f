/*
 * Describes one detail record with a title, money amounts, status, message and logo, plus two
 * nested beans: UserBillBean for a bill entry and ImgsBean for a cover image. Fields are null
 * until set. The nested beans are static classes, so they can be built independently and assigned
 * through setUser_bill and setImgs. Getters return the stored objects directly, so changes to a
 * returned bean show up here.
 */
package app.model2;

public class HBSupDetail {
    private String title;
    /**
     * redbag_money and redbag_received_money are strings, so comparing or summing them requires
     * parsing elsewhere.
     */
    private String redbag_money;
    private String msg;
    private String type_str;
    private String redbag_status;
    private String app_logo;
    private String redbag_received_money;
    /**
     * Null when no bill is attached, so a chained call such as getUser_bill().getName() needs a
     * null check first.
     */
    private UserBillBean user_bill;
    /**
     * imgs is a single ImgsBean holding one cover_url, not a list.
     */
    private ImgsBean imgs;

    public String getApp_logo() {
        return app_logo;
    }

    public ImgsBean getImgs() {
        return imgs;
    }

    public String getMsg() {
        return msg;
    }

    public String getRedbag_money() {
        return redbag_money;
    }

    public String getRedbag_received_money() {
        return redbag_received_money;
    }

    public String getRedbag_status() {
        return redbag_status;
    }

    public String getTitle() {
        return title;
    }

    public String getType_str() {
        return type_str;
    }

    public UserBillBean getUser_bill() {
        return user_bill;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public void setImgs(ImgsBean imgs) {
        this.imgs = imgs;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRedbag_money(String redbag_money) {
        this.redbag_money = redbag_money;
    }

    public void setRedbag_received_money(String redbag_received_money) {
        this.redbag_received_money = redbag_received_money;
    }

    public void setRedbag_status(String redbag_status) {
        this.redbag_status = redbag_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public void setUser_bill(UserBillBean user_bill) {
        this.user_bill = user_bill;
    }

    public static class ImgsBean {

        private String cover_url;

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
    }

    /**
     * UserBillBean bundles an id, a name, a creation time, a bill URL and a from_user_nickname,
     * all as strings with no format checks.
     */
    public static class UserBillBean {
        private String id;
        private String name;
        /**
         * time_create is a plain string, so no date parsing or time zone handling happens here.
         */
        private String time_create;
        private String user_bill_url;
        private String from_user_nickname;

        public String getFrom_user_nickname() {
            return from_user_nickname;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime_create() {
            return time_create;
        }

        public String getUser_bill_url() {
            return user_bill_url;
        }

        public void setFrom_user_nickname(String from_user_nickname) {
            this.from_user_nickname = from_user_nickname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public void setUser_bill_url(String user_bill_url) {
            this.user_bill_url = user_bill_url;
        }
    }
}
