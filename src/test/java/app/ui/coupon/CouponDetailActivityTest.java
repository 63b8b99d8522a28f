/*
 * Tests the coupon detail screen, opened with couponId 8, against two stubbed detail replies.
 * UNRECEIVED shows a receive button, and RECEIVED shows the coupon number, the QR block and a
 * merchant reminder. The tests cover receiving, a refused detail, the reminder countdown, calling
 * and opening the store, and forwarding through the share dialog. OrderDialogs searches a dialog's
 * view tree for a text and is also used by AddCouponActivityTest. loggedIn() sets a token and
 * resets the click throttle before each test.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponDetailActivityTest extends AppTestBase {
  /**
   * Coupon the user has not received: user_use_status and can_use are 0, and it has no coupon
   * number or QR code.
   */
  static final String UNRECEIVED = "{\"store\":{\"id\":\"4\",\"name\":\"小面馆\",\"distance\":\"800m\","
      + "\"contact_phone\":\"01012345678\"},\"coupon_info\":{\"id\":\"8\",\"coupon_title\":\"满100减10\","
      + "\"coupon_type\":\"2\",\"user_use_status\":\"0\",\"can_use\":\"0\",\"coupon_use_stime\":\"2026-12-01\","
      + "\"coupon_use_etime\":\"2026-12-31\"}}";
  private static final String DETAIL = "/v2/store/coupon-index/detail";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The throttle's last click time is a static field that survives between tests, so it is
    // zeroed to keep an earlier test's tap from blocking the first tap here.
    app.util.ClickThrottle.lastClickTime = 0;
  }

  private CouponDetailActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class);
    intent.putExtra("couponId", "8");
    return Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
  }

  private static String text(CouponDetailActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsAnUnreceivedCoupon_andReceivesIt() throws Exception {
    backend.put(DETAIL, UNRECEIVED);
    CouponDetailActivity activity = open();
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvCouponDetailName))));
    assertEquals("满100减10", text(activity, R.id.tvCouponDetailCouponContent));
    // The store's 800m is shown behind a fixed prefix, and the next check expects the two use
    // dates joined into one range.
    assertEquals("距我800m", text(activity, R.id.tvCouponDetailDistance));
    assertEquals("2026-12-01至2026-12-31", text(activity, R.id.tvCouponDetailUserData));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCouponDetailReceive).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.lyCouponDetailQRCode).getVisibility());

    activity.findViewById(R.id.tvCouponDetailRecivers).performClick();
    // No reply is stubbed for the receive path, so its request is found by scanning every recorded
    // request, and the success dialog is also awaited.
    assertTrue(waitFor(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/v2/store/coupon-index/receive"))
        && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && OrderDialogs.shows(ShadowDialog.getLatestDialog(), "领取成功")));
  }

  @Test
  public void detailRefused_onlySaysSo() throws Exception {
    backend.code(DETAIL, 500);
    CouponDetailActivity activity = open();
    // A 500 only leads to a toast, here with the text ok, and leaves the name field empty.
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("", text(activity, R.id.tvCouponDetailName));
  }

  /**
   * Received coupon: status and can_use are 1, and it carries a coupon number, a user coupon id
   * and a QR code URL.
   */
  static final String RECEIVED = "{\"store\":{\"id\":\"4\",\"name\":\"小面馆\",\"distance\":\"800m\","
      + "\"contact_phone\":\"01012345678\"},\"coupon_info\":{\"id\":\"8\",\"coupon_title\":\"满100减10\","
      + "\"coupon_type\":\"2\",\"user_use_status\":\"1\",\"can_use\":\"1\",\"coupon_sn\":\"A001\","
      + "\"user_coupon_id\":\"55\",\"coupon_qrcode\":\"http://file.local/qrcode?id=55\"}}";

  @Test
  public void receivedCoupon_showsItsCode_andRemindsTheMerchant() throws Exception {
    backend.put(DETAIL, RECEIVED);
    backend.put("/v2/store/user-coupon/send-notice", "{}");
    CouponDetailActivity activity = open();
    assertTrue(waitFor(() -> "券号：A001".equals(text(activity, R.id.tvCouponDetailCouponNumber))));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.lyCouponDetailQRCode).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.tvCouponDetailReceive).getVisibility());
    View remind = activity.findViewById(R.id.tvCouponDetailCodeRemind);
    assertEquals(View.VISIBLE, remind.getVisibility());

    remind.performClick();
    TextView countdown = activity.findViewById(R.id.tvCouponDetailCodeTimeRemind);
    // a minute's countdown before the merchant can be reminded again
    assertTrue(waitFor(() -> countdown.getText().toString().matches("(60|59)s")));
    assertEquals(View.VISIBLE, countdown.getVisibility());
    assertEquals(View.GONE, remind.getVisibility());
    assertNotNull(backend.last("/v2/store/user-coupon/send-notice"));
  }

  @Test
  public void callsTheStore_andOpensItsPage() throws Exception {
    backend.put(DETAIL, RECEIVED);
    CouponDetailActivity activity = open();
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvCouponDetailName))));
    activity.findViewById(R.id.lyCouponDetailPhone).performClick();
    Intent dial = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    // ACTION_DIAL with a tel: URI only opens the dialler with the store's contact_phone and places
    // no call.
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:01012345678", dial.getDataString());

    activity.findViewById(R.id.rlMyStory).performClick();
    Intent store = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(MyStoreActivity.class.getName(), store.getComponent().getClassName());
    // The store page receives the id from the detail's store object.
    assertEquals("4", store.getStringExtra("storeId"));
  }

  @Test
  public void sharesTheCoupon_intoTheApp() throws Exception {
    backend.put(DETAIL, RECEIVED);
    backend.put("/v2/store/coupon-index/share-detail", "{\"id\":\"8\",\"coupon_title\":\"满100减10\","
        + "\"coupon_type\":\"2\",\"title\":\"小面馆的优惠券\",\"url\":\"https://h5.local/coupon/8\"}");
    CouponDetailActivity activity = open();
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvCouponDetailName))));
    ((app.component.OkTitleBar) activity.findViewById(R.id.okTitleBar)).getRightView().performClick();
    // The share dialog follows the share-detail reply and is identified by the text of its in-app
    // forward entry.
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && OrderDialogs.shows(ShadowDialog.getLatestDialog(), "转发星桥")));
    android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gd);
    // Clicking the first grid entry forwards the coupon inside the app by starting
    // PublicShareActivity.
    grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    Intent forward = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(PublicShareActivity.class.getName(), forward.getComponent().getClassName());
  }

  /** Finds a text among a dialog's views. */
  static class OrderDialogs {
    /**
     * Starting from the window's decor view lets titles and buttons anywhere in the dialog be
     * found.
     */
    static boolean shows(Dialog dialog, String text) {
      return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns on the first TextView whose text equals the target exactly.
     * A partial match does not count, and views that are neither TextView nor ViewGroup are
     * skipped.
     */
    static boolean find(View view, String text) {
      if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
        return true;
      }
      if (view instanceof android.view.ViewGroup) {
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
          if (find(group.getChildAt(i), text)) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
