/*
 * Tests the comment input that a post's detail page opens, and its "forward too" checkbox. Each
 * test stubs the post, builds the detail activity from the intent that start() records, waits
 * until the post text shows, and opens the input dialog from the bottom bar. A checked box sends a
 * forward request carrying the login token instead of a comment request, then toasts success and
 * dismisses the dialog. An empty comment with the box unchecked sends nothing. A refused forward
 * leaves the dialog open.
 */
package app.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.adapter.WordListAdapter;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.word.SmallWordDetailActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forwarding a post from its detail page: the comment input with its "forward too" box. */
public class ForwardCommentDialogTest extends AppTestBase {
  /**
   * The post's author has user_id 9 and the profile set up before each test has id 7, so the post
   * belongs to someone other than the viewer.
   */
  static final String POST = "{\"id\":5,\"detail_id\":\"5\",\"type\":\"1\",\"content\":\"今天天气好\","
      + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"}}";

  @Before
  public void loggedIn() {
    // Token "t1" is the value later expected in the forward request's "token" header.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  /** The detail of someone's post, its comment input opened from the bar at the bottom. */
  private Dialog openInput() throws Exception {
    backend.put("/v2/xiaoshijie/view2", POST);
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    // The last argument, "5", matches the stubbed post's id.
    SmallWordDetailActivity.start(feed, "0", WordListAdapter.TYPE_WORLD, "5");
    Intent intent = shadowOf(feed).getNextStartedActivity();
    SmallWordDetailActivity activity = Robolectric.buildActivity(SmallWordDetailActivity.class, intent).setup().get();
    // the input forwards the loaded post, so it opens once the post is shown
    assertTrue(waitFor(() -> "今天天气好".equals(((TextView) activity.findViewById(R.id.itemWordText)).getText().toString())));
    // The input can only be opened after the post has loaded, because it forwards that post.
    activity.findViewById(R.id.rlStartComment).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // the input fragment's view joins the dialog once its transaction has run
    assertTrue(waitFor(() -> dialog.findViewById(R.id.world_comment_send) != null));
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void commentAndForward_sendsTheForward() throws Exception {
    Dialog dialog = openInput();
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.world_comment_forward_layout).getVisibility());
    ((CheckBox) dialog.findViewById(R.id.world_comment_forward_checkbox)).setChecked(true);
    ((EditText) dialog.findViewById(R.id.world_comment_input)).setText("转给大家看看");
    dialog.findViewById(R.id.world_comment_send).performClick();
    // Both conditions are awaited together, because the dialog closes only after the forward
    // request has been answered.
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/forward") != null && !dialog.isShowing()));
    assertEquals("t1", backend.last("/v2/xiaoshijie/forward").header("token"));
    assertTrue(ShadowToast.showedToast("评论并转发成功"));
    // With the box checked, the text goes with the forward, and no separate comment request is
    // sent.
    assertNull(backend.last("/v2/comment/api"));
  }

  @Test
  public void forwardingWithoutText_isSent_butAnEmptyCommentIsNot() throws Exception {
    Dialog dialog = openInput();
    dialog.findViewById(R.id.world_comment_send).performClick();
    // The wait's result is ignored. The call only gives any wrongly queued request a chance to
    // appear before the null check.
    waitFor(() -> false);
    assertNull(backend.last("/v2/comment/api"));
    assertTrue(dialog.isShowing());

    ((CheckBox) dialog.findViewById(R.id.world_comment_forward_checkbox)).setChecked(true);
    // Once the box is checked, the same empty input is sent as a forward.
    dialog.findViewById(R.id.world_comment_send).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/forward") != null));
  }

  @Test
  public void refusedForward_saysSo_andKeepsTheInput() throws Exception {
    // The forward endpoint is stubbed with status 500 before the dialog opens.
    backend.code("/v2/xiaoshijie/forward", 500);
    Dialog dialog = openInput();
    ((CheckBox) dialog.findViewById(R.id.world_comment_forward_checkbox)).setChecked(true);
    dialog.findViewById(R.id.world_comment_send).performClick();
    // Some toast must appear, but not the success one, and the dialog stays up so the input is
    // kept.
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    assertFalse(ShadowToast.showedToast("评论并转发成功"));
    assertTrue(dialog.isShowing());
  }
}
