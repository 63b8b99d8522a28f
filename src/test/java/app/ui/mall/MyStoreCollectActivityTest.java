/*
 * Checks the collected-stores screen against canned backend replies. Each test stores a JSON
 * answer for the list endpoint in the shared backend fake and opens the activity the way the user
 * centre does. It then polls with waitFor until the asynchronous load has filled the views. One
 * test covers a reply with one store in each of the three lists plus a tap on a row; the other
 * covers a reply whose lists are all empty.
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
import app.util.AppUtil;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Collected stores, opened through the user-centre entry "store_collect". */
public class MyStoreCollectActivityTest extends AppTestBase {
  private static final String LIST = "/bhshopUser/o2oUserCollect/selectO2oUserCollectListToC";
  /**
   * Template for one store: String.format fills id, name and shopOpenStatus in that order, while
   * the fees, delivery time and distance stay the same for every row.
   */
  static final String STORE = "{\"id\":\"%s\",\"name\":\"%s\",\"shopOpenStatus\":\"%s\",\"shopMinDeliverMoney\":\"20\","
      + "\"deliveryFee\":\"3\",\"originDeliveryFee\":\"5\",\"deliverTime\":\"30分钟\",\"distance\":\"1.2km\"}";

  /**
   * Goes through AppUtil.jumpToPage on a throwaway activity rather than building the target
   * directly, so the intent and its extras are exactly what the real entry point produces.
   */
  private MyStoreCollectActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "store_collect");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(MyStoreCollectActivity.class, intent).setup().get();
  }

  @Test
  public void listsNearbyOutOfRangeAndClosedStores_andOpensOne() throws Exception {
    // One store per list, so an adapter count of 3 shows the three lists are merged into one
    // adapter, with the nearby list first and the closed list last.
    backend.put(LIST, "{\"nearbyList\":[" + String.format(STORE, "4", "小面馆", "1") + "],\"outServiceList\":["
        + String.format(STORE, "5", "远方烧烤", "1") + "],\"closedList\":[" + String.format(STORE, "6", "早餐店", "2") + "]}");
    MyStoreCollectActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.RecyclerView);
    // The child count is checked too, because the adapter can hold items before layout has
    // attached any row views.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
    View nearby = list.getChildAt(0);
    assertEquals("小面馆", ((TextView) nearby.findViewById(R.id.tvStoreName)).getText().toString());
    // The label comes from the template's fixed deliveryFee of 3.
    assertEquals("配送￥3", ((TextView) nearby.findViewById(R.id.tvStartOtherSend)).getText().toString());
    assertEquals(View.GONE, nearby.findViewById(R.id.tvStoreStatus).getVisibility());
    // Rows off screen may not be laid out, so the list scrolls to position 2 and waits for its
    // view holder before reading it.
    list.scrollToPosition(2);
    assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
    View closed = list.findViewHolderForAdapterPosition(2).itemView;
    assertEquals(View.VISIBLE, closed.findViewById(R.id.flClose).getVisibility());
    assertEquals("早餐店", ((TextView) closed.findViewById(R.id.tvStoreName1)).getText().toString());

    // Scrolls back so that row 0 has a bound view holder to click.
    list.scrollToPosition(0);
    assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The started intent is read from the collect activity's shadow; storeId must equal the id "4"
    // from the tapped row's JSON.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreHomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("4", next.getStringExtra("storeId"));
  }

  @Test
  public void noStores_showsTheEmptyView() throws Exception {
    // All three lists empty: the empty view replaces the list.
    backend.put(LIST, "{\"nearbyList\":[],\"outServiceList\":[],\"closedList\":[]}");
    MyStoreCollectActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, activity.findViewById(R.id.RecyclerView).getVisibility());
  }
}
