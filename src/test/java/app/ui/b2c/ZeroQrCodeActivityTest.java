/*
 * Robolectric test for ZeroQrCodeActivity. It sets a user profile and lets
 * ZeroQrCodeActivity.start build its intent into a context that records the intent instead of
 * launching it. It then opens the page from that intent and checks the user name, the QR image and
 * the save action in the page's extra dialog.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.UserProfile;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ZeroQrCodeActivityTest extends AppTestBase {
  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsThePoster_andSavesItToTheGallery() throws Exception {
    UserProfile profile = new UserProfile();
    profile.name = "小明";
    UserProfileManager.setProfile(profile);
    // as ActivityShareDialog starts it
    Context app = RuntimeEnvironment.getApplication();
    Intent[] started = new Intent[1];
    // The wrapper overrides startActivity to keep the intent, so start() can be called without a
    // running activity and its intent reused below.
    ZeroQrCodeActivity.start(new ContextWrapper(app) {
      @Override
      public void startActivity(Intent intent) {
        started[0] = intent;
      }
    }, "https://share.local/z1");
    assertNotNull(started[0]);
    ZeroQrCodeActivity activity = Robolectric.buildActivity(ZeroQrCodeActivity.class, started[0]).setup().get();
    assertEquals("小明", ((TextView) activity.findViewById(R.id.qrcode_user_name)).getText().toString());
    // The QR image is set asynchronously, so the test waits for a drawable instead of checking
    // once.
    assertTrue(waitFor(() -> ((ImageView) activity.findViewById(R.id.qrcode_image)).getDrawable() != null));

    activity.findViewById(android.R.id.button1).performClick();
    // Runs the posted work so the dialog opened by button1 is showing before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog more = ShadowDialog.getLatestDialog();
    assertTrue(more.isShowing());
    more.findViewById(R.id.qrcode_save).performClick();
    assertEquals("二维码已保存至相册", ShadowToast.getTextOfLatestToast());
  }
}
