/*
 * Robolectric tests that forward a coupon into a group chat. Each test reaches the group picker
 * the way the app does: from a connected host, to the share screen, to the picker. A fake backend
 * serves the group list and an empty chat list. The IM client's in-memory GROUP conversation is
 * then read to see what was sent. ClickThrottle.lastClickTime is zeroed before each test and again
 * before any repeated tap, so no earlier click time is recorded when a tap is made.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.CouponShareModel;
import app.util.ClickThrottle;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forwarding a coupon to one of my groups, picked from the group list. */
public class PublicShareGroupActivityTest extends ChatTestBase {
  /**
   * Path of the group list, which open() serves with a single group.
   */
  private static final String GROUPS = "/v2/group-main/group-list";

  @Before
  public void clicksAllowed() {
    // Zeroed so the first tap of each test starts with no recorded earlier click.
    ClickThrottle.lastClickTime = 0;
  }

  /** Opened from the in-app share screen's "分享到群聊", as it opens it. */
  private PublicShareGroupActivity open() throws Exception {
    // connect() comes from ChatTestBase; the activity it returns hosts the start of the share
    // screen.
    Activity host = connect();
    backend.put("/v2/chat/list", "[]");
    // The one group has id 30001, which is the conversation the send lands in, and member_count
    // "8", which the row shows as "(8人)".
    backend.put(GROUPS, "[{\"id\":\"30001\",\"name\":\"球友群\",\"member_count\":\"8\"}]");
    CouponShareModel coupon = new Gson().fromJson("{\"id\":\"8\",\"coupon_title\":\"满100减10\",\"coupon_type\":\"2\"}",
        CouponShareModel.class);
    // The coupon's share payload is what the share screen is started with; the screen is then
    // built from the intent recorded on the host.
    PublicShareActivity.start(host, coupon.getBhShare());
    PublicShareActivity share = Robolectric.buildActivity(PublicShareActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    // Tapping the group choice records the picker's intent, from which the activity under test is
    // built.
    share.findViewById(R.id.tvPublicShareChooseGroup).performClick();
    Intent intent = shadowOf(share).getNextStartedActivity();
    PublicShareGroupActivity activity = Robolectric.buildActivity(PublicShareGroupActivity.class, intent).setup().get();
    RecyclerView groups = activity.findViewById(R.id.publicRecyclerView);
    // Waits until the single served group is bound as one row, so callers can read getChildAt(0).
    assertTrue(waitFor(() -> groups.getChildCount() == 1));
    return activity;
  }

  @Test
  public void couponIsSentIntoTheGroupTapped() throws Exception {
    PublicShareGroupActivity activity = open();
    RecyclerView groups = activity.findViewById(R.id.publicRecyclerView);
    assertEquals("球友群", ((TextView) groups.getChildAt(0).findViewById(R.id.tvPublicShareName)).getText().toString());
    assertEquals("(8人)", ((TextView) groups.getChildAt(0).findViewById(R.id.ivPublicShareNumber)).getText().toString());

    groups.getChildAt(0).performClick();
    // The main looper is run so the dialog the row tap opens is shown before its send button is
    // looked up.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.tvPublicShareSend).performClick();
    // Waits until the client holds exactly one message in GROUP conversation 30001, the id of the
    // tapped group.
    assertTrue(waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "30001").size() == 1));
    ShareCouponMessage sent = (ShareCouponMessage) RongIMClient.getInstance()
        .getMessages(Conversation.ConversationType.GROUP, "30001").get(0).getContent();
    assertEquals("满100减10", sent.getTitle());
    // After a successful send the picker closes itself.
    assertTrue(waitFor(activity::isFinishing));
  }

  @Test
  public void severalGroupsMode_withNonePicked_saysSo() throws Exception {
    PublicShareGroupActivity activity = open();
    TextView more = activity.findViewById(R.id.tvTitleRight);
    // The first tap switches to several-groups mode, which relabels the right title as 确定.
    more.performClick();
    assertEquals("确定", more.getText().toString());
    // Two seconds of main-looper time pass and the throttle time is zeroed. The second tap then
    // counts as a confirm with no group ticked, which must raise the prompt toast and leave the
    // page open.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    ClickThrottle.lastClickTime = 0;
    more.performClick();
    assertEquals("请选择需要分享的群聊", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }
}
