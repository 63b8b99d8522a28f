/*
 * Checks that a topic's detail page lists the topic's posts and opens each kind of post. `open()`
 * starts `ActTopicDetail` from a plain activity through `ActTopicDetail.newIntent` and builds it
 * from the captured intent. The test stubs two posts, the second with a video, and lays out the
 * window so rows exist. It then expects the plain post to open `SmallWordDetailActivity` and the
 * video post to open `TopicDetailVideoActivity`.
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
import app.model2.Topic;
import app.ui.video.TopicDetailVideoActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActTopicDetailTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as a post's topic chip opens it. */
  private ActTopicDetail open() {
    // The topic carries an `indexId` and a name, which `newIntent` receives.
    Topic topic = new Topic();
    topic.indexId = 1;
    topic.name = "旅行";
    Activity post = Robolectric.buildActivity(Activity.class).setup().get();
    ActTopicDetail.newIntent(post, topic).start();
    // Only the host's recorded start is read; a start through the application would leave this
    // null.
    Intent intent = shadowOf(post).getNextStartedActivity();
    return Robolectric.buildActivity(ActTopicDetail.class, intent).setup().get();
  }

  @Test
  public void listsTheTopicsPosts_andOpensAPostOrAVideo() throws Exception {
    // Both posts have type "xiaoshijie"; only the second has `link_video`, which decides which
    // screen opens.
    backend.put("/v2/topic/list", "{\"name\":\"旅行\",\"list\":[{\"id\":\"5\",\"type\":\"xiaoshijie\",\"content\":\"海边\"},"
        + "{\"id\":\"6\",\"type\":\"xiaoshijie\",\"content\":\"视频\",\"link_video\":\"v6\"}]}");
    ActTopicDetail activity = open();
    RecyclerView list = activity.findViewById(R.id.topic_detail_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/topic/list").header("token"));
    // Exact 1080×1920 measure and layout, so `getChildAt` finds both row views.
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    list.getChildAt(0).performClick();
    // Each `getNextStartedActivity` takes the intent it returns, so the second check sees only the
    // second click.
    assertEquals(SmallWordDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    list.getChildAt(1).performClick();
    assertEquals(TopicDetailVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
