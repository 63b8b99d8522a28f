/*
 * One visit record, holding a numeric id plus the duration and creation time as strings, exposed
 * through getters and setters.
 */
package app.model2;

public class VistDetailTimeModel {



  private int id;
  private String visit_duration;
  private String created_time;

  public String getCreated_time() {
    return created_time;
  }

  public int getId() {
    return id;
  }

  public String getVisit_duration() {
    return visit_duration;
  }

  /**
   * The parameter is spelled differently from the field, but it still sets created_time.
   */
  public void setCreated_time(String crated_time) {
    this.created_time = crated_time;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setVisit_duration(String visit_duration) {
    this.visit_duration = visit_duration;
  }
}
