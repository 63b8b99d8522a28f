/*
 * Checks the earnings page for a logged-in user. The canned earningslog answer should fill the
 * totals and a list that places each entry under a month header taken from its time_create.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

public class ActMyProfitTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // An empty UserProfile is enough; the checks read only what the earningslog answer fills in.
    UserProfileManager.setProfile(new UserProfile());
  }

  @Test
  public void earningsLog_showsTotalsAndRowsUnderTheirMonth() throws Exception {
    // money_all_sum 9.50 is 1.50 + 6.00 + 2.00; both entries fall in 2020-03, so one header covers
    // them.
    backend.put("/v2/user-profit/earningslog", "{\"money_all_sum\":\"9.50\",\"money_red_envelope\":\"1.50\","
        + "\"money_task_envelope\":\"6.00\",\"money_brother_envelope\":\"2.00\",\"list\":["
        + "{\"id\":3,\"name\":\"小店\",\"money\":\"6.00\",\"type_name\":\"接单\",\"time_create\":\"2020-03-05 10:00:00\"},"
        + "{\"id\":2,\"name\":\"红包\",\"money\":\"1.50\",\"type_name\":\"红包\",\"time_create\":\"2020-03-01 09:00:00\"}]}");
    // as AppUtil's "earning" link starts it
    ActMyProfit page = Robolectric.buildActivity(ActMyProfit.class,
        new Intent(RuntimeEnvironment.getApplication(), ActMyProfit.class)).setup().get();
    TextView sum = page.findViewById(R.id.profit_money_sum);
    // The totals arrive asynchronously, so the test waits for the sum before reading the other
    // totals.
    assertTrue(waitFor(() -> "9.50".equals(sum.getText().toString())));
    assertEquals("6.00", ((TextView) page.findViewById(R.id.profit_money_task)).getText().toString());
    assertEquals("2.00", ((TextView) page.findViewById(R.id.profit_money_fans)).getText().toString());
    RecyclerView list = page.findViewById(R.id.profit_list);
    // one month header, then the two entries
    assertEquals(3, list.getAdapter().getItemCount());
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // Row 0 is the 2020-03 header, and row 1 the first entry, with a plus sign before its amount.
    assertEquals("2020-03", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.item_label_name)).getText().toString());
    assertEquals("+6.00", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.profit_item_money)).getText().toString());
    assertEquals("t1", backend.last("/v2/user-profit/earningslog").header("token"));
  }
}
