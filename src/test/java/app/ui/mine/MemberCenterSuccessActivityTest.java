/*
 * Continues a VIP order into payment and checks both outcomes. Setup stores a profile with a pay
 * password, orders the one monthly plan and keeps the payment intent the member centre starts for
 * a result. The paid test runs ActPay with the balance method and the password dialog, hands the
 * result back to the member centre, and follows the success screen to the buy records. The unpaid
 * test returns RESULT_CANCELED and expects a "支付未完成" alert with no success screen.
 */
package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import app.AppTestBase;
import app.dialog.PayPasswordDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MemberCenterSuccessActivityTest extends AppTestBase {
  private MemberCenterActivity vip;
  /**
   * Kept so both tests can deliver a payment result to vip with the same request intent.
   */
  private Intent payIntent;

  @Before
  public void orderAVipPlan() throws Exception {
    // Clears the cached member-centre state of an earlier session.
    app.base.ApplicationCacheManager.getInstance().logout();
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // A pay password on the profile means paying by balance goes through PayPasswordDialog.
    profile.passwordPay = "1";
    UserProfileManager.setProfile(profile);
    backend.put("/v2/user-order/info", "{}");
    backend.put("/v2/user-vip/set", "[{\"key\":\"m1\",\"name\":\"月卡\",\"present\":\"30\",\"original\":\"60\"}]");
    backend.put("/v2/user-crown/set", "[{\"key\":\"c1\",\"name\":\"皇冠\",\"present\":\"99\"}]");
    // The order stub is in place before the buy tap in setup sends the order.
    backend.put("/v2/user-vip/order", "{\"order_no\":\"V1\",\"name\":\"月卡\",\"money\":\"30.00\"}");
    vip = Robolectric.buildActivity(MemberCenterActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class)).setup().get();
    waitFor(() -> backend.last("/v2/user-order/info") != null);
    vip.findViewById(R.id.member_center_type_vip).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    vip.findViewById(R.id.member_center_open_btn).performClick();
    waitFor(() -> popup() != null && popup().isShowing());
    View content = popup().getContentView();
    ((CheckBox) content.findViewById(R.id.vip_buy_agree_check)).setChecked(true);
    content.findViewById(R.id.vip_popup_window_btn).performClick();
    assertTrue(waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null));
    // get consumes the start request that the peek above waited for.
    payIntent = shadowOf(vip).getNextStartedActivityForResult().intent;
    assertEquals(ActPay.class.getName(), payIntent.getComponent().getClassName());
  }

  private PopupWindow popup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  @Test
  public void paidWithBalance_opensTheSuccessScreen_whoseContinueOpensTheRecords() throws Exception {
    // A balance of 100.00 covers the 30.00 order.
    backend.put("/v2/user/profile", "{\"money\":\"100.00\"}");
    // Balance is the only pay type offered, so submitting uses it.
    backend.put("/v2/pay/paytype", "[{\"name\":\"余额\",\"value\":\"balance\",\"enable\":true}]");
    ActPay pay = Robolectric.buildActivity(ActPay.class, payIntent).setup().get();
    // Waits until the pay-type list has an adapter, meaning the types were loaded, before
    // submitting.
    waitFor(() -> backend.last("/v2/pay/paytype") != null && pay.findViewById(R.id.pay_types) != null
        && ((androidx.recyclerview.widget.RecyclerView) pay.findViewById(R.id.pay_types)).getAdapter() != null);
    pay.findViewById(R.id.pay_submit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The latest dialog after submit is expected to be the password dialog; the cast fails
    // otherwise.
    PayPasswordDialog password = (PayPasswordDialog) ShadowDialog.getLatestDialog();
    // Trims the digits to the field's maximum length, for example 6 gives "123456" and 4 gives
    // "1234". Filling the field completely is what sends the payment, with no further tap.
    password.editLayout.getEdit().setText("123456".substring(0, password.editLayout.getMaxLength()));
    // the wallet pays when the server answers 200
    assertTrue(waitFor(pay::isFinishing));
    ShadowActivity payShadow = shadowOf(pay);
    assertEquals(Activity.RESULT_OK, payShadow.getResultCode());

    // Passes ActPay's own result code and result intent to vip, as the system would on return.
    shadowOf(vip).receiveResult(payIntent, payShadow.getResultCode(), payShadow.getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    // vip sets RESULT_OK on itself after a paid result.
    assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
    Intent next = shadowOf(vip).getNextStartedActivity();
    assertEquals(MemberCenterSuccessActivity.class.getName(), next.getComponent().getClassName());

    MemberCenterSuccessActivity success = Robolectric.buildActivity(MemberCenterSuccessActivity.class, next)
        .setup().get();
    // The continue button must open the buy records and finish the success screen.
    success.findViewById(R.id.member_center_pay_success_view_continue).performClick();
    assertEquals(MemberBuyRecordActivity.class.getName(),
        shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    assertTrue(success.isFinishing());
  }

  @Test
  public void payScreenLeftUnpaid_saysSo_andNoSuccessScreen() {
    // A cancelled return carries no data intent.
    shadowOf(vip).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("支付未完成", shadowOf(dialog).getMessage().toString());
    // An unpaid return must not set RESULT_OK on vip.
    assertNotEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
    // Drains every intent vip started and checks that none opens the success screen; if none was
    // started, the loop body never runs.
    for (Intent started; (started = shadowOf(vip).getNextStartedActivity()) != null; ) {
      assertNotEquals(MemberCenterSuccessActivity.class.getName(), started.getComponent().getClassName());
    }
  }
}
