/*
 * Paged request form for merchant ad and task queries and actions. Chainable setters fill the id
 * and cancel cause, and the ListItem setters copy a tab's code into status or type.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class BusyForm extends PageForm {
    @SerializedName("id")
    public Integer id;
    @SerializedName("ads_order_id")
    public String advOrderId;
    @SerializedName("task_order_id")
    public String taskOrderId;
    @SerializedName("task_receive_id")
    public String taskReceiveId;
    @SerializedName("status")
    public String state;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("pics")
    public String pics;
    @SerializedName("cancel_cause")
    String cancelCause;

    public BusyForm cancel(int id, String cause) {
        this.id = id;
        cancelCause = cause;
        return this;
    }

    /**
     * Fills the same fields as cancel, with the fixed cause "x".
     */
    public BusyForm delete(int id) {
        this.id = id;
        cancelCause = "x";
        return this;
    }

    public BusyForm setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Copies only the item's code; a null item clears the filter.
     */
    public void setState(ListItem state) {
        this.state = state == null ? null : state.code;
    }

    public void setType(ListItem type) {
        this.type = type == null ? null : type.code;
    }
}
