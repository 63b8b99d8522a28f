/*
 * Callbacks for one upload run: start, status, per-item compression and path choice, failure,
 * success.
 */
package app.util.upload;

public interface UploadListener {

  void onStart();

  void onStatus(String status);

  boolean shouldCompress(UploadItem item);

  String resolvePath(UploadItem item);

  void onFailed(String message);

  void onSuccess(UploadResult result);

}
