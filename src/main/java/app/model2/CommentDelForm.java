/*
 * Request body that carries only the id of a comment, serialized under "id".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CommentDelForm {
    @SerializedName("id")
    public String id;
}
