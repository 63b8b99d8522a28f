/*
 * Holds the status of one activity as ten string fields with getters and setters. These cover a
 * title, status and tips text, redbag_id, a user picture, two type fields, max_than_total and a
 * display amount. All fields start null except activity_user_type, and setters replace values with
 * no validation.
 */
package app.model2;

public class HBStatus {
    private String id;
    private String activity_title;
    /**
     * activity_status and activity_status_tips are independent strings; nothing here keeps the
     * tips text in step with the status.
     */
    private String activity_status;
    private String redbag_id;
    private String activity_status_tips;
    /**
     * max_than_total is kept as a string with no parsing or range check, so callers comparing it
     * must convert it themselves.
     */
    private String max_than_total;
    private String activity_user_pic;
    private String activity_redbag_type;
    /**
     * Defaults to "0", so an object whose setter was never called reports "0" instead of null.
     */
    private String activity_user_type = "0";
    private String activity_show_money;

    public String getActivity_redbag_type() {
        return activity_redbag_type;
    }

    public String getActivity_show_money() {
        return activity_show_money;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public String getActivity_status_tips() {
        return activity_status_tips;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getActivity_user_pic() {
        return activity_user_pic;
    }

    public String getActivity_user_type() {
        return activity_user_type;
    }

    public String getId() {
        return id;
    }

    public String getMax_than_total() {
        return max_than_total;
    }

    public String getRedbag_id() {
        return redbag_id;
    }

    public void setActivity_redbag_type(String activity_redbag_type) {
        this.activity_redbag_type = activity_redbag_type;
    }

    public void setActivity_show_money(String activity_show_money) {
        this.activity_show_money = activity_show_money;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public void setActivity_status_tips(String activity_status_tips) {
        this.activity_status_tips = activity_status_tips;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public void setActivity_user_pic(String activity_user_pic) {
        this.activity_user_pic = activity_user_pic;
    }

    public void setActivity_user_type(String activity_user_type) {
        this.activity_user_type = activity_user_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMax_than_total(String max_than_total) {
        this.max_than_total = max_than_total;
    }

    public void setRedbag_id(String redbag_id) {
        this.redbag_id = redbag_id;
    }
}
