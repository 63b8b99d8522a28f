/*
 * Covers the profile form shown while a profile is still incomplete. Each test logs in with token
 * t1 and a profile holding only a user id and nickname. A field edit is sent to
 * /v2/user/profile-edit, and only a successful edit is followed by a reload from /v2/user/profile.
 * That reply decides whether the next button may go on to the home screen. The nickname goes
 * through its own editor, whose trimmed result flows back into the form and is sent the same way.
 */
package app.ui.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActHome;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EditPersonalInformationActivityTest extends AppTestBase {
  /**
   * A profile reply with nickname, picture, sex, birthday and city all present, which the form
   * treats as complete enough to move on.
   */
  static final String COMPLETE = "{\"user_id\":\"7\",\"nickname\":\"小明\",\"pic\":\"a.png\",\"sex\":\"1\","
      + "\"time_birthday\":\"1990-01-01\",\"city_id\":\"110100\"}";
  private EditPersonalInformationActivity form;

  @Before
  public void openForm() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson("{\"user_id\":\"7\",\"nickname\":\"小明\"}", UserProfile.class));
    // as ActLaunch and ActLogin start it for a profile still to be filled in
    form = Robolectric.buildActivity(EditPersonalInformationActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), EditPersonalInformationActivity.class)).setup().get();
  }

  @Test
  public void sex_isSent_thenACompleteProfileOpensHome() throws Exception {
    backend.put("/v2/user/profile", COMPLETE);
    form.findViewById(R.id.tvEditSexMale).performClick();
    // The wait's result is not asserted. It only holds the test until the reload after the edit
    // has been requested.
    waitFor(() -> backend.last("/v2/user/profile") != null);
    assertEquals("t1", backend.last("/v2/user/profile-edit").header("token"));
    // The next tap reads the reloaded profile, so the test first waits for the stored sex to
    // become "1", the value in COMPLETE.
    waitFor(() -> "1".equals(UserProfileManager.getProfile().sex));
    form.findViewById(R.id.etEditSub).performClick();
    Intent next = shadowOf(form).getNextStartedActivity();
    assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
    assertTrue(form.isFinishing());
  }

  @Test
  public void incompleteProfile_nextDoesNothing_andARefusedEditSaysSo() throws Exception {
    // The stored profile lacks most fields, so next starts nothing.
    form.findViewById(R.id.etEditSub).performClick();
    assertNull(shadowOf(form).getNextStartedActivity());
    backend.code("/v2/user/profile-edit", 500);
    form.findViewById(R.id.tvEditSexFmale).performClick();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertNotNull(ShadowToast.getTextOfLatestToast());
    // With the edit refused, no reload of /v2/user/profile is made.
    assertNull(backend.last("/v2/user/profile"));
  }

  @Test
  public void nickname_editedInItsEditor_isSent() throws Exception {
    form.findViewById(R.id.etEditName).performClick();
    Intent intent = shadowOf(form).getNextStartedActivity();
    assertEquals(EditNameActivity.class.getName(), intent.getComponent().getClassName());
    EditNameActivity editor = Robolectric.buildActivity(EditNameActivity.class, intent).setup().get();
    // Runs anything the editor posted during setup, so it cannot overwrite the text typed next.
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) editor.findViewById(R.id.edit_text)).setText("  小红 ");
    editor.findViewById(android.R.id.button1).performClick();
    assertTrue(editor.isFinishing());
    // The typed "  小红 " comes back trimmed to "小红".
    assertEquals("小红", shadowOf(editor).getResultIntent().getStringExtra("data"));

    // Stubbed before the result is delivered, since receiving the result triggers both the send
    // and the reload.
    backend.put("/v2/user/profile", COMPLETE);
    shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    assertEquals("小红", ((TextView) form.findViewById(R.id.etEditName)).getText().toString());
    waitFor(() -> backend.last("/v2/user/profile") != null);
    assertNotNull(backend.last("/v2/user/profile-edit"));
  }
}
