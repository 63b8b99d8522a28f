/*
 * Exercises the short-post detail screen, opened as a feed row opens it, against stubbed post,
 * comment and liker requests. It covers the post text and author, and the liker list with and
 * without a trailing extra entry. It also covers favouring with its request and count, a reply
 * shown with the name it answers, and a picture with no width. A post that is gone must close the
 * screen before comments are requested.
 */
package app.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.adapter.WordListAdapter;
import app.adapter2.ItemAdapter;
import app.model2.LikeUsers;
import app.model2.Login;
import app.util.LoginManager;
import app.util.view.WorldDetailCommentView;
import cn.fenberel.app.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SmallWordDetailActivityTest extends AppTestBase {
  /**
   * Post stub shared by the tests; its collection count of 3 is the starting value the favour test
   * raises to 4.
   */
  static final String POST = "{\"id\":5,\"detail_id\":\"5\",\"type\":\"1\",\"content\":\"今天天气好\",\"count_collection\":3,"
      + "\"if_dianzhan\":0,\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\",\"pic\":\"h.png\"}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Starts the detail as a feed row does, through its own start method. */
  private SmallWordDetailActivity open() throws Exception {
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    // The arguments are 0, the world list type and 5, matching the stub's id; the recorded intent
    // is replayed into the real screen.
    SmallWordDetailActivity.start(feed, "0", WordListAdapter.TYPE_WORLD, "5");
    Intent intent = shadowOf(feed).getNextStartedActivity();
    return Robolectric.buildActivity(SmallWordDetailActivity.class, intent).setup().get();
  }

  @Test
  public void showsThePost_andItsLikers() throws Exception {
    backend.put("/v2/xiaoshijie/view2", POST);
    backend.put("/v3/comment/list", "[]");
    // With one liker and a page_limit of 10 the list holds just that liker. The later tests use a
    // page_limit of 1, and the same single liker then yields two items.
    backend.put("/v3/good/like-users", "[{\"user_id\":\"8\",\"nickname\":\"小红\",\"page_limit\":\"10\"}]");
    SmallWordDetailActivity activity = open();
    assertTrue(waitFor(() -> backend.last("/v3/good/like-users") != null));
    RecyclerView comments = activity.findViewById(R.id.commentRecyclerView);
    RecyclerView likers = activity.findViewById(R.id.priseRecyclerView);
    assertTrue(waitFor(() -> likers.getAdapter().getItemCount() == 1));
    assertEquals("今天天气好", ((TextView) activity.findViewById(R.id.itemWordText)).getText().toString());
    assertEquals("阿花", ((TextView) activity.findViewById(R.id.tvHeadName)).getText().toString());
    // The comment bar is visible even when the comment list is empty.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.wordDetailCommentView).getVisibility());
    assertEquals(0, comments.getAdapter().getItemCount());
    assertEquals("t1", backend.last("/v2/xiaoshijie/view2").header("token"));
  }

  @Test
  public void favouringThePost_sendsTheCollectionRequest_andCountsIt() throws Exception {
    backend.put("/v2/xiaoshijie/view2", POST);
    SmallWordDetailActivity activity = open();
    CompoundButton favor = activity.findViewById(R.id.item_world_favor);
    assertTrue(waitFor(() -> "3".equals(((TextView) activity.findViewById(R.id.item_world_collect_count)).getText().toString())));
    // One tap sends the collection request and moves the shown count from 3 to 4, leaving the
    // button checked.
    favor.performClick();
    assertTrue(waitFor(() -> backend.last("/v2/collection/api") != null));
    assertTrue(waitFor(() -> "4".equals(((TextView) activity.findViewById(R.id.item_world_collect_count)).getText().toString())));
    assertTrue(favor.isChecked());
  }

  @Test
  public void aDeletedPost_closesTheDetail() throws Exception {
    // A 404 for the post finishes the screen, and the comment list is then never requested.
    backend.code("/v2/xiaoshijie/view2", 404);
    SmallWordDetailActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals(null, backend.last("/v3/comment/list"));
  }

  @Test
  public void showsAReplyToSomeone() throws Exception {
    backend.put("/v2/xiaoshijie/view2", POST);
    backend.put("/v3/comment/list", "[{\"id\":\"1\",\"user_id\":\"8\",\"nickname\":\"小红\",\"content\":\"好看\",\"is_author\":\"0\","
        + "\"is_friend\":\"0\",\"if_good\":\"1\",\"count_good\":\"2\",\"page_limit\":10,\"at_user\":{\"id\":\"9\",\"nickname\":\"阿花\"}}]");
    RecyclerView comments = open().findViewById(R.id.commentRecyclerView);
    assertTrue(waitFor(() -> comments.getChildCount() == 1));
    // The reply line is the at_user nickname, a spaced colon, then the content: 阿花 and 好看 give 阿花
    // : 好看.
    assertEquals("阿花 : 好看", ((TextView) comments.getChildAt(0).findViewById(R.id.tvComment)).getText().toString());
  }

  @Test
  public void showsASinglePictureWithoutAWidth() throws Exception {
    // Splices in a single picture whose size entry has a blank width and a height of 800; one
    // picture row must still appear.
    backend.put("/v2/xiaoshijie/view2", POST.replace("\"content\"", "\"pics\":[\"p.png\"],\"pics_info\":[{\"url\":\"p.png\",\"w\":\"\",\"h\":\"800\"}],\"content\""));
    RecyclerView pictures = open().findViewById(R.id.rlRecyclerView);
    assertTrue(waitFor(() -> pictures.getChildCount() == 1));
  }

  @Test
  public void removingOwnLike_keepsTheMoreEntry() throws Exception {
    backend.put("/v2/xiaoshijie/view2", POST);
    backend.put("/v3/good/like-users", "[{\"user_id\":\"8\",\"nickname\":\"小红\",\"page_limit\":\"1\"}]");
    SmallWordDetailActivity activity = open();
    RecyclerView likers = activity.findViewById(R.id.priseRecyclerView);
    // With page_limit 1 the single liker comes with a second entry, two items in all.
    assertTrue(waitFor(() -> likers.getAdapter().getItemCount() == 2));
    ((WorldDetailCommentView) activity.findViewById(R.id.wordDetailCommentView)).updateLike(false);
    // Removing one's own like leaves the count at two.
    assertEquals(2, likers.getAdapter().getItemCount());
  }

  @Test
  public void addingOwnLike_keepsTheMoreEntryLast() throws Exception {
    backend.put("/v2/xiaoshijie/view2", POST);
    backend.put("/v3/good/like-users", "[{\"user_id\":\"8\",\"nickname\":\"小红\",\"page_limit\":\"1\"}]");
    SmallWordDetailActivity activity = open();
    RecyclerView likers = activity.findViewById(R.id.priseRecyclerView);
    assertTrue(waitFor(() -> likers.getAdapter().getItemCount() == 2));
    ((WorldDetailCommentView) activity.findViewById(R.id.wordDetailCommentView)).updateLike(true);
    // load more drops the list's last entry as the 'more' one
    List<?> items = ((ItemAdapter<?>) likers.getAdapter()).getItems();
    // Type 2 marks that trailing entry, so it must still be last after one's own like is added.
    assertEquals(2, ((LikeUsers) items.get(items.size() - 1)).type);
  }
}
