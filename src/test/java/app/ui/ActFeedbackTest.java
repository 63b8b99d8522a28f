/*
 * Walks the complaint flow. The ActFeedback type list is loaded from complaint/type, and choosing
 * a type leads to the ActFeedback2 form, which sends complaint/create. Setup logs in and stores a
 * phone number that the form prefills as the contact. One test picks a type from the loaded list
 * and submits the form. The other makes the type request fail, so the local list with one type
 * opens its form at once, and checks that empty content is not sent.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.FeedbackForm;
import app.model2.FeedbackNav;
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

public class ActFeedbackTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // Expected back in the form's contact field.
    profile.phone = "13800000000";
    UserProfileManager.setProfile(profile);
  }

  private Intent nextStarted(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // A start may go through the activity or through the application, so both shadows are checked.
    return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void complaint_pickTheType_thenSendTheForm() throws Exception {
    // The list ends up with two items, so adapter position 1 is the second type, 虚假广告.
    backend.put("/v2/complaint/type", "[{\"name\":\"投诉\",\"list\":[{\"code\":\"3\",\"name\":\"色情低俗\"},"
        + "{\"code\":\"4\",\"name\":\"虚假广告\"}]}]");
    // as ActDiscoverWorld's "投诉" menu starts it
    Intent start = ActFeedback.newIntent(RuntimeEnvironment.getApplication(), FeedbackNav.create("投诉"), new FeedbackForm());
    ActFeedback types = Robolectric.buildActivity(ActFeedback.class, start).setup().get();
    RecyclerView list = types.findViewById(R.id.feedback_list);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    // Measuring and laying out the list creates its view holders; without this,
    // findViewHolderForAdapterPosition finds none.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_text_1);
    assertEquals("虚假广告", first.getText().toString());
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Tapping a type opens the form screen with that type.
    Intent form = nextStarted(types);
    assertEquals(ActFeedback2.class.getName(), form.getComponent().getClassName());

    ActFeedback2 page = Robolectric.buildActivity(ActFeedback2.class, form).setup().get();
    // The chosen type's name prefills the content field.
    assertEquals("虚假广告", ((TextView) page.findViewById(R.id.feedback_content)).getText().toString());
    assertEquals("13800000000", ((TextView) page.findViewById(R.id.feedback_contact)).getText().toString());
    backend.put("/v2/complaint/create", "{}");
    page.findViewById(R.id.feedback_submit).performClick();
    waitFor(page::isFinishing);
    // A successful submit sets RESULT_OK and shows a success toast as the form closes.
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    assertEquals("t1", backend.last("/v2/complaint/create").header("token"));
  }

  @Test
  public void typesRefused_fallBackToTheLocalOne_andEmptyContentIsNotSent() throws Exception {
    // With the type request answering 500, the screen falls back to its local type list.
    backend.code("/v2/complaint/type", 500);
    ActFeedback types = Robolectric.buildActivity(ActFeedback.class,
        ActFeedback.newIntent(RuntimeEnvironment.getApplication(), null, new FeedbackForm())).setup().get();
    // the local list holds one type: its form opens at once
    Intent[] next = new Intent[1];
    // The array holder lets the lambda hand the found intent back out, since a lambda can only
    // read effectively final locals.
    waitFor(() -> (next[0] = nextStarted(types)) != null);
    Intent form = next[0];
    assertEquals(ActFeedback2.class.getName(), form.getComponent().getClassName());
    ActFeedback2 page = Robolectric.buildActivity(ActFeedback2.class, form).setup().get();
    ((TextView) page.findViewById(R.id.feedback_content)).setText("");
    page.findViewById(R.id.feedback_submit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(backend.last("/v2/complaint/create"));
    // The form stays open when submit is refused locally.
    assertTrue(!page.isFinishing());
  }
}
