/*
 * Drives the backdrop editor from launch to save. With a logged-in token and a profile holding an
 * old backdrop, it opens the editor the way its host does, taps change, and answers the backdrop
 * picker that the editor launches for a result with a new image address. The test then expects the
 * edit to reach /v2/user/profile-edit with the token, a success toast to appear, and the editor to
 * close.
 */
package app.ui.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActMyBackdrop;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class EditHeadBgActivityTest extends AppTestBase {
  @Test
  public void backdropFromTheSheet_isSaved_andTheScreenCloses() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson("{\"user_id\":\"7\",\"pic_back\":\"http://img/old.png\"}",
        UserProfile.class));
    // as the user centre's backdrop tap (MyUserInfoFragment) starts it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    EditHeadBgActivity.start(host);
    // The editor is built from the exact intent the host recorded, so any extras that start() puts
    // there reach it.
    EditHeadBgActivity page = Robolectric.buildActivity(EditHeadBgActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get();
    page.findViewById(R.id.edit_head_bg_change).performClick();
    ShadowActivity.IntentForResult sheet = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(ActMyBackdrop.class.getName(), sheet.intent.getComponent().getClassName());
    // The picker's reply carries the chosen address under "data". Passing the recorded intent ties
    // this result to that request.
    shadowOf(page).receiveResult(sheet.intent, Activity.RESULT_OK, new Intent().putExtra("data", "http://img/new.png"));
    assertTrue(waitFor(page::isFinishing));
    assertEquals("t1", backend.last("/v2/user/profile-edit").header("token"));
    assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
  }
}
