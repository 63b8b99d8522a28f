/*
 * Response wrapper holding only the PayOrder under payment.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PublishTaskOrder {

    @SerializedName("payment")
    public PayOrder payment;
}
