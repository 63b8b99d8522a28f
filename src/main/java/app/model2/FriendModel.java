/*
 * Contact model for a friend list that is sorted and grouped by pinyin initial. setPinyinName()
 * must run before compareTo(), which reads pinyin and firstLetter; both stay null until then.
 * Equality and hashing go by user_id, and the gender is looked up from sex.
 */
package app.model2;

import android.text.TextUtils;

import app.util.PinyinUtil;

/**
 * 资料信息 Model
 */
public class FriendModel implements Gender.Proxy, Comparable<FriendModel> {
    private String pinyin;
    private String firstLetter;
    private String id;
    private String user_id;
    private String uid;
    private String mobile;
    private String sex;
    private String pic;
    private String nickname;
    private String note;
    private String friend_first_char;
    /**
     * Defaults to "1" until setChatType() changes it.
     */
    private String chatType = "1";

    private String is_top;

    /**
     * Defaults to 0.
     */
    private int type = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        String id = getUser_id();
        if (id == null || !(o instanceof FriendModel)) {
            return false;
        }
        return id.equals(((FriendModel) o).getUser_id());
    }

    @Override
    public int hashCode() {
        String id = getUser_id();
        return id == null ? super.hashCode() : id.hashCode();
    }

    public String getChatType() {
        return chatType;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFriend_first_char() {
        // Returns "#" for a null or empty value, otherwise the upper-cased text. setPinyinName()
        // overwrites this field.
        if (TextUtils.isEmpty(friend_first_char)) {
            return "#";
        }
        return friend_first_char.toUpperCase();
    }

    @Override
    public Gender getGender() {
        // Gender.find returns null for a null or unknown sex code.
        return Gender.find(sex);
    }

    public String getId() {
        return id;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getPic() {
        return pic;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSex() {
        return sex;
    }

    public String getShowName() {
        // A non-empty note wins; otherwise returns nickname, which may be null.
        if (!TextUtils.isEmpty(note)) {
            return this.note;
        }
        return this.nickname;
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

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setFriend_first_char(String friend_first_char) {
        this.friend_first_char = friend_first_char;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPinyinName(String pinyinName) {
        // An empty name is replaced by a placeholder before conversion.
        this.pinyin = PinyinUtil.toPinyin(TextUtils.isEmpty(pinyinName) ? "未知名字" : pinyinName);
        if (!TextUtils.isEmpty(pinyin)) {
            // Safe because pinyin is non-empty here. The upper-cased first character must be A to
            // Z, or it becomes "#". Example: "zhangsan" gives "Z", while "3abc" gives "#".
            firstLetter = pinyin.substring(0, 1).toUpperCase();
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }
            // Also overwrites friend_first_char so the grouping label matches the sort key.
            friend_first_char = firstLetter;
        } else {
            // When pinyin is empty, friend_first_char keeps its earlier value.
            firstLetter = "#";
        }
    }

    public void setSex(String sex) {
        this.sex = sex;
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
        return "FriendModel{" +
                "pinyin='" + pinyin + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sex='" + sex + '\'' +
                ", pic='" + pic + '\'' +
                ", nickname='" + nickname + '\'' +
                ", friend_first_char='" + friend_first_char + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int compareTo(FriendModel another) {
        if (firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }

    }
}
