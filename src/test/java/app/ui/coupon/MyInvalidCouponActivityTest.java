/*
 * Opens the invalid-coupon screen as a user does, through the right button of MyCouponActivity's
 * title bar, and checks its title, one row built from the list reply, the click to the coupon
 * detail and the empty view. The list reply is stubbed before open, so the reply is already in
 * place when the screens load.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.OkTitleBar;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My expired and used coupons, opened from my coupons' title bar. */
public class MyInvalidCouponActivityTest extends AppTestBase {
  private static final String LIST = "/v2/store/user-coupon/list";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private MyInvalidCouponActivity open() {
    MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)).setup().get();
    ((OkTitleBar) mine.findViewById(R.id.okTitleBar)).getRightView().performClick();
    Intent intent = shadowOf(mine).getNextStartedActivity();
    return Robolectric.buildActivity(MyInvalidCouponActivity.class, intent).setup().get();
  }

  @Test
  public void listsExpiredCoupons_withTheirStatus_andOpensOne() throws Exception {
    // can_use "0" with coupon_status "10" puts the status text "已过期" where a use button would be,
    // and coupon_money 10 shows bare in the money field.
    backend.put(LIST, "{\"next_page\":\"0\",\"list\":[{\"id\":\"8\",\"store_name\":\"小面馆\",\"main_category\":\"美食\","
        + "\"store_distance\":\"800m\",\"can_use\":\"0\",\"coupon_type\":\"1\",\"coupon_money\":\"10\",\"coupon_status\":\"10\"}]}");
    MyInvalidCouponActivity activity = open();
    // The title confirms the screen was opened as the invalid-coupon list.
    assertEquals("无效优惠券", ((OkTitleBar) activity.findViewById(R.id.okTitleBar)).getCenterView().getText().toString());
    RecyclerView list = activity.findViewById(R.id.myGroupCouponList);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvGroupCouponStoreName)).getText().toString());
    assertEquals("已过期", ((TextView) row.findViewById(R.id.tvItemGrap)).getText().toString());
    assertEquals("10", ((TextView) row.findViewById(R.id.tvMoney)).getText().toString());

    row.performClick();
    assertEquals(CouponDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void noneExpired_showsTheEmptyView() throws Exception {
    backend.put(LIST, "{\"next_page\":\"0\",\"list\":[]}");
    MyInvalidCouponActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNodate).getVisibility() == View.VISIBLE));
  }
}
