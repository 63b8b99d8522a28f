/*
 * Checks how the home screen asks for runtime permissions and reacts to refusals. Setup stores a
 * login and stubs the two home-page requests so ActHome can open. Each test builds the activity
 * through openHome, and closeHome destroys it afterwards. Tests read the request Robolectric
 * recorded, feed results back through onRequestPermissionsResult with the same code 999, and then
 * inspect the AlertDialog that may appear and the intents it starts. required() derives the
 * expected names from PermissionHelper.PERMISSIONS, so the checks follow that table.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActHome;
import app.util.LoginManager;
import app.util.UserProfileManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class PermissionHelperTest extends AppTestBase {
  /**
   * Opening line of the settings prompt; descriptions of refused permissions follow, one per line.
   */
  static final String HEADER = "检测到重要权限被拒绝,为了更好的体验，请开放相关权限";

  private ActivityController<ActHome> controller;

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
  }

  @After
  public void closeHome() {
    // Every test calls openHome, so controller is set by the time this runs.
    controller.destroy();
  }

  private ActHome openHome() {
    controller = Robolectric.buildActivity(ActHome.class).setup();
    return controller.get();
  }

  /**
   * Returns the names of the PERMISSIONS entries flagged required, in table order; the recorded
   * request is compared against this order.
   */
  private static List<String> required() {
    List<String> perms = new ArrayList<>();
    for (PermissionItem item : PermissionHelper.PERMISSIONS) {
      if (item.required) {
        perms.add(item.name);
      }
    }
    return perms;
  }

  /** The user refuses every permission asked and ticks "don't ask again". */
  private static void refuseAll(ActHome home, String[] asked) {
    // Every asked permission is reported DENIED. No rationale flag is set, so the refusal reads as
    // one that may not be asked again.
    int[] results = new int[asked.length];
    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
    home.onRequestPermissionsResult(999, asked, results);
  }

  @Test
  public void home_asksForThePermissions_andARefusalOffersTheSettings() throws Exception {
    ActHome home = openHome();
    ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
    assertEquals(999, request.requestCode);
    List<String> expected = required();
    // READ_CONTACTS is requested after the required ones, even though it is not flagged required.
    expected.add(Manifest.permission.READ_CONTACTS);
    assertEquals(expected, Arrays.asList(request.requestedPermissions));

    refuseAll(home, request.requestedPermissions);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    // Seven descriptions in request order; READ_CONTACTS is asked but not named, so it has no
    // description.
    assertEquals(HEADER + "\n读写手机存储\n获取手机状态\n获取联网状态\n获取Wifi状态\n获取精确位置\n拍摄照片\n获取录音权限", message);

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent settings = shadowOf(home).getNextStartedActivity();
    // Home may start other activities too, so intents are skipped until the app-details settings
    // action turns up.
    while (settings != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
      settings = shadowOf(home).getNextStartedActivity();
    }
    // The settings intent targets this app through a package: URI.
    assertEquals("package:cn.fenberel.app", settings.getDataString());
  }

  @Test
  public void allGranted_asksNothing() throws Exception {
    // Granting only the required permissions is enough for home to ask nothing, even with
    // READ_CONTACTS not granted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(required().toArray(new String[0]));
    ActHome home = openHome();
    assertNull(shadowOf(home).getLastRequestedPermission());
  }

  @Test
  public void refusalThatMayBeAskedAgain_showsNoSettingsPrompt() throws Exception {
    ActHome home = openHome();
    String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
    // Marks each asked permission as one whose rationale may be shown, so the refusal counts as
    // askable again.
    for (String perm : asked) {
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
    }
    refuseAll(home, asked);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Passes whether no dialog was created at all or one exists but is not showing.
    assertTrue(dialog == null || !dialog.isShowing());
  }

  @Test
  public void refusedPermissionWithoutADescription_isNotNamed_andExitOnlyCloses() throws Exception {
    ActHome home = openHome();
    refuseAll(home, new String[] {Manifest.permission.READ_CONTACTS});
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Only the header remains, because READ_CONTACTS has no description to list.
    assertEquals(HEADER, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    // The negative button only closes the prompt; the home activity stays open.
    assertFalse(home.isFinishing());
  }
}
