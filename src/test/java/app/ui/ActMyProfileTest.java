/*
 * Exercises the profile editing screen for a user logged in with token t1 whose stored profile has
 * a nickname and a backdrop URL. Each row opens another screen for a result; the tests build that
 * screen from the recorded intent and act on it. They then feed its result back with
 * receiveResult, because Robolectric does not pass results between activities on its own. follow()
 * does the find-check-build step for the common case. Success is judged from the requests backend
 * recorded and their token header, or from a toast when a request is refused.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ActMyProfileTest extends AppTestBase {
  private ActMyProfile page;

  @Before
  public void openProfile() {
    // Only the token is set; every token header check below expects "t1" from here.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The old backdrop URL set here is what the backdrop row later passes on as its data extra.
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson(
        "{\"user_id\":\"7\",\"nickname\":\"小明\",\"pic_back\":\"http://img/old-back.png\"}", UserProfile.class));
    // as MyUserInfoFragment and AppUtil.jumpToPage start it
    page = Robolectric.buildActivity(ActMyProfile.class,
        new Intent(RuntimeEnvironment.getApplication(), ActMyProfile.class)).setup().get();
  }

  /** The screen a row started for a result, as the test then runs it. */
  private static <T extends Activity> T follow(Activity from, Class<T> expected) {
    // Takes the next for-result start off from's queue, checks that it targets the expected class,
    // and runs that activity through setup with the same intent. If nothing was started, next is
    // null and the test fails there.
    ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
    assertEquals(expected.getName(), next.intent.getComponent().getClassName());
    return Robolectric.buildActivity(expected, next.intent).setup().get();
  }

  @Test
  public void name_editedInTheTextEditor_isSaved() throws Exception {
    page.findViewById(R.id.up_item_name).performClick();
    // The name row opens ActF, which arrives with the current nickname.
    ActF editor = follow(page, ActF.class);
    // Idling lets the editor fill its text before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    EditText text = editor.findViewById(R.id.edit_text);
    assertEquals("小明", text.getText().toString());
    text.setText("小红");
    editor.findViewById(android.R.id.button1).performClick();
    // The edit is not sent at once, so the test waits for the request before reading its token
    // header.
    assertTrue(waitFor(() -> backend.last("/v2/user/profile-edit") != null));
    assertEquals("t1", backend.last("/v2/user/profile-edit").header("token"));
    assertTrue(waitFor(editor::isFinishing));
  }

  @Test
  public void avatar_pickedFromTheSystemList_isSaved() throws Exception {
    // The avatar list has two items, so the picker's count reaching 2 means this answer has
    // arrived.
    backend.put("/v2/system-avatar", "[{\"id\":1,\"pic\":\"http://img/a1.png\"},{\"id\":2,\"pic\":\"http://img/a2.png\"}]");
    page.findViewById(R.id.up_item_head).performClick();
    // The head row opens ActMyAvatar for a result; it is built from that intent without a class
    // check.
    ShadowActivity.IntentForResult sheetIntent = shadowOf(page).getNextStartedActivityForResult();
    ActMyAvatar sheet = Robolectric.buildActivity(ActMyAvatar.class, sheetIntent.intent).setup().get();
    sheet.findViewById(R.id.my_avatar_pick).performClick();
    ActF picker = follow(sheet, ActF.class);
    RecyclerView list = picker.findViewById(R.id.avatar_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    // A RecyclerView creates no view holders until it is measured and laid out; the 1000x1000 box
    // leaves room for both rows.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(picker.isFinishing());
    assertEquals("http://img/a2.png", shadowOf(picker).getResultIntent().getStringExtra("data"));

    // The picker was started by sheet, not page, so its result goes back to sheet, together with
    // the intent sheet recorded.
    shadowOf(sheet).receiveResult(shadowOf(sheet).getNextStartedActivity(), shadowOf(picker).getResultCode(),
        shadowOf(picker).getResultIntent());
    assertTrue(sheet.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
    // Then sheet's OK result goes to page, which sends the profile edit.
    shadowOf(page).receiveResult(sheetIntent.intent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
    assertTrue(waitFor(() -> backend.last("/v2/user/profile-edit") != null));
  }

  @Test
  public void alipayAccount_saved_fetchesTheProfileAgainAtOnce() throws Exception {
    // the profile holder ActHome adds; the profile screen's start has just asked for the profile
    UserProfileManager holder = new UserProfileManager();
    // Adding the holder to page starts a profile request, and idling lets it run. fetched then
    // counts every profile request so far, including the one from the screen's own start.
    holder.addToActivity(page);
    shadowOf(Looper.getMainLooper()).idle();
    long fetched = backend.requests().stream().filter(r -> r.path.equals("/v2/user/profile")).count();
    ActEditAlipay edit = Robolectric.buildActivity(ActEditAlipay.class,
        new Intent(RuntimeEnvironment.getApplication(), ActEditAlipay.class)).setup().get();
    ((TextView) edit.findViewById(R.id.edit_alipay_id)).setText("alice@example.com");
    ((TextView) edit.findViewById(R.id.edit_alipay_name)).setText("张三");
    edit.findViewById(android.R.id.button1).performClick();
    assertTrue(waitFor(edit::isFinishing));
    // Saving in ActEditAlipay must bring the profile request count to exactly one more than
    // fetched.
    assertTrue(waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("/v2/user/profile")).count() == fetched + 1));
    // The holder is removed so that it does not stay attached to page.
    page.getSupportFragmentManager().beginTransaction().remove(holder).commitNow();
  }

  @Test
  public void backdrop_ownPicture_isUploadedBeforeItIsSaved() throws Exception {
    page.findViewById(R.id.up_item_uc).performClick();
    ShadowActivity.IntentForResult sheetIntent = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(ActMyBackdrop.class.getName(), sheetIntent.intent.getComponent().getClassName());
    // The backdrop row hands the current backdrop URL to the sheet as data.
    assertEquals("http://img/old-back.png", sheetIntent.intent.getStringExtra("data"));
    ActMyBackdrop sheet = Robolectric.buildActivity(ActMyBackdrop.class, sheetIntent.intent).setup().get();
    sheet.findViewById(R.id.my_backdrop_upload).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
    ArrayList<String> chosen = new ArrayList<>();
    chosen.add("/sdcard/DCIM/mine.jpg");
    // The gallery answers with paths in selectItems. The sheet passes /sdcard/DCIM/mine.jpg on as
    // data and sets local to true.
    shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
    Intent result = shadowOf(sheet).getResultIntent();
    assertEquals("/sdcard/DCIM/mine.jpg", result.getStringExtra("data"));
    assertTrue(result.getBooleanExtra("local", false));

    // the picture goes to OSS first; with the upload refused nothing is saved and the screen says so
    backend.code("/v2/aliyun-oss/sts", 500);
    // A local picture makes page ask for the OSS token first. The 500 set above makes that fail,
    // so the OSS failure toast shows and profile-edit is never called.
    shadowOf(page).receiveResult(sheetIntent.intent, Activity.RESULT_OK, result);
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    assertEquals("OSS创建失败", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/user/profile-edit"));
  }

  @Test
  public void backdrop_fromTheSystemList_isSavedAsGiven() throws Exception {
    // Item 0 has the same URL as the profile's current backdrop.
    backend.put("/v2/user-back", "[{\"id\":1,\"pic\":\"http://img/old-back.png\"},{\"id\":2,\"pic\":\"http://img/b2.png\"}]");
    page.findViewById(R.id.up_item_uc).performClick();
    ShadowActivity.IntentForResult sheetIntent = shadowOf(page).getNextStartedActivityForResult();
    ActMyBackdrop sheet = Robolectric.buildActivity(ActMyBackdrop.class, sheetIntent.intent).setup().get();
    sheet.findViewById(R.id.my_backdrop_pick).performClick();
    ActF picker = follow(sheet, ActF.class);
    RecyclerView list = picker.findViewById(R.id.backdrop_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    // the backdrop in use: the picker closes with no result
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertTrue(picker.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    // page gets the second URL directly instead of through the sheet again. A non-local URL goes
    // straight to profile-edit, with no upload before it.
    shadowOf(page).receiveResult(sheetIntent.intent, Activity.RESULT_OK,
        new Intent().putExtra("data", "http://img/b2.png"));
    assertTrue(waitFor(() -> backend.last("/v2/user/profile-edit") != null));
  }

  @Test
  public void interests_pickedAndSaved() throws Exception {
    // One category with two labels.
    backend.put("/v2/interest-label/category", "[{\"id\":1,\"name\":\"运动\",\"list\":[{\"id\":11,\"name\":\"跑步\"},"
        + "{\"id\":12,\"name\":\"游泳\"}]}]");
    page.findViewById(R.id.up_item_interest).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The start may be recorded on the activity or, if it was launched from another context, on
    // the application; both queues are checked.
    Intent intent = shadowOf(page).getNextStartedActivity();
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(ActInterest.class.getName(), intent.getComponent().getClassName());
    ActInterest interests = Robolectric.buildActivity(ActInterest.class, intent).setup().get();
    RecyclerView list = interests.findViewById(R.id.interest_list);
    // Three rows come from one category and its two labels, so row 2 is the last of them.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The click marks the row view as selected, which shows after idling.
    assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isSelected());
    interests.findViewById(R.id.interest_submit).performClick();
    assertTrue(waitFor(interests::isFinishing));
    assertEquals("t1", backend.last("/v2/interest-label/set").header("token"));
    // Submitting sends interest-label/set with the token and closes with RESULT_OK.
    assertEquals(Activity.RESULT_OK, shadowOf(interests).getResultCode());
  }

  @Test
  public void gender_pickedInTheDialog_isSavedAndShown() throws Exception {
    page.findViewById(R.id.up_item_gender).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The gender choices show as a list in the latest dialog.
    RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
    options.measure(0, 0);
    options.layout(0, 0, 1000, 1000);
    android.widget.TextView option = options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_text_1);
    // The option's text is read before the click, so the check does not depend on its wording.
    String chosen = option.getText().toString();
    options.findViewHolderForAdapterPosition(1).itemView.performClick();
    // The gender row shows the chosen text only after the save; the wait covers that round trip.
    assertTrue(waitFor(() -> chosen.equals(((android.widget.TextView) page.findViewById(R.id.up_value_gender)).getText().toString())));
    assertEquals("t1", backend.last("/v2/user/profile-edit").header("token"));
  }
}
