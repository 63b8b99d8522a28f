/*
 * Opens the wallet settings screen from a host and taps each entry in turn. It checks that the
 * entries start the cash log, the bank cards and the pay password screens, and that back finishes
 * the page. No login or backend stubs are needed.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.ui.ActCashCards;
import app.ui.ActCashLog;
import app.ui.ActPayPwd;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WalletSettingActivityTest extends AppTestBase {
  /**
   * Returns the class name of the next recorded start, falling back to the application's record
   * when the activity has none, or null if neither has one. Each call consumes the start it
   * returns.
   */
  private static String started(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return intent == null ? null : intent.getComponent().getClassName();
  }

  @Test
  public void entries_openCashLogCardsAndPayPassword_andBackCloses() {
    // as ActMyWallet's setting icon starts it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    WalletSettingActivity.start(host);
    WalletSettingActivity page = Robolectric.buildActivity(WalletSettingActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();

    page.findViewById(R.id.wallet_setting_cash_log).performClick();
    assertEquals(ActCashLog.class.getName(), started(page));
    page.findViewById(R.id.wallet_setting_cards).performClick();
    assertEquals(ActCashCards.class.getName(), started(page));
    page.findViewById(R.id.wallet_setting_pay_pwd).performClick();
    assertEquals(ActPayPwd.class.getName(), started(page));
    page.findViewById(R.id.wallet_setting_back).performClick();
    assertTrue(page.isFinishing());
  }
}
