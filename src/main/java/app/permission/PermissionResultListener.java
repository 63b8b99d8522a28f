/*
 * Bridges EasyPermissions results to the UI. Only a denial acts, passing the denied permissions
 * and the stored activity to PermissionHelper.showSettingsDialog; grants and raw results are
 * ignored.
 */
package app.permission;

import android.app.Activity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionResultListener implements EasyPermissions.PermissionCallbacks {

  /**
   * Kept for the listener's lifetime and used to build the settings dialog on denial.
   */
  Activity activity;

  public PermissionResultListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
  }


  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    //监听点击了禁止访问
    // ,并查询禁止的权限是否包括主要应该使用的权限
    PermissionHelper.showSettingsDialog(activity, perms);

  }


  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {

  }


}
