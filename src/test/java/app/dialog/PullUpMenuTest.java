/*
 * Opens the task publisher as a logged-in VIP, reaching it through the intent that
 * AppUtil.jumpToPage starts from a plain host, and taps its cover card. With camera, audio and
 * storage permissions granted, the tap shows a two-entry popup menu. Its first entry starts the
 * image picker for one picture with request code 11. Without those permissions, the publisher
 * requests them with code 100 and shows an explaining dialog instead of the menu.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.task.publish.ActPublishTask;
import app.util.AppUtil;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The bottom menu of the task publisher's cover: album or camera; the album opens the picker for one picture. */
public class PullUpMenuTest extends AppTestBase {
  private ActPublishTask publisher;

  @Before
  public void openPublisher() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.vip = 1;
    UserProfileManager.setProfile(profile);
    backend.put("/v2/task/set", "[{\"number\":\"10\",\"amount\":\"20\",\"unit_price\":\"2\"}]");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // vip 1 lets jumpToPage start the publisher instead of the VIP prompt, and that started intent
    // builds the screen under test.
    AppUtil.jumpToPage(caller, "publish");
    publisher = Robolectric.buildActivity(ActPublishTask.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void coverMenu_albumOpensThePickerForOnePicture() {
    // All three permissions are granted before the tap; the second test leaves them out and gets
    // the permission request instead.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    publisher.findViewById(R.id.id_publish_task_pic_card).performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    ListView items = popup.getContentView().findViewById(R.id.pull_up_menu_dialog_list);
    assertEquals(2, items.getAdapter().getCount());
    // Inflates the first row straight from the adapter to read its label, with no layout pass of
    // the list.
    TextView first = items.getAdapter().getView(0, null, items).findViewById(R.id.pull_up_menu_dialog_item_text);
    assertEquals("从相册选择", first.getText().toString());

    // Position 0 is the album entry; picking it dismisses the popup and starts the picker for a
    // result.
    items.performItemClick(null, 0, 0);
    assertFalse(popup.isShowing());
    ShadowActivity.IntentForResult pick = shadowOf(publisher).getNextStartedActivityForResult();
    assertEquals(11, pick.requestCode);
    assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
    assertEquals("从相册选择", pick.intent.getStringExtra("picker_title"));
    assertEquals(1, pick.intent.getIntExtra("picker_limit", 0));
  }

  @Test
  public void withoutPermissions_asksForThemAndExplains() {
    publisher.findViewById(R.id.id_publish_task_pic_card).performClick();
    assertEquals(100, shadowOf(publisher).getLastRequestedPermission().requestCode);
    // Null shows that no popup window was shown at all in this test, not merely that one is
    // hidden.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    Dialog explain = ShadowDialog.getLatestDialog();
    assertTrue(explain.isShowing());
  }
}
