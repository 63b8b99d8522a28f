package app.ui.mall.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ui.mall.util.dialog.StorePageTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store's menu tab. Its goods detail sheet (MallShoppingDetailDialog) parses a colour the first commit left blank
 * ("") while it fills in, so only the way to it and its refusal are tested here.
 */
public class StoreFragmentTest extends StorePageTestBase {
  private static final String ADD = "/order/orderUserCart/addOrderUserCart";

  @Test
  public void singleSkuGoods_plusAddsOneMoreToTheCart() throws Exception {
    backend.put("/product/app/product/queryProductAttAndSkuByIdToC", "{\"skuList\":[{\"id\":\"41\",\"skuName\":\"大份\"}],\"attrList\":[]}");
    backend.put(ADD, "{}");
    View row = openMenu("牛肉面");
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
    Dialog before = ShadowDialog.getLatestDialog();
    row.performClick();
    assertTrue(waitFor(() -> backend.last("/product/app/product/queryProductByIdToC") != null
        && ShadowToast.getTextOfLatestToast() != null));
    assertEquals(before, ShadowDialog.getLatestDialog());
  }
}
