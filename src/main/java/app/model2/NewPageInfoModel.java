package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * The fluent setters return this so calls can be chained. Unset fields stay null.
 */
public class NewPageInfoModel {
    @SerializedName("limit")
    public Integer limit;

    @SerializedName("page")
    public Integer page;

    public NewPageInfoModel limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public NewPageInfoModel page(Integer page) {
        this.page = page;
        return this;
    }
}
