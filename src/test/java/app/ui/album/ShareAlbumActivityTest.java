/*
 * Tests ShareAlbumActivity, started from the picture viewer with one album picture. The screen
 * loads the friend list with the chat login token and shows each friend as a row. Tapping a friend
 * opens a dialog with that friend's name. The dialog's send button closes it and sends the
 * picture, and success is reported with a toast. The test extends ChatTestBase and calls connect()
 * first, because the send goes over chat.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.Album;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing one album picture to a friend in chat. */
public class ShareAlbumActivityTest extends ChatTestBase {
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void listsFriends_andSendsThePictureToThePickedOne() throws Exception {
    // Connects chat before anything else, so the picture can be sent once the friend is picked.
    connect();
    backend.put("/v2/user-friend/list", "[{\"id\":\"31\",\"user_id\":\"20002\",\"nickname\":\"小红\",\"pic\":\"h.png\"}]");
    // The picture has both a url and a thumbnail_url, so the shared message has both to use.
    Album.ImageItem picture = new Album.ImageItem();
    picture.id = 7;
    picture.type = 1;
    picture.url = "p.png";
    picture.thumbnail_url = "t.png";
    // as the picture viewer's share button starts it
    Activity viewer = Robolectric.buildActivity(Activity.class).setup().get();
    ShareAlbumActivity.start(viewer, picture);
    Intent intent = shadowOf(viewer).getNextStartedActivity();
    ShareAlbumActivity activity = Robolectric.buildActivity(ShareAlbumActivity.class, intent).setup().get();
    RecyclerView friends = activity.findViewById(R.id.shareList);
    assertTrue(waitFor(() -> friends.getAdapter().getItemCount() == 1));
    // The friend list request carries the token "t1" from the chat test setup.
    assertEquals("t1", backend.last("/v2/user-friend/list").header("token"));
    // The window must be laid out before the friend rows exist as child views.
    layout(activity.getWindow().getDecorView());
    assertEquals("小红", ((TextView) friends.getChildAt(0).findViewById(R.id.item_contact_name)).getText().toString());

    friends.getChildAt(0).performClick();
    // The dialog comes from the row tap. It names the friend, so the user can confirm before
    // anything is sent.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("小红", ((TextView) dialog.findViewById(R.id.tvShareAlbumName)).getText().toString());
    // tvSbu is the dialog's send button.
    dialog.findViewById(R.id.tvSbu).performClick();
    assertFalse(dialog.isShowing());
    // The success toast arrives after the send completes, so the test waits for it instead of
    // checking at once.
    assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
  }
}
