/*
 * Models a user profile header: an is_self string and a nested UserInfoBean holding counts,
 * picture links and flags, all as strings, plus lists of interest labels and visiting users. Plain
 * getters and setters pass every field through unchanged; only isGold and isVip interpret values,
 * and isVip calls isGold first, so gold status settles the vip check. if_guanzhu and if_friend
 * default to "0" until set, while every other field starts null.
 */
package app.model2.friend;

import java.util.List;

public class MyFrendHeadModel {

    /**
     * Kept as text rather than a boolean; nothing in this class interprets its value.
     */
    private String is_self;

    /**
     * Null until setUser_info is called; getUser_info returns whatever bean was last set.
     */
    private UserInfoBean user_info;

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Numeric-looking fields such as fans and msg_num stay strings, so callers parse them
     * themselves; only gold and vip have interpreting helpers, found at the end of this bean.
     */
    public static class UserInfoBean {
        private String id;
        private String nickname;
        private String pic;
        private String sign;
        /**
         * Read as a flag by isGold, which accepts exactly "true" or "1"; the plain getter returns
         * the raw text.
         */
        private String gold;
        /**
         * Read as a number by isVip; any positive integer, such as "3", counts, but only when
         * isGold is false.
         */
        private String vip;
        private String album_number;
        private String common_friends_num;
        private String work_num;
        private String focus;
        private String common_focus_num;
        private String fans;
        private String msg_num;
        private String visit_user_num;
        private String visit_unread_num;
        private String recent_user_pic;
        private String collection;
        private String pic_back;
        private String tiefen;
        /**
         * Null until set; the setter stores and the getter returns the same list reference, so
         * callers share one instance.
         */
        private List<InterestLabelsBean> interest_labels;

        /**
         * Shares its reference the same way as interest_labels: one list passes through both the
         * setter and the getter.
         */
        private List<VisitUsersBean> visit_users;

        /**
         * 1-已关注 0-未关注
         */
        private String if_guanzhu="0";
        /**
         * 1-是好友 0-非好友
         */
        private String if_friend="0";

        /**
         * Returns the raw string, "0" for a bean that never had it set; compare against "1" to
         * test the followed state.
         */
        public String getIf_guanzhu() {
            return if_guanzhu;
        }

        public void setIf_guanzhu(String if_guanzhu) {
            this.if_guanzhu = if_guanzhu;
        }

        public String getIf_friend() {
            return if_friend;
        }

        /**
         * Accepts any string without checking it against the 1/0 scheme; passing null replaces the
         * "0" default with null.
         */
        public void setIf_friend(String if_friend) {
            this.if_friend = if_friend;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getAlbum_number() {
            return album_number;
        }

        public void setAlbum_number(String album_number) {
            this.album_number = album_number;
        }

        public String getCommon_friends_num() {
            return common_friends_num;
        }

        public void setCommon_friends_num(String common_friends_num) {
            this.common_friends_num = common_friends_num;
        }

        public String getWork_num() {
            return work_num;
        }

        public void setWork_num(String work_num) {
            this.work_num = work_num;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public String getCommon_focus_num() {
            return common_focus_num;
        }

        public void setCommon_focus_num(String common_focus_num) {
            this.common_focus_num = common_focus_num;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getMsg_num() {
            return msg_num;
        }

        public void setMsg_num(String msg_num) {
            this.msg_num = msg_num;
        }

        public String getVisit_user_num() {
            return visit_user_num;
        }

        public void setVisit_user_num(String visit_user_num) {
            this.visit_user_num = visit_user_num;
        }

        public String getVisit_unread_num() {
            return visit_unread_num;
        }

        public void setVisit_unread_num(String visit_unread_num) {
            this.visit_unread_num = visit_unread_num;
        }

        public String getRecent_user_pic() {
            return recent_user_pic;
        }

        public void setRecent_user_pic(String recent_user_pic) {
            this.recent_user_pic = recent_user_pic;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getPic_back() {
            return pic_back;
        }

        public void setPic_back(String pic_back) {
            this.pic_back = pic_back;
        }

        public String getTiefen() {
            return tiefen;
        }

        public void setTiefen(String tiefen) {
            this.tiefen = tiefen;
        }

        public List<InterestLabelsBean> getInterest_labels() {
            return interest_labels;
        }

        public void setInterest_labels(List<InterestLabelsBean> interest_labels) {
            this.interest_labels = interest_labels;
        }

        public List<VisitUsersBean> getVisit_users() {
            return visit_users;
        }

        public void setVisit_users(List<VisitUsersBean> visit_users) {
            this.visit_users = visit_users;
        }

        /**
         * One interest label as an id and name pair, both strings that start null.
         */
        public static class InterestLabelsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One visiting user reduced to an id and a picture string, both null until set.
         */
        public static class VisitUsersBean {
            private String id;
            private String pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Calls equals on the string literals, so a null gold returns false instead of throwing;
         * matching is exact, so "TRUE" or " 1" give false.
         */
        public boolean isGold() {
            return "true".equals(gold) || "1".equals(gold);
        }

        /**
         * Gold implies VIP. Otherwise vip is parsed as an integer, so "2" gives true and "0" gives
         * false, while null or non-numeric text gives false. vip is never parsed when isGold is
         * true.
         */
        public boolean isVip() {
            if (isGold()) {
                return true;
            }
            try {
                // Integer.valueOf throws NumberFormatException for null, which is how null reaches
                // the catch below; out-of-range text such as "3000000000" also throws and yields
                // false, while "-1" parses but fails the > 0 test.
                return Integer.valueOf(vip) > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
