/*
 * Tests the order search screen, reached from the order list's search bar. Submitting a keyword
 * with the IME search action queries the order list endpoint. The screen then switches from
 * history to results, or to a nothing-found view that repeats the keyword. An empty keyword sends
 * no request.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class B2COrderSearchActivityTest extends AppTestBase {
  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Started as the order list's search bar does. */
  private B2COrderSearchActivity open() {
    // The list that is opened to reach the search screen loads as well, so its endpoint first gets
    // an empty answer. findsOrders restubs it afterwards for the search.
    backend.put("/order/order/userOrderList", "{\"nextPage\":0,\"orderList\":[]}");
    B2COrderListActivity list = Robolectric.buildActivity(B2COrderListActivity.class,
        B2COrderListActivity.buildIntent(org.robolectric.RuntimeEnvironment.getApplication(), 0)).setup().get();
    list.findViewById(R.id.b2c_order_list_search_layout).performClick();
    // Builds the search screen from the intent the list actually started, so it gets the same
    // extras as the real entry.
    Intent intent = shadowOf(list).getNextStartedActivity();
    return Robolectric.buildActivity(B2COrderSearchActivity.class, intent).setup().get();
  }

  private static void searchFor(B2COrderSearchActivity activity, String keyword) {
    EditText input = activity.findViewById(R.id.b2c_order_search_input_text);
    input.setText(keyword);
    // The submit path is the editor action with IME_ACTION_SEARCH; no button is tapped.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test
  public void findsOrders() throws Exception {
    B2COrderSearchActivity activity = open();
    backend.put("/order/order/userOrderList", B2COrderListActivityTest.SHIPPED);
    searchFor(activity, "保温杯");
    RecyclerView results = activity.findViewById(R.id.b2c_order_search_recycler_view);
    assertTrue(waitFor(() -> results.getChildCount() == 1));
    assertEquals("保温杯", ((TextView) results.getChildAt(0).findViewById(R.id.b2c_order_list_item_product_name))
        .getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_search_result).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_search_history).getVisibility());
  }

  @Test
  public void nothingFound_showsTheKeyword() throws Exception {
    B2COrderSearchActivity activity = open();
    searchFor(activity, "无此单");
    assertTrue(waitFor(() -> activity.findViewById(R.id.b2c_order_search_result_nothing).getVisibility() == View.VISIBLE));
    assertEquals("无此单", ((TextView) activity.findViewById(R.id.b2c_order_search_key_text)).getText().toString());
  }

  @Test
  public void emptyKeyword_searchesNothing() throws Exception {
    B2COrderSearchActivity activity = open();
    // The count is taken after the list's own load, so any growth can only come from the search.
    int before = backend.requests().size();
    searchFor(activity, "");
    shadowOf(Looper.getMainLooper()).idle();
    // Even after posted tasks run, an empty keyword must add no request.
    assertEquals(before, backend.requests().size());
  }
}
