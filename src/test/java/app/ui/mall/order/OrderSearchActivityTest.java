/*
 * Opens the order search screen through its start() intent. A search is run by typing a keyword
 * and firing the keyboard's search action. Tests cover the saved history list and a hit, an empty
 * result that names the keyword, and an order with no productList. The hit reuses the order list
 * test's ORDERS reply.
 */
package app.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Search my orders, opened as the orders tab's search bar opens it. */
public class OrderSearchActivityTest extends AppTestBase {
  private static final String HISTORY = "/bhshopUser/o2oOrderSearchHistory/selectO2oOrderSearchHistoryList";
  private static final String ORDERS = "/order/order/selectOrderPageList";

  private OrderSearchActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    OrderSearchActivity.start(caller);
    return Robolectric.buildActivity(OrderSearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  /**
   * The text must be set before IME_ACTION_SEARCH is sent, since the search reads the field when
   * that editor action arrives.
   */
  private static void searchFor(OrderSearchActivity activity, String keyword) {
    EditText input = activity.findViewById(R.id.searchCouponInput);
    input.setText(keyword);
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test
  public void showsTheHistory_andFindsOrders() throws Exception {
    // There is one history entry, so exactly one history row is expected.
    backend.put(HISTORY, "[{\"id\":\"1\",\"keyword\":\"面\"}]");
    backend.put(ORDERS, MyOrderMianActivityTest.ORDERS);
    OrderSearchActivity activity = open();
    RecyclerView history = activity.findViewById(R.id.recyclerViewSerchCouponHistory);
    assertTrue(waitFor(() -> history.getChildCount() == 1));
    assertEquals("面", ((TextView) history.getChildAt(0).findViewById(R.id.tvItemSerchCouponName)).getText().toString());

    searchFor(activity, "面");
    RecyclerView results = activity.findViewById(R.id.recyclerViewSerchCouponList);
    assertTrue(waitFor(() -> results.getChildCount() == 1));
    // Running a search also sends the keyword to the add-history path.
    assertNotNull(backend.last("/bhshopUser/o2oOrderSearchHistory/addO2oOrderSearchHistory"));
    assertEquals("小面馆", ((TextView) results.getChildAt(0).findViewById(R.id.tvOrderName)).getText().toString());
    // Once results are shown, the history block is hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.lySearchCoupon).getVisibility());
  }

  @Test
  public void nothingFound_namesTheKeyword() throws Exception {
    backend.put(ORDERS, "{\"nextPage\":\"0\",\"orderList\":[]}");
    OrderSearchActivity activity = open();
    searchFor(activity, "粥");
    TextView none = activity.findViewById(R.id.tvPopNoResult);
    // The keyword is quoted inside the no-result line: searching 粥 gives exactly the text asserted
    // here.
    assertTrue(waitFor(() -> "没有搜索到“粥”相关的".equals(none.getText().toString())));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoResult).getVisibility());
  }

  @Test
  public void orderWithoutProducts_isListed() throws Exception {
    // This order has no productList key at all, so its row must be built from the shop info alone.
    backend.put(ORDERS, "{\"nextPage\":\"0\",\"orderList\":[{\"orderInfo\":{\"id\":\"7\",\"orderStatusName\":\"已取消\","
        + "\"canPay\":\"0\",\"canComment\":\"0\"},\"shopInfo\":{\"name\":\"小面馆\",\"logo\":\"l.png\"}}]}");
    OrderSearchActivity activity = open();
    searchFor(activity, "面");
    RecyclerView results = activity.findViewById(R.id.recyclerViewSerchCouponList);
    assertTrue(waitFor(() -> results.getChildCount() == 1));
    assertEquals("小面馆", ((TextView) results.getChildAt(0).findViewById(R.id.tvOrderName)).getText().toString());
  }
}
