/*
 * Asks for Android runtime permissions through EasyPermissions or ActivityCompat and explains
 * denials with dialogs. requestPermissions asks for the caller's list or for the required entries
 * of PERMISSIONS. Results go through onRequestPermissionsResult to an EasyPermissions callback
 * such as PermissionResultListener, whose denial path calls showSettingsDialog to list the
 * required permission descriptions and offer the app's system settings page. The media and
 * location helpers check a fixed set directly and return whether everything is already granted.
 */
package app.permission;

import app.dialog.AlertDialogBuilder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper {

  /**
   * Only entries with required true are requested by default, and only required entries with a
   * non-empty description are named in the settings dialog.
   */
  public static final PermissionItem[] PERMISSIONS = new PermissionItem[]{
      new PermissionItem(true, Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写手机存储"),
      new PermissionItem(true, Manifest.permission.READ_PHONE_STATE, "获取手机状态"),
      new PermissionItem(true, Manifest.permission.ACCESS_NETWORK_STATE, "获取联网状态"),
      new PermissionItem(true, Manifest.permission.ACCESS_WIFI_STATE, "获取Wifi状态"),
      new PermissionItem(true, Manifest.permission.ACCESS_FINE_LOCATION, "获取精确位置"),
      new PermissionItem(true, Manifest.permission.CAMERA, "拍摄照片"),
      new PermissionItem(false, Manifest.permission.CALL_PHONE, null),
      new PermissionItem(true, Manifest.permission.RECORD_AUDIO, "获取录音权限"),
      new PermissionItem(false, Manifest.permission.READ_LOGS, null),
      new PermissionItem(false, Manifest.permission.SET_DEBUG_APP, null),
      new PermissionItem(false, Manifest.permission.SYSTEM_ALERT_WINDOW, null),
      new PermissionItem(false, Manifest.permission.GET_ACCOUNTS, null),
      new PermissionItem(false, Manifest.permission.WRITE_APN_SETTINGS, null),
  };

  /**
   * 请求必要的app权限限
   *
   * @param activity 当前activity
   */
  public static void requestPermissions(Activity activity, List<String> extendPermissions) {

    // Below API 23 permissions are granted at install time, so nothing is requested.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      List<String> perms = extendPermissions;
      // A null list selects the seven entries of PERMISSIONS marked required.
      if (perms == null) {
        perms = new ArrayList<>();
        for (PermissionItem item : PERMISSIONS) {
          if (item.required) {
            perms.add(item.name);
          }
        }
      }
      if (!EasyPermissions.hasPermissions(activity, perms.toArray(new String[perms.size()]))) {
        // READ_CONTACTS is added only when something in the list is missing, and it is appended to
        // the list in use, which is the caller's own list when one was passed.
        perms.add(Manifest.permission.READ_CONTACTS);
        // Request code 999 is the value that later comes back through onRequestPermissionsResult
        // for this request.
        EasyPermissions.requestPermissions(
            activity,
            "为了更好的体验,请设置APP权限",
            999,
            perms.toArray(new String[0]));
      }
    }

  }

  /**
   * 显示设置权限dialog
   */
  public static void showSettingsDialog(final Activity activity, List<String> perms) {
    // The dialog appears only when at least one denied permission was permanently denied, since
    // from then on only the settings page can grant it.
    if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
      List<String> other = new ArrayList<>();
      // Descriptions are collected in PERMISSIONS order, not perms order; for example, denied
      // CAMERA and CALL_PHONE yield only the camera text, because CALL_PHONE is not required and
      // has no description.
      for (PermissionItem item : PERMISSIONS) {
        if (item.required
            && !TextUtils.isEmpty(item.description)) {
          for (String string : perms) {
            if (string.equals(item.name)) {
              other.add(item.description);
              break;
            }
          }
        }
      }


      StringBuilder builder = new StringBuilder();
      builder.append("检测到重要权限被拒绝,为了更好的体验，请开放相关权限");
      for (String s : other) {
        // The builder already holds the header, so this is always true and every description goes
        // on its own line below it.
        if (builder.length() > 0) {
          builder.append("\n");
        }
        builder.append(s);
      }
      String string = builder.toString();

      // setCancelable(false) blocks dismissal by back press or an outside touch, so the user must
      // press one of the two buttons.
      new AlertDialog.Builder(activity)
          .setCancelable(false)
          .setMessage(string)
          .setNegativeButton("退出", null)
          .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // If the settings page cannot be opened, the error is printed and swallowed, and the
              // dialog is already closed by the click.
              try {
                Uri packageURI = Uri.fromParts("package", activity.getPackageName(), null);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(packageURI);
                activity.startActivity(intent);
              } catch (Throwable throwable) {
                throwable.printStackTrace();
              }
            }
          })
          .show();
    }
  }

  /**
   * 回调权限授予结果
   *
   * @param requestCode        自定义权限请求码
   * @param permissions        请求的权限
   * @param grantResults       授权结果
   * @param permissionCallback 权限回调接口
   */
  public static void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults,
      @NonNull EasyPermissions.PermissionCallbacks permissionCallback) {
    // This is a pure pass-through, so the activity's results reach the EasyPermissions callbacks
    // with whatever request code was used, such as 999 from requestPermissions.
    EasyPermissions.onRequestPermissionsResult(
        requestCode, permissions, grantResults, permissionCallback);
  }


  /**
   * Returns true when camera, audio recording and external storage writing are all granted, or
   * when the API is below 23. Otherwise it requests only the missing ones with code 100 and
   * returns false, so the caller must wait for the result callback.
   */
  public static boolean requestMediaPermissions(Activity activity) {
    try {
      List<String> permissions = new ArrayList<>();
      if (Build.VERSION.SDK_INT >= 23) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
          permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
          permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
          permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() > 0) {
          ActivityCompat.requestPermissions(activity,
              permissions.toArray(new String[permissions.size()]),
              100);
          return false;
        }
      }
    } catch (Exception e) {
      // Any exception is logged, and the method then returns true as if everything were granted.
      Log.i("QCS", "异常:" + e.getMessage());
    }
    return true;
  }

  /**
   * Same pattern as requestMediaPermissions, but for fine location only, also with request code
   * 100, so a shared result handler cannot tell the two requests apart by code.
   */
  public static boolean requestLocationPermission(Activity activity) {
    try {
      List<String> permissions = new ArrayList<>();
      if (Build.VERSION.SDK_INT >= 23) {
        if (ContextCompat.checkSelfPermission(activity,
            Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
          permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissions.size() > 0) {
          ActivityCompat.requestPermissions(activity,
              permissions.toArray(new String[permissions.size()]),
              100);
          return false;
        }
      }
    } catch (Exception e) {
      Log.i("QCS", "异常:" + e.getMessage());
    }
    return true;
  }

  public static boolean hasPermission(Context context, String permission) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return true;
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }


  /**
   * A confirm result opens the app's settings via AppUtil.openAppSettings; any other result does
   * nothing more.
   */
  public static void showConfirmDialog(final Context context, String message) {

    AlertDialogBuilder dialog = AlertDialogBuilder.createConfirm(context);
    dialog.setMessage(message);
    dialog.setCancelDefault("取消");
    dialog.setMessageDefault("设置");
    dialog.setOnConfirmListener(new AlertDialogBuilder.OnConfirmListener() {
      @Override
      public void onResult(AlertDialogBuilder dialog, boolean confirm) {
        // The do-while(false) lets break skip the settings call when confirm is false.
        do {
          if (!confirm) break;
          AppUtil.openAppSettings(context);
        } while (false);
      }
    });
    dialog.show();
  }
}
