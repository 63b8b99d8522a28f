/*
 * Tests the mall search page. Before each test the mall's centre location is set. Each test opens
 * the page from the intent its start method records, then types a keyword and sends the search
 * editor action. The history list loads on open. A search is expected to hide the history panel,
 * show the results and record the keyword with an add-history request, and a tapped result opens
 * its store. An empty result shows a message naming the keyword, a blank keyword sends no search
 * request, and clearing the history goes through a confirm dialog before the delete request.
 */
package app.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Location;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.MallLocationUtil;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MallSearchActivityTest extends AppTestBase {
  private static final String HISTORY = "/bhshopUser/o2oSearchHistory/selectO2oSearchHistoryList";
  private static final String SEARCH = "/product/app/product/selectProductPageListToC";
  /**
   * One product, id 21, from shop id 4 with deliveryFee "3"; the row is expected to show 配送￥3 and
   * to open shop 4.
   */
  static final String RESULTS = "{\"nextPage\":\"0\",\"list\":[{\"id\":\"21\",\"name\":\"牛肉面\",\"sellingPrice\":\"12.00\","
      + "\"originalPrice\":\"\",\"shopInfo\":{\"id\":\"4\",\"name\":\"小面馆\",\"deliveryFee\":\"3\","
      + "\"originDeliveryFee\":\"\",\"shopMinDeliverMoney\":\"20\",\"deliverTime\":\"30分钟\",\"distance\":\"1.2km\"}}]}";

  private ActivityController<MallSearchActivity> controller;

  @Before
  public void locatedByTheMallHome() {
    // the mall home sets the centre the searches are made around
    Location centre = new Location();
    centre.latitude = 23.13;
    centre.longitude = 113.32;
    // MallLocationUtil holds the centre through a static setter, so it is set here before any
    // search page is built, as the mall home would set it.
    MallLocationUtil.setCenterLocation(centre);
  }

  /** Opened as the mall home's search bar opens it. */
  private MallSearchActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MallSearchActivity.start(caller);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    controller = Robolectric.buildActivity(MallSearchActivity.class, intent).setup();
    return controller.get();
  }

  /**
   * Sets the text and fires IME_ACTION_SEARCH on the field, as the keyboard's search key would,
   * with no real keyboard involved.
   */
  private static void searchFor(MallSearchActivity activity, String keyword) {
    EditText input = activity.findViewById(R.id.searchCouponInput);
    input.setText(keyword);
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test
  public void showsTheHistory_searches_andOpensTheGoodsStore() throws Exception {
    backend.put(HISTORY, "{\"historyList\":[{\"id\":\"1\",\"keyword\":\"奶茶\"}]}");
    backend.put(SEARCH, RESULTS);
    MallSearchActivity activity = open();
    RecyclerView history = activity.findViewById(R.id.recyclerViewSerchCouponHistory);
    assertTrue(waitFor(() -> history.getChildCount() == 1));
    assertEquals("奶茶", ((TextView) history.getChildAt(0).findViewById(R.id.tvItemSerchCouponName)).getText().toString());

    searchFor(activity, "面");
    RecyclerView results = activity.findViewById(R.id.recyclerViewSerchCouponList);
    assertTrue(waitFor(() -> results.getChildCount() == 1));
    // The search also records the keyword, so a request to the add-history path is expected.
    assertNotNull(backend.last("/bhshopUser/o2oSearchHistory/addO2oSearchHistory"));
    View row = results.getChildAt(0);
    assertEquals("牛肉面", ((TextView) row.findViewById(R.id.tvShoppingName)).getText().toString());
    assertEquals("配送￥3", ((TextView) row.findViewById(R.id.tvSendPrice)).getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.lySearchCoupon).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontalRecyclerView).getVisibility());

    row.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreHomeActivity.class.getName(), next.getComponent().getClassName());
    // The result row opens the store by its shop id 4, not the product id 21.
    assertEquals("4", next.getStringExtra("storeId"));
    controller.destroy();
  }

  @Test
  public void nothingFound_namesTheKeyword() throws Exception {
    backend.put(SEARCH, "{\"nextPage\":\"0\",\"list\":[]}");
    MallSearchActivity activity = open();
    searchFor(activity, "茶");
    TextView none = activity.findViewById(R.id.tvPopNoResult);
    // The message puts the keyword between quotes: searching 茶 gives 没有搜索到“茶”相关的.
    assertTrue(waitFor(() -> "没有搜索到“茶”相关的".equals(none.getText().toString())));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoResult).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.pullRefresh).getVisibility());
    controller.destroy();
  }

  @Test
  public void emptyKeyword_isNotSearched() throws Exception {
    MallSearchActivity activity = open();
    // Two spaces count as an empty keyword: no search request is recorded and the history panel
    // stays visible.
    searchFor(activity, "  ");
    // The condition never holds, so this only gives any pending request time to show up; its
    // result is ignored.
    waitFor(() -> false);
    assertNull(backend.last(SEARCH));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.lySearchCoupon).getVisibility());
    controller.destroy();
  }

  @Test
  public void clearingTheHistory_asksFirst() throws Exception {
    backend.put(HISTORY, "{\"historyList\":[{\"id\":\"1\",\"keyword\":\"奶茶\"}]}");
    MallSearchActivity activity = open();
    RecyclerView history = activity.findViewById(R.id.recyclerViewSerchCouponHistory);
    assertTrue(waitFor(() -> history.getChildCount() == 1));
    activity.findViewById(R.id.tvSerchCouponDelete).performClick();
    // The latest dialog is the confirmation the delete tap opened; the delete request is expected
    // after its sure button is pressed.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("确定删除搜索记录吗？", ((TextView) dialog.findViewById(R.id.tvTostTitle)).getText().toString());
    dialog.findViewById(R.id.btTostSure).performClick();
    // Both the delete request and the emptied history list are awaited together, so the list is
    // known to clear once the request is made.
    assertTrue(waitFor(() -> backend.last("/bhshopUser/o2oSearchHistory/deleteAllO2oSearchHistory") != null
        && history.getChildCount() == 0));
    controller.destroy();
  }
}
