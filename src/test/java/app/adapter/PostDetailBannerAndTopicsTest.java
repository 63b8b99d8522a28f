/*
 * Opens a post's detail page from its JSON and checks the picture banner and the topic-and-place
 * list below it. The setup signs in, serves the post and an empty comment list, builds
 * ActDiscoverWorld from createIntent with POST, and waits for the detail request. nextStarted
 * checks the activity's shadow first and falls back to the application's, since either context may
 * start the next screen.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.BannerView;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActDiscoverWorld;
import app.ui.ActImagePreview;
import app.ui.ActTopicDetail;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A post's detail page: its pictures in the banner (a tap previews them), its topics and place under it. */
@Config(qualifiers = "h1600dp") // the page's rows take a phone's height; the topic list lies below them
public class PostDetailBannerAndTopicsTest extends AppTestBase {
  /**
   * Two pics, one topic and a location name: the banner expects 2 pictures and the topic list 2
   * rows, the topic first and then the place.
   */
  static final String POST = "{\"detail_id\":\"55\",\"time_create\":\"2026-12-01 10:00:00\",\"content\":\"今天天气好\",\"pics\":[\"a.png\",\"b.png\"],"
      + "\"topic\":[{\"topic_id\":\"3\",\"name\":\"晒天气\"}],\"location_name\":\"西湖\",\"latitude\":30.2,\"longitude\":120.1,"
      + "\"user\":{\"nickname\":\"阿花\"}}";
  private ActDiscoverWorld page;

  @Before
  public void openPost() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    backend.put("/v2/xiaoshijie/view2", POST);
    backend.put("/v2/comment/index", "[]");
    // as a feed row opens it (WorldFeedAdapter)
    page = Robolectric.buildActivity(ActDiscoverWorld.class,
        ActDiscoverWorld.createIntent(RuntimeEnvironment.getApplication(), POST)).setup().get();
    // Waits only for the request; each test waits for its own views.
    waitFor(() -> backend.last("/v2/xiaoshijie/view2") != null);
  }

  private Intent nextStarted() {
    Intent intent = shadowOf(page).getNextStartedActivity();
    return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void pictures_showInTheBanner_tapPreviewsThem() throws Exception {
    BannerView banner = page.findViewById(R.id.world_images);
    assertEquals(View.VISIBLE, banner.getVisibility());
    // getRealCount is checked against the two pics in POST.
    assertEquals(2, banner.getRealCount());
    // The ViewPager2's first child is its inner RecyclerView, which is how the shown page's view
    // holder is reached for a click.
    RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
    assertTrue(waitFor(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null));
    // The banner's current item is used as the adapter position, so the page actually shown is the
    // one tapped.
    pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    assertEquals(ActImagePreview.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void topicsAndPlace_listedUnderThePost_topicOpensItsPage() throws Exception {
    RecyclerView topics = page.findViewById(R.id.world_topics);
    // Waits for position 1, the place row, so both rows are bound.
    assertTrue(waitFor(() -> topics.getAdapter() != null && topics.findViewHolderForAdapterPosition(1) != null));
    assertEquals(2, topics.getAdapter().getItemCount());
    View topic = topics.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("晒天气", ((TextView) topic.findViewById(R.id.item_topic_name)).getText().toString());
    View place = topics.findViewHolderForAdapterPosition(1).itemView;
    // The place row shows location_name from POST.
    assertEquals("西湖", ((TextView) place.findViewById(R.id.item_address_name)).getText().toString());

    topic.performClick();
    assertEquals(ActTopicDetail.class.getName(), nextStarted().getComponent().getClassName());
  }
}
