/*
 * Tests the mall home shell. Before each test a login and profile are stored and the location
 * helper is given the application context; each test then opens MallHomeActivity from an explicit
 * intent. Location is driven by hand: locate() pushes an AMapLocation straight into the helper's
 * listener with the error code the test picks, and the tests treat 0 as a fix and 12 as a failure.
 * Without the location permission no index request is expected. Tests check the recommended goods,
 * the two tabs and their nested list fragments, the category icons, the orders and profile pages,
 * and the intents each tap starts, then destroy the controller.
 */
package app.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.AppTestBase;
import app.component.PullRefreshLayout;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.mall.address.MyAddressActivity;
import app.ui.mall.store.StoreHomeActivity;
import app.util.LocationHelper;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mall shell, started as the store page's "back to the mall" button starts it. */
public class MallHomeActivityTest extends AppTestBase {
  /**
   * Index reply with no sliders or icons, three sort types, one recommended product whose shop id
   * is 4, and no recommended shops.
   */
  static final String HOME = "{\"sliders\":[],\"icons\":[],\"sortTypes\":[{\"id\":\"1\",\"name\":\"综合\"},{\"id\":\"2\",\"name\":\"销量\"},{\"id\":\"3\",\"name\":\"距离\"}],"
      + "\"recommendProduct\":{\"imgUrl\":\"p.png\",\"productList\":[{\"id\":\"21\",\"name\":\"牛肉面\","
      + "\"sellingPrice\":\"12.00\",\"originalPrice\":\"15.00\",\"shopInfo\":{\"id\":\"4\",\"name\":\"小面馆\"}}]},"
      + "\"recommendShop\":{\"shopList\":[]}}";
  private static final String INDEX = "/base/index/getIndexData";

  private ActivityController<MallHomeActivity> controller;

