/*
 * Paging parameters bound by Gson, with fluent setters that return this so calls can be chained,
 * e.g. new PageForm().page(2).lastId(40).
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PageForm {

    public static final String KEY_PAGE = "lastid";
    public static final int FIRST_PAGE = 0;
    @SerializedName("lastid")
    public Integer lastId;
    @SerializedName("page")
    public Integer page;
    @SerializedName("limit")
    public Integer limit;
    @SerializedName("time_new")
    public String time;
    @SerializedName("last_id")
    public Integer last_id;

    public PageForm lastId(Integer lastId) {
        this.lastId = lastId;
        return this;
    }

    /**
     * Reads the page with a null check: an unset page yields FIRST_PAGE, 0, instead of unboxing
     * null into a NullPointerException.
     */
    public int page() {
        return page == null ? FIRST_PAGE : page;
    }

    public PageForm page(Integer page) {
        this.page = page;
        return this;
    }

    @Override
    public String toString() {
        return "PageForm{" +
                "lastId=" + lastId +
                ", page=" + page +
                ", limit=" + limit +
                ", time='" + time + '\'' +
                '}';
    }

}
