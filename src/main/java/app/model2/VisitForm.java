/*
 * Request body for visit calls, filled through two setters that each return this for chaining.
 * setVisitForm fills only visitUserId. setVisitDurationForm fills visitor_id, user_id and
 * visit_duration; the last two are private and can be set only there.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VisitForm {

  @SerializedName("visit_user_id")
  public String visitUserId;

  @SerializedName("visitor_id")
  public String visitor_id;
  @SerializedName("user_id")
  private String user_id;
  @SerializedName("visit_duration")
  private String visit_duration;

  public VisitForm setVisitDurationForm(String visitor_id, String user_id, String visit_duration){
    this.visitor_id = visitor_id;
    this.user_id = user_id;
    this.visit_duration = visit_duration;
    return this;
  }

  public VisitForm setVisitForm(String visitUserId) {
    this.visitUserId = visitUserId;
    return this;
  }

}
