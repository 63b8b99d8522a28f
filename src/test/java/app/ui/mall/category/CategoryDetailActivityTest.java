/*
 * Opens the category detail screen as the all-categories page does, with a name and two ids,
 * against stubbed child-category and store-list endpoints. The checks cover a filled store list
 * whose row opens StoreHomeActivity, an empty store list that shows rlNoData, and a refused
 * child-category load that finishes the screen.
 */
package app.ui.mall.category;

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

/** A category's stores, opened as the all-categories page opens it for a child category. */
public class CategoryDetailActivityTest extends AppTestBase {
  private static final String CHILDREN = "/business/app/shopCategory/getCategoryFrom";
  private static final String SHOPS = "/business/app/shopCategory/getShopList";
  /**
   * Two child categories and two sort types; the test checks that the category list's adapter
   * holds both entries.
   */
  static final String CATEGORIES = "{\"list\":[{\"id\":\"11\",\"name\":\"火锅\"},{\"id\":\"12\",\"name\":\"面馆\"}],"
      + "\"sortTypes\":[{\"id\":\"recommend\",\"name\":\"推荐\"},{\"id\":\"sale_num\",\"name\":\"销量\"}]}";
  /**
   * nextPage "0" with a single store, so exactly one store row binds.
   */
  static final String STORES = "{\"nextPage\":\"0\",\"shopList\":[{\"id\":\"4\",\"name\":\"小面馆\",\"shopOpenStatus\":\"1\","
      + "\"shopMinDeliverMoney\":\"20\",\"deliveryFee\":\"3\",\"originDeliveryFee\":\"\",\"deliverTime\":\"30分钟\","
      + "\"distance\":\"1.2km\"}]}";

  private CategoryDetailActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // The name and first id match entry "12" in CATEGORIES, the child category being opened; "1"
    // is its parent's id.
    CategoryDetailActivity.start(caller, "面馆", "12", "1");
    return Robolectric.buildActivity(CategoryDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void listsTheChildCategoriesAndStores_andOpensAStore() throws Exception {
    backend.put(CHILDREN, CATEGORIES);
    backend.put(SHOPS, STORES);
    CategoryDetailActivity activity = open();
    RecyclerView stores = activity.findViewById(R.id.ShoppingRecyclerView);
    assertTrue(waitFor(() -> stores.getChildCount() == 1));
    assertEquals("小面馆", ((TextView) stores.getChildAt(0).findViewById(R.id.tvStoreName)).getText().toString());
    RecyclerView children = activity.findViewById(R.id.categoryRecyclerView);
    // Read from the adapter, so the count does not depend on laid-out rows.
    assertEquals(2, children.getAdapter().getItemCount());

    stores.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreHomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("4", next.getStringExtra("storeId"));
  }

  @Test
  public void noStores_showsTheEmptyView() throws Exception {
    backend.put(CHILDREN, CATEGORIES);
    backend.put(SHOPS, "{\"nextPage\":\"0\",\"shopList\":[]}");
    CategoryDetailActivity activity = open();
    // The store request is awaited in the same condition, so the empty view is judged only after
    // the empty answer has arrived, not in its state before loading.
    assertTrue(waitFor(() -> backend.last(SHOPS) != null && activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
  }

  @Test
  public void categoriesRefused_closesTheScreen() throws Exception {
    // Only the child-category call is refused; SHOPS is left unstubbed.
    backend.code(CHILDREN, 500);
    CategoryDetailActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
  }
}
