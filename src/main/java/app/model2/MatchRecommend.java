/*
 * Plain bean for one recommended user: age, avatar, city and province names, distance text,
 * nickname, sex code and user id. It has no Gson annotations, so a Gson read would use the field
 * names themselves as keys, such as city_name and pro_name.
 */
package app.model2;

public class MatchRecommend {

    private int age;
    private String avatar;
    private String city_name;
    /**
     * Kept as text, not a number, so any unit or formatting arrives as the source supplies it.
     */
    private String distance;
    private String nickname;
    private String pro_name;
    private int sex;
    private int user_id;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistance() {
        return distance;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPro_name() {
        return pro_name;
    }

    public int getSex() {
        return sex;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Counts sex codes 0 and 1 as male, so any other value such as 2 gives false; an unset field
     * defaults to 0 and therefore reads as male.
     */
    public boolean isMale(){
        return (sex==0||sex==1);
    }
    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
