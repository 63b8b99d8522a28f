/*
 * Extends PageForm with one serialized id field.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CashBillForm extends PageForm {

    @SerializedName("id")
    public String id;
}
