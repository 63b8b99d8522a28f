/*
 * Checks the bill list screen, launched with a plain intent, against stubbed bill pages. Bills are
 * grouped under one header row per month. A load-more after a short page must leave the refresh
 * layout back in its idle state. Each test waits for the adapter to exist and reach its expected
 * count before reading rows.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.PullRefreshLayout;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyBillMainActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  @Test
  public void bills_listedUnderTheirMonth() throws Exception {
    // Two bills in different months give four items at positions 0 to 3: March header, 提现 bill,
    // February header, 收益 bill.
    backend.put("/v2/user-bill/index", "[{\"id\":1,\"name\":\"提现\",\"money\":\"5.00\",\"time_create\":\"2020-03-05 10:00:00\"},"
        + "{\"id\":2,\"name\":\"收益\",\"money\":\"2.00\",\"time_create\":\"2020-02-01 10:00:00\"}]");
    // no screen starts it in the code: its manifest entry
    MyBillMainActivity page = Robolectric.buildActivity(MyBillMainActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyBillMainActivity.class)).setup().get();
    RecyclerView list = page.findViewById(R.id.MyBillList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
    // Manual measure and layout make the view holders for positions 0 to 3 available.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    assertEquals("提现", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.profit_item_company)).getText().toString());
    // The bill's money 2.00 is shown with a leading plus sign.
    assertEquals("+2.00", ((TextView) list.findViewHolderForAdapterPosition(3).itemView
        .findViewById(R.id.profit_item_money)).getText().toString());
    // each month's header row shows its month
    assertEquals("2020-03", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.tvMouth)).getText().toString());
    assertEquals("2020-02", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
        .findViewById(R.id.tvMouth)).getText().toString());
    assertEquals("t1", backend.last("/v2/user-bill/index").header("token"));
  }

  @Test
  public void loadMoreAfterTheLastPage_stopsTheIndicator() throws Exception {
    // One bill gives two items: its month header and the bill.
    backend.put("/v2/user-bill/index", "[{\"id\":1,\"name\":\"提现\",\"money\":\"5.00\",\"time_create\":\"2020-03-05 10:00:00\"}]");
    MyBillMainActivity page = Robolectric.buildActivity(MyBillMainActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyBillMainActivity.class)).setup().get();
    RecyclerView list = page.findViewById(R.id.MyBillList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    PullRefreshLayout refresh = page.findViewById(R.id.MyBillRefresh);
    // one bill is fewer than a page: nothing more to load
    refresh.autoLoadMore(0, 0, 1f, false);
    // Load-more was started with no delay. The wait's result is not asserted, so the assertEquals
    // after it is the check that the layout fell back to None.
    waitFor(() -> refresh.getState() == RefreshState.None);
    assertEquals(RefreshState.None, refresh.getState());
  }
}
