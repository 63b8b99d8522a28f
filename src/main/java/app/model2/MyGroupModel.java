/*
 * Holds one group entry and sorts it for an alphabetical index. setPinyinName must be called
 * before sorting: it fills pinyin and firstLetter, which compareTo reads, and copies the letter
 * into first_char. compareTo puts groups whose letter is '#' after all lettered ones and orders
 * the rest by pinyin, ignoring case.
 */
package app.model2;

import android.text.TextUtils;

import app.util.PinyinUtil;

public class MyGroupModel implements Comparable<MyGroupModel> {
    private String group_id;
    private String name;
    private String avatar;
    private String is_top;
    private String first_char;
    private String pinyin;
    private String firstLetter;
    private String id;
    private String member_count;

    public String getAvatar() {
        return avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFirst_char() {
        return first_char;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getMember_count() {
        return member_count;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null or empty name is replaced by a fixed fallback before conversion. The first character
     * of the result is upper-cased and anything outside A to Z becomes '#', so a pinyin starting
     * with '3' gives '#'. It overwrites first_char, so a value from setFirst_char is lost.
     */
    public void setPinyinName(String pinyinName) {
        this.pinyin=PinyinUtil.toPinyin(TextUtils.isEmpty(pinyinName)?"未知名字":pinyinName);
        this.firstLetter = pinyin.substring(0, 1).toUpperCase();
        if (!firstLetter.matches("[A-Z]")) firstLetter = "#";
        this.first_char=this.firstLetter;
    }

    /**
     * Leaves out id and member_count.
     */
    @Override
    public String toString() {
        return "MyGroupModel{" +
                "group_id='" + group_id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", is_top='" + is_top + '\'' +
                ", first_char='" + first_char + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                '}';
    }
    /**
     * With firstLetter 'B' against '#' it returns -1, so lettered groups come first; two '#'
     * groups or two lettered groups fall through to a case-insensitive pinyin comparison. Throws
     * NullPointerException if setPinyinName was never called on either object.
     */
    @Override
    public int compareTo(MyGroupModel another) {
        if (this.firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }
}
