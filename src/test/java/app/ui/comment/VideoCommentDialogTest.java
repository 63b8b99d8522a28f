/*
 * Tests the comments sheet of a video screen: loading the list and the count, liking a comment,
 * and deleting the viewer's own comment through its long-press menu. Each test stubs the comment
 * list, builds the video activity from the recorded start intent, clicks the comment button and
 * waits for two rows. It then lays out the sheet so its rows exist as child views. The delete test
 * has to find the popup menu among all window roots, because a popup lives in its own window.
 */
package app.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.video.WordOneVideoPlay;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A video's comments sheet: its comments, liking one, deleting my own. */
public class VideoCommentDialogTest extends AppTestBase {
  /**
   * A one-element JSON array handed to the video screen as its intent data. Its "count_comment" of
   * 2 matches the two stubbed comments.
   */
  static final String VIDEO = "[{\"id\":6,\"detail_id\":\"6\",\"type\":\"2\",\"video\":true,\"content\":\"海边视频\","
      + "\"count_comment\":2,\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}]";
  /**
   * The first comment's author id 7 equals the signed-in profile's, so it is the viewer's own and
   * may be deleted. The second comment, by id 8, is the one that gets liked.
   */
  static final String COMMENTS = "[{\"id\":31,\"comment_id\":\"31\",\"content\":\"我的评论\",\"user\":{\"user_id\":\"7\",\"nickname\":\"我\"}},"
      + "{\"id\":32,\"comment_id\":\"32\",\"content\":\"好看\",\"user\":{\"user_id\":\"8\",\"nickname\":\"小红\"}}]";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  /**
   * A RecyclerView creates its child views only in a layout pass. Measuring and laying out at an
   * exact 1080 by 1920 makes getChildAt return rows.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  /** The list of the comment's pop-up menu, while it shows. */
  private static ListView popupMenuList() {
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      View root = windows.getRootView(name);
      ListView found = findList(root);
      if (found != null && found.getAdapter() != null && found.getAdapter().getCount() > 0
          && found.getAdapter().getItem(0) instanceof MenuItem) {
        return found;
      }
    }
    return null;
  }

  /**
   * Depth-first search that returns the first ListView at or below the view, or null.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView found = findList(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The video's comment button opens the sheet, which lists the comments. */
  private RecyclerView openComments() throws Exception {
    backend.put("/v2/comment/index-good", COMMENTS);
    Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
    WordOneVideoPlay.newIntent(detail, VIDEO, "1", "1", "0", "").start();
    Intent intent = shadowOf(detail).getNextStartedActivity();
    WordOneVideoPlay activity = Robolectric.buildActivity(WordOneVideoPlay.class, intent).setup().get();
    // The comment button is awaited before the click, since the click needs it on the screen.
    assertTrue(waitFor(() -> activity.findViewById(R.id.dv_comment) != null));
    activity.findViewById(R.id.dv_comment).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    // Two items match the two stubbed comments, so the list has finished loading.
    assertTrue(waitFor(() -> {
      RecyclerView list = sheet.findViewById(R.id.dv_comment_list);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
    }));
    assertEquals("2", ((TextView) sheet.findViewById(R.id.dv_comment_count)).getText().toString());
    RecyclerView list = sheet.findViewById(R.id.dv_comment_list);
    // The layout is run from the root so that the sheet's list gets a real size and builds its
    // rows.
    layout(list.getRootView());
    return list;
  }

  @Test
  public void likingAComment_countsTheLike() throws Exception {
    RecyclerView list = openComments();
    assertEquals("好看", ((TextView) list.getChildAt(1).findViewById(R.id.item_comment_text)).getText().toString().trim());
    TextView like = list.getChildAt(1).findViewById(R.id.item_comment_like);
    like.performClick();
    // The like must be both sent and counted, with the label changing from no likes to "1".
    assertTrue(waitFor(() -> backend.last("/v2/good/api") != null && "1".equals(like.getText().toString())));
    assertTrue(like.isSelected());
  }

  @Test
  public void deletingMyComment_removesIt() throws Exception {
    RecyclerView list = openComments();
    // Row 0 is the viewer's own comment, so its long-press menu should include delete.
    list.getChildAt(0).findViewById(R.id.item_comment_content_layout).performLongClick();
    ListView menu = popupMenuList();
    // The loop keeps the index of the item titled "删除". Menu order is not assumed.
    int delete = -1;
    for (int i = 0; i < menu.getAdapter().getCount(); i++) {
      if ("删除".equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(i)).getTitle()))) {
        delete = i;
      }
    }
    menu.performItemClick(null, delete, 0);
    // Deleting removes the row locally, so the adapter drops from 2 items to 1 after the request.
    assertTrue(waitFor(() -> backend.last("/v2/comment/del") != null && list.getAdapter().getItemCount() == 1));
    assertEquals("t1", backend.last("/v2/comment/del").header("token"));
  }
}
