/*
 * Tests for the screen that opens a coupon shared in a chat. open() builds the bubble's
 * ShareCouponMessage while the current profile is the sharer's, user 9. It then swaps the profile
 * to user 20 before creating and starting the intent, so the screen opens as the recipient. The
 * fake backend answers the info path with the SHARED template, whose coupon status each test fills
 * in. Three outcomes are covered: a received coupon, which sets RESULT_OK and starts the detail
 * page; a coupon that can no longer be taken; and a refused info call, which closes the page with
 * a toast.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.coupon.ShareCoupon;
import app.util.LoginManager;
import app.util.UserProfileManager;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A coupon someone shared in a chat, opened from its bubble and received. */
public class ReceiveShareCouponActivityTest extends AppTestBase {
  /**
   * Path the screen fetches the sharer and coupon from.
   */
  private static final String INFO = "/v2/store/coupon/chat-coupon";
  /**
   * Path a tap on receive posts to.
   */
  private static final String RECEIVE = "/v2/store/coupon-index/receive";
  /**
   * The %s is coupon_status. "1" gives a receivable coupon whose receive button shows; "2" gives
   * the status text in the button's place.
   */
  private static final String SHARED = "{\"share_user_info\":{\"nickname\":\"王老板\",\"pic\":\"\"},"
      + "\"coupon_info\":{\"coupon_type\":\"2\",\"coupon_title\":\"满50减5\",\"coupon_status\":\"%s\"}}";

  @Before
  public void loggedIn() {
    // A token is stored before each test so the screen's requests are made as a logged-in user.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** The bubble's message as the sharer (user 9) sent it; then opened by user 20, as the bubble opens it. */
  private ReceiveShareCouponActivity open() {
    UserProfile sharer = new UserProfile();
    sharer.userId = "9";
    // Set before obtain() so the message is built while user 9 is the current profile.
    UserProfileManager.setProfile(sharer);
    ShareCouponMessage message = ShareCouponMessage.obtain(new Gson().fromJson(
        "{\"id\":\"c1\",\"coupon_title\":\"满50减5\",\"coupon_type\":\"2\"}", ShareCoupon.class),
        Conversation.ConversationType.PRIVATE, "20");
    UserProfile me = new UserProfile();
    me.userId = "20";
    // Swapped only after the message exists, so the screen is opened by user 20 and not by the
    // sharer.
    UserProfileManager.setProfile(me);
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    // The third argument is passed as null; start() records the intent on the plain host activity.
    ReceiveShareCouponActivity.createIntent(chat, message, null).start();
    Intent intent = shadowOf(chat).getNextStartedActivity();
    return Robolectric.buildActivity(ReceiveShareCouponActivity.class, intent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheSender_andReceivesTheCoupon() throws Exception {
    backend.put(INFO, String.format(SHARED, "1"));
    backend.put(RECEIVE, "{\"coupon_info\":{\"coupon_title\":\"满50减5\"},\"user_coupon_info\":{\"coupon_use_status\":\"1\"}}");
    ReceiveShareCouponActivity activity = open();
    View receive = activity.findViewById(R.id.coupon_receive_dialog_receive);
    // The receive button becomes visible only once the info reply is bound, so the text checks
    // follow this wait.
    assertTrue(waitFor(() -> receive.getVisibility() == View.VISIBLE));
    assertEquals("王老板", text(activity, R.id.coupon_receive_dialog_desc));
    assertEquals("满50减5", text(activity, R.id.coupon_receive_dialog_title));
    // coupon_type "2" is shown as "满 减 券".
    assertEquals("满 减 券", text(activity, R.id.coupon_receive_dialog_type));

    receive.performClick();
    assertTrue(waitFor(activity::isFinishing));
    // A non-null last request proves the receive call was actually made.
    assertNotNull(backend.last(RECEIVE));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The detail page is started by the receive screen itself, so the intent is read from its
    // shadow.
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
  }

  @Test
  public void couponOffShelf_cannotBeReceived() throws Exception {
    backend.put(INFO, String.format(SHARED, "2"));
    ReceiveShareCouponActivity activity = open();
    TextView status = activity.findViewById(R.id.coupon_receive_dialog_status_text);
    // The expected text contains a line break and is compared whole.
    assertTrue(waitFor(() -> "该优惠券已无法领取，如已领\n取，可在“无效优惠券”中查看".equals(status.getText().toString())));
    assertEquals(View.VISIBLE, status.getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.coupon_receive_dialog_receive).getVisibility());
  }

  @Test
  public void infoRefused_closesWithTheServersWord() throws Exception {
    // A 500 on the info path makes the screen finish; the latest toast then reads "ok", the word
    // of that refused reply.
    backend.code(INFO, 500);
    ReceiveShareCouponActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
  }
}
