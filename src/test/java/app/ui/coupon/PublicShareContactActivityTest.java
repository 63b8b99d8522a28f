/*
 * Covers picking friends from the contact list while forwarding a coupon to several chats, and
 * what that list hands back to the share screen. The first test goes the whole way from the share
 * screen: it switches to multiple choice, opens the contacts, picks a friend, and then sees the
 * share screen's send count. The second starts the contacts directly with one group already chosen
 * and catches the PublicShareEvent posted on confirm. The test subscribes only around that
 * confirming tap, so posted holds just that event.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.CouponShareModel;
import app.model2.coupon.PublicShareModel;
import app.model2.event.coupon.PublicShareEvent;
import app.util.ClickThrottle;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Choosing friends from my contacts while forwarding to several chats. */
public class PublicShareContactActivityTest extends ChatTestBase {
  /**
   * Set by onEvent to the list the contacts screen posts when its choice is confirmed.
   */
  private List<PublicShareModel> posted;

  @Subscribe
  public void onEvent(PublicShareEvent event) {
    posted = event.publicShareModels;
  }

  @Before
  public void clicksAllowed() {
    // The click throttle is app-wide and reads the wall clock, so the timestamp left by an earlier
    // test is cleared.
    ClickThrottle.lastClickTime = 0;
  }

  @Test
  public void friendsPicked_joinTheChatsToSendTo() throws Exception {
    Activity host = connect();
    // An empty chat list, so every pick in this test comes from the contacts.
    backend.put("/v2/chat/list", "[]");
    backend.put("/v2/user-friend/list", "[{\"user_id\":\"20202\",\"uid\":\"20202\",\"nickname\":\"Ann\",\"friend_first_char\":\"A\"},"
        + "{\"user_id\":\"20303\",\"uid\":\"20303\",\"nickname\":\"Bob\",\"friend_first_char\":\"B\"}]");
    CouponShareModel coupon = new Gson().fromJson("{\"id\":\"8\",\"coupon_title\":\"满100减10\",\"coupon_type\":\"2\"}",
        CouponShareModel.class);
    PublicShareActivity.start(host, coupon.getBhShare());
    PublicShareActivity share = Robolectric.buildActivity(PublicShareActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    // several chats, then "from my contacts"
    TextView send = share.findViewById(R.id.tvTitleRight);
    // Switches the share screen to multiple choice; the idle after it runs the posted layout and
    // lets the next tap pass the throttle.
    send.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    TextView fromContacts = share.findViewById(R.id.tvPublicShareChooseGroup);
    assertEquals("从通讯录选择", fromContacts.getText().toString());
    fromContacts.performClick();
    Intent intent = shadowOf(share).getNextStartedActivity();
    PublicShareContactActivity contacts = Robolectric.buildActivity(PublicShareContactActivity.class, intent).setup().get();
    RecyclerView list = contacts.findViewById(R.id.rvMangerNumberList);
    // Waits for both friends in the adapter and for at least one row laid out.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0));
    assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.chat_create_group_user_item_name)).getText().toString());

    list.getChildAt(0).performClick();
    // The confirm button shows how many friends are picked.
    assertEquals("1", ((TextView) contacts.findViewById(R.id.tvMangerSub)).getText().toString());
    contacts.findViewById(R.id.tvMangerSub).performClick();
    // Confirming closes the contacts screen.
    assertTrue(contacts.isFinishing());
    // The share screen takes the picks on the main looper, so it is idled before the count is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    // The one friend picked is counted as one chat to send to.
    assertEquals("发送(1)", send.getText().toString());
  }

  @Test
  public void friendPickedBesideAChosenGroup_isSentAsAPrivateChat() throws Exception {
    backend.put("/v2/user-friend/list", "[{\"user_id\":\"20202\",\"uid\":\"20202\",\"nickname\":\"Ann\",\"friend_first_char\":\"A\"}]");
    PublicShareModel group = new PublicShareModel();
    group.setChatId("9001");
    // Chat type "2" marks the group already chosen before the contacts open.
    group.setChatType("2");
    group.setChatName("饭友群");
    List<PublicShareModel> chosen = new ArrayList<>();
    chosen.add(group);
    Activity caller = connect();
    // The chosen group is handed to the contacts screen, which passes it back with the new picks.
    PublicShareContactActivity.start(caller, chosen);
    PublicShareContactActivity contacts = Robolectric.buildActivity(PublicShareContactActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView list = contacts.findViewById(R.id.rvMangerNumberList);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    list.getChildAt(0).performClick();
    // Subscribed only around the confirming tap, so only the event that tap posts is caught.
    EventBus.getDefault().register(this);
    try {
      contacts.findViewById(R.id.tvMangerSub).performClick();
    } finally {
      EventBus.getDefault().unregister(this);
    }
    // Two entries: the chosen group first, then the friend picked here.
    assertEquals(2, posted.size());
    assertEquals("2", posted.get(0).getChatType());
    // The picked friend is sent as a private chat, type "1".
    assertEquals("1", posted.get(1).getChatType());
  }
}
