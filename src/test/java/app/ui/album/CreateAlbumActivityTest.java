/*
 * Tests CreateAlbumActivity. The form starts as a public album. Tapping complete with a name
 * publishes it with the login token, then finishes with RESULT_OK and the new album's id and
 * trimmed name. A blank name is refused with a toast and no request. Tapping the type row opens
 * SelectAlbumPrivacyActivity, passing the current form as JSON.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CreateAlbumActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as the album list's create card opens it. */
  private CreateAlbumActivity open() {
    // A plain activity calls newIntent(...).start(), and the recorded intent is used to build the
    // form. This keeps the intent's extras the same as in the app.
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    CreateAlbumActivity.newIntent(list).start();
    Intent intent = shadowOf(list).getNextStartedActivity();
    return Robolectric.buildActivity(CreateAlbumActivity.class, intent).setup().get();
  }

  @Test
  public void namedAlbum_isPublished_andReturned() throws Exception {
    // The publish endpoint answers with the new album's id, 12. That id is expected in the result.
    backend.put("/v2/album/publish", "{\"id\":12}");
    CreateAlbumActivity activity = open();
    // A new form starts with the public type shown.
    assertEquals("公开", ((TextView) activity.findViewById(R.id.album_act_create_type)).getText().toString());
    ((EditText) activity.findViewById(R.id.album_act_create_name)).setText(" 旅行 ");
    activity.findViewById(R.id.album_act_create_complete_btn).performClick();
    assertTrue(waitFor(activity::isFinishing));
    // The publish request carries the token stored by the login setup.
    assertEquals("t1", backend.last("/v2/album/publish").header("token"));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent data = shadowOf(activity).getResultIntent();
    assertEquals(12, data.getIntExtra("album_id", 0));
    // The name was entered as " 旅行 " and comes back trimmed, without the surrounding spaces.
    assertEquals("旅行", data.getStringExtra("album_name"));
    assertEquals("新建相册成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void blankName_isRefused() throws Exception {
    CreateAlbumActivity activity = open();
    ((EditText) activity.findViewById(R.id.album_act_create_name)).setText("   ");
    activity.findViewById(R.id.album_act_create_complete_btn).performClick();
    // A name of only spaces counts as blank once trimmed, so it gets this toast.
    assertEquals("请填写相册名称", ShadowToast.getTextOfLatestToast());
    // This condition never becomes true, so the check below waits until waitFor gives up. Any
    // publish request has that long to show up.
    waitFor(() -> false);
    assertNull(backend.last("/v2/album/publish"));
  }

  @Test
  public void typeRow_opensThePrivacyPicker_withTheForm() {
    CreateAlbumActivity activity = open();
    activity.findViewById(R.id.album_act_create_type_layout).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(SelectAlbumPrivacyActivity.class.getName(), next.getComponent().getClassName());
    // The privacy picker receives the form serialized under "publishForm", with album_type still 1
    // for public.
    assertEquals(1, cn.fenberel.library.base.support.GsonUtils.fromJson(next.getStringExtra("publishForm"), app.model2.AlbumPublishForm.class).album_type);
  }
}
