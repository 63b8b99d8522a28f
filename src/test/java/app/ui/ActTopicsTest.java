/*
 * Robolectric tests of the topic picker as the publisher opens it, through `ActTopics.newIntent`
 * from a plain activity. With a stubbed topic tree, tapping the first listed topic finishes at
 * once with `RESULT_OK` and the choice under "topics". With no stub, an empty-list toast comes
 * first, and confirming without a choice is refused while the screen stays open.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActTopicsTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as the publisher's topic row opens it: one topic, none chosen yet. */
  private ActTopics open() {
    Activity publisher = Robolectric.buildActivity(Activity.class).setup().get();
    // The arguments `true` and `null` match the opening described above, and the started intent is
    // captured from the host.
    ActTopics.newIntent(publisher, true, null).start();
    Intent intent = shadowOf(publisher).getNextStartedActivity();
    return Robolectric.buildActivity(ActTopics.class, intent).setup().get();
  }

  /**
   * Exact 1080×1920 layout of the decor view, so the list creates the children that `getChildAt`
   * returns.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void pickingATopic_returnsIt() throws Exception {
    // One parent with two entries under "son"; the list count of 2 matches those two child topics.
    backend.put("/v2/topic/index", "[{\"id\":1,\"name\":\"旅行\",\"son\":[{\"id\":11,\"name\":\"海边\"},{\"id\":12,\"name\":\"山里\"}]}]");
    ActTopics activity = open();
    RecyclerView list = activity.findViewById(R.id.topic_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    layout(activity.getWindow().getDecorView());
    // With one topic allowed, a single tap returns the choice without pressing confirm.
    list.getChildAt(0).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // Checks only that the returned "topics" text contains the chosen name.
    assertTrue(shadowOf(activity).getResultIntent().getStringExtra("topics").contains("海边"));
  }

  @Test
  public void submittingWithoutATopic_asksForOne() throws Exception {
    ActTopics activity = open();
    // the empty topic list is answered first
    assertTrue(waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    // Confirm is pressed with nothing chosen.
    activity.findViewById(android.R.id.button1).performClick();
    // The wait result is ignored, and the `assertEquals` below reports the actual toast.
    waitFor(() -> "请选择话题".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());
    // A refused confirm leaves the picker open.
    assertTrue(!activity.isFinishing());
  }
}
