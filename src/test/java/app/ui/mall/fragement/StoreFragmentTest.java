/*
 * Exercises the store page's menu tab and its goods detail sheet on top of StorePageTestBase,
 * whose openMenu returns the menu row of a named goods. The tests cover adding a single-sku goods
 * from its row, the hidden count controls of a multi-sku goods, and a refused or a successful
 * detail request. They also cover a menu rebuilt after a MallCarEvent UPDATA_CAR post, with a
 * different shopIndex response swapped in between.
 */
package app.ui.mall.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.event.oto.MallCarEvent;
import app.ui.mall.util.dialog.StorePageTestBase;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's menu tab and its goods detail sheet (MallShoppingDetailDialog). */
public class StoreFragmentTest extends StorePageTestBase {
  /**
   * Cart add endpoint; each add test only waits for a request to reach it.
   */
  private static final String ADD = "/order/orderUserCart/addOrderUserCart";
  /**
   * Template for the shopIndex response: String.format puts category JSON into categoryList, so an
   * empty argument gives a store with an empty category array.
   */
  private static final String SHOP = "{\"shopInfo\":{\"name\":\"小面馆\",\"shopIsOpen\":\"1\",\"shopOpenStatus\":\"1\","
      + "\"isOutOfService\":\"0\",\"userCollected\":\"0\",\"deliverTime\":\"30\",\"shopPepareTime\":\"10\",\"shopNotice\":\"\"},"
      + "\"categoryList\":[%s]}";

  @Test
  public void singleSkuGoods_plusAddsOneMoreToTheCart() throws Exception {
    // One sku with no attributes is served for the goods the row adds.
    backend.put("/product/app/product/queryProductAttAndSkuByIdToC", "{\"skuList\":[{\"id\":\"41\",\"skuName\":\"大份\"}],\"attrList\":[]}");
    backend.put(ADD, "{}");
    View row = openMenu("牛肉面");
    // As opened, the row already shows a count of 1, with its reduce button visible.
    assertEquals("1", ((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
    assertEquals(View.VISIBLE, row.findViewById(R.id.ivReduce).getVisibility());
    row.findViewById(R.id.ivAdd).performClick();
    assertTrue(waitFor(() -> backend.last(ADD) != null));
  }

  @Test
  public void multiSkuGoods_cannotBeReducedInTheMenu() throws Exception {
    View row = openMenu("拌面");
    assertEquals(View.GONE, row.findViewById(R.id.lyRight).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.tvCarNumber).getVisibility());
  }

  @Test
  public void goodsDetailRefused_showsTheMessage() throws Exception {
    backend.code("/product/app/product/queryProductByIdToC", 500);
    View row = openMenu("牛肉面");
    // The latest dialog is captured before the click. After the refused detail request and its
    // toast it must be unchanged, which shows that no sheet opened.
    Dialog before = ShadowDialog.getLatestDialog();
    row.performClick();
    assertTrue(waitFor(() -> backend.last("/product/app/product/queryProductByIdToC") != null
        && ShadowToast.getTextOfLatestToast() != null));
    assertEquals(before, ShadowDialog.getLatestDialog());
  }

  @Test
  public void goodsDetail_withAShortDescription_opensTheSheet() throws Exception {
    backend.put("/product/app/product/queryProductByIdToC", "{\"productInfo\":{\"id\":\"21\",\"name\":\"牛肉面\","
        + "\"desciption\":\"大碗\",\"prodStock\":\"9\",\"prodCartNum\":\"0\",\"discount\":\"0\",\"prodOrderNumlimit\":\"0\",\"prodSkuNum\":\"1\",\"sellingPrice\":\"12.00\"}}");
    View row = openMenu("牛肉面");
    Dialog before = ShadowDialog.getLatestDialog();
    row.performClick();
    // Compared by identity with the dialog captured before the click, so the wait ends once any
    // newer dialog exists.
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before));
    assertEquals("大碗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDetailShoppingDes)).getText().toString());
  }

  @Test
  public void goodsWithAnEmptyCartCount_isListedAndCanBeAdded() throws Exception {
    backend.put("/product/app/product/queryProductAttAndSkuByIdToC", "{\"skuList\":[{\"id\":\"41\",\"skuName\":\"大份\"}],\"attrList\":[]}");
    backend.put(ADD, "{}");
    openMenu("牛肉面");
    // the menu reloads after a cart change; this time the goods come without a cart count
    backend.put("/business/app/shop/shopIndex", String.format(SHOP, "{\"id\":\"1\",\"name\":\"面食\",\"cartNum\":\"0\",\"productList\":["
        + "{\"id\":\"21\",\"name\":\"牛肉面\",\"prodStock\":\"9\",\"prodCartNum\":\"\",\"discount\":\"0\",\"prodOrderNumlimit\":\"0\","
        + "\"prodTags\":\"\",\"prodSkuNum\":\"1\",\"sellingPrice\":\"12.00\",\"originalPrice\":\"\",\"prodStatus\":\"1\"}]}"));
    // Posted on the default bus to trigger the reload, which is now answered by the swapped-in
    // response carrying prodCartNum "".
    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
    RecyclerView right = store.findViewById(R.id.rv_right);
    View[] row = new View[1];
    // The menu is nested: each rv_right row holds a recyclerViewCategory of goods. The lookup
    // therefore guards every level against views not yet bound, and waits until the first goods
    // row shows an empty count.
    assertTrue(waitFor(() -> {
      RecyclerView goods = right.getChildCount() == 0 ? null : right.getChildAt(0).findViewById(R.id.recyclerViewCategory);
      row[0] = goods == null || goods.getChildCount() == 0 ? null : goods.getChildAt(0);
      return row[0] != null && "".equals(((TextView) row[0].findViewById(R.id.tvNumber)).getText().toString());
    }));
    // With an empty cart count the reduce button is gone, yet the add button still sends a cart
    // request.
    assertEquals(View.GONE, row[0].findViewById(R.id.ivReduce).getVisibility());
    row[0].findViewById(R.id.ivAdd).performClick();
    assertTrue(waitFor(() -> backend.last(ADD) != null));
  }

  @Test
  public void menuReloadedWithNoCategories_showsAnEmptyMenu() throws Exception {
    openMenu("牛肉面");
    // Formatting with an empty string leaves categoryList as an empty array.
    backend.put("/business/app/shop/shopIndex", String.format(SHOP, ""));
    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
    RecyclerView right = store.findViewById(R.id.rv_right);
    // Zero children means the reload cleared the rows that the first load had bound.
    assertTrue(waitFor(() -> right.getChildCount() == 0));
  }
}
