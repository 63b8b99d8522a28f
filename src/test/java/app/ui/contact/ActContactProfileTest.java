/*
 * Tests the contact profile screen for a friend and for a stranger. The open helper stubs the
 * profile with a given "if_friend", builds the screen from the recorded start intent and waits
 * until the name shows. The tests check the send button's label for each case, the greeting dialog
 * that sends a friend request, and the confirmation before a delete. They also cover following,
 * with success and with a refused request, the note editor's result being saved, the complaint
 * screen, and that an update broadcast for another user leaves the shown profile alone.
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ChatTestBase;
import app.content.BroadcastIntent;
import app.model2.ContactUser;
import app.ui.chat.BHChatActivity;
import app.util.chat.ChatUtil;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActContactProfileTest extends ChatTestBase {

  /**
   * An "if_friend" of 1 gives the friend layout and 0 the stranger layout. The stub is in place
   * before setup, which loads it.
   */
  private ActContactProfile open(String userId, int ifFriend) throws Exception {
    connect();
    backend.put("/v2/user-friend/get-friend-set", "{\"user_id\":\"" + userId + "\",\"nickname\":\"Fay\","
        + "\"sign\":\"hello\",\"if_friend\":" + ifFriend + "}");
    // a user's page opens it this way (OtherFriendActivity)
    Activity userPage = Robolectric.buildActivity(Activity.class).setup().get();
    ActContactProfile.createIntent(userPage, userId).start();
    ActContactProfile page = Robolectric.buildActivity(ActContactProfile.class,
        shadowOf(userPage).getNextStartedActivity()).setup().get();
    TextView name = page.findViewById(R.id.contact_name);
    assertTrue(waitFor(() -> "Fay".equals(name.getText().toString())));
    return page;
  }

  @Test
  public void aFriendsProfile_showsNameAndSign_andOpensTheChat() throws Exception {
    ActContactProfile page = open("20091", 1);
    assertEquals("hello", ((TextView) page.findViewById(R.id.contact_sign)).getText().toString());
    TextView send = page.findViewById(R.id.contact_send);
    assertEquals("发消息", send.getText().toString());
    send.performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("20091", chat.getData().getQueryParameter("targetId"));
  }

  @Test
  public void aStranger_isSentAFriendRequestWithTheGreeting() throws Exception {
    ActContactProfile page = open("20092", 0);
    TextView send = page.findViewById(R.id.contact_send);
    assertEquals("添加好友", send.getText().toString());
    // A stranger cannot be deleted, so the delete button is hidden.
    assertEquals(View.GONE, page.findViewById(R.id.contact_del).getVisibility());
    send.performClick();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    // The request dialog opens with a prefilled greeting, and confirming it sends the add-friend
    // request.
    assertEquals("我是Me", ((TextView) dialog.findViewById(R.id.dialog_edit)).getText().toString());
    dialog.findViewById(R.id.dialog_confirm).performClick();
    assertTrue(waitFor(() -> "申请发送成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/v2/user-friend-apply/add-friend"));
  }

  @Test
  public void deletingAFriend_asksFirst_thenTellsTheServer() throws Exception {
    ActContactProfile page = open("20093", 1);
    page.findViewById(R.id.contact_del).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_cancel).performClick();
    // The wait's result is ignored. It only lets a wrongly sent delete appear before the null
    // check after cancelling.
    waitFor(() -> false);
    assertNull(backend.last("/v2/user-friend/del-friend"));

    page.findViewById(R.id.contact_del).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/del-friend") != null));
  }

  @Test
  public void followingANoteAndComplaining_goThroughTheServerAndTheirScreens() throws Exception {
    ActContactProfile page = open("20094", 1);
    View like = page.findViewById(R.id.contact_like);
    assertFalse(like.isSelected());
    // Stubbed before the click, so any reload after the follow request reports "if_guanzhu" 1 and
    // the like button can show as selected.
    backend.put("/v2/user-friend/get-friend-set", "{\"user_id\":\"20094\",\"nickname\":\"Fay\",\"if_friend\":1,"
        + "\"if_guanzhu\":1}");
    like.performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-relation/api") != null && like.isSelected()));

    waitFor(() -> true);
    page.findViewById(R.id.contact_note).performClick();
    Intent editor = shadowOf(page).getNextStartedActivity();
    assertNotNull(editor);
    // The note editor answers with its text in the "data" extra, which the profile then saves
    // through friend-set.
    shadowOf(page).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("data", "老同学"));
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/friend-set") != null));

    waitFor(() -> true);
    page.findViewById(R.id.contact_complain).performClick();
    assertEquals(app.ui.ActFeedback.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRefusedFollow_saysSo() throws Exception {
    ActContactProfile page = open("20095", 1);
    // With the follow request failing, a toast appears and the like button stays unselected.
    backend.code("/v2/user-relation/api", 500);
    page.findViewById(R.id.contact_like).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-relation/api") != null && ShadowToast.getTextOfLatestToast() != null));
    assertFalse(page.findViewById(R.id.contact_like).isSelected());
  }

  @Test
  public void anUpdateForAnotherUser_keepsTheShownOne() throws Exception {
    ActContactProfile page = open("20096", 1);
    ContactUser other = new ContactUser().id("20097");
    other.name = "Gus";
    // The cache is updated for a different user id, 20097, than the one shown, 20096.
    ChatUtil.updateContact(other);
    new BroadcastIntent(page, "app.action.UPDATE_USERS").addText("user_id", "20097").send();
    // Idling the main looper delivers the broadcast before the name is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Fay", ((TextView) page.findViewById(R.id.contact_name)).getText().toString());
  }
}
