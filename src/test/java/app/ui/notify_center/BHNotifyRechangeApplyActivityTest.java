/*
 * Tests the recharge application notice, opened through createIntent from a bare caller with the
 * application as notice content. The buy_user name must show in the user-change text. btn2 must
 * send the checked-order request with token t1 and never the refuse request. btn1 must send the
 * refuse request and never the checked one. Each test resets the click throttle so clicks from
 * earlier tests do not count.
 */
package app.ui.notify_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.ClickThrottle;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A recharge application notice: approving or refusing the ads-money order. */
public class BHNotifyRechangeApplyActivityTest extends AppTestBase {
  /**
   * buy_user is the value bh_notify_apply_user_change must contain.
   */
  static final String APPLY = "{\"id\":\"42\",\"money\":\"50\",\"type\":\"充值\",\"applier\":\"小红\",\"buy_user\":\"阿花\"}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    ClickThrottle.lastClickTime = 0;
  }

  /**
   * Each test builds a fresh caller, so getNextStartedActivity returns the one intent this call
   * started.
   */
  private BHNotifyRechangeApplyActivity open() {
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    BHNotifyRechangeApplyActivity.createIntent(list, BHNotifyApplyActivityTest.notice(APPLY)).start();
    Intent intent = shadowOf(list).getNextStartedActivity();
    return Robolectric.buildActivity(BHNotifyRechangeApplyActivity.class, intent).setup().get();
  }

  @Test
  public void approving_checksTheOrder() throws Exception {
    backend.put("/v3/wallet/ads-money-order-checked", APPLY);
    BHNotifyRechangeApplyActivity activity = open();
    assertTrue(((TextView) activity.findViewById(R.id.bh_notify_apply_user_change)).getText().toString().contains("阿花"));
    activity.findViewById(R.id.bh_notify_apply_bottom_btn2).performClick();
    assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v3/wallet/ads-money-order-checked").header("token"));
    // The null refuse request shows the approve button reaches only the checked-order path.
    assertNull(backend.last("/v3/wallet/ads-money-order-refuse"));
  }

  @Test
  public void refusing_refusesTheOrder() throws Exception {
    backend.put("/v3/wallet/ads-money-order-refuse", APPLY);
    BHNotifyRechangeApplyActivity activity = open();
    activity.findViewById(R.id.bh_notify_apply_bottom_btn1).performClick();
    // No toast is checked for refusing, so the wait is on the request itself.
    assertTrue(waitFor(() -> backend.last("/v3/wallet/ads-money-order-refuse") != null));
    assertNull(backend.last("/v3/wallet/ads-money-order-checked"));
  }
}
