/*
 * Robolectric test for sending a friend request to someone found by scanning. It builds the
 * scanned user from JSON, opens their detail page in scan mode, checks the name and the 添加好友
 * button, and follows the button to the request page. The greeting is prefilled from the signed-in
 * user's name; a blank greeting is refused with no request sent, and a real one is sent, closing
 * the request page with RESULT_OK while the detail page stays open.
 */
package app.ui.chat.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.ChatTestBase;
import app.model2.ContactUser;
import app.util.chat.SearchType;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Someone found by scan: their page offers "添加好友", which sends a friend request with a greeting. */
public class FriendsApplyActivityTest extends ChatTestBase {

  @Test
  public void aScannedStranger_isSentAFriendRequest_anEmptyGreetingIsRefused() throws Exception {
    signIn();
    // Only an id and nickname are set, which is all the detail page needs for this flow.
    ContactUser user = new Gson().fromJson("{\"user_id\":\"21201\",\"nickname\":\"Kay\"}", ContactUser.class);
    Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
    AddFriendsDetailActivity.newIntent(scanner, user, SearchType.Scan).start();
    AddFriendsDetailActivity detail = Robolectric.buildActivity(AddFriendsDetailActivity.class,
        shadowOf(scanner).getNextStartedActivity()).setup().get();
    TextView button = detail.findViewById(R.id.chat_scan_friends_btn);
    assertEquals("Kay", ((TextView) detail.findViewById(R.id.chat_scan_friends_contact_name)).getText().toString());
    assertEquals("添加好友", button.getText().toString());

    button.performClick();
    Intent apply = shadowOf(detail).getNextStartedActivity();
    assertEquals(FriendsApplyActivity.class.getName(), apply.getComponent().getClassName());
    FriendsApplyActivity page = Robolectric.buildActivity(FriendsApplyActivity.class, apply).setup().get();
    EditText greeting = page.findViewById(R.id.chat_scan_friends_apply_msg_edit_text);
    // The greeting starts as 我是 followed by the signed-in user's nickname, Me.
    assertEquals("我是Me", greeting.getText().toString());

    // A single space counts as empty: it is refused and no request is sent.
    greeting.setText(" ");
    page.findViewById(R.id.chat_scan_friends_apply_send).performClick();
    assertEquals("请输入需要发送的消息", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/user-friend-apply/add-friend"));

    waitFor(() -> true); // ButterKnife lets the next click through after a main-looper pass
    greeting.setText("我是Me，球场见过");
    page.findViewById(R.id.chat_scan_friends_apply_send).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/user-friend-apply/add-friend"));
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    // Only the request page closes; the detail page stays open.
    assertFalse(detail.isFinishing());
  }
}
