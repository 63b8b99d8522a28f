/*
 * Lists the user's own coupons from a canned user-coupon list reply, checking how one row's texts
 * are built and that a row click opens the coupon detail. An empty list shows the no-data view and
 * hides the list. The list request must carry the token set before each test.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyCouponActivityTest extends AppTestBase {
  /**
   * Category and distance join as "美食|距我800m", a minimum spend of 100 becomes "(满100可用)", and
   * can_use "1" gives the "立即使用" button text.
   */
  static final String COUPONS = "{\"next_page\":\"0\",\"list\":[{\"id\":\"8\",\"store_name\":\"小面馆\","
      + "\"main_category\":\"美食\",\"store_distance\":\"800m\",\"can_use\":\"1\",\"coupon_type\":\"2\","
      + "\"coupon_money\":\"10\",\"coupon_min_consume\":\"100\",\"coupon_status\":\"1\"}]}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private MyCouponActivity open() {
    // Built straight from an explicit intent that carries no extras.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class);
    return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
  }

  @Test
  public void listsMyCoupons_andOpensOne() throws Exception {
    backend.put("/v2/store/user-coupon/list", COUPONS);
    MyCouponActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.myGroupCouponList);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvGroupCouponStoreName)).getText().toString());
    assertEquals("美食|距我800m", ((TextView) row.findViewById(R.id.ivGroupCouponStoreContent)).getText().toString());
    assertEquals("(满100可用)", ((TextView) row.findViewById(R.id.tvfullMoney)).getText().toString());
    assertEquals("立即使用", ((TextView) row.findViewById(R.id.tvItemGrap)).getText().toString());
    // Confirms the request used the token from the login set before each test.
    assertEquals("t1", backend.last("/v2/store/user-coupon/list").header("token"));

    row.performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertNotNull(detail);
    assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
  }

  @Test
  public void noCoupons_showsTheEmptyView() throws Exception {
    backend.put("/v2/store/user-coupon/list", "{\"next_page\":\"0\",\"list\":[]}");
    MyCouponActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNodate).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, activity.findViewById(R.id.myGroupCouponList).getVisibility());
  }
}
