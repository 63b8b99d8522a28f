/*
 * Opens one holder's coupon through its start helper with coupon id 77 and a status, then checks
 * texts from the canned use-detail reply. Status "2" shows the bottom bar, whose scan button
 * launches the QR scan screen, and hides the redeemed mark. Status "3" shows the mark and hides
 * the bar. Texts are polled because the screen fills them only after the reply arrives.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.ui.chat.scan.QRCodeScanActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** One holder's coupon, as the merchant sees it. */
public class MerchantUserCouponDetailActivityTest extends AppTestBase {
  private static final String DETAIL = "/v2/store/coupon-admin/use-detail";
  /**
   * coupon_sn and the use start and end times feed the labelled number and validity fields, as
   * "券号:A001" and the two times joined by "至".
   */
  private static final String HELD = "{\"store\":{\"id\":\"4\",\"name\":\"小面馆\"},\"user\":{\"id\":\"9\",\"nickname\":\"小李\"},"
      + "\"coupon_info\":{\"id\":\"77\",\"coupon_title\":\"满100减10\",\"coupon_type_str\":\"满减券\",\"coupon_sn\":\"A001\","
      + "\"coupon_use_stime\":\"2026-12-01\",\"coupon_use_etime\":\"2026-12-31\"}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Started as a notice row or a holder row starts it. */
  private MerchantUserCouponDetailActivity open(String status) {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // start only queues an intent on the caller; the activity is built from that intent, so it
    // gets the id and status start put there.
    MerchantUserCouponDetailActivity.start(caller, "77", status);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(MerchantUserCouponDetailActivity.class, intent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void couponBeingVerified_offersTheScanner() throws Exception {
    backend.put(DETAIL, HELD);
    // Status "2" is the state in which the bottom bar offers a scan.
    MerchantUserCouponDetailActivity activity = open("2");
    assertTrue(waitFor(() -> "券号:A001".equals(text(activity, R.id.tvCouponDetailCouponSn))));
    assertEquals("有效期:2026-12-01至2026-12-31", text(activity, R.id.tvCouponDetailCouponTime));
    assertEquals("小面馆", text(activity, R.id.tvCouponDetailStoreName));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.lyBottom).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.ivCouponDetailCouponHaveUser).getVisibility());
    TextView scan = activity.findViewById(R.id.lyBottom).findViewById(R.id.tvMystoreShare);
    assertEquals("扫一扫核销", scan.getText().toString());
    scan.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(QRCodeScanActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void usedCoupon_showsTheRedeemedMark_andNoScanner() throws Exception {
    backend.put(DETAIL, HELD);
    // Status "3" marks the coupon as redeemed, so no scan is offered.
    MerchantUserCouponDetailActivity activity = open("3");
    assertTrue(waitFor(() -> "券号:A001".equals(text(activity, R.id.tvCouponDetailCouponSn))));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.ivCouponDetailCouponHaveUser).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.lyBottom).getVisibility());
  }
}
