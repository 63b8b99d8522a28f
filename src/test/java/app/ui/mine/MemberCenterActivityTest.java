/*
 * Drives the member centre on a stubbed backend with a fresh session, a token and a profile name.
 * Setup waits for the order-info request before any test runs. Tests open the VIP plan popup and
 * check both plan lists were fetched, open the buy records, order a plan (refused until the
 * agreement is ticked, then started into payment) and redeem a card code (refused when empty).
 * popup reads the latest popup window, and openPlans repeats the steps that open the VIP plan
 * popup.
 */
package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MemberCenterActivityTest extends AppTestBase {
  /**
   * Built for each test by openMemberCentre.
   */
  private MemberCenterActivity vip;

  @Before
  public void openMemberCentre() throws Exception {
    // a fresh session: ActLogin clears the member-centre cache of an earlier one
    app.base.ApplicationCacheManager.getInstance().logout();
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.name = "小明";
    UserProfileManager.setProfile(profile);
    // An empty object for order info; the wait at the end of setup keys on this request.
    backend.put("/v2/user-order/info", "{}");
    // Two VIP plans and one crown plan; the plan popup is expected to list both VIP plans.
    backend.put("/v2/user-vip/set", "[{\"key\":\"m1\",\"name\":\"月卡\",\"present\":\"30\",\"original\":\"60\"},"
        + "{\"key\":\"y1\",\"name\":\"年卡\",\"present\":\"300\",\"original\":\"600\"}]");
    backend.put("/v2/user-crown/set", "[{\"key\":\"c1\",\"name\":\"皇冠\",\"present\":\"99\"}]");
    // as AppUtil "vip", ActWeb.goVip and the open-VIP dialogs start it
    vip = Robolectric.buildActivity(MemberCenterActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class)).setup().get();
    // The return value is ignored: if the request never arrives, setup goes on and the tests fail
    // at their own checks.
    waitFor(() -> backend.last("/v2/user-order/info") != null);
  }

  /**
   * Returns the latest popup the application shadow recorded, which can be one already dismissed,
   * so callers also check isShowing.
   */
  private PopupWindow popup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  @Test
  public void buyVip_showsThePlansOfBothKinds() throws Exception {
    TextView name = vip.findViewById(R.id.member_center_user_name);
    // The name is filled from the profile after start, so the test waits until it has text.
    waitFor(() -> name.getText().length() > 0);
    assertEquals("小明", ((TextView) vip.findViewById(R.id.member_center_user_name)).getText().toString());
    vip.findViewById(R.id.member_center_type_vip).performClick();
    // Runs main-thread work left by picking the VIP type before the open button is tapped.
    shadowOf(Looper.getMainLooper()).idle();
    vip.findViewById(R.id.member_center_open_btn).performClick();
    waitFor(() -> popup() != null && popup().isShowing());
    assertEquals("t1", backend.last("/v2/user-vip/set").header("token"));
    // The crown set is fetched too, even though the VIP type was picked.
    assertNotNull(backend.last("/v2/user-crown/set"));
    View content = popup().getContentView();
    RecyclerView plans = content.findViewById(R.id.vip_popup_window_vip_sets);
    plans.measure(0, 0);
    plans.layout(0, 0, 1000, 1000);
    // The popup's plan list must show the two VIP plans, with "年卡" at position 1.
    assertEquals(2, plans.getAdapter().getItemCount());
    assertEquals("年卡", ((TextView) plans.findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.item_vip_set_name)).getText().toString());
  }

  @Test
  public void buyRecordsOpen() throws Exception {
    vip.findViewById(R.id.member_center_pay_record).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The record screen is started with getNextStartedActivity, not for a result.
    Intent next = shadowOf(vip).getNextStartedActivity();
    assertEquals(MemberBuyRecordActivity.class.getName(), next.getComponent().getClassName());
  }

  private View openPlans() throws Exception {
    vip.findViewById(R.id.member_center_type_vip).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    vip.findViewById(R.id.member_center_open_btn).performClick();
    waitFor(() -> popup() != null && popup().isShowing());
    return popup().getContentView();
  }

  @Test
  public void buyButton_ordersTheChosenPlan_andOpensThePayment() throws Exception {
    View content = openPlans();
    // the agreement unticked: nothing is ordered
    content.findViewById(R.id.vip_popup_window_btn).performClick();
    assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/user-vip/order"));

    // The order stub is added only after the refused tap.
    backend.put("/v2/user-vip/order", "{\"order_no\":\"V1\",\"name\":\"月卡\"}");
    ((CheckBox) content.findViewById(R.id.vip_buy_agree_check)).setChecked(true);
    content.findViewById(R.id.vip_popup_window_btn).performClick();
    // peek leaves the start request in place, so the next get returns the same intent.
    assertTrue(waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null));
    assertEquals("t1", backend.last("/v2/user-vip/order").header("token"));
    assertEquals(app.ui.ActPay.class.getName(),
        shadowOf(vip).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void redeemCardCode_sendsTheCode_andAnEmptyCodeIsRefused() throws Exception {
    // android.R.id.button1 opens the gold-card redeem popup on this screen.
    vip.findViewById(android.R.id.button1).performClick();
    waitFor(() -> popup() != null && popup().isShowing());
    View content = popup().getContentView();
    ((CheckBox) content.findViewById(R.id.gold_vip_buy_agree_check)).setChecked(true);
    content.findViewById(R.id.popup_gold_open_btn).performClick();
    assertNull(backend.last("/v2/gold-preorder-card/code-use"));
    assertEquals("请输入兑换码",
        ShadowToast.getTextOfLatestToast());

    ((EditText) content.findViewById(R.id.popup_gold_input_code)).setText("CARD-123");
    content.findViewById(R.id.popup_gold_open_btn).performClick();
    // A typed code is sent to the code-use endpoint, and success shows "开通成功".
    assertTrue(waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v2/gold-preorder-card/code-use").header("token"));
  }
}
