/*
 * Tests the reply thread of a single comment. Each test logs in, builds a comment, has
 * ActComment.newIntent start from a plain host activity, and builds the screen from the captured
 * intent. One test loads a stubbed reply list, sends a reply carrying the token header, and checks
 * the updated count and RESULT_OK. The other test checks that an empty reply is not sent.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.BaseUser;
import app.model2.Comment;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActCommentTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** The reply thread of one comment, as a comment list opens it. */
  private ActComment open() {
    Comment comment = new Comment();
    comment.indexId = 21;
    comment.commentId = "21";
    comment.worldId = "5";
    comment.content = "真好";
    // With countComment at 1, the count view is expected to read 2 after one reply is sent.
    comment.countComment = 1;
    comment.user = new BaseUser();
    comment.user.id = "8";
    comment.user.name = "小红";
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    // The intent is taken from the host's shadow instead of being built by hand, so the screen
    // gets exactly what newIntent starts.
    ActComment.newIntent(list, comment, false).start();
    Intent intent = shadowOf(list).getNextStartedActivity();
    return Robolectric.buildActivity(ActComment.class, intent).setup().get();
  }

  @Test
  public void showsTheReplies_andSendsAReply() throws Exception {
    backend.put("/v2/comment/index-good", "[{\"id\":22,\"comment_id\":\"22\",\"content\":\"同意\",\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"}}]");
    ActComment activity = open();
    RecyclerView replies = activity.findViewById(R.id.comment_list);
    // Two items are expected: the comment itself plus the one stubbed reply.
    assertTrue(waitFor(() -> backend.last("/v2/comment/index-good") != null && replies.getAdapter().getItemCount() == 2));

    ((EditText) activity.findViewById(R.id.comment_input)).setText("好的");
    activity.findViewById(R.id.comment_send).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/comment/api") != null));
    assertEquals("t1", backend.last("/v2/comment/api").header("token"));
    TextView count = activity.findViewById(R.id.comment_count);
    assertTrue(waitFor(() -> "2".equals(count.getText().toString())));
    // A sent reply sets RESULT_OK on the thread screen for whoever started it.
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void anEmptyReply_isNotSent() throws Exception {
    ActComment activity = open();
    activity.findViewById(R.id.comment_send).performClick();
    // Waiting for the reply list to load gives any send time to happen before the test asserts
    // that none did.
    waitFor(() -> backend.last("/v2/comment/index-good") != null);
    assertNull(backend.last("/v2/comment/api"));
  }
}
