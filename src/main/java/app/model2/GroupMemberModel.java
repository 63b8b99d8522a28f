/*
 * Member entry for a group list, plus static helpers that append marker entries to a member list.
 * Entries of type 1 or 2 are bare markers with no user data. setPinyinName derives pinyin and an
 * uppercase index letter, and compareTo sorts by them, so setPinyinName must have run on every
 * entry before sorting. Identity for equals and hashCode comes from user_id alone.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.PinyinUtil;

import java.util.List;

/**
 * 群聊--成员
 */
public class GroupMemberModel implements Comparable<GroupMemberModel> {
    private String user_id;
    private String leader;
    private String nickname;
    private String friend_first_char;
    private String avatar;
    private String pinyin;// 根据用户名得到的拼音
    private String firstLetter;// 显示的数据的拼音的首字母
    private int type = 0;    // 默认0 代表正常；1代表添加；2代表减少
    private String uid;
    private String chatType;

    private String mobile;

    /**
     * Mutates and returns the same list. For role 1 or 2, it drops index 13 when the list has 14
     * or more entries, then appends a type 1 marker and a type 2 marker. Any other role gets only
     * the type 1 marker. For example, role 2 with 14 members ends with 13 members and two markers,
     * 15 entries in all.
     */
    public static List<GroupMemberModel> AddGroupMember(List<GroupMemberModel> list, int role) {
        // Only one element is removed, so a list of 20 with role 1 becomes 19 members plus two
        // markers.
        if ((role == 1 || role == 2) && list.size() >= 14) {
            list.remove(13);
        }

        GroupMemberModel groupMemberModel1 = new GroupMemberModel();
        groupMemberModel1.setType(1);//+
        list.add(list.size(), groupMemberModel1);

        if (role == 1 || role == 2) {
            GroupMemberModel groupMemberModel = new GroupMemberModel();
            groupMemberModel.setType(2);//-
            list.add(list.size(), groupMemberModel);
        }

        return list;

    }

    /**
     * Adds both markers only for role 1; for any other role the list comes back untouched.
     */
    public static List<GroupMemberModel> GroupMangerMember(List<GroupMemberModel> list, int role) {
        if (role == 1) {
            GroupMemberModel groupMemberModel1 = new GroupMemberModel();
            groupMemberModel1.setType(1);//加号
            list.add(list.size(), groupMemberModel1);

            GroupMemberModel groupMemberModel2 = new GroupMemberModel();
            groupMemberModel2.setType(2);//--减号
            list.add(list.size(), groupMemberModel2);
        }
        return list;
    }

    /**
     * Same marker rules as AddGroupMember but without the trimming step, so the list only grows.
     */
    public static List<GroupMemberModel> GroupMember(List<GroupMemberModel> list, int role) {

        GroupMemberModel groupMemberModel1 = new GroupMemberModel();
        groupMemberModel1.setType(1);//+
        list.add(list.size(), groupMemberModel1);

        if (role == 1 || role == 2) {
            GroupMemberModel groupMemberModel = new GroupMemberModel();
            groupMemberModel.setType(2);//-
            list.add(list.size(), groupMemberModel);
        }
        return list;
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        // Two entries are equal only when this user_id is non-null and matches the other's. Marker
        // entries have no user_id, so they never equal another entry.
        return obj instanceof GroupMemberModel && user_id != null && user_id.equals(((GroupMemberModel) obj).user_id);
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when user_id is null, which agrees with equals never
        // matching such entries.
        return user_id != null ? user_id.hashCode() : super.hashCode();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChatType() {
        return chatType;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFriend_first_char() {
        return friend_first_char;
    }

    public String getLeader() {
        return leader;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setFriend_first_char(String friend_first_char) {
        this.friend_first_char = friend_first_char;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A null or empty name is replaced with "未知名字" before conversion. firstLetter is the first
     * pinyin character in upper case, or "#" if that character is not A-Z or the pinyin is empty.
     * For example, pinyin "li" gives "L" and "1a" gives "#". The letter is also copied into
     * friend_first_char.
     */
    public void setPinyinName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "未知名字";
        }
        this.pinyin = PinyinUtil.toPinyin(name);
        if (!TextUtils.isEmpty(pinyin)) {
            firstLetter = pinyin.substring(0, 1).toUpperCase();
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }
        } else {
            pinyin = "#";
            firstLetter = "#";
        }

        this.friend_first_char = firstLetter;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "GroupMemberModel{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", friend_first_char='" + friend_first_char + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int compareTo(GroupMemberModel o) {
        // Both sides need setPinyinName first, because firstLetter and pinyin are dereferenced
        // here. Entries under "#" sort after lettered ones, and entries in the same group are
        // ordered by case-insensitive pinyin.
        if (this.firstLetter.equals("#") && !o.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && o.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return this.pinyin.compareToIgnoreCase(o.getPinyin());
        }

    }


}
