/*
 * Checks the recommended-stores page. One shop with one recommended product is stubbed, and the
 * page is built from the intent its start method records on a plain caller activity. The single
 * row is checked for its name, minimum-order text and product slots. A tap on the row is checked
 * only through the toast it shows.
 */
package app.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The recommended stores page, opened from the mall home's "好店推荐 更多". */
public class GoodStoreActivityTest extends AppTestBase {
  private static final String SHOPS = "/base/index/getGoodShopList";

  @Test
  public void listsTheStoresWithTheirGoods() throws Exception {
    // shopMinDeliverMoney "20" is expected as the text 起送￥20; with a single entry in
    // recommendGoods, the first product slot shows and the second is hidden.
    backend.put(SHOPS, "{\"nextPage\":\"0\",\"shopList\":[{\"id\":\"4\",\"name\":\"小面馆\",\"shopOpenStatus\":\"1\","
        + "\"shopMinDeliverMoney\":\"20\",\"deliveryFee\":\"3\",\"originDeliveryFee\":\"\",\"deliverTime\":\"30分钟\","
        + "\"distance\":\"1.2km\",\"recommendGoods\":[{\"id\":\"21\",\"name\":\"牛肉面\",\"sellingPrice\":\"12.00\"}]}]}");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    GoodStoreActivity.start(caller);
    // Built from the recorded intent rather than a fresh one, so the activity sees whatever
    // start() put in it.
    GoodStoreActivity activity = Robolectric.buildActivity(GoodStoreActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView list = activity.findViewById(R.id.storeRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvStoreName)).getText().toString());
    assertEquals("起送￥20", ((TextView) row.findViewById(R.id.tvStartSend)).getText().toString());
    assertEquals(View.VISIBLE, row.findViewById(R.id.lyShopping1).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.lyShopping2).getVisibility());
    assertEquals("牛肉面", ((TextView) row.findViewById(R.id.tvShoppingName1)).getText().toString());
    // the first commit opens no store from here: a tap only says so
    row.performClick();
    // ShadowToast reports the latest toast shown, which here is the one the row tap raised.
    assertEquals("我还未实现跳转哦->店铺", ShadowToast.getTextOfLatestToast());
  }
}
