/*
 * Opens the cashout bill screen the way a user reaches it, from a row of the withdrawal log, and
 * checks what it shows. openFromTheLog stubs a one-row log with status 0 and taps that row. It
 * takes the started intent from the activity or the application and builds ActCashBill with it.
 * The bill then requests /v2/user-cashout/view. When that answers with status 2 the screen shows
 * the server's fields; when it fails, the values carried over from the log row stay.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

public class ActCashBillTest extends AppTestBase {
  private ActCashBill bill;

  @Before
  public void login() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  private void openFromTheLog() throws Exception {
    backend.put("/v2/user-cashout/withdrawal-log", "[{\"id\":5,\"name\":\"提现到银行卡\",\"status\":0,"
        + "\"total_money\":\"100.00\",\"money\":\"98.00\",\"money_tax\":\"2.00\",\"bank_name\":\"招商银行\","
        + "\"no_star\":\"1234\",\"order_no\":\"C5\",\"time_create\":\"2026-12-01 10:00\"}]");
    // as ActCashOut and WalletSettingActivity start the log
    ActCashLog log = Robolectric.buildActivity(ActCashLog.class,
        new Intent(RuntimeEnvironment.getApplication(), ActCashLog.class)).setup().get();
    RecyclerView list = log.findViewById(R.id.cash_log_list);
    waitFor(() -> list.getAdapter() != null);
    // Without a measure and layout the RecyclerView binds no rows, and
    // findViewHolderForAdapterPosition would return null.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent next = shadowOf(log).getNextStartedActivity();
    // Depending on the context the log uses to start the bill, the intent is recorded on the
    // activity or on the application, so both are checked.
    if (next == null) {
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(ActCashBill.class.getName(), next.getComponent().getClassName());
    bill = Robolectric.buildActivity(ActCashBill.class, next).setup().get();
  }

  private String text(int id) {
    return ((TextView) bill.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheServersViewOfTheLoggedBill() throws Exception {
    backend.put("/v2/user-cashout/view", "{\"id\":5,\"name\":\"提现到银行卡\",\"status\":2,\"total_money\":\"100.00\","
        + "\"money\":\"98.00\",\"money_tax\":\"2.00\",\"bank_name\":\"招商银行\",\"no_star\":\"1234\","
        + "\"time_create\":\"2026-12-01 10:00\",\"time_shenhe\":\"2026-12-02 09:00\"}");
    openFromTheLog();
    // The state text changes only after the reload arrives, so the test waits on it before reading
    // the other fields.
    assertTrue(waitFor(() -> "审核通过".equals(text(R.id.cash_bill_state2))));
    assertEquals("提现到银行卡", text(R.id.cash_bill_name));
    assertEquals("招商银行(1234)", text(R.id.cash_bill_account));
    assertEquals("实际到账", text(R.id.tv_cash_bill_order_reciver));
    assertEquals("实际税额", text(R.id.tv_cash_bill_tax));
    // The second date is the review time (time_shenhe), not the creation time.
    assertEquals("2026-12-02 09:00", text(R.id.cash_bill_date2));
    // a finished bill without a note shows its status in the note row
    assertEquals("已到账", text(R.id.cash_bill_state3));
    assertTrue(bill.findViewById(R.id.cash_bill_process3).isEnabled());
  }

  @Test
  public void refusedReload_keepsTheBillFromTheLog() throws Exception {
    backend.code("/v2/user-cashout/view", 500);
    openFromTheLog();
    assertTrue(waitFor(() -> backend.last("/v2/user-cashout/view") != null));
    // A failed reload gives no signal to wait on, so the test waits a fixed 500 ms for any late
    // update before checking that the log's values remain.
    long until = System.currentTimeMillis() + 500;
    waitFor(() -> System.currentTimeMillis() > until);
    assertEquals("提现到银行卡", text(R.id.cash_bill_name));
    assertEquals("招商银行(1234)", text(R.id.cash_bill_account));
    // The log row's status 0 shows as under review, with the expected-arrival label over its money
    // of 98.00.
    assertEquals("审核中", text(R.id.cash_bill_state2));
    assertEquals("预计到账", text(R.id.tv_cash_bill_order_reciver));
    assertEquals("98.00", text(R.id.cash_bill_order_reciver));
  }
}
