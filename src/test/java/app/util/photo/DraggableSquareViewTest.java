/*
 * Drives DraggableSquareView inside EditPersonalityDisplayActivity. open signs in with a profile
 * holding one online picture, opens the page through AppUtil.jumpToPage, and builds the activity
 * from the intent that call started, so the grid starts with that one picture. touch lays the grid
 * out at 900 by 900 and sends a tap, and tap also requires that the tap opened a
 * PhotoActionDialog. The tests follow album picking, deleting and saving through the grid's image
 * list and the backend's recorded requests.
 */
package app.util.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.AppTestBase;
import app.model2.Login;
import app.model2.PersonalityDisplayModel;
import app.model2.UserProfile;
import app.ui.userInfo.EditPersonalityDisplayActivity;
import app.util.AppUtil;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo grid of the personal display page: a tap on a slot offers album / camera / delete. */
public class DraggableSquareViewTest extends AppTestBase {
  private EditPersonalityDisplayActivity act;
  private DraggableSquareView grid;

  @Before
  public void open() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.personImages = "https://img.example/a.jpg";
    UserProfileManager.setProfile(profile);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "personalDisplay");
    // Building from the captured intent gives the activity the extras jumpToPage put on it rather
    // than an empty intent.
    act = Robolectric.buildActivity(EditPersonalityDisplayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    grid = act.findViewById(R.id.draggableSquareView);
  }

  /** A tap on the slot at (x, y), as the finger gives it. */
  private Dialog tap(float x, float y) {
    touch(x, y);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof PhotoActionDialog && dialog.isShowing());
    return dialog;
  }

  private void touch(float x, float y) {
    // the slots as a 900 px wide grid lays them out (the window's own layout may have passed since)
    grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 900, 900);
    long now = SystemClock.uptimeMillis();
    // Down and up at the same point a moment apart make a tap rather than a drag.
    grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  @Test
  public void emptySlot_picksFromTheAlbum_andShowsThePicture() {
    assertEquals(1, grid.getImageUrls().size());
    Dialog dialog = tap(750, 450); // slot 2, right column middle: empty
    assertEquals(View.GONE, dialog.findViewById(R.id.delete).getVisibility());
    dialog.findViewById(R.id.pick_image).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
    // The album is started for a result with request code 11, and its result carries the chosen
    // paths under selectItems.
    assertEquals(11, picker.requestCode);
    shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList("/sdcard/b.jpg"))));
    assertEquals(2, grid.getImageUrls().size());
  }

  @Test
  public void filledSlot_canBeDeleted() {
    // The profile's one picture sits in slot 0, so the dialog offers delete.
    Dialog dialog = tap(300, 300); // slot 0, the large one
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.delete).getVisibility());
    dialog.findViewById(R.id.delete).performClick();
    assertEquals(0, grid.getImageUrls().size());
  }

  @Test
  public void secondSave_afterAFailedUpload_sendsThePicturesTheGridHoldsThen_eachOnce() throws Exception {
    // With the credential endpoint refusing, uploading the local picture fails before the profile
    // edit could be sent.
    backend.code("/v2/aliyun-oss/sts", 500); // the picture store refuses: uploads fail
    File local = File.createTempFile("pic", ".jpg");
    Dialog actions = tap(750, 450);
    actions.findViewById(R.id.pick_image).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
    shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(local.getPath()))));
    View save = act.findViewById(R.id.tvEditPersonalSave);
    save.performClick();
    // After the failed upload the credential endpoint was asked once, and no profile edit was
    // sent.
    assertTrue(waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/v2/aliyun-oss/sts")).count());
    assertNull(backend.last("/v2/user/profile-edit"));

    // the new picture (slot 1) is taken out; the second save has only the online one left: no upload, sent once
    touch(750, 150);
    // The same dialog instance is shown again for the new slot, so the earlier reference is used
    // to delete.
    assertTrue(actions.isShowing());
    actions.findViewById(R.id.delete).performClick();
    save.performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user/profile-edit") != null));
    // Still one credential request in all, the one made by the first save.
    assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/v2/aliyun-oss/sts")).count());
    // displayModel is private, so reflection reads what the second save sent; it holds only the
    // online URL.
    Field model = EditPersonalityDisplayActivity.class.getDeclaredField("displayModel");
    model.setAccessible(true);
    assertEquals("https://img.example/a.jpg", ((PersonalityDisplayModel) model.get(act)).person_images);
  }
}
