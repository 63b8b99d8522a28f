/*
 * Opens the in-store product search for store 4, with an empty cart stubbed. It checks the cart
 * bar's minimum order line and one search result row. Typing in the search box is enough to run
 * the search. Pressing search with no text only shows a warning and sends nothing.
 */
package app.ui.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search inside a store, opened as the store page's search icon opens it. */
public class StoreSearchActivityTest extends AppTestBase {
  private static final String SEARCH = "/product/app/product/shopSearchProductToC";
  static final String FOUND = "{\"productList\":[{\"id\":\"21\",\"name\":\"牛肉面\",\"desciption\":\"大碗\",\"discount\":0,"
      + "\"prodStock\":\"9\",\"prodCartNum\":\"0\",\"prodOrderNumlimit\":\"0\",\"prodSkuNum\":\"1\",\"prodStatus\":\"1\","
      + "\"sellingPrice\":\"12.00\",\"originalPrice\":\"\",\"prodTags\":[]}]}";

  private StoreSearchActivity open() {
    // The cart price list must be stubbed before launch because the cart bar is filled from it.
    // Here the cart is empty and shopMinDeliverMoney is 20, which the bar shows as "￥20起送".
    backend.put("/order/orderUserCart/orderUserCartPriceList", "{\"cartProductList\":[],\"total\":{\"totalNum\":\"0\","
        + "\"payMoney\":\"0\",\"totalMoney\":\"0\",\"deliveryShortMoney\":\"20\",\"noPickMustNum\":\"0\",\"overWeight\":\"0\","
        + "\"shopMinDeliverMoney\":\"20\",\"totalDeliveryFee\":\"3\",\"totalOriginDeliveryFee\":\"0\"}}");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    StoreSearchActivity.start(caller, "4");
    return Robolectric.buildActivity(StoreSearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void findsTheStoresGoods_withTheCartBar() throws Exception {
    backend.put(SEARCH, FOUND);
    StoreSearchActivity activity = open();
    TextView minimum = activity.findViewById(R.id.tvCarStartSend);
    assertTrue(waitFor(() -> "￥20起送".equals(minimum.getText().toString())));
    ((EditText) activity.findViewById(R.id.etSearch)).setText("面");
    RecyclerView results = activity.findViewById(R.id.recyclerView);
    assertTrue(waitFor(() -> results.getChildCount() == 1));
    View row = results.getChildAt(0);
    assertEquals("牛肉面", ((TextView) row.findViewById(R.id.tvStoreName)).getText().toString());
    // The selling price is shown as given, "12.00".
    assertEquals("12.00", ((TextView) row.findViewById(R.id.tvSellingPrice)).getText().toString());
    // prodCartNum is 0, so the minus button stays hidden.
    assertEquals(View.GONE, row.findViewById(R.id.ivReduce).getVisibility());
  }

  @Test
  public void searchWithNoText_asksForSome() throws Exception {
    StoreSearchActivity activity = open();
    activity.findViewById(R.id.tvSearch).performClick();
    assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    // This wait can never succeed and its result is ignored. It gives a stray search time to
    // arrive before the null check.
    waitFor(() -> false);
    assertNull(backend.last(SEARCH));
  }
}
