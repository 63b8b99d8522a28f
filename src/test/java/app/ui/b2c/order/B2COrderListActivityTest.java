/*
 * Tests the tabbed order list. A ViewPager holds one RecyclerView page per status tab, each page
 * fills from the stubbed list endpoint, and each row shows the buttons its order's can* flags
 * allow. Tests tap row buttons and check the confirmation dialogs, the requests sent or withheld,
 * and the screens started. Others check the empty view, opening at a given tab, and a second page
 * loading after the pager moves. shownList finds whichever attached page has rows, because the
 * pager keeps more than one page attached.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class B2COrderListActivityTest extends AppTestBase {
  /**
   * One order with canFinish, canViewDelivery and canDelete 1, canPay 0, refundId 0 and nextPage
   * 0. B2COrderSearchActivityTest reuses it, and the invite test flips canPay by replacing the
   * exact "canPay":0 text.
   */
  static final String SHIPPED = "{\"nextPage\":0,\"orderList\":[{\"orderInfo\":{\"id\":5,\"orderNo\":\"N5\","
      + "\"orderStatusName\":\"待收货\",\"orderTotalMoney\":39.0,\"orderPayMoney\":39.0,\"canFinish\":1,"
      + "\"canViewDelivery\":1,\"canDelete\":1,\"canPay\":0,\"refundId\":0},\"productList\":[{\"orderProductId\":21,"
      + "\"orderProductName\":\"保温杯\",\"orderProductImg\":\"a.png\",\"orderProductNum\":1,"
      + "\"orderProductSellPrice\":39.0,\"orderProductSkuName\":\"白\"}]}]}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The tab index goes in through buildIntent; the tests use 0 and 3.
   */
  private B2COrderListActivity open(int tab) {
    Intent intent = B2COrderListActivity.buildIntent(RuntimeEnvironment.getApplication(), tab);
    return Robolectric.buildActivity(B2COrderListActivity.class, intent).setup().get();
  }

  /** The list of the page on screen. */
  private static RecyclerView shownList(B2COrderListActivity activity) {
    // Returns the first attached page that has any row, or null while nothing has loaded. If two
    // pages have rows, it returns the earlier child, which need not be the current item.
    androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.b2c_order_list_view_pager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      RecyclerView list = pager.getChildAt(i).findViewById(R.id.b2c_order_list_pager_recycler_view);
      if (list.getChildCount() > 0) {
        return list;
      }
    }
    return null;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheOrders_withTheButtonsTheirStateAllows() throws Exception {
    backend.put("/order/order/userOrderList", SHIPPED);
    B2COrderListActivity activity = open(0);
    assertTrue(waitFor(() -> shownList(activity) != null));
    View row = shownList(activity).getChildAt(0);
    assertEquals("待收货", text(row, R.id.b2c_order_list_item_status));
    assertEquals("保温杯", text(row, R.id.b2c_order_list_item_product_name));
    // Confirm and logistics follow canFinish and canViewDelivery 1. Pay is gone because canPay is
    // 0, and refund because refundId is 0.
    assertEquals(View.VISIBLE, row.findViewById(R.id.b2c_order_list_item_btn_confirm).getVisibility());
    assertEquals(View.VISIBLE, row.findViewById(R.id.b2c_order_list_item_btn_wl).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.b2c_order_list_item_btn_pay).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.b2c_order_list_item_btn_refund).getVisibility());

    row.findViewById(R.id.b2c_order_list_item_btn_wl).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(OrderLogisticsInfoActivity.class.getName(), next.getComponent().getClassName());

    // A tap on the row opens the detail for a result, so its intent is read with
    // getNextStartedActivityForResult. The logistics button used a plain start.
    row.performClick();
    next = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(B2COrderDetailActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void confirmReceipt_asksFirstThenSendsIt() throws Exception {
    backend.put("/order/order/userOrderList", SHIPPED);
    B2COrderListActivity activity = open(0);
    assertTrue(waitFor(() -> shownList(activity) != null));
    shownList(activity).getChildAt(0).findViewById(R.id.b2c_order_list_item_btn_confirm).performClick();
    // The confirm dialog is the newest one, and confirmDelivery is sent only after its confirm
    // button.
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("您是否要确认收货？", ((TextView) ask.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    ask.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/order/order/confirmDelivery"));
  }

  @Test
  public void deleteCancelled_sendsNothing() throws Exception {
    backend.put("/order/order/userOrderList", SHIPPED);
    B2COrderListActivity activity = open(0);
    assertTrue(waitFor(() -> shownList(activity) != null));
    shownList(activity).getChildAt(0).findViewById(R.id.b2c_order_list_item_btn_del).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("删除", ((TextView) ask.findViewById(R.id.dialog_alert_confirm_confirm)).getText().toString());
    // Cancelling must keep the order: no delete request is sent and the adapter still holds its
    // single item.
    ask.findViewById(R.id.dialog_alert_confirm_cancel).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(backend.last("/order/order/userOrderDelete"));
    assertEquals(1, shownList(activity).getAdapter().getItemCount());
  }

  @Test
  public void payNeedingInvites_offersTheInviteShare() throws Exception {
    backend.put("/order/order/userOrderList", SHIPPED.replace("\"canPay\":0", "\"canPay\":1"));
    // canOrder 4, tips and activityRulesInvite 2: the pay tap shows the tips dialog instead of the
    // payment sheet. Its button opens the share dialog showing the count 2, and the payment types
    // are never requested.
    backend.put("/order/app/orderUserCart/canOrder", "{\"canOrder\":4,\"tips\":\"再邀请1位好友即可下单\","
        + "\"activityRulesInvite\":2}");
    B2COrderListActivity activity = open(0);
    assertTrue(waitFor(() -> shownList(activity) != null));
    shownList(activity).getChildAt(0).findViewById(R.id.b2c_order_list_item_btn_pay).performClick();
    assertTrue(waitFor(() -> OrderConfirmActivityTest.showing(R.id.tvOpen) != null));
    Dialog ask = OrderConfirmActivityTest.showing(R.id.tvOpen);
    assertEquals("再邀请1位好友即可下单", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
    assertEquals("立即邀请", ((TextView) ask.findViewById(R.id.tvOpen)).getText().toString());
    ask.findViewById(R.id.tvOpen).performClick();
    Dialog share = OrderConfirmActivityTest.showing(R.id.b2c_share_dialog_share_wx_bh);
    assertEquals("2位", ((TextView) share.findViewById(R.id.tvNumber)).getText().toString());
    assertNull(backend.last("/order/app/orderUserCart/selectPayConfigList"));
  }

  @Test
  public void noOrders_showsTheEmptyView() throws Exception {
    backend.put("/order/order/userOrderList", "{\"nextPage\":0,\"orderList\":[]}");
    B2COrderListActivity activity = open(0);
    androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.b2c_order_list_view_pager);
    // Waits for the request as well as the empty view, so the check applies to the loaded, empty
    // response rather than the state before it.
    assertTrue(waitFor(() -> backend.last("/order/order/userOrderList") != null
        && pager.getChildAt(0).findViewById(R.id.b2c_order_list_pager_empty_view).getVisibility() == View.VISIBLE));
  }

  @Test
  public void openedAtATab_loadsThatTab() throws Exception {
    backend.put("/order/order/userOrderList", SHIPPED);
    // Opening at tab 3 must select both tab 3 and pager item 3, and fill that page.
    B2COrderListActivity activity = open(3);
    com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.b2c_order_list_tab_layout);
    assertTrue(waitFor(() -> tabs.getSelectedTabPosition() == 3 && shownList(activity) != null));
    androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.b2c_order_list_view_pager);
    assertEquals(3, pager.getCurrentItem());
  }

  @Test
  public void swipingToAnotherStatus_loadsThatPage() throws Exception {
    backend.put("/order/order/userOrderList", SHIPPED);
    B2COrderListActivity activity = open(0);
    assertTrue(waitFor(() -> shownList(activity) != null));
    androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.b2c_order_list_view_pager);
    // After moving to item 2, the test expects exactly two attached pages to hold rows, so the
    // move must load the new page.
    pager.setCurrentItem(2);
    assertTrue(waitFor(() -> {
      int filled = 0;
      for (int i = 0; i < pager.getChildCount(); i++) {
        RecyclerView list = pager.getChildAt(i).findViewById(R.id.b2c_order_list_pager_recycler_view);
        filled += list.getChildCount() > 0 ? 1 : 0;
      }
      return filled == 2;
    }));
  }
}
