/*
 * Tests the store search reached from the nearby screen's search bar: the search history, results
 * while typing, the empty-result message, clearing the history and the search key. open() starts
 * the search screen with a place through its own start(). type() only sets the input text, so a
 * search starts from the text change. Results show in the screen's own list; the keyboard's search
 * key opens a separate result screen instead.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Location;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching stores with coupons near the place chosen on the nearby screen; the search history. */
public class NearbySearchCouponActivityTest extends AppTestBase {
  /**
   * The history reply fills the list shown before anything is typed.
   */
  private static final String HISTORY = "/v2/search-history/list";
  /**
   * One search reply answers every keyword typed.
   */
  private static final String SEARCH = "/v2/store/search";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Started as the nearby screen's search bar starts it, with the place it shows. */
  private NearbySearchCouponActivity open() {
    Location place = new Gson().fromJson("{\"name\":\"体育西路\",\"city\":\"广州市\",\"latitude\":23.13,\"longitude\":113.32}",
        Location.class);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    NearbySearchCouponActivity.start(caller, place);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(NearbySearchCouponActivity.class, intent).setup().get();
  }

  /**
   * Setting the text is enough; the screen searches on the text change, with no key press.
   */
  private static void type(NearbySearchCouponActivity activity, String text) {
    ((EditText) activity.findViewById(R.id.searchCouponInput)).setText(text);
  }

  @Test
  public void typingFindsStores_withTheirCoupon() throws Exception {
    backend.put(HISTORY, "[{\"keyword\":\"面\"}]");
    backend.put(SEARCH, "[{\"id\":\"4\",\"name\":\"小面馆\",\"main_category_name\":\"美食\",\"address\":\"体育西路1号\","
        + "\"distance\":\"800m\",\"store_coupon\":[{\"id\":\"8\",\"title\":\"满100减10\",\"coupon_etime\":\"12月31日\"}]}]");
    NearbySearchCouponActivity activity = open();
    RecyclerView history = activity.findViewById(R.id.recyclerViewSerchCouponHistory);
    assertTrue(waitFor(() -> history.getChildCount() == 1));
    assertEquals("面", ((TextView) history.getChildAt(0).findViewById(R.id.tvItemSerchCouponName)).getText().toString());

    type(activity, "面馆");
    RecyclerView results = activity.findViewById(R.id.recyclerViewSerchCouponList);
    // The results list is shown only once there is a result, so both visibility and row count are
    // awaited.
    assertTrue(waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1));
    View row = results.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvItemSerchName)).getText().toString());
    // Search rows join main_category_name with the address, where nearby cards use the distance.
    assertEquals("美食|体育西路1号", ((TextView) row.findViewById(R.id.tvItemSerchContent)).getText().toString());
    // The row adds a suffix to the coupon's coupon_etime.
    assertEquals("12月31日后无法领取", ((TextView) row.findViewById(R.id.tvItemSerchCouponTime)).getText().toString());

    // The coupon's button opens the coupon detail, while a tap on the row opens the store page.
    row.findViewById(R.id.tvItemSerchCouponSub).performClick();
    assertEquals(CouponDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    row.performClick();
    assertEquals(MyStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void nothingFound_saysSo() throws Exception {
    backend.put(SEARCH, "[]");
    NearbySearchCouponActivity activity = open();
    type(activity, "火锅");
    TextView none = activity.findViewById(R.id.tvPopNoResult);
    // The no-result text quotes the keyword typed.
    assertTrue(waitFor(() -> "没有搜索到“火锅”相关的".equals(none.getText().toString())));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoResult).getVisibility());
  }

  @Test
  public void historyIsClearedAfterConfirming() throws Exception {
    backend.put(HISTORY, "[{\"keyword\":\"面\"}]");
    NearbySearchCouponActivity activity = open();
    RecyclerView history = activity.findViewById(R.id.recyclerViewSerchCouponHistory);
    assertTrue(waitFor(() -> history.getChildCount() == 1));
    // Delete asks first; the dialog is shown from a posted task, so the looper is idled before
    // pressing its sure button.
    activity.findViewById(R.id.tvSerchCouponDelete).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.btTostSure).performClick();
    // The list empties and the clear request is sent.
    assertTrue(waitFor(() -> history.getChildCount() == 0));
    assertNotNull(backend.last("/v2/search-history/clear"));
  }

  @Test
  public void searchKey_opensTheResultsPage() throws Exception {
    backend.put(SEARCH, "[{\"id\":\"4\",\"name\":\"小面馆\",\"main_category_name\":\"美食\",\"distance\":\"800m\"}]");
    NearbySearchCouponActivity activity = open();
    EditText input = activity.findViewById(R.id.searchCouponInput);
    input.setText("面馆");
    // The search key opens the result screen instead of listing here.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(NearbySearchCouponResultActivity.class.getName(), intent.getComponent().getClassName());
    // The result screen is built from the intent just started, so it gets the keyword it was sent.
    NearbySearchCouponResultActivity results = Robolectric.buildActivity(NearbySearchCouponResultActivity.class, intent).setup().get();
    // It shows the keyword in its own input and runs the search itself.
    assertEquals("面馆", ((TextView) results.findViewById(R.id.searchCouponInput)).getText().toString());
    RecyclerView list = results.findViewById(R.id.recyclerViewSerchCouponList);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    assertEquals("小面馆", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemSerchName)).getText().toString());
    list.getChildAt(0).performClick();
    assertEquals(MyStoreActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
  }
}
