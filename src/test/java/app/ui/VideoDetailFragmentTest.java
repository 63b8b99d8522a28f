/*
 * Opens WordOneVideoPlay with one video item in JSON, as a detail screen does, and follows the
 * share path to a forward. The share button opens a sheet, and the sheet's first grid item opens
 * the comments in forward mode, which is followed by the input dialog. Ticking the forward box and
 * sending posts /v2/xiaoshijie/forward with the token and ends in the toast "评论并转发成功". Each dialog
 * is found through ShadowDialog.getLatestDialog, so the order in which dialogs appear matters.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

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
import org.robolectric.shadows.ShadowToast;

/** Sharing a full-screen video: the share sheet's 转发 opens the comments with their input, which can forward. */
public class VideoDetailFragmentTest extends AppTestBase {
  /**
   * A single item marked video true with type "2", posted by user 9, with share data and an empty
   * video_data.
   */
  static final String VIDEO = "[{\"id\":6,\"detail_id\":\"6\",\"type\":\"2\",\"video\":true,\"content\":\"海边视频\","
      + "\"share_data\":{\"title\":\"海边视频\"},\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}]";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  @Test
  public void shareSheetsForward_sendsTheForward() throws Exception {
    Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
    WordOneVideoPlay.newIntent(detail, VIDEO, "1", "1", "0", "").start();
    Intent intent = shadowOf(detail).getNextStartedActivity();
    WordOneVideoPlay activity = Robolectric.buildActivity(WordOneVideoPlay.class, intent).setup().get();
    // The share button is polled for rather than looked up once, in case it is added after setup.
    assertTrue(waitFor(() -> activity.findViewById(R.id.dv_share) != null));
    activity.findViewById(R.id.dv_share).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    GridView grid = sheet.findViewById(R.id.dialog_gd);
    // Position 0 of the sheet's grid is the entry that opens the comments in forward mode.
    grid.performItemClick(null, 0, 0);
    // the comments sheet opens in forward mode, and its input follows on its own
    assertTrue(waitFor(() -> {
      Dialog input = ShadowDialog.getLatestDialog();
      // The latest dialog must differ from the share sheet and must hold the comment input. This
      // tells the input dialog apart from the comments sheet that opens before it.
      return input != sheet && input.findViewById(R.id.world_comment_input) != null;
    }));
    Dialog input = ShadowDialog.getLatestDialog();
    // the input offers "forward too"; ticking it makes the send a forward
    ((CheckBox) input.findViewById(R.id.world_comment_forward_checkbox)).setChecked(true);
    ((EditText) input.findViewById(R.id.world_comment_input)).setText("好看");
    input.findViewById(R.id.world_comment_send).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/forward") != null));
    assertEquals("t1", backend.last("/v2/xiaoshijie/forward").header("token"));
    assertTrue(waitFor(() -> ShadowToast.showedToast("评论并转发成功")));
  }
}
