/*
 * One page of a wallet list: the entries, plus next_page for requesting the following page. Each
 * DataBean holds a bound user's nickname, picture, bind time and cost amount, with integer follow
 * and friend flags.
 */
package app.model2;

import java.util.List;

public class WalletAdsGtModel {



  private int next_page;
  private List<DataBean> list;

  public List<DataBean> getList() {
    return list;
  }

  public int getNext_page() {
    return next_page;
  }

  public void setList(List<DataBean> list) {
    this.list = list;
  }

  public void setNext_page(int next_page) {
    this.next_page = next_page;
  }

  /**
   * DataBean is an inner, non-static class, so each instance holds a reference to an enclosing
   * WalletAdsGtModel and cannot be created without one.
   */
  public class DataBean {

    /**
     * is_follow and is_friend are ints, so they read as 0 until set.
     */
    private int is_follow;
    private String nickname;
    private int is_friend;
    private String bind_user_id;
    private String pic;
    private String bind_time;
    private String gold_cost_money;

    public String getBind_time() {
      return bind_time;
    }

    public String getBind_user_id() {
      return bind_user_id;
    }

    public String getGold_cost_money() {
      return gold_cost_money;
    }

    public int getIs_follow() {
      return is_follow;
    }

    public int getIs_friend() {
      return is_friend;
    }

    /**
     * The accessors are named Nick_name while the field stays nickname.
     */
    public String getNick_name() {
      return nickname;
    }

    public String getPic() {
      return pic;
    }

    public void setBind_time(String bind_time) {
      this.bind_time = bind_time;
    }

    public void setBind_user_id(String bind_user_id) {
      this.bind_user_id = bind_user_id;
    }

    public void setGold_cost_money(String gold_cost_money) {
      this.gold_cost_money = gold_cost_money;
    }

    public void setIs_follow(int is_follow) {
      this.is_follow = is_follow;
    }

    public void setIs_friend(int is_friend) {
      this.is_friend = is_friend;
    }

    public void setNick_name(String nickname) {
      this.nickname = nickname;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }
  }
}
