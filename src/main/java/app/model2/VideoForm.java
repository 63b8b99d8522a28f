/*
 * Request body that carries a single video id under the key "videoId".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VideoForm {
  @SerializedName("videoId")
  public String videoId;
}
