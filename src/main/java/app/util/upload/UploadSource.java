/*
 * The video part of an upload; a cover alone counts as no content.
 */
package app.util.upload;

public class UploadSource {
  public String videoFile = null;
  public String videoCover;
  public String imagePath;

  public boolean hasContent() {
    return videoFile != null || imagePath != null;
  }
}
