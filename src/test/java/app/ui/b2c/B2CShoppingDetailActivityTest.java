/*
 * Exercises the product detail screen from loading through its dialogs. It fetches the product by
 * id and renders price, shipping, stock, services, spread fees and detail pictures. It drives
 * buying through the SKU chooser dialog to order confirmation, including the free-product check, a
 * zero count and a sold-out product. Other tests cover customer service, both share targets, a
 * refused detail, and taps on the banner or services made before the detail answer arrives; the
 * backend is locked to hold that answer back. Helpers poll until the screen or dialog is ready,
 * and the click throttle is reset so buy taps are not swallowed.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.b2c.ProductBaseInfo;
import app.ui.b2c.order.OrderConfirmActivity;
import app.ui.b2c.order.OrderConfirmActivityTest;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class B2CShoppingDetailActivityTest extends AppTestBase {
  /**
   * The minimal detail: stock 5, a delivery fee of 0 (shown as free shipping), a VIP price of 0.00
   * and one image. Other constants and tests derive variants from it by string replacement, so
   * edits here change them too.
   */
  static final String DETAIL = "{\"productInfo\":{\"id\":11,\"prodName\":\"保温杯\",\"prodStatus\":1,\"prodStock\":5,"
      + "\"sellingPrice\":\"39.00\",\"originalPrice\":\"59.00\",\"vipSellingPrice\":\"0.00\",\"prodDeliveryFee\":0,"
      + "\"prodImgs\":[{\"url\":\"a.png\"}]}}";
  /**
   * skuName is itself a JSON string inside the JSON, hence the doubled escapes. The default SKU
   * has stock 5 and the same prices as the detail.
   */
  static final String SKUS = "{\"default\":{\"id\":21,\"skuName\":\"[{\\\"name\\\":\\\"颜色\\\",\\\"val\\\":\\\"白\\\"}]\","
      + "\"skuStock\":5,\"skuSellingPrice\":39.0,\"skuOriginPrice\":59.0},"
      + "\"attrList\":[{\"name\":\"颜色\",\"valList\":[{\"id\":\"1\",\"val\":\"白\"}]}]}";

  /** The buy dialog's OK lets one tap through per second, counted in real time across tests. */
  @org.junit.Before
  public void allowClicks() {
    // Zero lies far in the past in real time, so the first throttled tap of each test is let
    // through.
    app.util.ClickThrottle.lastClickTime = 0;
  }

  /** Butterknife re-enables clicks from a posted task: run it before the looper is reset. */
  @After
  public void runPostedTasks() {
    // Runs before teardown so tasks posted during the test still execute.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private B2CShoppingDetailActivity open() throws Exception {
    ProductBaseInfo info = new ProductBaseInfo();
    info.id = 11;
    info.prodName = "保温杯";
    Intent intent = B2CShoppingDetailActivity.createIntent(RuntimeEnvironment.getApplication(), info);
    B2CShoppingDetailActivity activity = Robolectric.buildActivity(B2CShoppingDetailActivity.class, intent).setup().get();
    // The waitFor result is ignored, so open returns even if the screen finished or never showed
    // the name; tests that expect closing check isFinishing themselves.
    waitFor(() -> backend.last("/product/product/goodsDetail") != null && !activity.isFinishing()
        && "保温杯".equals(text(activity, R.id.b2c_product_detail_name)));
    return activity;
  }

  private static Dialog chooser() throws Exception {
    // Checking for the count input tells the SKU chooser apart from any other dialog that might be
    // the latest one.
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.b2c_product_buy_input_num) != null));
    return ShadowDialog.getLatestDialog();
  }

  private static String text(B2CShoppingDetailActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheProduct_thenBuysThroughTheSkuChooser() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL);
    backend.put("/product/product/newGoodsSkulist", SKUS);
    B2CShoppingDetailActivity activity = open();
    // The main price is shown without a currency sign, while the original price gets "￥" in front.
    assertEquals("39.00", text(activity, R.id.b2c_product_detail_price1));
    assertEquals("￥59.00", text(activity, R.id.b2c_item_product_sale_origin_price));
    // A delivery fee of 0 shows the free-shipping text.
    assertEquals("包邮", text(activity, R.id.b2c_product_detail_yun_fei));
    // With stock 5, the sold-out bar stays hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_product_detail_buy_layout2).getVisibility());

    activity.findViewById(R.id.b2c_product_detail_buy_btn).performClick();
    Dialog chooser = chooser();
    EditText count = chooser.findViewById(R.id.b2c_product_buy_input_num);
    // The chooser opens with a count of 1.
    assertEquals("1", count.getText().toString());
    chooser.findViewById(R.id.b2c_product_buy_ok_btn).performClick();
    // A one-element array lets the polling lambda hand the started intent back out.
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertEquals(OrderConfirmActivity.class.getName(), next[0].getComponent().getClassName());
    // Confirming the chooser must send a buy-now request before the order confirmation screen
    // starts.
    assertNotNull(backend.last("/order/app/orderUserCart/cartBuynow"));
  }

  @Test
  public void customerService_opensTheAgentsChatWithTheProduct() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL);
    // The customer-service endpoint names the agent; the chat screen then gets the product in its
    // "product" extra.
    backend.put("/base/app/index/kefu", "{\"name\":\"20009\"}");
    B2CShoppingDetailActivity activity = open();
    activity.findViewById(R.id.b2c_product_detail_client_service).performClick();
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertEquals(app.ui.chat.BHChatActivity.class.getName(), next[0].getComponent().getClassName());
    assertTrue(next[0].getStringExtra("product").contains("保温杯"));
  }

  /**
   * Inserts services, spread fees for three member levels and one 100×100 detail picture just
   * before "prodImgs". This relies on that key appearing exactly once in DETAIL.
   */
  static final String DETAIL_FULL = DETAIL.replace("\"prodImgs\"", "\"prodServices\":[{\"name\":\"7天无理由\","
      + "\"desc\":\"签收7天内可退\"}],\"prodSpreadFee\":{\"user\":\"1.00\",\"vip\":\"2.00\",\"gold\":\"3.00\"},"
      + "\"prodDetails\":[{\"url\":\"d.png\",\"width\":\"100\",\"height\":\"100\"}],\"prodImgs\"");

  @Test
  public void servicesSpreadFeesAndDetailPictures() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL_FULL);
    B2CShoppingDetailActivity activity = open();
    androidx.recyclerview.widget.RecyclerView services = activity.findViewById(R.id.b2c_product_detail_service_list);
    assertTrue(waitFor(() -> services.getChildCount() == 1));
    assertEquals("7天无理由", ((TextView) services.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    services.getChildAt(0).performClick();
    // The shared helper from the order confirmation tests waits for a showing dialog that contains
    // the given view.
    Dialog sheet = OrderConfirmActivityTest.showing(android.R.id.closeButton);
    androidx.recyclerview.widget.RecyclerView rows = sheet.findViewById(android.R.id.list);
    // The services sheet has one row per service, here one.
    assertEquals(1, rows.getAdapter().getItemCount());
    sheet.findViewById(android.R.id.closeButton).performClick();
    // Drains the close before the next dialog is opened, so the latest dialog is the fees one.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_product_detail_tf_sy).getVisibility());
    activity.findViewById(R.id.b2c_product_detail_tf_sy).performClick();
    Dialog fees = ShadowDialog.getLatestDialog();
    // The user, vip and gold fees are bound to text1, text2 and title in that order, each after
    // its own label.
    assertEquals("普通会员铁粉收益：1.00", ((TextView) fees.findViewById(android.R.id.text1)).getText().toString());
    assertEquals("VIP会员铁粉收益：2.00", ((TextView) fees.findViewById(android.R.id.text2)).getText().toString());
    assertEquals("渠道代理商铁粉收益：3.00", ((TextView) fees.findViewById(android.R.id.title)).getText().toString());

    androidx.recyclerview.widget.RecyclerView pictures = activity.findViewById(R.id.b2c_product_detail_image_list);
    // the pictures sit in the page's scroll view, below the fold of the test screen
    assertTrue(waitFor(() -> pictures.getChildCount() == 1 && pictures.getChildAt(0).getHeight() > 0));
    // A long press on a detail picture asks before saving it.
    pictures.getChildAt(0).performLongClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("保存图片？", ((TextView) ask.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    assertEquals("保存", ((TextView) ask.findViewById(R.id.dialog_alert_confirm_confirm)).getText().toString());
  }

  @Test
  public void noSpreadFee_hidesItsRow() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL);
    B2CShoppingDetailActivity activity = open();
    // Without prodSpreadFee in the answer, the spread-fee row stays hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_product_detail_tf_sy).getVisibility());
  }

  @Test
  public void shareInTheApp_opensThePublicShare() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL);
    backend.put("/bhb2cUser/app/share/shareWXFriend", "{\"title\":\"保温杯\",\"img\":\"a.png\"}");
    B2CShoppingDetailActivity activity = open();
    activity.findViewById(R.id.b2c_product_detail_share).performClick();
    // Waits for the share dialog by its in-app target, then taps that target; the share endpoint's
    // answer feeds the public share screen.
    Dialog share = OrderConfirmActivityTest.showing(R.id.b2c_share_dialog_share_wx_bh);
    share.findViewById(R.id.b2c_share_dialog_share_wx_bh).performClick();
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertEquals(app.ui.coupon.PublicShareActivity.class.getName(), next[0].getComponent().getClassName());
    assertNotNull(backend.last("/bhb2cUser/app/share/shareWXFriend"));
  }

  @Test
  public void timelineShareRefused_saysSo() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL);
    // Only the timeline share endpoint fails; the test expects the toast "ok" and no started
    // screen.
    backend.code("/bhb2cUser/app/share/shareWX", 500);
    B2CShoppingDetailActivity activity = open();
    activity.findViewById(R.id.b2c_product_detail_share).performClick();
    OrderConfirmActivityTest.showing(R.id.b2c_share_dialog_share_wx_timeline)
        .findViewById(R.id.b2c_share_dialog_share_wx_timeline).performClick();
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  /**
   * Adds isFreeProduct and adsProductStatus right after prodStock, turning DETAIL into a free
   * product.
   */
  static final String FREE = DETAIL.replace("\"prodStock\":5,", "\"prodStock\":5,\"isFreeProduct\":1,\"adsProductStatus\":1,");

  @Test
  public void freeProduct_checksItCanBeHad_thenOpensTheZeroPriceOrder() throws Exception {
    backend.put("/product/product/goodsDetail", FREE);
    backend.put("/product/product/newGoodsSkulist", SKUS);
    // A canBuyFree of 0 lets the purchase go on; the refusal test uses 1 with a tips text.
    backend.put("/order/app/userOrderPay/canBuyFree", "{\"canBuyFree\":0}");
    B2CShoppingDetailActivity activity = open();
    // Free products hide the share button.
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_product_detail_share).getVisibility());
    activity.findViewById(R.id.b2c_product_detail_buy_btn).performClick();
    Dialog chooser = chooser();
    // Reset again just before the OK tap so that the real-time throttle cannot swallow it after
    // the buy tap.
    app.util.ClickThrottle.lastClickTime = 0;
    chooser.findViewById(R.id.b2c_product_buy_ok_btn).performClick();
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    // The free check must run, and then the buy-now request, before confirmation opens.
    assertNotNull(backend.last("/order/app/userOrderPay/canBuyFree"));
    assertNotNull(backend.last("/order/app/orderUserCart/cartBuynow"));
    assertEquals(OrderConfirmActivity.class.getName(), next[0].getComponent().getClassName());
    // A free order opens confirmation with type "1".
    assertEquals("1", next[0].getStringExtra("type"));
  }

  @Test
  public void freeProductNotAllowed_showsWhy() throws Exception {
    backend.put("/product/product/goodsDetail", FREE);
    backend.put("/product/product/newGoodsSkulist", SKUS);
    backend.put("/order/app/userOrderPay/canBuyFree", "{\"canBuyFree\":1,\"tips\":\"活动余额不足\"}");
    B2CShoppingDetailActivity activity = open();
    activity.findViewById(R.id.b2c_product_detail_buy_btn).performClick();
    Dialog chooser = chooser();
    app.util.ClickThrottle.lastClickTime = 0;
    chooser.findViewById(R.id.b2c_product_buy_ok_btn).performClick();
    // On refusal, the tips text from the answer is shown as the toast.
    assertTrue(waitFor(() -> "活动余额不足".equals(ShadowToast.getTextOfLatestToast())));
    // A refused free check stops the flow before any buy-now request.
    assertNull(backend.last("/order/app/orderUserCart/cartBuynow"));
  }

  @Test
  public void soldOut_saysSo() throws Exception {
    // Stock 0 swaps the buy bar for the sold-out bar and its message.
    backend.put("/product/product/goodsDetail", DETAIL.replace("\"prodStock\":5", "\"prodStock\":0"));
    B2CShoppingDetailActivity activity = open();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_product_detail_buy_layout2).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_product_detail_buy_layout1).getVisibility());
    assertEquals("商品已售完，请看看其他商品吧", text(activity, R.id.b2c_product_detail_buy_layout2));
  }

  @Test
  public void countOfZero_isRefused() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL);
    backend.put("/product/product/newGoodsSkulist", SKUS);
    B2CShoppingDetailActivity activity = open();
    activity.findViewById(R.id.b2c_product_detail_buy_btn).performClick();
    Dialog chooser = chooser();
    ((EditText) chooser.findViewById(R.id.b2c_product_buy_input_num)).setText("");
    // The count input was just emptied; an empty count is treated as zero. The throttle is reset
    // so this tap is checked rather than dropped.
    app.util.ClickThrottle.lastClickTime = 0;
    chooser.findViewById(R.id.b2c_product_buy_ok_btn).performClick();
    // The zero-count toast is read without polling, so the check happens within the click and
    // nothing is sent.
    assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/order/app/orderUserCart/cartBuynow"));
  }

  @Test
  public void bannerTappedBeforeTheDetail_laterTapPreviewsAllItsPictures() throws Exception {
    // Three images in the detail, against one picture known before it arrives.
    backend.put("/product/product/goodsDetail", DETAIL.replace("[{\"url\":\"a.png\"}]",
        "[{\"url\":\"a.png\"},{\"url\":\"b.png\"},{\"url\":\"c.png\"}]"));
    ProductBaseInfo info = new ProductBaseInfo();
    info.id = 11;
    info.prodImg = "p.png";
    Intent intent = B2CShoppingDetailActivity.createIntent(RuntimeEnvironment.getApplication(), info);
    B2CShoppingDetailActivity activity;
    // the stand-in records each request under its own lock: holding it keeps the detail's answer back
    synchronized (backend) {
      activity = Robolectric.buildActivity(B2CShoppingDetailActivity.class, intent).setup().get();
      // The banner is tapped while the detail answer is held back, so the only picture known is
      // prodImg "p.png" from the intent's info.
      activity.findViewById(R.id.ivAdv).performClick();
    }
    // Before the detail, the preview holds exactly that one picture.
    assertEquals(1, ((cn.fenberel.library.base.model.ImageSet) shadowOf(activity).getNextStartedActivity()
        .getSerializableExtra("data")).getIcons().size());
    // Once the price shows, the detail has been applied; idling the looper flushes its remaining
    // tasks before the second tap.
    assertTrue(waitFor(() -> "39.00".equals(text(activity, R.id.b2c_product_detail_price1))));
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.ivAdv).performClick();
    // After the detail, the preview lists all 3 product images.
    assertEquals(3, ((cn.fenberel.library.base.model.ImageSet) shadowOf(activity).getNextStartedActivity()
        .getSerializableExtra("data")).getIcons().size());
  }

  @Test
  public void servicesTappedBeforeTheDetail_waitForIt() throws Exception {
    backend.put("/product/product/goodsDetail", DETAIL_FULL);
    ProductBaseInfo info = new ProductBaseInfo();
    info.id = 11;
    Intent intent = B2CShoppingDetailActivity.createIntent(RuntimeEnvironment.getApplication(), info);
    B2CShoppingDetailActivity activity;
    synchronized (backend) {
      activity = Robolectric.buildActivity(B2CShoppingDetailActivity.class, intent).setup().get();
      // The services row is tapped while the detail is held back. The test then needs only that a
      // later tap opens the services sheet.
      activity.findViewById(R.id.b2c_product_detail_service_layout).performClick();
    }
    assertTrue(waitFor(() -> "39.00".equals(text(activity, R.id.b2c_product_detail_price1))));
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.b2c_product_detail_service_layout).performClick();
    OrderConfirmActivityTest.showing(android.R.id.closeButton);
  }

  @Test
  public void detailRefused_closesTheScreen() throws Exception {
    // A 500 on the detail makes the screen finish itself, which is polled.
    backend.code("/product/product/goodsDetail", 500);
    ProductBaseInfo info = new ProductBaseInfo();
    info.id = 11;
    Intent intent = B2CShoppingDetailActivity.createIntent(RuntimeEnvironment.getApplication(), info);
    B2CShoppingDetailActivity activity = Robolectric.buildActivity(B2CShoppingDetailActivity.class, intent).setup().get();
    assertTrue(waitFor(activity::isFinishing));
  }
}
