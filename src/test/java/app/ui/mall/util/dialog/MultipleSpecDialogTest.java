/*
 * Opens the store menu at a goods with several SKUs and checks its spec dialog. The dialog starts
 * on the first SKU's price, changes the price and purchase limit when another SKU is picked, and
 * adds the chosen SKU to the cart. When the spec request fails, a toast shows and no new dialog
 * opens.
 */
package app.ui.mall.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The spec chooser of a goods with several SKUs, opened from its menu row. */
public class MultipleSpecDialogTest extends StorePageTestBase {
  static final String SPECS = "/product/app/product/queryProductAttAndSkuByIdToC";
  /**
   * The two SKUs are priced 10.00 and 14.00, and the second is limited to 2. There is also one
   * attribute group with two values.
   */
  static final String TWO_SKUS = "{\"skuList\":[{\"id\":\"51\",\"skuName\":\"小份\",\"skuSellingPrice\":\"10.00\","
      + "\"skuOriginPrice\":\"0\",\"skuDiscount\":\"0\",\"prodOrderNumlimit\":\"0\"},{\"id\":\"52\",\"skuName\":\"大份\","
      + "\"skuSellingPrice\":\"14.00\",\"skuOriginPrice\":\"16.00\",\"skuDiscount\":\"0\",\"prodOrderNumlimit\":\"2\"}],"
      + "\"attrList\":[{\"attName\":\"辣度\",\"attVals\":[{\"id\":\"61\",\"attName\":\"微辣\"},{\"id\":\"62\",\"attName\":\"特辣\"}]}]}";

  @Test
  public void choosesASkuAndAddsItToTheCart() throws Exception {
    backend.put(SPECS, TWO_SKUS);
    View row = openMenu("拌面");
    assertEquals(View.VISIBLE, row.findViewById(R.id.rlMatulShopping).getVisibility());
    // The row's "12.00起" matches neither SKU, so this price comes from the menu data.
    assertEquals("12.00起", ((TextView) row.findViewById(R.id.tvSellingPrice)).getText().toString());
    row.findViewById(R.id.rlMatulShopping).performClick();
    // The dialog appears only after the spec reply arrives, so it is waited for.
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("拌面", ((TextView) dialog.findViewById(R.id.tvMultipleShoppingName)).getText().toString());
    // The dialog opens on the first SKU, priced 10.00.
    assertEquals("10.00", ((TextView) dialog.findViewById(R.id.tvMultipleShoppingPrice)).getText().toString());

    RecyclerView skus = dialog.findViewById(R.id.dialogSpecificationRecyclerView);
    assertTrue(waitFor(() -> skus.getChildCount() == 2));
    // Picking the second SKU switches the price to 14.00 and shows its limit of 2.
    skus.getChildAt(1).performClick();
    assertEquals("14.00", ((TextView) dialog.findViewById(R.id.tvMultipleShoppingPrice)).getText().toString());
    assertEquals("限2份", ((TextView) dialog.findViewById(R.id.tvMultipleDitancePrice)).getText().toString());

    backend.put("/order/orderUserCart/addOrderUserCart", "{}");
    dialog.findViewById(R.id.rlMatulAddShopping).performClick();
    assertTrue(waitFor(() -> backend.last("/order/orderUserCart/addOrderUserCart") != null));
  }

  @Test
  public void specsRefused_showsTheMessageAndNoChooser() throws Exception {
    backend.code(SPECS, 500);
    View row = openMenu("拌面");
    // The latest dialog is captured before the click. If it is the same one afterwards, no chooser
    // was opened.
    Dialog before = ShadowDialog.getLatestDialog();
    row.findViewById(R.id.rlMatulShopping).performClick();
    // Waits until the spec request has gone out and some toast has been shown.
    assertTrue(waitFor(() -> backend.last(SPECS) != null && ShadowToast.getTextOfLatestToast() != null));
    assertEquals(before, ShadowDialog.getLatestDialog());
  }
}
