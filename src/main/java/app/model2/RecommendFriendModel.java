/*
 * Bean for one entry in a recommended-friends list: profile data such as avatar, nickname, age,
 * sex, signature and place names, media links, an online flag, distance and similarity kept as
 * strings, a greeting message and a list of labels. Besides these it keeps a local selection flag
 * that starts true and changes only through setChoose. All access goes through getter/setter
 * pairs, and toString prints every field.
 */
package app.model2;

import java.util.List;

public class RecommendFriendModel {

    private String person_images;
    private String person_voice;
    /**
     * Held as int, so a value outside int range or a non-numeric id cannot be stored here.
     */
    private int user_id;
    private String signature;
    private int age;
    private String avatar;
    private String nickname;
    private int sex;
    private String country;
    private String pro_name;
    private String city_name;
    private String area_name;
    private int online;
    /**
     * distance and similarity are strings and are returned unchanged, so any number formatting is
     * done before they are set.
     */
    private String distance;
    private String similarity;
    private String hello_msg;
    /**
     * Null when no labels were set; getLabels returns this same list, not a copy.
     */
    private List<LabelsBean> labels;
    //是否选中
    private boolean isChoose = true;

    public int getAge() {
        return age;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCountry() {
        return country;
    }

    public String getDistance() {
        return distance;
    }

    public String getHello_msg() {
        return hello_msg;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the raw int; the caller decides which values mean online.
     */
    public int getOnline() {
        return online;
    }

    public String getPerson_images() {
        return person_images;
    }

    public String getPerson_voice() {
        return person_voice;
    }

    public String getPro_name() {
        return pro_name;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getSimilarity() {
        return similarity;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Starts true for each new instance, so every entry counts as chosen until setChoose(false) is
     * called.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Changes only this local selection state and touches no other field.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHello_msg(String hello_msg) {
        this.hello_msg = hello_msg;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPerson_images(String person_images) {
        this.person_images = person_images;
    }

    public void setPerson_voice(String person_voice) {
        this.person_voice = person_voice;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Labels are printed through List.toString, and because LabelsBean does not override toString,
     * each label shows as its class name and hash code rather than its id and name.
     */
    @Override
    public String toString() {
        return "RecommendFriendModel{" +
                "person_images='" + person_images + '\'' +
                ", person_voice='" + person_voice + '\'' +
                ", user_id=" + user_id +
                ", signature='" + signature + '\'' +
                ", age=" + age +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", country='" + country + '\'' +
                ", pro_name='" + pro_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", online=" + online +
                ", distance='" + distance + '\'' +
                ", similarity='" + similarity + '\'' +
                ", labels=" + labels +
                ", hello_msg='" + hello_msg + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }

    /**
     * One label attached to a recommended user: a numeric id and a display name.
     */
    public static class LabelsBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
