package app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A topic's videos full screen, paging on through the topic's list. */
public class TopicDetailVideoActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @Test
  public void showsTheTappedVideo_andLoadsTheTopicsNextVideos() throws Exception {
    backend.put("/v2/topic/list", "{\"name\":\"旅行\",\"list\":[{\"id\":\"7\",\"type\":\"xiaoshijie\",\"content\":\"山里\",\"link_video\":\"v7\"},"
        + "{\"id\":\"8\",\"type\":\"xiaoshijie\",\"content\":\"没有视频\"}]}");
    Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
    // as the topic page starts it: its video items, its item count, the tapped index, the topic id and sort
    TopicDetailVideoActivity.newIntent(topic, "[{\"id\":6,\"detail_id\":\"6\",\"type\":\"2\",\"video\":true,\"content\":\"海边\","
        + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}]", "2", "4", "0", "7", "1", "2", null).start();
    Intent intent = shadowOf(topic).getNextStartedActivity();
    TopicDetailVideoActivity activity = Robolectric.buildActivity(TopicDetailVideoActivity.class, intent).setup().get();
    ViewPager2 pager = activity.findViewById(R.id.dv_pages);
    // only the topic's posts with a video join the pager
    assertTrue(waitFor(() -> pager.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/topic/list").header("token"));
    assertTrue(waitFor(() -> activity.findViewById(R.id.dv_content) != null
        && "海边".equals(((TextView) activity.findViewById(R.id.dv_content)).getText().toString())));
  }
}
