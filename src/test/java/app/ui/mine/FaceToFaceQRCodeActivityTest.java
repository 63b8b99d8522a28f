/*
 * Opens the face-to-face invite card from a host activity in its two start modes, with a stored
 * login and profile. Without a type the card shows its QR image, the profile's name and city, five
 * share targets and the bottom bar. With a type the bottom bar is hidden.
 */
package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FaceToFaceQRCodeActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // Gson builds the profile from JSON; its nickname and city_id are what the card shows as name
    // and location.
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson(
        "{\"user_id\":\"7\",\"nickname\":\"小明\",\"code_invite\":\"INV7\",\"city_id\":\"杭州\"}", UserProfile.class));
  }

  /**
   * withType picks createIntentWithType with "b2c" instead of createIntent; the activity is then
   * built from whichever intent was recorded.
   */
  private FaceToFaceQRCodeActivity open(boolean withType) {
    // as ActWeb.goFaceToFace (no type) and the b2c share dialog (a type) start it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    (withType ? FaceToFaceQRCodeActivity.createIntentWithType(host, "b2c") : FaceToFaceQRCodeActivity.createIntent(host)).start();
    // The started intent may be recorded on the host's shadow or on the application's, so both are
    // checked.
    Intent intent = shadowOf(host).getNextStartedActivity();
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return Robolectric.buildActivity(FaceToFaceQRCodeActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheInviteCard_withItsQrCode_andFiveShareTargets() throws Exception {
    FaceToFaceQRCodeActivity page = open(false);
    ImageView qr = page.findViewById(R.id.mine_face_to_face_qr_code);
    // Waits until the QR image view holds a drawable before reading the other fields.
    assertTrue(waitFor(() -> qr.getDrawable() != null));
    assertNotNull(qr.getDrawable());
    assertEquals("小明", ((TextView) page.findViewById(R.id.mine_face_to_face_qr_code_name)).getText().toString());
    assertEquals("杭州", ((TextView) page.findViewById(R.id.mine_face_to_face_qr_code_location)).getText().toString());
    // The share grid must hold exactly five targets.
    assertEquals(5, ((GridView) page.findViewById(R.id.mine_face_to_face_qr_code_grid_view)).getAdapter().getCount());
    assertEquals(View.VISIBLE, page.findViewById(R.id.rlbottom).getVisibility());
  }

  @Test
  public void openedWithAType_hidesTheBottomBar() throws Exception {
    FaceToFaceQRCodeActivity page = open(true);
    assertEquals(View.GONE, page.findViewById(R.id.rlbottom).getVisibility());
  }
}
