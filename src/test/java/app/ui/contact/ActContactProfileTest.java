package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ChatTestBase;
import app.ui.chat.BHChatActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActContactProfileTest extends ChatTestBase {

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
    assertEquals(View.GONE, page.findViewById(R.id.contact_del).getVisibility());
    send.performClick();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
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
    waitFor(() -> false);
    assertNull(backend.last("/v2/user-friend/del-friend"));

    page.findViewById(R.id.contact_del).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/del-friend") != null));
  }
}
