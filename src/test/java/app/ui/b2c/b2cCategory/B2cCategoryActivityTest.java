/*
 * Robolectric tests for the category screens. B2cCategoryActivity loads every top category with
 * its children into a left list and a right list; each right row holds a grid of children. Tapping
 * a grid cell opens B2cCategoryDetailActivity with the parent id as categoryId and the child id as
 * child. The detail page loads the children of categoryId and the products of the chosen child.
 * Tests check the rows, the no-more-data footer, the empty view, reloading when another child is
 * picked, and closing when the children request fails.
 */
package app.ui.b2c.b2cCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.b2c.B2CShoppingDetailActivity;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class B2cCategoryActivityTest extends AppTestBase {
  /**
   * One top category, id 3, with one child, id 31, giving one row on each side and one grid cell.
   */
  static final String ALL = "{\"list\":[{\"id\":\"3\",\"catName\":\"家居\",\"childList\":[{\"id\":\"31\","
      + "\"catName\":\"水杯\",\"catIcon\":\"c.png\"}]}]}";
  /**
   * Two children: 31 matches the child passed in the intents below, and 32 does not.
   */
  static final String CHILDREN = "{\"list\":[{\"id\":\"31\",\"catName\":\"水杯\",\"catIcon\":\"c.png\"},"
      + "{\"id\":\"32\",\"catName\":\"毛巾\",\"catIcon\":\"d.png\"}]}";
  /**
   * nextPage "0" goes with the no-more-data footer being shown.
   */
  static final String PRODUCTS = "{\"nextPage\":\"0\",\"list\":[{\"id\":11,\"prodName\":\"保温杯\",\"prodImg\":\"a.png\","
      + "\"originalPrice\":\"59.00\",\"sellingPrice\":\"39.00\",\"vipSellingPrice\":\"0.00\"}]}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void allCategories_showsBothLevels_andAChildOpensItsProducts() throws Exception {
    backend.put("/product/productCategory/appSelectProductCategoryPageList", ALL);
    B2cCategoryActivity activity = Robolectric.buildActivity(B2cCategoryActivity.class).setup().get();
    RecyclerView left = activity.findViewById(R.id.rv_left);
    RecyclerView right = activity.findViewById(R.id.rv_right);
    assertTrue(waitFor(() -> left.getChildCount() == 1 && right.getChildCount() == 1));
    assertEquals("家居", ((TextView) activity.findViewById(R.id.tvTitleName)).getText().toString());
    assertEquals("家居", ((TextView) left.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    // The right row's grid is a nested RecyclerView that lays out on its own, so it gets a
    // separate wait.
    RecyclerView grid = right.getChildAt(0).findViewById(R.id.recyclerViewCategory);
    assertTrue(waitFor(() -> grid.getChildCount() == 1));
    assertEquals("水杯", ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

    grid.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(B2cCategoryDetailActivity.class.getName(), next.getComponent().getClassName());
    // The parent's id, not the child's, is sent as categoryId.
    assertEquals("3", next.getStringExtra("categoryId"));
    assertEquals("31", next.getStringExtra("child"));
  }

  @Test
  public void categoryPage_showsTheChildrenAndTheProducts() throws Exception {
    backend.put("/product/productCategory/oneToTwoCategory", CHILDREN);
    backend.put("/product/product/catProduct", PRODUCTS);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2cCategoryDetailActivity.class);
    intent.putExtra("name", "家居").putExtra("categoryId", "3").putExtra("child", "31");
    B2cCategoryDetailActivity activity = Robolectric.buildActivity(B2cCategoryDetailActivity.class, intent).setup().get();
    RecyclerView children = activity.findViewById(R.id.categoryRecyclerView);
    RecyclerView products = activity.findViewById(R.id.ShoppingRecyclerView);
    assertTrue(waitFor(() -> children.getChildCount() == 2 && products.getChildCount() == 1));
    assertEquals("家居", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    assertEquals("毛巾", ((TextView) children.getChildAt(1).findViewById(R.id.tvCategoryName)).getText().toString());
    View card = products.getChildAt(0);
    assertEquals("保温杯", ((TextView) card.findViewById(R.id.b2c_item_product_title)).getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.noMoreData).getVisibility());

    card.performClick();
    assertEquals(B2CShoppingDetailActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void anotherChild_reloadsTheProducts_theSameOneDoesNot() throws Exception {
    backend.put("/product/productCategory/oneToTwoCategory", CHILDREN);
    backend.put("/product/product/catProduct", PRODUCTS);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2cCategoryDetailActivity.class);
    intent.putExtra("name", "家居").putExtra("categoryId", "3").putExtra("child", "31");
    B2cCategoryDetailActivity activity = Robolectric.buildActivity(B2cCategoryDetailActivity.class, intent).setup().get();
    RecyclerView children = activity.findViewById(R.id.categoryRecyclerView);
    RecyclerView products = activity.findViewById(R.id.ShoppingRecyclerView);
    assertTrue(waitFor(() -> children.getChildCount() == 2 && products.getChildCount() == 1));
    // Child 0 has id 31, the child already shown, so the product request count stays at 1 after
    // idling.
    children.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, productRequests());
    children.getChildAt(1).performClick();
    // Child 1 has id 32, so a second product request is expected.
    assertTrue(waitFor(() -> productRequests() == 2));
  }

  private long productRequests() {
    // Counts every recorded request to the product path, so the first load alone gives 1.
    return backend.requests().stream().filter(r -> r.path.equals("/product/product/catProduct")).count();
  }

  @Test
  public void emptyChild_showsTheEmptyView() throws Exception {
    backend.put("/product/productCategory/oneToTwoCategory", CHILDREN);
    backend.put("/product/product/catProduct", "{\"nextPage\":\"0\",\"list\":[]}");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2cCategoryDetailActivity.class);
    // The child "3" matches neither child id, so only the empty product answer decides what is
    // shown.
    intent.putExtra("name", "家居").putExtra("categoryId", "3").putExtra("child", "3");
    B2cCategoryDetailActivity activity = Robolectric.buildActivity(B2cCategoryDetailActivity.class, intent).setup().get();
    // Waits for the product request and for the refresh layout to be hidden before the empty view
    // is checked.
    assertTrue(waitFor(() -> backend.last("/product/product/catProduct") != null
        && activity.findViewById(R.id.shoppingRefresh).getVisibility() == View.GONE));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoData).getVisibility());
  }

  @Test
  public void childrenRefused_closesThePage() throws Exception {
    // A 500 on the children request is expected to close the page.
    backend.code("/product/productCategory/oneToTwoCategory", 500);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2cCategoryDetailActivity.class);
    intent.putExtra("name", "家居").putExtra("categoryId", "3").putExtra("child", "3");
    B2cCategoryDetailActivity activity = Robolectric.buildActivity(B2cCategoryDetailActivity.class, intent).setup().get();
    assertTrue(waitFor(activity::isFinishing));
    assertNotNull(backend.last("/product/productCategory/oneToTwoCategory"));
  }
}
