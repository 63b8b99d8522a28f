/*
 * Tests for the coupon picker a store owner uses to send coupons into a chat. open() starts the
 * picker for a result from a plain host and builds it from the recorded intent. Before each test
 * the owner is logged in with token t1 as user 20. rows() waits for an exact number of laid-out
 * rows. pickedIds() decodes the JSON array the picker returns under "select_coupon_array_list"
 * into an id list string such as "[c1]". The tests check the row text, the token header, what is
 * handed back, and the empty view.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.coupon.ShareCoupon;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A store owner picks coupons of his to send into a chat. */
public class SelectShareCouponActivityTest extends AppTestBase {
  /**
   * Path the owner's coupons are listed from.
   */
  private static final String LIST = "/v2/store/coupon/list";
  /**
   * c1 has 10 in total and 3 received, so its count reads "3/10". c2 has 5 in total and all 5
   * received, so none are left: its row hides the checkbox and tapping it adds nothing.
   */
  private static final String COUPONS = "[{\"id\":\"c1\",\"coupon_title\":\"满50减5\",\"coupon_type\":\"2\","
      + "\"coupon_total_num\":\"10\",\"coupon_recevied_num\":\"3\",\"coupon_used_num\":\"1\"},"
      + "{\"id\":\"c2\",\"coupon_title\":\"九折\",\"coupon_type\":\"3\",\"coupon_total_num\":\"5\","
      + "\"coupon_recevied_num\":\"5\",\"coupon_used_num\":\"5\"}]";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "20";
    UserProfileManager.setProfile(profile);
  }

  /** Started for a result, as the chat's coupon plug-in starts it. */
  private SelectShareCouponActivity open() throws Exception {
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    // Request code 111; the recorded start-for-result supplies the intent the picker is built
    // from.
    chat.startActivityForResult(SelectShareCouponActivity.buildIntent(chat), 111);
    Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
    return Robolectric.buildActivity(SelectShareCouponActivity.class, intent).setup().get();
  }

  private static RecyclerView rows(SelectShareCouponActivity activity, int count) throws Exception {
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    // Exactly count rows must appear within the wait, or the assertion fails.
    assertTrue(waitFor(() -> list.getChildCount() == count));
    return list;
  }

  /** The ids of the coupons handed back, in order. */
  private static String pickedIds(Activity activity) {
    // The extra is a JSON string of ShareCoupon objects, decoded with Gson into an array.
    ShareCoupon[] picked = new Gson().fromJson(
        shadowOf(activity).getResultIntent().getStringExtra("select_coupon_array_list"), ShareCoupon[].class);
    List<String> ids = new ArrayList<>();
    for (ShareCoupon coupon : picked) {
      ids.add(coupon.id);
    }
    // List.toString gives the ids as "[c1]", or "[c1, c2]" for two.
    return ids.toString();
  }

  @Test
  public void pickedCoupon_isHandedBackToTheChat() throws Exception {
    backend.put(LIST, COUPONS);
    SelectShareCouponActivity activity = open();
    RecyclerView list = rows(activity, 2);
    View row = list.getChildAt(0);
    // "3/10" is c1's received count over its total.
    assertEquals("3/10", ((TextView) row.findViewById(R.id.coupon_select_item_count)).getText().toString());
    assertEquals("满50减5", ((TextView) row.findViewById(R.id.coupon_select_item_title)).getText().toString());
    // none left of the second: no box to tick
    assertEquals(View.GONE, list.getChildAt(1).findViewById(android.R.id.checkbox).getVisibility());
    // The list request carries the stored token in a "token" header.
    assertEquals("t1", backend.last(LIST).header("token"));

    row.performClick();
    // c2 is tapped as well, but because none are left, only c1 is handed back.
    list.getChildAt(1).performClick();
    activity.findViewById(R.id.coupon_select_ok_btn).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("[c1]", pickedIds(activity));
  }

  @Test
  public void nothingPicked_okStaysOnThePage() throws Exception {
    backend.put(LIST, COUPONS);
    SelectShareCouponActivity activity = open();
    rows(activity, 2);
    activity.findViewById(R.id.coupon_select_ok_btn).performClick();
    // With nothing ticked, OK leaves the picker open.
    assertFalse(activity.isFinishing());
  }

  @Test
  public void couponPublishedFromThePicker_comesBackPicked() throws Exception {
    backend.put(LIST, COUPONS);
    SelectShareCouponActivity activity = open();
    rows(activity, 2);
    activity.findViewById(R.id.coupon_select_add_btn).performClick();
    ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
    // The add button starts AddCouponActivity for a result.
    assertEquals(AddCouponActivity.class.getName(), add.intent.getComponent().getClassName());
    // The request count is taken before the result is delivered, so the wait below can see the
    // reload the result causes.
    int before = backend.requests().size();
    // The result hands back coupon_id "c1", the newly published coupon.
    shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("coupon_id", "c1"));
    assertTrue(waitFor(() -> backend.requests().size() > before));
    rows(activity, 2);
    // A wait that can never succeed, so it runs out its full time and lets pending work settle;
    // its result is ignored.
    waitFor(() -> false);
    activity.findViewById(R.id.coupon_select_ok_btn).performClick();
    assertTrue(activity.isFinishing());
    // c1 comes back picked without being tapped.
    assertEquals("[c1]", pickedIds(activity));
  }

  @Test
  public void noCoupons_showsTheEmptyView() throws Exception {
    backend.put(LIST, "[]");
    SelectShareCouponActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.empty_content_view).getVisibility() == View.VISIBLE));
    // With an empty list the empty view shows and the refresh container is hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.publicRefresh).getVisibility());
  }
}
