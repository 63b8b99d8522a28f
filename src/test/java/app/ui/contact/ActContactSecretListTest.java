/*
 * Drives the private contacts flow under Robolectric. A plain host activity asks ActLoginSecret to
 * start the private chats screen, and the test then builds by hand each screen that the previous
 * one starts. It taps the private address-book row, feeds a one-friend list to the backend stub,
 * and checks that tapping that friend starts BHChatActivity for the friend's id. pastThePassword
 * is the shared step for both hops: it asserts that each hop passes through ActLoginSecret and
 * carries the session id onward.
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.ActLoginSecret;
import app.ui.chat.BHChatActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Private contacts: reached past the visit password (its session id "sid") from the private chats screen. */
public class ActContactSecretListTest extends ChatTestBase {

  /** Starts what the visit-password screen starts once it holds a session id. */
  private static Intent pastThePassword(Activity from, Class<? extends Activity> target) {
    // Robolectric records started activities instead of running them, so each hop has to be built
    // from the intent that the previous screen queued.
    Intent login = shadowOf(from).getNextStartedActivity();
    assertEquals(ActLoginSecret.class.getName(), login.getComponent().getClassName());
    // setup() runs the lifecycle through resume, and that is when the login screen, which already
    // holds a session id, is expected to start the target.
    ActLoginSecret secret = Robolectric.buildActivity(ActLoginSecret.class, login).setup().get();
    Intent next = shadowOf(secret).getNextStartedActivity();
    assertEquals(target.getName(), next.getComponent().getClassName());
    // The id handed to newIntent at the start must survive every hop, so this check fails if the
    // login screen dropped or replaced it.
    assertEquals("sid-7", next.getStringExtra("sid"));
    return next;
  }

  @Test
  public void thePrivateAddressBook_listsThePrivateFriends_andATapOpensTheChat() throws Exception {
    signIn();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ActLoginSecret.newIntent(host, "sid-7", ActContactSecret.class).start();
    ActContactSecret chats = Robolectric.buildActivity(ActContactSecret.class, pastThePassword(host, ActContactSecret.class))
        .setup().get();
    RecyclerView nav = chats.findViewById(R.id.contacts_list);
    // At least two rows must be bound before tapping, because the row found by its text may not
    // exist until the adapter fills.
    assertTrue(waitFor(() -> nav.getAdapter() != null && nav.getAdapter().getItemCount() >= 2));
    tapRowShowing(nav, "私密好友通讯录");

    // Stubbed only now, after the chats screen, because the address-book page is the one that
    // fetches the friend list.
    backend.put("/v2/user-friend/friend-list", "[{\"user_id\":\"21001\",\"nickname\":\"Sue\",\"friend_first_char\":\"S\"}]");
    ActContactSecretList page = Robolectric.buildActivity(ActContactSecretList.class,
        pastThePassword(chats, ActContactSecretList.class)).setup().get();
    RecyclerView list = page.findViewById(R.id.contacts_list);
    // Requiring the request to have been seen keeps the test from passing on rows that were shown
    // before the stubbed data arrived.
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/friend-list") != null
        && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
    tapRowShowing(list, "Sue");
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertNotNull(chat);
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    // The chat is addressed by a URI whose targetId query parameter carries the stubbed user_id.
    assertEquals("21001", chat.getData().getQueryParameter("targetId"));
  }
}
