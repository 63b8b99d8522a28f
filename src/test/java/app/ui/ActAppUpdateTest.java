/*
 * Checks the update screen against the answer from /v2/version/up. open stubs that answer, runs
 * UpdateCheckFragment.checkUpdate and waits until the cached result holds the given url, then
 * builds ActAppUpdate, which shows that cached answer. With install_type "2" the start button
 * downloads the APK and hands it to an installer intent; with "1" it opens the url as a link.
 * is_force "1" hides the close icon, ignores back and leaves only a start button.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppTestBase;
import app.util.UpdateCheckFragment;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActAppUpdateTest extends AppTestBase {

  /** The update check's answer, cached as UpdateCheckFragment caches it, then the update screen. */
  private ActAppUpdate open(String installType, String force, String url) throws Exception {
    // The three parameters are pasted into the JSON without escaping, so they must not contain
    // quotes or backslashes.
    backend.put("/v2/version/up", "{\"version\":\"470\",\"version_name\":\"4.7.0\",\"install_type\":\"" + installType
        + "\",\"is_force\":\"" + force + "\",\"url\":\"" + url + "\",\"describe\":[\"修复问题\"]}");
    UpdateCheckFragment.checkUpdate(null);
    // Waiting for this url makes sure this call's answer has replaced any answer cached by an
    // earlier test.
    assertTrue(waitFor(() -> url.equals(UpdateCheckFragment.getAppUpdate().url)));
    return Robolectric.buildActivity(ActAppUpdate.class).setup().get();
  }

  @Test
  public void download_thenHandsTheApkToTheInstaller() throws Exception {
    // The APK url points at the test backend, so the download is served from a stubbed path the
    // test can check.
    String server = System.getProperty(base.api.config.ApiConfig.SERVER_PROPERTY);
    ActAppUpdate act = open("2", "0", server + "/files/app-470.apk");
    assertEquals(View.VISIBLE, act.findViewById(R.id.rlAppstart).getVisibility());

    act.findViewById(R.id.update_start_sure).performClick();
    Intent[] install = new Intent[1];
    // The one-element array lets the lambda keep the intent it polled; the installer is started
    // from the application, not the activity.
    assertTrue(waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
    assertNotNull(backend.last("/files/app-470.apk"));
    assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    // The APK is handed over through a FileProvider content URI with this authority.
    assertEquals("cn.fenberel.app.update.fileprovider", install[0].getData().getAuthority());
  }

  @Test
  public void forcedUpdate_blocksBack() throws Exception {
    ActAppUpdate act = open("2", "1", "https://example.invalid/app.apk");
    assertEquals(View.VISIBLE, act.findViewById(R.id.update_start).getVisibility());
    assertEquals(View.GONE, act.findViewById(R.id.ivclose).getVisibility());
    act.onBackPressed();
    assertFalse(act.isFinishing());
  }

  @Test
  public void forcedUpdate_offersOnlyAWorkingStart() throws Exception {
    ActAppUpdate act = open("2", "1", "https://example.invalid/app.apk");
    List<TextView> buttons = new ArrayList<>();
    collectButtons(act.findViewById(android.R.id.content), buttons);
    // On a forced update, start is the only shown button, and it has a click handler.
    assertEquals(1, buttons.size());
    assertEquals("开始", buttons.get(0).getText().toString());
    assertTrue(buttons.get(0).hasOnClickListeners());
  }

  /** The screen's shown buttons: its texts that say 开始, 取消 or 关闭. */
  private static void collectButtons(View view, List<TextView> into) {
    // Walks the tree depth first and only tests leaf TextViews; isShown excludes views hidden by
    // any ancestor.
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectButtons(group.getChildAt(i), into);
      }
    } else if (view instanceof TextView && view.isShown()
        && Arrays.asList("开始", "取消", "关闭").contains(((TextView) view).getText().toString())) {
      into.add((TextView) view);
    }
  }

  @Test
  public void installTypeOne_opensTheLink_insteadOfDownloading() throws Exception {
    ActAppUpdate act = open("1", "1", "https://example.invalid/market");
    act.findViewById(R.id.update_start).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // lets Butterknife take clicks again after this test
    // The link opens as an ACTION_VIEW intent with the url as its data.
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    assertEquals("https://example.invalid/market", next.getDataString());
  }
}
