/*
 * Default listener that shows each status as the activity's loading message, compresses every
 * item, and returns null from resolvePath so the manager keeps its own paths.
 */
package app.util.upload;

import app.base.BaseActivity;

public abstract class BaseUploadListener implements UploadListener {

  protected BaseActivity activity;

  public BaseUploadListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStatus(String status) {
    activity.getPageDelegate().updateLoadingMessage(status);
  }

  @Override
  public boolean shouldCompress(UploadItem item) {
    return true;
  }

  @Override
  public String resolvePath(UploadItem item) {
    return null;
  }
}
