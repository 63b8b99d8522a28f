/*
 * Opens the member purchase record list on a stubbed order endpoint with a logged-in token and an
 * empty profile. One test checks the first row's name and "￥"-prefixed amount and the token
 * header. The other checks that an empty list shows the placeholder and hides the list.
 */
package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

public class MemberBuyRecordActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // An empty profile, so no field from it affects the screen.
    UserProfileManager.setProfile(new UserProfile());
  }

  private MemberBuyRecordActivity open() {
    // as MemberCenterActivity's "buy records" starts it
    return Robolectric.buildActivity(MemberBuyRecordActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MemberBuyRecordActivity.class)).setup().get();
  }

  @Test
  public void listsTheOrders() throws Exception {
    // Two orders, and the first in the array is expected in row 0.
    backend.put("/v2/user-order/order-list", "[{\"id\":5,\"name\":\"年卡\",\"money\":\"300\",\"time_create\":\"2026-01-02\"},"
        + "{\"id\":4,\"name\":\"月卡\",\"money\":\"30\",\"time_create\":\"2026-01-01\"}]");
    MemberBuyRecordActivity page = open();
    RecyclerView list = page.findViewById(R.id.member_buy_record_recyclerView);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    // measure(0, 0) passes UNSPECIFIED for both dimensions; the layout that follows binds view
    // holders so row 0 can be read.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    View row = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("年卡", ((TextView) row.findViewById(R.id.item_member_buy_record_name)).getText().toString());
    // The money "300" is shown with a "￥" prefix.
    assertEquals("￥300", ((TextView) row.findViewById(R.id.item_member_buy_record_money)).getText().toString());
    assertEquals("t1", backend.last("/v2/user-order/order-list").header("token"));
  }

  @Test
  public void noOrders_showsThePlaceholder() throws Exception {
    backend.put("/v2/user-order/order-list", "[]");
    MemberBuyRecordActivity page = open();
    // An empty array must show the placeholder and hide the list.
    assertTrue(waitFor(() -> page.findViewById(R.id.member_buy_no_record).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, page.findViewById(R.id.member_buy_record_recyclerView).getVisibility());
  }
}
