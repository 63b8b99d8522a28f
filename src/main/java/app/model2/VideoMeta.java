/*
 * Video metadata read by Gson from capitalised JSON keys; duration is a double, so a fractional
 * value survives parsing.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VideoMeta {
  @SerializedName("Title")
  public String title;
  @SerializedName("Duration")
  public double duration;
  @SerializedName("CoverURL")
  public String coverURL;
  @SerializedName("Status")
  public String status;
  @SerializedName("VideoId")
  public String videoId;
}
