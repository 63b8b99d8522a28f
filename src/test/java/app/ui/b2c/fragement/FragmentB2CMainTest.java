/*
 * Robolectric tests for FragmentB2CMain, the tab that ActHome shows in home_pages. open() stores a
 * login with token t1 and a profile, starts ActHome, and returns the tab once it is attached.
 * Tests then feed index and recommended-product answers and check the product cards, the strips
 * that open other pages, the gift-VIP popup and the failed product request. The controller kept in
 * a field is destroyed after each test.
 */
package app.ui.b2c.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActHome;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.b2c.B2cSearchActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FragmentB2CMainTest extends AppTestBase {
  /**
   * One recommended product with a zero vipSellingPrice, which goes with the VIP price block being
   * hidden; originalPrice is expected as "￥59.00".
   */
  static final String PRODUCTS = "{\"nextPage\":0,\"productList\":[{\"id\":11,\"prodName\":\"保温杯\","
      + "\"prodImg\":\"a.png\",\"originalPrice\":\"59.00\",\"sellingPrice\":\"39.00\",\"vipSellingPrice\":\"0.00\"}]}";
  /**
   * Index answer with one slider and one category.
   */
  static final String INDEX = "{\"backGround\":\"b.png\",\"sliders\":[{\"imgUrl\":\"s.png\",\"goType\":\"product\","
      + "\"urlParam\":\"11\"}],\"catList\":[{\"id\":\"3\",\"catName\":\"家居\",\"catIcon\":\"c.png\"}]}";

  private ActivityController<ActHome> controller;
  private ActHome home;

  private FragmentB2CMain open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    // The token stored here is the one the popup request must carry in its token header.
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    controller = Robolectric.buildActivity(ActHome.class).setup();
    home = controller.get();
    FragmentB2CMain[] tab = new FragmentB2CMain[1];
    // Waits until home_pages holds a FragmentB2CMain; the assignment inside the condition stores
    // the tab in the one-element array the lambda can write to. The result of waitFor is ignored,
    // so the array stays null if the tab never appears.
    waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_pages) instanceof FragmentB2CMain
        && (tab[0] = (FragmentB2CMain) home.getSupportFragmentManager().findFragmentById(R.id.home_pages)) != null);
    return tab[0];
  }

  @After
  public void closeHome() {
    // Null when open() was never reached, so there is nothing to destroy.
    if (controller != null) {
      controller.destroy();
    }
  }

  @Test
  public void showsRecommendedProducts_andOpensOneAndTheSearch() throws Exception {
    backend.put("/base/app/index/indexIndex", INDEX);
    backend.put("/base/app/index/indexRecommentgoodslist", PRODUCTS);
    FragmentB2CMain tab = open();
    RecyclerView list = tab.getView().findViewById(R.id.shoppingRecyclerView);
    // Both the adapter and the laid-out children must show the one product before a card is read.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
    View card = list.getChildAt(0);
    assertEquals("保温杯", ((TextView) card.findViewById(R.id.b2c_item_product2_title)).getText().toString());
    assertEquals("￥59.00", ((TextView) card.findViewById(R.id.b2c_item_product_sale_origin_price)).getText().toString());
    assertEquals(View.GONE, card.findViewById(R.id.b2c_item_product2_vip_price_layout).getVisibility());
    assertNotNull(backend.last("/base/app/index/indexIndex"));

    card.performClick();
    Intent detail = shadowOf(home).getNextStartedActivity();
    assertEquals(B2CShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());

    tab.getView().findViewById(R.id.lySearch1).performClick();
    assertEquals(B2cSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theStrips_openTheirPages() throws Exception {
    // Categories 3 and -1, two activity strips with backgrounds, and one topic; the target page of
    // each is checked below.
    backend.put("/base/app/index/indexIndex", "{\"sliders\":[],\"catList\":[{\"id\":\"3\",\"catName\":\"家居\"},"
        + "{\"id\":\"-1\",\"catName\":\"全部分类\"}],\"activity\":{\"activityBackground\":\"n.png\",\"activity\":[]},"
        + "\"activityAdsuser\":{\"activityBackground\":\"z.png\",\"activity\":[]},\"topicList\":[{\"id\":\"7\","
        + "\"title\":\"夏日好物\",\"imgUrl\":\"t.png\",\"color\":\"#FFEEDD\",\"productList\":[]}]}");
    backend.put("/base/app/index/indexRecommentgoodslist", PRODUCTS);
    FragmentB2CMain tab = open();
    View root = tab.getView();
    RecyclerView topics = root.findViewById(R.id.activityOneRecyclerView);
    assertTrue(waitFor(() -> topics.getChildCount() == 1 && find(root, "全部分类") != null));
    assertEquals(View.VISIBLE, root.findViewById(R.id.rlActivity).getVisibility());
    // Clears starts made while loading, so each nextStarted() call below returns the start caused
    // by the click just before it.
    shadowOf(home).clearNextStartedActivities();

    root.findViewById(R.id.rlActivity).performClick();
    assertEquals(app.ui.b2c.B2cNewActivity.class.getName(), nextStarted());
    root.findViewById(R.id.okRatioLayout).findViewById(R.id.b2c_main_act_item_img).performClick();
    assertEquals(app.ui.b2c.B2cZeroActivity.class.getName(), nextStarted());
    topics.getChildAt(0).findViewById(R.id.b2c_main_act_item_more).performClick();
    assertEquals(app.ui.b2c.B2CActActivity.class.getName(), nextStarted());
    ((View) find(root, "家居").getParent()).performClick();
    assertEquals(app.ui.b2c.b2cCategory.B2cCategoryDetailActivity.class.getName(), nextStarted());
    ((View) find(root, "全部分类").getParent()).performClick();
    assertEquals(app.ui.b2c.b2cCategory.B2cCategoryActivity.class.getName(), nextStarted());
  }

  private String nextStarted() {
    return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
  }

  /**
   * Depth-first search from view for the first TextView whose text equals text exactly; returns
   * null when none matches.
   */
  private static TextView find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void giftedVip_isAnnouncedInAPopup() throws Exception {
    backend.put("/base/app/index/indexIndex", INDEX);
    backend.put("/base/app/index/indexRecommentgoodslist", PRODUCTS);
    // Gift answer: vip_time "7天" and vip_price "30" are expected in the popup as "奖励7天VIP" and
    // "价值30元".
    backend.put("/v2/app-pop/give-vip-pop", "{\"vip_time\":\"7天\",\"vip_price\":\"30\",\"mall_profit\":\"5%\","
        + "\"album_size\":\"1G\"}");
    open();
    assertTrue(waitFor(() -> popup() != null));
    android.app.Dialog popup = popup();
    assertEquals("奖励7天VIP", ((TextView) popup.findViewById(R.id.tvVipTime)).getText().toString());
    assertEquals("价值30元", ((TextView) popup.findViewById(R.id.tvVipPeice)).getText().toString());
    assertEquals("t1", backend.last("/v2/app-pop/give-vip-pop").header("token"));
  }

  @Test
  public void noGift_showsNoPopup() throws Exception {
    backend.put("/base/app/index/indexIndex", INDEX);
    backend.put("/base/app/index/indexRecommentgoodslist", PRODUCTS);
    // An empty vip_time is expected to show no popup.
    backend.put("/v2/app-pop/give-vip-pop", "{\"vip_time\":\"\"}");
    open();
    assertTrue(waitFor(() -> backend.last("/v2/app-pop/give-vip-pop") != null));
    // The result is ignored; this only gives a popup time to appear before the test asserts that
    // none did.
    waitFor(() -> popup() != null);
    assertEquals(null, popup());
  }

  /** The gift-VIP popup, if one is on screen. */
  private static android.app.Dialog popup() {
    // Scans every dialog shown so far and returns the first one still showing that holds
    // tvVipTime, so other dialogs are skipped.
    for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && dialog.findViewById(R.id.tvVipTime) != null) {
        return dialog;
      }
    }
    return null;
  }

  @Test
  public void productsRefused_saysSo() throws Exception {
    backend.put("/base/app/index/indexIndex", INDEX);
    // A 500 on the recommended products while the index loads normally.
    backend.code("/base/app/index/indexRecommentgoodslist", 500);
    FragmentB2CMain tab = open();
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    RecyclerView list = tab.getView().findViewById(R.id.shoppingRecyclerView);
    // The failed request leaves the adapter with no items.
    assertEquals(0, list.getAdapter().getItemCount());
  }
}
