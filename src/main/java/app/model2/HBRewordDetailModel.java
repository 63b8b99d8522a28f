/*
 * Carries the details of one record: redbag_money, redbag_received_money and redbag_status as
 * strings, an id, an activity id, a message, a nested ActivityBean and a list of
 * UserReceivedListBean entries. All fields default to null. Setters store references without
 * checks or copying, and getters return them as stored. The nested classes are static, so they can
 * be created on their own and attached through the setters.
 */
package app.model2;

import java.util.List;

public class HBRewordDetailModel {

    private ActivityBean activity;
    private String msg;
    /**
     * redbag_money and redbag_received_money are strings, so any arithmetic on them needs parsing
     * by the caller; a null or non-numeric value is not caught here.
     */
    private String redbag_money;
    private String id;
    private String redbag_received_money;
    private String redbag_status;
    private String redbag_activity_id;
    /**
     * activity_received_num exists both here and in ActivityBean. The two are separate fields, and
     * setting one does not change the other.
     */
    private String activity_received_num;
    private String type_str;
    /**
     * Stays null when never set, rather than empty, so callers iterating it must check for null
     * first.
     */
    private List<UserReceivedListBean> user_received_list;

    public ActivityBean getActivity() {
        return activity;
    }

    public String getActivity_received_num() {
        return activity_received_num;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getRedbag_activity_id() {
        return redbag_activity_id;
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

    public String getType_str() {
        return type_str;
    }

    public List<UserReceivedListBean> getUser_received_list() {
        return user_received_list;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setActivity_received_num(String activity_received_num) {
        this.activity_received_num = activity_received_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRedbag_activity_id(String redbag_activity_id) {
        this.redbag_activity_id = redbag_activity_id;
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

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public void setUser_received_list(List<UserReceivedListBean> user_received_list) {
        this.user_received_list = user_received_list;
    }

    /**
     * ActivityBean holds a title, an activity_ads_url, an activity_ads_weixin string, a count and
     * a list of ActivityImgsBean media entries for the activity attached to this record.
     */
    public static class ActivityBean {

        private String activity_title;
        private String activity_ads_url;
        private String activity_received_num;
        private String activity_ads_weixin;
        /**
         * May be null; the getter returns the stored list itself, not a copy.
         */
        private List<ActivityImgsBean> activity_imgs;

        public String getActivity_ads_url() {
            return activity_ads_url;
        }

        public String getActivity_ads_weixin() {
            return activity_ads_weixin;
        }

        public List<ActivityImgsBean> getActivity_imgs() {
            return activity_imgs;
        }

        public String getActivity_received_num() {
            return activity_received_num;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_ads_url(String activity_ads_url) {
            this.activity_ads_url = activity_ads_url;
        }

        public void setActivity_ads_weixin(String activity_ads_weixin) {
            this.activity_ads_weixin = activity_ads_weixin;
        }

        public void setActivity_imgs(List<ActivityImgsBean> activity_imgs) {
            this.activity_imgs = activity_imgs;
        }

        public void setActivity_received_num(String activity_received_num) {
            this.activity_received_num = activity_received_num;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        /**
         * Each ActivityImgsBean pairs a media_url with a cover_url and a type string. Nothing here
         * ties the type value to which URL is filled.
         */
        public static class ActivityImgsBean {

            private String media_url;
            private String cover_url;
            private String type;

            public String getCover_url() {
                return cover_url;
            }

            public String getMedia_url() {
                return media_url;
            }

            public String getType() {
                return type;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * UserReceivedListBean holds only an id and a pic string for each entry of user_received_list.
     */
    public static class UserReceivedListBean {

        private String id;
        private String pic;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
