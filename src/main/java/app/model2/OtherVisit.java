/*
 * Holds a list of visit records together with an int is_vip value. The outer object and every
 * DataBean row are plain mutable holders with getters and setters and no validation, so values
 * come back exactly as they were set or bound. No field carries a serialization annotation, so any
 * field-name-based JSON binding uses these snake_case names as the keys, and renaming a field
 * changes its key.
 */
package app.model2;

import java.util.List;

public class OtherVisit {

    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; it is 0 until
     * set.
     */
    private int is_vip;
    /**
     * Null until set or bound, so callers iterating it must check for null, since nothing here
     * creates an empty list.
     */
    private List<DataBean> data;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OtherVisit{" +
                "is_vip=" + is_vip +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so rows can be created without an OtherVisit instance. Counts, rates,
     * times and durations are all strings, so any arithmetic or sorting on them needs parsing by
     * the caller, and a missing value reads as null rather than zero.
     */
    public static class DataBean {
        /**
         * id : 浏览记录ID
         * visit_user_id : 浏览用户ID
         * nickname : 用户名
         */

        private String id;
        private String user_id;
        private String visit_user_id;
        private String count;
        private String nickname;
        private String pic;
        private String time;
        private String pat;
        private String time_ago;
        private String match_rate;
        private String hello_msg;
        private String visit_duration;
        private String status;
        /**
         * The only non-string field; it is false when unset, and its getter is named
         * isIs_invisible by the boolean getter pattern applied to the field name.
         */
        private boolean is_invisible;

        public String getCount() {
            return count;
        }

        public String getHello_msg() {
            return hello_msg;
        }

        public String getId() {
            return id;
        }

        public String getMatch_rate() {
            return match_rate;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPat() {
            return pat;
        }

        public String getPic() {
            return pic;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getTime_ago() {
            return time_ago;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVisit_duration() {
            return visit_duration;
        }

        public String getVisit_user_id() {
            return visit_user_id;
        }

        public boolean isIs_invisible() {
            return is_invisible;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setHello_msg(String hello_msg) {
            this.hello_msg = hello_msg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_invisible(boolean is_invisible) {
            this.is_invisible = is_invisible;
        }

        public void setMatch_rate(String match_rate) {
            this.match_rate = match_rate;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPat(String pat) {
            this.pat = pat;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTime_ago(String time_ago) {
            this.time_ago = time_ago;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVisit_duration(String visit_duration) {
            this.visit_duration = visit_duration;
        }

        public void setVisit_user_id(String visit_user_id) {
            this.visit_user_id = visit_user_id;
        }

        /**
         * Prints id through match_rate; hello_msg, visit_duration, status and is_invisible are not
         * included, and pat and time_ago are printed without quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", visit_user_id='" + visit_user_id + '\'' +
                    ", count='" + count + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", pic='" + pic + '\'' +
                    ", time='" + time + '\'' +
                    ", pat=" + pat +
                    ", time_ago=" + time_ago +
                    ", match_rate='" + match_rate + '\'' +
                    '}';
        }
    }
}
