/*
 * Checks the redemption history screen against a canned use-history reply. Rows show holder,
 * redemption time and coupon number, and a row click opens the holder's coupon with status "3". An
 * empty list swaps the list for the no-data view. The screen is started through its own start
 * helper after a token login.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The redemption history of the merchant's stores. */
public class MerchantCouponUserRecoderActivityTest extends AppTestBase {
  private static final String HISTORY = "/v2/store/coupon-admin/use-history";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Started as the store coupon screen's title button starts it. */
  private MerchantCouponUserRecoderActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MerchantCouponUserRecoderActivity.start(caller);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(MerchantCouponUserRecoderActivity.class, intent).setup().get();
  }

  @Test
  public void listsRedeemedCoupons_andOpensOne() throws Exception {
    // user_use_time feeds two fields: the full value after the "核销时间:" label, and only its date
    // part before the space in a field of its own.
    backend.put(HISTORY, "{\"next_page\":\"0\",\"shop_list\":[{\"id\":\"4\",\"name\":\"小面馆\"}],"
        + "\"list\":[{\"id\":\"77\",\"coupon_title\":\"满100减10\",\"coupon_sn\":\"A001\","
        + "\"user_use_time\":\"2026-12-14 18:30\",\"coupon_user\":{\"id\":\"9\",\"nickname\":\"小李\",\"pic\":\"\"}}]}");
    MerchantCouponUserRecoderActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertEquals("小李", ((TextView) row.findViewById(R.id.tvStoreCouponUserName)).getText().toString());
    assertEquals("核销时间:2026-12-14 18:30", ((TextView) row.findViewById(R.id.tvStoreCouponUserTime)).getText().toString());
    assertEquals("券号: A001", ((TextView) row.findViewById(R.id.tvStoreCouponUserSn)).getText().toString());
    assertEquals("2026-12-14", ((TextView) row.findViewById(R.id.tvStoreCouponTime)).getText().toString());

    // History rows open the holder's coupon as used, status "3", which on that screen shows the
    // redeemed mark and no scan action.
    row.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MerchantUserCouponDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("3", next.getStringExtra("status"));
  }

  @Test
  public void noHistory_showsTheEmptyView() throws Exception {
    // next_page "0" with an empty list must show the no-data view and hide the list.
    backend.put(HISTORY, "{\"next_page\":\"0\",\"list\":[]}");
    MerchantCouponUserRecoderActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, activity.findViewById(R.id.publicRecyclerView).getVisibility());
  }
}
