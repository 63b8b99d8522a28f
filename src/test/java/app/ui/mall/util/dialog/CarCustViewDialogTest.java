/*
 * Exercises the cart popup over the store page's cart bar, using the store page, openMenu and
 * backend that StorePageTestBase provides. openCart() opens the menu, waits for the cart badge to
 * read 1, clicks the cart bar and returns the popup's content. Each test then adds to a line,
 * reduces the only unit so the line is deleted, or clears the whole cart after confirming.
 */
package app.ui.mall.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** The cart popup over the store's cart bar: its lines, +, and clearing it. */
public class CarCustViewDialogTest extends StorePageTestBase {
  private static final String ADD = "/order/orderUserCart/addOrderUserCart";

  /**
   * This relies on the base's stubs putting one item in the cart. The "差￥8起送" check pins that the
   * cart is ￥8 short of the minimum order.
   */
  private View openCart() throws Exception {
    openMenu("牛肉面");
    TextView count = store.findViewById(R.id.tvNumber);
    assertTrue(waitFor(() -> "1".equals(count.getText().toString())));
    assertEquals("差￥8起送", ((TextView) store.findViewById(R.id.tvCarStartSend)).getText().toString());
    store.findViewById(R.id.lyCar).performClick();
    // Robolectric records popup windows on the application shadow. The latest one is the cart
    // popup just opened by the click.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull(popup);
    return popup.getContentView();
  }

  @Test
  public void listsTheLines_andAddsOneMore() throws Exception {
    View cart = openCart();
    RecyclerView lines = cart.findViewById(R.id.RecyclerViewCarItem);
    assertTrue(waitFor(() -> lines.getChildCount() == 1));
    View line = lines.getChildAt(0);
    assertEquals("牛肉面", ((TextView) line.findViewById(R.id.tvShoppingName)).getText().toString());
    assertEquals("大份", ((TextView) line.findViewById(R.id.tvShoppingSpace)).getText().toString());
    // The popup's fee line reads "￥1" for this cart.
    assertEquals("￥1", ((TextView) cart.findViewById(R.id.tvCarPopFree)).getText().toString());

    backend.put(ADD, "{}");
    // Pressing plus on the line sends an add request for it.
    line.findViewById(R.id.ivAdd).performClick();
    assertTrue(waitFor(() -> backend.last(ADD) != null));
  }

  @Test
  public void reducingTheLastOne_deletesTheLine() throws Exception {
    View cart = openCart();
    RecyclerView lines = cart.findViewById(R.id.RecyclerViewCarItem);
    assertTrue(waitFor(() -> lines.getChildCount() == 1));
    // The line holds one unit, so minus removes the line through the delete path instead of
    // sending an add.
    lines.getChildAt(0).findViewById(R.id.ivReduce).performClick();
    assertTrue(waitFor(() -> backend.last("/order/orderUserCart/deleteOrderUserCart") != null));
    assertEquals(null, backend.last(ADD));
  }

  @Test
  public void clearingAsksFirst_thenEmptiesTheCart() throws Exception {
    View cart = openCart();
    cart.findViewById(R.id.tvCarPopDelete).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    // Stubbed after the dialog shows but before confirming, because only the confirm sends the
    // batch delete.
    backend.put("/order/orderUserCart/batchDeleteOrderUserCart", "{}");
    assertEquals("是否要清空购物车？", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
    // tvOpen is this dialog's confirming button.
    ask.findViewById(R.id.tvOpen).performClick();
    assertTrue(waitFor(() -> backend.last("/order/orderUserCart/batchDeleteOrderUserCart") != null));
  }
}
