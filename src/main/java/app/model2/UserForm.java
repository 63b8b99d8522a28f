/*
 * A request body holding only user_id. id(...) sets it and returns this, so calls can chain.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class UserForm {

    @SerializedName("user_id")
    public String userId;

    public UserForm id(String id) {
        userId = id;
        return this;
    }
}