  /**
   * Runs before each test, and the activity is opened later inside each test, so it sees this
   * login and profile.
   */
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.name = "小明";
    UserProfileManager.setProfile(profile);
    // the mall is reached from the home screen, which gives the location helper its context
    LocationHelper.getInstance().setContext(RuntimeEnvironment.getApplication());
  }

  /**
   * The controller is kept in the field so each test can destroy the activity when it ends.
   */
  private MallHomeActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class);
    controller = Robolectric.buildActivity(MallHomeActivity.class, intent).setup();
    return controller.get();
  }

  /**
   * Calls the helper's listener directly, so no location service is involved; latitude, longitude
   * and city are fixed and only the error code varies between tests.
   */
  private static void locate(int error) {
    AMapLocation fix = new AMapLocation("gps");
    fix.setErrorCode(error);
    fix.setLatitude(23.13);
    fix.setLongitude(113.32);
    fix.setCity("广州市");
    fix.setCityCode("020");
    LocationHelper.getInstance().locationListener.onLocationChanged(fix);
  }

  @Test
  public void located_showsTheChoiceGoodsAndTheTabs_andOpensAGoodsStore() throws Exception {
    // The location permission is granted before opening; the refused test leaves this step out.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    backend.put(INDEX, HOME);
    MallHomeActivity activity = open();
    locate(0);
    RecyclerView goods = activity.findViewById(R.id.RecyclerViewOtoMainPreferred);
    assertTrue(waitFor(() -> goods.getChildCount() == 1));
    assertEquals("牛肉面", ((TextView) goods.getChildAt(0).findViewById(R.id.ivItemShoppingTitle)).getText().toString());
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    // Two tabs are expected although three sort types are stubbed, so the tabs are not one per
    // sort type.
    assertEquals(2, tabs.getTabCount());
    assertEquals("附近商家", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_textView)).getText().toString());

    goods.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreHomeActivity.class.getName(), next.getComponent().getClassName());
    // The recommended goods row opens the store by its shop id 4 under storeId, while the
    // goods-page tests expect the product id under shoppingId.
    assertEquals("4", next.getStringExtra("storeId"));
    controller.destroy();
  }

  @Test
  public void locationRefused_showsThePanelThatAsksForIt() throws Exception {
    MallHomeActivity activity = open();
    // The condition never holds, so this call only lets pending work run for the wait's length;
    // its result is ignored.
    waitFor(() -> false);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNotLocation).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
    // With no permission no fix arrives, so no index request is recorded.
    assertEquals(null, backend.last(INDEX));
    controller.destroy();
  }

  @Test
  public void locatingFails_saysSoAndLetsThePlaceBeChosen() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    MallHomeActivity activity = open();
    locate(12);
    assertTrue(waitFor(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlLocationFail).getVisibility());
    // After the failure the location label falls back to 选择位置, so the place can be picked by hand.
    assertEquals("选择位置", ((TextView) activity.findViewById(R.id.tvOtoMainLocation)).getText().toString());
    controller.destroy();
  }

  @Test
  public void retryAfterLocatingFails_failingAgain_endsTheRefresh() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    MallHomeActivity activity = open();
    locate(12);
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlLocationFail).getVisibility() == View.VISIBLE));
    // Tapping retry starts a new refresh, and the second failed fix is expected to bring the
    // refresh layout back to its None state.
    activity.findViewById(R.id.tvLocationFailRefresh).performClick();
    locate(12);
    PullRefreshLayout refresh = activity.findViewById(R.id.otoTopRefresh);
    assertTrue(waitFor(() -> refresh.getState() == RefreshState.None));
    controller.destroy();
  }

  @Test
  public void meTab_showsTheProfile_andOpensTheAddresses() throws Exception {
    MallHomeActivity activity = open();
    // Tapping iv_icon_3 switches to the me page; this test grants no permission and sends no fix.
    activity.findViewById(R.id.iv_icon_3).performClick();
    assertTrue(waitFor(() -> activity.findViewById(R.id.tvMeName) != null));
    assertEquals("小明", ((TextView) activity.findViewById(R.id.tvMeName)).getText().toString());
    activity.findViewById(R.id.lyMeAddress).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MyAddressActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("0", next.getStringExtra("type"));
    controller.destroy();
  }

  /**
   * Polls until a fragment of the given class, nested in the child manager of any fragment of the
   * activity, has a pubRecyclerView with at least one child, then returns that list. The
   * one-element array lets the lambda hand the list back. The wait's result is not checked, so
   * after a timeout the return is the last list found, which may be null or empty.
   */
  private RecyclerView tabList(MallHomeActivity activity, Class<?> tab) throws Exception {
    RecyclerView[] list = new RecyclerView[1];
    waitFor(() -> {
      // the tab pages are nested in the mall home fragment's own (child) manager
      for (androidx.fragment.app.Fragment home : activity.getSupportFragmentManager().getFragments()) {
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
          if (tab.isInstance(f) && f.getView() != null) {
            list[0] = f.getView().findViewById(R.id.pubRecyclerView);
          }
        }
      }
      return list[0] != null && list[0].getChildCount() > 0;
    });
    return list[0];
  }

  @Test
  public void nearbyStoresTab_listsStores_andOpensOneAtItsGoods() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    backend.put(INDEX, HOME);
    // The shop reply has one shop, id 4, with one recommended product, id 21.
    backend.put("/base/index/getShopList", "{\"nextPage\":\"0\",\"shopList\":[{\"id\":\"4\",\"name\":\"小面馆\","
        + "\"shopOpenStatus\":\"1\",\"shopMinDeliverMoney\":\"20\",\"deliveryFee\":\"3\",\"originDeliveryFee\":\"\","
        + "\"recommendGoods\":[{\"id\":\"21\",\"name\":\"牛肉面\",\"sellingPrice\":\"12.00\",\"originalPrice\":\"\"}]}]}");
    MallHomeActivity activity = open();
    locate(0);
    RecyclerView stores = tabList(activity, app.ui.mall.fragement.MallStoreListFragment.class);
    assertEquals(1, stores.getChildCount());
    View row = stores.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvStoreName)).getText().toString());
    assertEquals("牛肉面", ((TextView) row.findViewById(R.id.tvShoppingName1)).getText().toString());
    // Tapping the product slot rather than the whole row opens the store at that product, so the
    // extra is the product id 21.
    row.findViewById(R.id.lyShopping1).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreHomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("21", next.getStringExtra("shoppingId"));
    controller.destroy();
  }

  @Test
  public void choiceGoodsTab_listsGoods() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    backend.put(INDEX, HOME);
    backend.put("/base/index/getChoicenessList", "{\"nextPage\":\"0\",\"productList\":[{\"id\":\"22\",\"name\":\"拌面\","
        + "\"sellingPrice\":\"10.00\",\"originalPrice\":\"\",\"shopInfo\":{\"id\":\"4\",\"name\":\"小面馆\","
        + "\"deliveryFee\":\"3\",\"originDeliveryFee\":\"\",\"shopMinDeliverMoney\":\"20\"}}]}");
    MallHomeActivity activity = open();
    locate(0);
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    assertTrue(waitFor(() -> tabs.getTabCount() == 2));
    // Two tabs are awaited first, so the index reply has built them before the second tab is
    // selected.
    tabs.getTabAt(1).select();
    RecyclerView goods = tabList(activity, app.ui.mall.fragement.ShoppingFragment.class);
    assertEquals(1, goods.getChildCount());
    assertEquals("拌面", ((TextView) goods.getChildAt(0).findViewById(R.id.tvShoppingName)).getText().toString());
    controller.destroy();
  }

  @Test
  public void categoryIcon_opensThatCategorysStores() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // Two icons replace the empty icon list: a topCategory icon with urlParam 11 named 火锅, and a
    // category icon named 全部.
    backend.put(INDEX, HOME.replace("\"icons\":[]", "\"icons\":[{\"goType\":\"topCategory\",\"urlParam\":\"11\","
        + "\"name\":\"火锅\",\"imgUrl\":\"h.png\"},{\"goType\":\"category\",\"name\":\"全部\"}]"));
    MallHomeActivity activity = open();
    locate(0);
    RecyclerView[] icons = new RecyclerView[1];
    // The assignment inside the condition keeps the icon list for the checks after the wait.
    assertTrue(waitFor(() -> (icons[0] = activity.findViewById(R.id.uc_entry_list)) != null && icons[0].getChildCount() == 2));
    assertEquals("火锅", ((TextView) icons[0].getChildAt(0).findViewById(R.id.item_uc_entry_name)).getText().toString());
    icons[0].getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(app.ui.mall.category.CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
    // urlParam 11 becomes the categoryId extra and the icon's name the name extra.
    assertEquals("11", next.getStringExtra("categoryId"));
    assertEquals("火锅", next.getStringExtra("name"));
    // The category icon opens the all-categories page rather than a detail page.
    icons[0].getChildAt(1).performClick();
    assertEquals(app.ui.mall.category.AllCategoryActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    controller.destroy();
  }

  @Test
  public void ordersTab_listsMyOrders() throws Exception {
    // An order list with one order from 小面馆; this test needs no permission or fix, and iv_icon_2
    // switches to the orders page.
    backend.put("/order/order/selectOrderPageList", "{\"nextPage\":\"0\",\"orderList\":[{\"orderInfo\":{\"id\":\"7\","
        + "\"orderStatusName\":\"待支付\",\"orderPayMoney\":\"25.50\",\"canPay\":\"1\",\"canComment\":\"0\"},"
        + "\"shopInfo\":{\"name\":\"小面馆\"},\"productList\":[{\"orderGoodsName\":\"牛肉面\"}]}]}");
    MallHomeActivity activity = open();
    activity.findViewById(R.id.iv_icon_2).performClick();
    RecyclerView[] list = new RecyclerView[1];
    assertTrue(waitFor(() -> (list[0] = activity.findViewById(R.id.publicRecyclerView)) != null && list[0].getChildCount() == 1));
    assertEquals("小面馆", ((TextView) list[0].getChildAt(0).findViewById(R.id.tvOrderName)).getText().toString());
    controller.destroy();
  }
}
