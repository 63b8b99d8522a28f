/*
 * Tests CloudDiskCapacityActivity, which fetches the album volume and shows usage text, a progress
 * bar and an upgrade button. The volume values are in KB and are shown scaled to MB or GB. The
 * activity is opened with an optional known volume. When the server answers, its values replace
 * the known ones. When the request fails, the activity keeps the passed values and shows a toast.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Album;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CloudDiskCapacityActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Opens the screen through newIntent, the way the album list starts it. The known volume may be
   * null when nothing has been loaded yet.
   */
  private static CloudDiskCapacityActivity open(Album.Volume known) {
    Activity albums = Robolectric.buildActivity(Activity.class).setup().get();
    CloudDiskCapacityActivity.newIntent(albums, known).start();
    Intent intent = shadowOf(albums).getNextStartedActivity();
    return Robolectric.buildActivity(CloudDiskCapacityActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheServersVolume() throws Exception {
    backend.put("/v2/album/album-volume", "{\"used_volume\":4096,\"all_volume\":409600000}");
    CloudDiskCapacityActivity activity = open(null);
    TextView shown = activity.findViewById(R.id.album_cloud_disk_volume_text);
    // 4096 KB is 4MB, and 409600000 KB / 1024 / 1024 is 390.625, which is shown with one decimal
    // as 390.6GB.
    assertTrue(waitFor(() -> shown.getText().toString().equals("已使用4MB/390.6GB")));
    // The progress bar holds the raw used value, 4096, not a percentage.
    assertEquals(4096, ((ProgressBar) activity.findViewById(R.id.album_cloud_disk_progress_bar)).getProgress());
    // 300M and more: no upgrade offered
    assertEquals(View.GONE, activity.findViewById(R.id.album_cloud_disk_update_vip_btn).getVisibility());
  }

  @Test
  public void refusedVolume_keepsThePassedOne_andSaysSo() throws Exception {
    backend.code("/v2/album/album-volume", 500);
    // This volume is passed in through the intent and is the only data the screen has when the
    // request fails.
    Album.Volume known = new Album.Volume();
    known.used_volume = 2048;
    known.all_volume = 102400;
    CloudDiskCapacityActivity activity = open(known);
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    // 2048 KB shows as 2MB and 102400 KB as 100MB. The total is in MB, so it is below the limit
    // and the upgrade button shows.
    assertEquals("已使用2MB/100MB", ((TextView) activity.findViewById(R.id.album_cloud_disk_volume_text)).getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.album_cloud_disk_update_vip_btn).getVisibility());
  }
}
