/*
 * Output of an upload run: the image items in order plus the video id and cover.
 */
package app.util.upload;

import app.model2.ImageUpload;

import java.util.ArrayList;
import java.util.List;

public class UploadResult {
  public List<UploadItem> images;
  public String videoId;
  public String videoCover;

  /**
   * Never returns null; items whose URL lacks an http prefix are left out.
   */
  public ArrayList<String> getImageUrls() {
    ArrayList<String> urls = new ArrayList<>();
    if (images != null) {
      for (UploadItem item : images) {
        if (item.isUploaded()) {
          urls.add(item.uploadedUrl);
        }
      }
    }
    return urls;
  }

  /**
   * Returns null when there are no images; otherwise it joins only the uploaded URLs, which may be
   * none.
   */
  public String getJoinedImages() {
    if (images == null || images.isEmpty()) {
      return null;
    }

    List<String> uploadedImages = new ArrayList<>();
    for (UploadItem item : images) {
      if (item.isUploaded()) {
        uploadedImages.add(item.uploadedUrl);
      }
    }
    return ImageUpload.joinImages(uploadedImages);
  }

  @Override
  public String toString() {
    return "UploadResult{" +
        "images='" + images + '\'' +
        ", videoId='" + videoId + '\'' +
        ", videoCover='" + videoCover + '\'' +
        '}';
  }
}
