/*
 * Holds the upload target, auth and request id for one video, plus videoFile and videoCover, which
 * have no @SerializedName.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VideoUpload {
  @SerializedName("VideoId")
  public String videoId;
  @SerializedName("UploadAddress")
  public String address;
  @SerializedName("UploadAuth")
  public String auth;
  @SerializedName("RequestId")
  public String reqId;

  public String videoFile;
  public String videoCover;


}
