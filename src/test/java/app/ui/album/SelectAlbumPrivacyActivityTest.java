/*
 * Tests SelectAlbumPrivacyActivity and AlbumQuestionActivity. Both receive an AlbumPublishForm as
 * JSON and return it under "publishForm" with RESULT_OK. The privacy picker lists the types the
 * server returns, and submit returns the form with the picked type's key as album_type. The
 * question screen checks the question first and the answer second, with a toast for each. It only
 * returns once both are filled, carrying them along with type 4 unchanged.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.AlbumPublishForm;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album privacy picker and the question a type-4 album asks. */
public class SelectAlbumPrivacyActivityTest extends AppTestBase {
  /**
   * Three types with keys 1, 2 and 4. The key, not the list position, becomes album_type: row 1 is
   * key 2, and row 2 is key 4.
   */
  static final String TYPES = "[{\"key\":1,\"name\":\"公开\",\"label\":\"所有人可见\"},"
      + "{\"key\":2,\"name\":\"私密\",\"label\":\"仅自己可见\"},{\"key\":4,\"name\":\"问答\",\"label\":\"回答问题可见\"}]";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void listsTheTypes_andReturnsThePickedOne() throws Exception {
    backend.put("/v2/album/type", TYPES);
    Activity create = Robolectric.buildActivity(Activity.class).setup().get();
    AlbumPublishForm form = new AlbumPublishForm();
    // The form arrives as public, so picking row 1 must change it to 2.
    form.album_type = 1;
    SelectAlbumPrivacyActivity.createIntent(create, form).start();
    Intent intent = shadowOf(create).getNextStartedActivity();
    SelectAlbumPrivacyActivity activity = Robolectric.buildActivity(SelectAlbumPrivacyActivity.class, intent).setup().get();
    RecyclerView list = activity.findViewById(R.id.privacy_list);
    // One row per type, so 3 rows.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
    layout(activity.getWindow().getDecorView());
    assertEquals("私密", ((TextView) list.getChildAt(1).findViewById(R.id.item_privacy_name)).getText().toString());
    list.getChildAt(1).performClick();
    // Runs the work posted to the main looper by the row tap, so the selection is applied before
    // submit is tapped.
    shadowOf(getMainLooper()).idle();
    activity.findViewById(R.id.privacy_submit).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    String json = shadowOf(activity).getResultIntent().getStringExtra("publishForm");
    // The returned form holds key 2 for "私密", not the row index 1.
    assertEquals(2, GsonUtils.fromJson(json, AlbumPublishForm.class).album_type);
  }

  @Test
  public void question_needsAQuestionAndAnAnswer() {
    Activity privacy = Robolectric.buildActivity(Activity.class).setup().get();
    AlbumPublishForm form = new AlbumPublishForm();
    form.album_type = 4;
    // The question screen is opened directly, with a type 4 form as the privacy picker would pass.
    AlbumQuestionActivity.buildIntent(privacy, form).start();
    Intent intent = shadowOf(privacy).getNextStartedActivity();
    AlbumQuestionActivity activity = Robolectric.buildActivity(AlbumQuestionActivity.class, intent).setup().get();
    // Both fields are empty, so the question is checked first and its toast shows.
    activity.findViewById(android.R.id.button1).performClick();
    assertEquals("请填写问题", ShadowToast.getTextOfLatestToast());
    // Runs the pending main-looper work before the next tap, so the next toast check reads a toast
    // from that tap.
    shadowOf(getMainLooper()).idle();
    ((EditText) activity.findViewById(R.id.album_act_question_question)).setText("我的生日？");
    activity.findViewById(android.R.id.button1).performClick();
    assertEquals("请填写答案", ShadowToast.getTextOfLatestToast());
    // No result is set yet. A missing answer still stops the screen from returning.
    assertNull(shadowOf(activity).getResultIntent());
    shadowOf(getMainLooper()).idle();
    ((EditText) activity.findViewById(R.id.album_act_question_answer)).setText("5月1日");
    activity.findViewById(android.R.id.button1).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    AlbumPublishForm back = GsonUtils.fromJson(shadowOf(activity).getResultIntent().getStringExtra("publishForm"), AlbumPublishForm.class);
    assertEquals("我的生日？", back.question);
    assertEquals("5月1日", back.answer);
    // The type is returned unchanged, along with the question and answer.
    assertEquals(4, back.album_type);
  }
}
