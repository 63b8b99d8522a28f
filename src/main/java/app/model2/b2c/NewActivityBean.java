/*
 * One page of activity products; the JSON list key fills newActivityNexBean.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewActivityBean {
    @SerializedName("nextPage")
    public int nextPage;
    @SerializedName("list")
    public List<NewActivityNexBean> newActivityNexBean;
}
