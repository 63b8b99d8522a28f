/*
 * Gson-mapped activity block: its product entries under the key "activity" and a background value.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class B2cActivity {
   @SerializedName("activity")
    public List<B2cActivityBean> b2cActivityBean;
    @SerializedName("activityBackground")
    public String activityBackground;
}
