/*
 * Opens the shared one-line editor as the user centre does, once for the nickname type "name" and
 * once for the mood type "sign". The type picks the title and the length limit shown in the
 * counter, and the current value, if any, is prefilled. Save sends the text to
 * /v2/user/profile-edit and closes on success. It refuses blank text with a toast before any
 * request is made, and it stays open when the server refuses the edit.
 */
package app.ui.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.component.OkTitleBar;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PublicEditUserInfoActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  /**
   * The editor is built from the intent that start() recorded on the host, so it sees exactly the
   * type and current value passed here.
   */
  private PublicEditUserInfoActivity open(String type, String current) {
    // as the user centre's nickname / mood taps (MyUserInfoFragment) start it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    PublicEditUserInfoActivity.start(host, type, current);
    return Robolectric.buildActivity(PublicEditUserInfoActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get();
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void nickname_prefilledAndCounted_isSent_andTheScreenCloses() throws Exception {
    PublicEditUserInfoActivity page = open("name", "小明");
    assertEquals("设置昵称", ((OkTitleBar) page.findViewById(R.id.okTitleBar)).getCenterView().getText().toString());
    assertEquals("小明", text(page, R.id.feedback_content));
    assertEquals("2/16", text(page, R.id.feedback_count));
    ((EditText) page.findViewById(R.id.feedback_content)).setText(" 小红2 ");
    // The counter counts the raw text including spaces: " 小红2 " is five characters, so it shows 5
    // of the limit 16.
    assertEquals("5/16", text(page, R.id.feedback_count));

    page.findViewById(R.id.tvSave).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertEquals("t1", backend.last("/v2/user/profile-edit").header("token"));
    assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void blankMood_isNotSent_andARefusedEditKeepsTheScreen() throws Exception {
    PublicEditUserInfoActivity page = open("sign", null);
    // No current mood is passed, so the field starts empty and the counter shows 0 of the mood
    // limit 32.
    assertEquals("0/32", text(page, R.id.feedback_count));
    ((EditText) page.findViewById(R.id.feedback_content)).setText("   ");
    page.findViewById(R.id.tvSave).performClick();
    // Whitespace-only text is caught before sending, and the toast repeats the title as a prompt.
    assertEquals("设置心情", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/user/profile-edit"));

    backend.code("/v2/user/profile-edit", 500);
    ((EditText) page.findViewById(R.id.feedback_content)).setText("开心");
    page.findViewById(R.id.tvSave).performClick();
    // Waits for both the request and a toast other than the blank-text prompt, which shows the
    // failure was reported.
    assertTrue(waitFor(() -> backend.last("/v2/user/profile-edit") != null && !"设置心情".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/v2/user/profile-edit"));
    assertFalse(page.isFinishing());
  }
}
