/*
 * Gson form for publishing an album with a type, title, cover and optional question and answer.
 * publish_type starts as "1" unless the caller changes it.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class AlbumPublishForm {
    @SerializedName("album_type")
    public int album_type;
    @SerializedName("title")
    public String title;

    @SerializedName("publish_type")
    public String publish_type = "1";
    @SerializedName("cover")
    public String cover;
    @SerializedName("id")
    public String id;//相册id

    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;
}
