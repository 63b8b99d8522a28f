/*
 * Query form for topic requests built on PageForm. sort(...) writes the chosen Sort's code into
 * type_sort and returns this, so calls can be chained.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class TopicForm extends PageForm {

    @SerializedName("name")
    public String name;
    @SerializedName("type_sort")
    public String sortType;
    @SerializedName("topic_id")
    public String id;
    @SerializedName("link_video")
    public String link_video;
    /**
     * Integer rather than int, so the field can stay null.
     */
    @SerializedName("count")
    public Integer count;

    /**
     * Passing null clears sortType to null.
     */
    public TopicForm sort(Sort sort) {
        this.sortType = getSort(sort);
        return this;
    }

    public static String getSort(Sort sort) {
        return sort == null ? null : sort.code;
    }

    /**
     * The code is the value sent as type_sort: HOTTEST gives "0" and LATEST gives "1". The name is
     * the display label.
     */
    public enum Sort {

        HOTTEST("0", "最热"),
        LATEST("1", "最新");

        public String code;
        public String name;

        Sort(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }
}
