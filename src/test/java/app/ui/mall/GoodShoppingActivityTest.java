/*
 * Checks the recommended-goods page. It stubs the goods list with one product, starts the page
 * through its own start method from a plain caller activity, and builds the activity from the
 * intent that call recorded. It then waits for the single row and checks the title, the hidden old
 * price and the end-of-list marker. Finally it taps the row to check which store page opens and
 * with which extra.
 */
package app.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.mall.store.StoreHomeActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The recommended goods page, opened from the mall home's "精选好菜 更多". */
public class GoodShoppingActivityTest extends AppTestBase {
  private static final String GOODS = "/base/index/getGoodThingList";

  @Test
  public void listsTheGoods_andOpensTheirStore() throws Exception {
    // nextPage "0" goes with the visible no-more marker checked below, and the empty originalPrice
    // with the hidden old-price view.
    backend.put(GOODS, "{\"nextPage\":\"0\",\"imgUrl\":\"b.png\",\"productList\":[{\"id\":\"21\",\"name\":\"牛肉面\","
        + "\"sellingPrice\":\"12.00\",\"originalPrice\":\"\",\"shopInfo\":{\"id\":\"4\",\"name\":\"小面馆\"}}]}");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    GoodShoppingActivity.start(caller);
    GoodShoppingActivity activity = Robolectric.buildActivity(GoodShoppingActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView list = activity.findViewById(R.id.storeRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertEquals("牛肉面", ((TextView) row.findViewById(R.id.ivItemShoppingTitle)).getText().toString());
    assertEquals(View.GONE, row.findViewById(R.id.ivItemShoppingOldPrice).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoMore).getVisibility());
    row.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreHomeActivity.class.getName(), next.getComponent().getClassName());
    // The extra carries the product id 21, not the shop id 4.
    assertEquals("21", next.getStringExtra("shoppingId"));
  }
}
