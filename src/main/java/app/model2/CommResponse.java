package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope {code, msg, data}, for replies read without an ApiCallback.
 */
public class CommResponse<T> {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;
}
