/*
 * Checks the order confirm page, started for store id "4". Each test stores a confirm reply built
 * by cart, waits for the bottom total, then works the screen. It submits to payment, refuses to
 * submit without an address, opens the remark page, and offers the mall home when the confirm call
 * fails with code 5001. The controller field lets each test destroy the activity at its end.
 */
package app.ui.mall.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.mall.MallHomeActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirm an order, opened as the store's checkout opens it. */
public class MallSubCarActivityTest extends AppTestBase {
  private static final String CONFIRM = "/order/orderUserCart/cartConfirmdata";
  private static final String SUBMIT = "/order/order/submitOrder";
  /**
   * String.format fills the id and the name suffix with the same number; every item costs 10.00
   * with quantity 1, size 大份 and spice 微辣.
   */
  static final String GOODS = "{\"id\":\"%d\",\"productName\":\"面%d\",\"productSellingPrice\":\"10.00\",\"cartNum\":\"1\","
      + "\"skuName\":\"大份\",\"attrValue\":\"微辣\"}";
  /**
   * Given as a complete "address" entry with a trailing comma, so it can be put straight after the
   * opening brace in cart; passing "" leaves the address out.
   */
  static final String ADDRESS = "\"address\":{\"id\":\"3\",\"addrAddress\":\"体育西路1号\",\"addrRealname\":\"张三\","
      + "\"addrMobile\":\"13800000000\"},";

  /**
   * Builds four goods, 面1 to 面4, separated by commas, and puts the given address text first.
   */
  static String cart(String address) {
    StringBuilder goods = new StringBuilder();
    for (int i = 1; i <= 4; i++) {
      goods.append(i > 1 ? "," : "").append(String.format(GOODS, i, i));
    }
    return "{" + address + "\"cartProductList\":[" + goods + "],\"deliverTime\":\"12:30\",\"extPackNum\":\"0\","
        + "\"orderMemo\":\"\",\"shopInfo\":{\"id\":\"4\",\"name\":\"小面馆\"},\"total\":{\"totalPackageCost\":\"1\","
        + "\"totalDeliveryFee\":\"3\",\"totalOriginDeliveryFee\":\"5\",\"discountMoney\":\"0\",\"payMoney\":\"44.00\"}}";
  }

  /**
   * Kept as a field so each test can destroy the activity at its end.
   */
  private ActivityController<MallSubCarActivity> controller;

  private MallSubCarActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MallSubCarActivity.start(caller, "4");
    controller = Robolectric.buildActivity(MallSubCarActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    return controller.get();
  }

  @Test
  public void showsTheOrder_foldsLongLists_andSubmitsToPayment() throws Exception {
    // The confirm reply has four goods, a full address and a payMoney of 44.00.
    backend.put(CONFIRM, cart(ADDRESS));
    backend.put(SUBMIT, "{\"orderInfo\":{\"id\":\"9\",\"orderNo\":\"M9\"}}");
    MallSubCarActivity activity = open();
    TextView total = activity.findViewById(R.id.tvBottomAllPrice);
    assertTrue(waitFor(() -> "44.00".equals(total.getText().toString())));
    assertEquals("体育西路1号", ((TextView) activity.findViewById(R.id.tvAdress)).getText().toString());
    assertEquals("大约12:30送达", ((TextView) activity.findViewById(R.id.tvSendTime)).getText().toString());
    // Reduction = totalOriginDeliveryFee − totalDeliveryFee = 5 − 3 = 2, shown as 2.0.
    assertEquals("减2.0配送费", ((TextView) activity.findViewById(R.id.tvReducePrice)).getText().toString());
    assertEquals("未选择", ((TextView) activity.findViewById(R.id.tvTableware)).getText().toString());
    RecyclerView goods = activity.findViewById(R.id.recyclerViewShopping);
    // Four rows with four goods while folded: row 3 is the 展开更多 row, so three goods show.
    assertTrue(waitFor(() -> goods.getChildCount() == 4));
    // The tag joins skuName and attrValue with a slash.
    assertEquals("大份/微辣", ((TextView) goods.getChildAt(0).findViewById(R.id.tvItemSubShoppingTag)).getText().toString());
    assertEquals("展开更多", ((TextView) goods.getChildAt(3).findViewById(R.id.tvItemSubMore)).getText().toString());
    // Unfolding leaves five rows for four goods, so one row beyond the goods remains.
    goods.getChildAt(3).performClick();
    assertTrue(waitFor(() -> goods.getChildCount() == 5));

    activity.findViewById(R.id.tvSub).performClick();
    assertTrue(waitFor(activity::isFinishing));
    Intent pay = shadowOf(activity).getNextStartedActivity();
    assertEquals(MallPayActivity.class.getName(), pay.getComponent().getClassName());
    assertEquals("9", pay.getStringExtra("orderNo"));
    // The submit reply's order id "9" is what MallPayActivity gets as orderNo.
    controller.destroy();
  }

  @Test
  public void noAddress_isNotSubmitted() throws Exception {
    // cart("") leaves out the address, and lyAdressNews is hidden.
    backend.put(CONFIRM, cart(""));
    MallSubCarActivity activity = open();
    TextView total = activity.findViewById(R.id.tvBottomAllPrice);
    assertTrue(waitFor(() -> "44.00".equals(total.getText().toString())));
    assertEquals(View.GONE, activity.findViewById(R.id.lyAdressNews).getVisibility());
    activity.findViewById(R.id.tvSub).performClick();
    // The toast is shown right away in the click.
    assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    // The result is ignored; the wait only gives an asynchronous submit time to happen before the
    // check that none was sent.
    waitFor(() -> false);
    assertNull(backend.last(SUBMIT));
    controller.destroy();
  }

  @Test
  public void remark_opensTheRemarkPage() throws Exception {
    // Replaces only the empty memo, so the remark field shows 少辣.
    backend.put(CONFIRM, cart(ADDRESS).replace("\"orderMemo\":\"\"", "\"orderMemo\":\"少辣\""));
    MallSubCarActivity activity = open();
    TextView remark = activity.findViewById(R.id.tvRemarks);
    assertTrue(waitFor(() -> "少辣".equals(remark.getText().toString())));
    remark.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(SubAddRemarksActivity.class.getName(), next.getComponent().getClassName());
    controller.destroy();
  }

  @Test
  public void storeClosed_offersTheMallHome() throws Exception {
    // The confirm call answers code 5001, which leads to the closed-store dialog.
    backend.code(CONFIRM, 5001);
    MallSubCarActivity activity = open();
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    Dialog closed = ShadowDialog.getLatestDialog();
    assertEquals("很抱歉，该店铺已经打烊了，无法继续下单~", ((TextView) closed.findViewById(R.id.tvCouponContent)).getText().toString());
    // tvCancer opens MallHomeActivity and finishes the confirm page.
    closed.findViewById(R.id.tvCancer).performClick();
    assertEquals(MallHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
    controller.destroy();
  }
}
