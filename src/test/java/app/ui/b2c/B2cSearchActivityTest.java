/*
 * Robolectric tests for B2cSearchActivity that run against the canned backend from AppTestBase.
 * Each test registers JSON answers by path with backend.put, opens the page through open(), runs a
 * search with searchFor, then checks the rows, toasts and recorded requests. Answers must be
 * registered before open(), because the history request goes out while the page starts.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class B2cSearchActivityTest extends AppTestBase {
  /**
   * One history entry; its keyword is expected as the text of the single history row.
   */
  static final String HISTORY = "{\"historyList\":[{\"id\":\"1\",\"keyword\":\"水杯\"}]}";
  /**
   * One product with a nonzero vipSellingPrice, which goes with the VIP price block being visible
   * in the result row.
   */
  static final String RESULT = "{\"nextPage\":\"0\",\"list\":[{\"id\":11,\"prodName\":\"保温杯\",\"prodImg\":\"a.png\","
      + "\"originalPrice\":\"59.00\",\"sellingPrice\":\"39.00\",\"vipSellingPrice\":\"29.00\"}]}";

  private B2cSearchActivity open() throws Exception {
    B2cSearchActivity activity = Robolectric.buildActivity(B2cSearchActivity.class).setup().get();
    // The boolean from waitFor is ignored, so this only gives the history request time to go out,
    // and the page is returned even if it never asks.
    waitFor(() -> backend.last("/base/searchHistory/selectSearchHistoryList") != null);
    return activity;
  }

  private static void searchFor(B2cSearchActivity activity, String keyword) {
    EditText input = activity.findViewById(R.id.searchCouponInput);
    input.setText(keyword);
    // Firing the IME search action on the field takes the same path as the keyboard's search key,
    // so no button is involved.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test
  public void showsHistory_andSearchesFromTheKeyboard() throws Exception {
    backend.put("/base/searchHistory/selectSearchHistoryList", HISTORY);
    backend.put("/product/product/searchProduct", RESULT);
    B2cSearchActivity activity = open();
    RecyclerView history = activity.findViewById(R.id.recyclerViewSerchCouponHistory);
    assertTrue(waitFor(() -> history.getChildCount() == 1));
    assertEquals("水杯", ((TextView) history.getChildAt(0).findViewById(R.id.tvItemSerchCouponName)).getText().toString());

    searchFor(activity, "保温杯");
    RecyclerView products = activity.findViewById(R.id.recyclerViewSerchCouponList);
    assertTrue(waitFor(() -> products.getChildCount() == 1));
    // The search must also have recorded the keyword through the add-history call.
    assertNotNull(backend.last("/base/searchHistory/addSearchHistory"));
    assertEquals("保温杯", ((TextView) products.getChildAt(0).findViewById(R.id.b2c_item_product_title)).getText().toString());
    assertEquals(View.VISIBLE, products.getChildAt(0).findViewById(R.id.b2c_item_product_vip_price_layout).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.lySearchCoupon).getVisibility());
  }

  @Test
  public void emptyKeyword_asksForAName() throws Exception {
    B2cSearchActivity activity = open();
    // Two spaces count as an empty keyword, so the toast appears and no history is added.
    searchFor(activity, "  ");
    assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/base/searchHistory/addSearchHistory"));
  }

  @Test
  public void noResults_showsTheEmptyView() throws Exception {
    backend.put("/product/product/searchProduct", "{\"nextPage\":\"0\",\"list\":[]}");
    B2cSearchActivity activity = open();
    // This is checked before the search, so the later VISIBLE shows that the empty answer caused
    // it.
    assertEquals(View.GONE, activity.findViewById(R.id.rlNoResult).getVisibility());
    searchFor(activity, "无此物");
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNoResult).getVisibility() == View.VISIBLE));
    assertNotNull(backend.last("/product/product/searchProduct"));
    assertEquals(View.GONE, activity.findViewById(R.id.recyclerViewSerchCouponList).getVisibility());
  }
}
