/*
 * Builds a match search request, adding to the location fields of LocationForm a sex filter,
 * paging, distance, an age range and the caller's own images, voice and similarity. Gson writes
 * each field under its snake-case key.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class MatchFromModel extends LocationForm {
    @SerializedName("sex")
    public int sex;
    @SerializedName("limit")
    public int limit;
    @SerializedName("page")
    public int page;
    @SerializedName("distance")
    public int distance;
    @SerializedName("auto_distance")
    public int auto_distance;
    @SerializedName("age_start")
    public int age_start;
    @SerializedName("age_end")
    public int age_end;
    @SerializedName("person_images")
    public String person_images;
    /**
     * The Java name drops the _url suffix of the key it maps to, so search for person_voice_url
     * when tracing the JSON.
     */
    @SerializedName("person_voice_url")
    public String person_voice;
    @SerializedName("person_voice_duration")
    public long person_voice_duration;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("like")
    public int like;
    @SerializedName("similarity")
    public String similarity;

    /**
     * Prints only the fields declared in this class, so two requests that differ only in their
     * inherited location fields print alike.
     */
    @Override
    public String toString() {
        return "MatchFromModel{" +
                "sex=" + sex +
                ", limit=" + limit +
                ", page=" + page +
                ", distance=" + distance +
                ", auto_distance=" + auto_distance +
                ", age_start=" + age_start +
                ", age_end=" + age_end +
                ", person_images='" + person_images + '\'' +
                ", person_voice='" + person_voice + '\'' +
                ", person_voice_duration=" + person_voice_duration +
                ", user_id=" + user_id +
                ", like=" + like +
                ", similarity='" + similarity + '\'' +
                '}';
    }
}
