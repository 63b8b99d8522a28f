/*
 * Holds a user's account record as Gson reads it through the @SerializedName keys. It adds
 * membership, wallet, counter and profile fields to the inherited form fields. Many flags arrive
 * as strings, and the helper methods turn them into booleans by accepting "1" or "true". Other
 * helpers format values for display: they cut dates to ten characters, mask the id-card number,
 * join interest names and split image lists. needEditInfomation and needEditInfomation1 write "0"
 * into sex when it is empty, so calling either one changes the object.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile extends ProfileForm implements Gender.Proxy {

  /**
   * Reads "user_id" and falls back to "id" when only that key is present, so both response shapes
   * fill userId.
   */
  @SerializedName(value = "user_id", alternate = "id")
  public String userId;
  @SerializedName("username")
  public String username;
  @SerializedName("alias")
  public String pushAlias;
  /**
   * Raw string flag that hasUid() reads; only "1" or "true" count as set.
   */
  @SerializedName("is_uid")
  String hasUid;
  @SerializedName("mobile")
  public String phone;
  @SerializedName("vip")
  public int vip;
  @SerializedName("vipname")
  public String vipname;
  @SerializedName("crown")
  public int crown;
  @SerializedName("time_vip")
  public String dateVip;
  @SerializedName("time_crown")
  public String dateCrown;
  @SerializedName("time_register")
  public String dateRegister;
  @SerializedName("time_login")
  public String dateLogin;
  @SerializedName("ip_register")
  public String ipRegister;
  @SerializedName("ip_login")
  public String ipLogin;

  @SerializedName("code_invite")
  public String inviterCode;
  @SerializedName("pid_code_invite")
  public String pidInviterCode;
  @SerializedName("pid_nickname")
  public String pidInviterName;
  @SerializedName("password_pay")
  public String passwordPay;

  @SerializedName("password_visit")
  public String passwordVisit;

  @SerializedName("city_id")
  public String cityId;
  @SerializedName("emergency_mobile")
  public String contact;

  @SerializedName("count_good")
  public int countLike;
  @SerializedName("tiefen")
  public int countBrother;
  @SerializedName("collection")
  public int countCollect;
  @SerializedName("track")
  public int countTrack;
  @SerializedName("focus")
  public int countFollow;
  @SerializedName("fans")
  public int countFans;
  @SerializedName("xiaoshijie")
  public int countWorld;
  @SerializedName("task")
  public int countTask;
  @SerializedName("count_unread_visits")
  public int countUnreadVisits;

  @SerializedName("count_visited")
  public int countVisited;
  @SerializedName("count_child")
  public int countChild;

  @SerializedName("binding")
  public List<Binding> binding;

  @SerializedName("bind")
  public boolean bind;
  @SerializedName("if_guanzhu")
  public String ifGuanZhu;

  /**
   * Raw string flag. When it is null, hasInviter() falls back to whether pidInviterCode is
   * non-empty.
   */
  @SerializedName("has_inviter")
  String hasInviter;
  @SerializedName("gold_gift")
  public boolean isGoldGift;
  @SerializedName("interest_labels")
  public Interest.List interestList;

  @SerializedName("is_need_fill")
  public boolean isNeedFill;

  @SerializedName("real_user")
  public boolean realUser;


  /**
   * String flag that isGold() accepts as "true" or "1"; a gold user also counts as VIP.
   */
  @SerializedName("gold")
  public String gold;

  @SerializedName("money")
  public String money;
  @SerializedName("money_all")
  public String money_all;

  @SerializedName("month_tax")
  public String month_tax;

  @SerializedName("money_cashout")
  public String money_cashout;

  @SerializedName("frozen_money")
  public String frozen_money;

  @SerializedName("money_allow")
  public String money_allow;

  @SerializedName(value = "money_allow_tax")
  public String moneyTax;

  @SerializedName("distance_withdrawal_day")
  public int dithdrawalDay;

  @SerializedName("cash_desc")
  public String cash_desc;

  @SerializedName("cash_time")
  public String cash_time;

  @SerializedName("bill_url")
  public String bill_url;

  @SerializedName("have_store")
  public String have_store;


  @SerializedName("toolbar_show_redbag")
  public String toolbar_show_redbag;

  @SerializedName("is_liked_cover")
  public boolean isLikedCover;

  @SerializedName("config_switch")
  public ConfigSwitch configSwitch;

  @SerializedName("person_images")
  public String personImages;

  @SerializedName("person_voice")
  public PersonVoice personVoice;

  @SerializedName(value = "album_number")
  public int albumCount;

  @SerializedName("rights_info")
  public RightsInfo rightsInfo;

  @SerializedName("has_default_album")
  public String hasDefaultAlbum;

  /**
   * Joins the non-empty interest names with "、" and skips null entries, so names A, "", B give
   * "A、B". Returns null, never an empty string, when interestList is null or holds no usable name.
   */
  public String buildInterest() {
    if (interestList != null) {
      StringBuilder interest = null;
      for (Interest interestName : interestList) {
        if (interestName != null && !TextUtils.isEmpty(interestName.name)) {
          // The builder is created only on the first usable name, which is how a list with no
          // usable names ends up returning null.
          if (interest == null) {
            interest = new StringBuilder();
          } else if (interest.length() > 0) {
            interest.append("、");
          }
          interest.append(interestName.name);
        }
      }
      if (interest != null) return interest.toString();
    }
    return null;
  }

  /**
   * Returns uid unchanged when it is null or when hasUid() is true; otherwise it appends a fixed
   * parenthesised note.
   */
  public String uidNote() {
    return (uid == null || hasUid()) ? uid : uid + "（可修改一次）";
  }

  public boolean hasUid() {
    return "1".equals(hasUid) || "true".equals(hasUid);
  }

  /**
   * Keeps the first four and last four characters of the inherited idcardId with "****" between
   * them, so an 18-character id becomes 4 + 4 + 4 = 12 characters. An id of eight or fewer
   * characters, and null, is returned unmasked.
   */
  public String idcard() {
    return idcardId != null && idcardId.length() > 8
            ? idcardId.substring(0, 4) + "****" + idcardId.substring(idcardId.length() - 4)
            : idcardId;
  }

  public boolean hasIdcard() {
    return idcardId != null;
  }

  public boolean hasPayPwd() {
    return passwordPay != null;
  }

  public boolean haveStore() {
    return "1".equals(have_store);
  }

  public boolean hasInviter() {
    // An explicit hasInviter flag decides the result; only when the server sent none does a
    // non-empty pidInviterCode count as having an inviter.
    return hasInviter == null ? !TextUtils.isEmpty(pidInviterCode) : "1".equals(hasInviter) || "true".equals(hasInviter);
  }

  /**
   * Returns an empty string when there is no inviter code and the bare code when the name is
   * empty; otherwise it returns "code（name）" with full-width parentheses.
   */
  public String inviter() {
    if (TextUtils.isEmpty(pidInviterCode)) return "";
    if (TextUtils.isEmpty(pidInviterName)) return pidInviterCode;
    return String.format("%s（%s）", pidInviterCode, pidInviterName);
  }


  /**
   * Returns null for non-VIP users and a fixed lifetime label for gold users. Otherwise it returns
   * dateVip cut to its first ten characters, so a 19-character timestamp keeps 10.
   */
  public String getVipDate() {
    return !isVip() ? null : isGold() ? "终身永久" : dateVip != null && dateVip.length() > 10 ? dateVip.substring(0, 10) : dateVip;
  }

  /**
   * Applies the same ten-character cut as getVipDate, but returns null unless crown is positive,
   * and it has no lifetime case.
   */
  public String getCrownDate() {
    return !isCrown() ? null : dateCrown != null && dateCrown.length() > 10 ? dateCrown.substring(0, 10) : dateCrown;
  }

  public boolean isCrown() {
    return crown > 0;
  }

  public boolean isGold() {
    return "true".equals(gold) || "1".equals(gold);
  }

  /**
   * Gold counts as VIP even when vip is 0.
   */
  public boolean isVip() {
    return isGold() || vip > 0;
  }

  public boolean hasInterest() {
    return interestList != null;
  }

  public String genderName() {
    Gender gender = getGender();
    return gender == null ? "" : gender.title;
  }

  /**
   * Splits personImages on "|" into a new list, so "a|b" gives [a, b]. Returns null for null or
   * empty text. It also returns null for text made only of separators such as "||", because
   * String.split drops trailing empty pieces and leaves no elements.
   */
  public List<String> toPersonImagesList() {
    if (TextUtils.isEmpty(personImages)) {
      return null;
    }
    String[] personImagArr = personImages.split("\\|");
    List<String> personImagList = new ArrayList<>(personImagArr.length);
    for (String personImage : personImagArr) {
      personImagList.add(personImage);
    }
    if(personImagList.size() == 0){
      personImagList = null;
    }
    return personImagList;
  }

  public static class PersonVoice {
    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "duration")
    public long duration;
  }

  public static class ConfigSwitch {
    @SerializedName(value = "switch_gold_preorder")
    public int switch_gold_preorder;

    /**
     * Defaults to 1, so a config_switch object that omits this key still counts as visible in
     * isShowGoldPreOrder().
     */
    @SerializedName(value = "gold_ads_visible")
    public int gold_ads_visible = 1;
  }

  /**
   * True when no config_switch was received or gold_ads_visible is 1; switch_gold_preorder is not
   * consulted.
   */
  public boolean isShowGoldPreOrder() {
    return configSwitch == null || configSwitch.gold_ads_visible == 1;
  }

  public static class RightsInfo {
    @SerializedName(value = "max_video_time")
    public int max_video_time;
    @SerializedName(value = "max_voice_time")
    public int max_voice_time;
    @SerializedName(value = "max_label_number")
    public int max_label_number;
  }
  /**
   * Returns true only when name, head, birthday and cityId are all non-empty and sex is not "0".
   * An empty sex is first overwritten with "0"; this keeps sex.equals from seeing null and leaves
   * the field changed after the call.
   */
  public boolean needEditInfomation(){
    if(TextUtils.isEmpty(sex)){
      sex = "0";
    }
    return !(TextUtils.isEmpty(name)
            || TextUtils.isEmpty(head)
            || sex.equals("0")
            || TextUtils.isEmpty(birthday)
            || TextUtils.isEmpty(cityId));

  }

  /**
   * Runs the same checks as needEditInfomation, plus one more: a name that starts with a fixed
   * prefix or contains "****" also makes it return false.
   */
  public boolean needEditInfomation1(){
    if(TextUtils.isEmpty(sex)){
      sex = "0";
    }
    return !(TextUtils.isEmpty(name)
            || TextUtils.isEmpty(head)
            || sex.equals("0")
            || TextUtils.isEmpty(birthday)
            || TextUtils.isEmpty(cityId)
            || (!TextUtils.isEmpty(name) && (name.startsWith("包红1") || name.contains("****")))
    );
  }

  /**
   * Maps the raw sex string through Gender.find; genderName() turns a null result into an empty
   * title.
   */
  @Override
  public Gender getGender() {
    return Gender.find(sex);
  }

  /**
   * Builds a new MyWallet from this profile on every call, with nothing cached.
   */
  @NonNull
  public MyWallet getMyWallet() {
    return new MyWallet(this);
  }
}
