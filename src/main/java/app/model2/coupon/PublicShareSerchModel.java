/*
 * Two independent lists hold a search's matches: friends in user_list and groups in group_list,
 * each entry a nested bean of plain string fields. Nothing is computed: every accessor reads or
 * writes one field, and a list stays null until it is set.
 */
package app.model2.coupon;

import java.util.List;

/**
 * Result of /v2/user-friend/search-friends-and-groups: the friends and the groups whose names
 * match the keyword.
 */
public class PublicShareSerchModel {

    /**
     * Null until set; an absent list is null, not empty, so callers must check it before
     * iterating.
     */
    private List<UserListBean> user_list;
    private List<GroupListBean> group_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<GroupListBean> group_list) {
        this.group_list = group_list;
    }

    /**
     * One matching friend; all seven fields are strings kept as received.
     */
    public static class UserListBean {

        private String uid;
        private String to;
        private String nickname;
        private String note;
        private String mobile;
        private String pic;
        /**
         * Stored like the other fields; the class does not derive it from nickname or note.
         */
        private String showName;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
    }

    /**
     * One matching group; member_count is a string, so a numeric count needs parsing by the
     * caller.
     */
    public static class GroupListBean {

        private String id;
        private String name;
        /**
         * Holds whatever string the reply gives; nothing here checks or loads it.
         */
        private String avatar;
        private String member_count;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }
    }
}
