/*
 * Holds playback auth, request id and nested metadata for a video, or only a path when built with
 * the one-argument constructor. vid() reads the id from meta and returns null when meta is absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VideoPlay {
  @SerializedName("PlayAuth")
  public String auth;
  @SerializedName("RequestId")
  public String reqId;
  @SerializedName("VideoMeta")
  public VideoMeta meta;

  @SerializedName("path")
  public String path;

  public VideoPlay() {
  }


  public String vid() {
    return meta != null ? meta.videoId : null;
  }

  public VideoPlay(String pth) {
    this.path = pth;
  }
}
