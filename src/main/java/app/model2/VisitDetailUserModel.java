/*
 * Getter/setter model for a visited user's detail: nickname, picture, membership flags, counters
 * and a list of interest labels. Every scalar field in UserBean, counts included, is held as a
 * string, and the boolean helpers convert them on demand.
 */
package app.model2;

import java.util.List;

public class VisitDetailUserModel {

  private UserBean user;

  public UserBean getUser() {
    return user;
  }

  public void setUser(UserBean user) {
    this.user = user;
  }

  public static class UserBean {


    private String nickname;
    private String crown;
    private String gold;
    private String pic;
    private String count;
    private String days;
    private String match_rate;
    private String time_crown;
    private List<InterestLabelBean> interest_label;

    public String getCount() {
      return count;
    }

    public String getCrown() {
      return crown;
    }

    public String getDays() {
      return days;
    }

    public String getGold() {
      return gold;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<InterestLabelBean> getInterest_label() {
      return interest_label;
    }

    public String getMatch_rate() {
      return match_rate;
    }

    public String getNickname() {
      return nickname;
    }

    public String getPic() {
      return pic;
    }

    public String getTime_crown() {
      return time_crown;
    }

    /**
     * Parses crown with Integer.valueOf: "2" gives true and "0" gives false, while null or
     * non-numeric text throws NumberFormatException instead of returning false.
     */
    public boolean isCrown() {
      return Integer.valueOf(getCrown()) > 0;
    }

    /**
     * Accepts "true" or "1"; any other text, including null, gives false.
     */
    public boolean isGold() {
      return "true".equals(gold) || "1".equals(gold);
    }


    /**
     * Only gold counts here; unlike UserProfile.isVip(), there is no separate vip level.
     */
    public boolean isVip() {
      return isGold();
    }


    public void setCount(String count) {
      this.count = count;
    }

    public void setCrown(String crown) {
      this.crown = crown;
    }

    public void setDays(String days) {
      this.days = days;
    }

    public void setGold(String gold) {
      this.gold = gold;
    }

    public void setInterest_label(List<InterestLabelBean> interest_label) {
      this.interest_label = interest_label;
    }

    public void setMatch_rate(String match_rate) {
      this.match_rate = match_rate;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }

    public void setTime_crown(String time_crown) {
      this.time_crown = time_crown;
    }

    /**
     * One interest label; del is a primitive boolean, so it reads as false until set.
     */
    public static class InterestLabelBean {


      private int id;
      private int interest_category_id;
      private String name;
      private int sort;
      private boolean del;

      public int getId() {
        return id;
      }

      public int getInterest_category_id() {
        return interest_category_id;
      }

      public String getName() {
        return name;
      }

      public int getSort() {
        return sort;
      }

      public boolean isDel() {
        return del;
      }

      public void setDel(boolean del) {
        this.del = del;
      }

      public void setId(int id) {
        this.id = id;
      }

      public void setInterest_category_id(int interest_category_id) {
        this.interest_category_id = interest_category_id;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setSort(int sort) {
        this.sort = sort;
      }
    }
  }
}
