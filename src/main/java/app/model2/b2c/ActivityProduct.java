/*
 * Gson response holding a next-page number and one topic with its products.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class ActivityProduct {
    @SerializedName("nextPage")
    public int nextPage;
    @SerializedName("topicInfo")
    public B2CActProduct topicInfo;

}
