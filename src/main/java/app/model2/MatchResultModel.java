/*
 * Holds one user returned by a match: profile fields, a label list, a voice clip and an images
 * string, with getters and setters named after the raw field names. Derived getters turn codes
 * into meaning: isMale, isOnline, isReal, and getPic, which picks the first image or falls back to
 * the avatar. The isCall flag starts false and changes only through setCall.
 */
package app.model2;

import android.text.TextUtils;

import java.util.List;

public class MatchResultModel {

    private int age;
    private String area_name;
    private String avatar;
    private String city_name;
    private String country;
    private String distance;
    private String hello_msg;
    private int is_real;
    /**
     * May be null when no labels were set; getLabels returns this same list, so a caller that
     * edits it changes this object.
     */
    private List<LabelsBean> labels;
    private String nickname;
    private int online;
    /**
     * Public, unlike the other fields, so it can be read directly as well as through
     * getPersonVoice.
     */
    public PersonVoice person_voice;
    /**
     * Several image paths joined by '|' in one string; getPic reads only the first of them.
     */
    private String person_images;
    private String pro_name;
    private int sex;
    private String signature;
    private String similarity;
    private int user_id;
    private boolean isCall = false;

    /**
     * One label of the user: an integer id with its display name.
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

    public int getIs_real() {
        return is_real;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public PersonVoice getPersonVoice() {
        return person_voice;
    }

    public String getPerson_images() {
        return person_images;
    }

    /**
     * Splits on a literal pipe, escaped because split takes a regex, and returns the first piece:
     * "a.jpg|b.jpg" gives "a.jpg". A string without a pipe comes back whole, one starting with '|'
     * gives an empty first piece, and a null or empty string falls back to avatar, which may
     * itself be null.
     */
    public String getPic() {
        if(!TextUtils.isEmpty(getPerson_images()))return getPerson_images().split("\\|")[0];
        else return avatar;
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

    public boolean isCall() {
        return isCall;
    }

    /**
     * Same rule as MatchRecommend.isMale: sex 0 or 1 is male, so the default 0 counts as male.
     */
    public boolean isMale() {
        return (sex == 0 || sex == 1);
    }

    /**
     * Online means online == 0, the reverse of a 1-means-true flag; an unset field, which defaults
     * to 0, reads as online.
     */
    public boolean isOnline(){
        return online==0;
    }

    /**
     * Only is_real == 1 counts as real; 0, 2 or any other value gives false.
     */
    public boolean isReal(){
        return is_real==1;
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

    public void setCall(boolean call) {
        isCall = call;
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

    public void setIs_real(int is_real) {
        this.is_real = is_real;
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

    public void setPersonVoice(PersonVoice person_voice) {
        this.person_voice = person_voice;
    }

    public void setPerson_images(String person_images) {
        this.person_images = person_images;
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
     * The user's voice clip: a url and a long duration, readable directly or through the getters.
     */
    public static class PersonVoice  {
        public String url;
        public long duration;

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
