/*
 * Holds one image through an upload: its source, an optional edited copy, the file chosen for
 * upload, the URL once uploaded, and an opaque tag, with static helpers to convert to and from
 * path lists.
 */
package app.util.upload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadItem {
  public String sourcePath;
  public String editedPath;
  public String compressedPath;
  public String uploadedUrl;
  public boolean pending;

  private Object tag;

  public UploadItem(String sourcePath) {
    this.sourcePath = sourcePath;
  }

  /**
   * Prefers the edited path, then the source, then the uploaded URL, then the compressed path;
   * empty strings count as missing.
   */
  public String getPath() {
    if (!TextUtils.isEmpty(editedPath)) {
      return editedPath;
    }
    if (!TextUtils.isEmpty(sourcePath)) {
      return sourcePath;
    }
    if (!TextUtils.isEmpty(uploadedUrl)) {
      return uploadedUrl;
    }
    return compressedPath;
  }

  public Object getTag() {
    return tag;
  }

  public boolean hasCompressedPath() {
    return !TextUtils.isEmpty(compressedPath);
  }

  /**
   * Only a URL starting with http, in any letter case, counts as uploaded.
   */
  public boolean isUploaded() {
    return !TextUtils.isEmpty(uploadedUrl) && uploadedUrl.toLowerCase().startsWith("http");
  }

  public static List<UploadItem> fromPaths(List<String> paths) {
    if (paths == null) {
      return null;
    }
    List<UploadItem> items = new ArrayList<>();
    for (String path : paths) {
      items.add(new UploadItem(path));
    }
    return items;
  }

  /**
   * Keeps source paths, not edited ones; the list must not be null.
   */
  public static List<String> toPaths(List<UploadItem> items) {
    List<String> paths = new ArrayList<>();
    for (UploadItem item : items) {
      paths.add(item.sourcePath);
    }
    return paths;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
}
