/*
 * Drives the promotion-fee recharge screen. It loads a title, gift lines and amount choices and
 * lets the user pick one. On submit it sends an order request and starts ActPay for a result. The
 * refused case checks that a failed load is toasted and that submitting with nothing picked sends
 * no order.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActPay;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class RechargePromotionFeeActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  private RechargePromotionFeeActivity open() {
    // as ActMyWallet's and MemberCenterActivity's "充值推广费" start it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RechargePromotionFeeActivity.start(host);
    return Robolectric.buildActivity(RechargePromotionFeeActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get();
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void amounts_areListed_andThePickedOneIsOrderedAndPaid() throws Exception {
    // The two gift strings are shown joined by a newline, and the money list's two entries become
    // two rows.
    backend.put("/v3/wallet/ads-money-recharge-index", "{\"give_vp_title\":\"充值送会员\",\"give_vip_str\":[\"送月卡\",\"送年卡\"],"
        + "\"money_list\":[{\"id\":\"1\",\"text\":\"100元\",\"value\":\"100\"},{\"id\":\"2\",\"text\":\"500元\",\"value\":\"500\"}]}");
    backend.put("/v3/wallet/ads-money-recharge-order", "{\"order_no\":\"R1\",\"name\":\"推广费\"}");
    RechargePromotionFeeActivity page = open();
    assertTrue(waitFor(() -> "充值送会员".equals(text(page, R.id.recharge_promotion_title))));
    assertEquals("送月卡\n送年卡", text(page, R.id.recharge_promotion_gifts));
    RecyclerView list = page.findViewById(R.id.recharge_promotion_money_list);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("t1", backend.last("/v3/wallet/ads-money-recharge-index").header("token"));

    // Tapping the row at position 1 selects the second entry, whose id is 2.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals("2", page.selected.getId());
    page.findViewById(R.id.recharge_promotion_submit).performClick();
    // the started-for-result list is the application's: the host's start of this screen may come first
    String[] pay = new String[1];
    // getNextStartedActivityForResult removes what it returns, so the array keeps the last class
    // name seen between polls. A poll that finds nothing leaves that name unchanged.
    assertTrue(waitFor(() -> {
      ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
      pay[0] = next == null ? pay[0] : next.intent.getComponent().getClassName();
      return ActPay.class.getName().equals(pay[0]);
    }));
    // The order request carries the login token as well.
    assertEquals("t1", backend.last("/v3/wallet/ads-money-recharge-order").header("token"));
  }

  @Test
  public void refusedList_saysSo_andSubmitWithNothingPickedSendsNoOrder() throws Exception {
    backend.code("/v3/wallet/ads-money-recharge-index", 500);
    RechargePromotionFeeActivity page = open();
    assertTrue(waitFor(() -> backend.last("/v3/wallet/ads-money-recharge-index") != null
        && ShadowToast.getTextOfLatestToast() != null));
    // With no amounts loaded nothing is selected, so submit only toasts the prompt.
    page.findViewById(R.id.recharge_promotion_submit).performClick();
    assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v3/wallet/ads-money-recharge-order"));
  }
}
