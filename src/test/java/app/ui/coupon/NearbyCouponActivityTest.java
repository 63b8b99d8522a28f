/*
 * Exercises the nearby coupon screen: its category tabs, its first nearby tab of coupon cards,
 * closing when there are no categories, and the store check before publishing. open() starts the
 * screen as the app does and, once it is set up, pushes a location fix straight into
 * LocationHelper's listener. That fix has a city and coordinates but no address, which the
 * location label reacts to. Tests that leave the screen open drive it through pause, stop and
 * destroy at the end.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;

import app.AppTestBase;
import app.model2.Login;
import app.util.LocationHelper;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NearbyCouponActivityTest extends AppTestBase {
  /**
   * Path of the category list that the tabs are built from.
   */
  private static final String CATEGORIES = "/v2/store/coupon-category/list";

  @Before
  public void loggedInWithLocationGranted() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // Both location permissions are granted on the application before any activity starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  /** Started as the app starts it, from another activity. */
  private ActivityController<NearbyCouponActivity> open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    NearbyCouponActivity.start(caller);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    assertEquals(NearbyCouponActivity.class.getName(), intent.getComponent().getClassName());
    // setup() runs first, so the screen's listener is in place before the fix arrives.
    ActivityController<NearbyCouponActivity> controller =
        Robolectric.buildActivity(NearbyCouponActivity.class, intent).setup();
    // the device's location fix, as the AMap client hands it over (no street address yet)
    AMapLocation fix = new AMapLocation("gps");
    fix.setErrorCode(0);
    fix.setLatitude(23.13);
    fix.setLongitude(113.32);
    fix.setCity("广州市");
    fix.setCityCode("020");
    // With no address the place has no name yet, so the label asks for a place.
    fix.setAddress(null);
    // Calls LocationHelper's listener directly, the same way the location client would deliver a
    // fix.
    LocationHelper.getInstance().locationListener.onLocationChanged(fix);
    return controller;
  }

  @Test
  public void showsTheCategoryTabs_behindNearbyFirst() throws Exception {
    // An empty coupon page keeps the first tab empty, so this test looks only at the tabs.
    backend.put("/v2/store/coupon-index/list", "{\"data\":[]}");
    backend.put(CATEGORIES, "[{\"id\":\"1\",\"cat_name\":\"美食\"},{\"id\":\"2\",\"cat_name\":\"丽人\"}]");
    ActivityController<NearbyCouponActivity> controller = open();
    NearbyCouponActivity activity = controller.get();
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    // Three tabs: the fixed nearby tab first, then one for each of the two categories.
    assertTrue(waitFor(() -> tabs.getTabCount() == 3));
    assertEquals("附近优选", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_textView)).getText().toString());
    assertEquals("美食", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_item_textView)).getText().toString());
    // no place known yet: the label asks for one
    assertEquals("选择位置", ((TextView) activity.findViewById(R.id.tvNearbyCouponLocation)).getText().toString());
    controller.pause().stop().destroy();
  }

  @Test
  public void noCategories_closesTheScreen() throws Exception {
    // An empty category list means there is nothing to show.
    backend.put(CATEGORIES, "[]");
    ActivityController<NearbyCouponActivity> controller = open();
    NearbyCouponActivity activity = controller.get();
    // The screen closes by itself and toasts why.
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("暂无分类", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noCategories_closingLetsGoOfTheEventBus() throws Exception {
    backend.put(CATEGORIES, "[]");
    ActivityController<NearbyCouponActivity> controller = open();
    // Waits until the screen is finishing before tearing it down.
    assertTrue(waitFor(controller.get()::isFinishing));
    controller.pause().stop().destroy();
    // After destroy the activity must no longer be registered on the default EventBus.
    assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(controller.get()));
  }

  @Test
  public void nearbyFirstTab_showsCouponCards_andOpensOne() throws Exception {
    backend.put("/v2/store/coupon-index/list", "{\"data\":[{\"id\":\"8\",\"name\":\"小面馆\",\"main_category_name\":\"美食\","
        + "\"distance\":\"800m\",\"coupon_type\":\"2\",\"coupon_money\":\"10\",\"coupon_min_consume\":\"100\","
        + "\"received\":\"0\"}]}");
    backend.put(CATEGORIES, "[{\"id\":\"1\",\"cat_name\":\"美食\"}]");
    ActivityController<NearbyCouponActivity> controller = open();
    NearbyCouponActivity activity = controller.get();
    androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.viewPager);
    androidx.recyclerview.widget.RecyclerView[] cards = new androidx.recyclerview.widget.RecyclerView[1];
    // Polls until the nearby tab's list exists and has bound its one card; the assignment inside
    // the lambda hands that list back out.
    assertTrue(waitFor(() -> (cards[0] = pager.findViewById(R.id.publicRecyclerView)) != null && cards[0].getChildCount() == 1));
    android.view.View card = cards[0].getChildAt(0);
    assertEquals("小面馆", ((TextView) card.findViewById(R.id.tvGroupCouponStoreName)).getText().toString());
    // The card joins main_category_name and distance with a bar and a prefix.
    assertEquals("美食|距我800m", ((TextView) card.findViewById(R.id.ivGroupCouponStoreContent)).getText().toString());
    // With received "0" the grab button offers the coupon instead of showing it as taken.
    assertEquals("免费抢", ((TextView) card.findViewById(R.id.tvItemGrap)).getText().toString());
    card.findViewById(R.id.tvItemGrap).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail screen gets the card's id, "8", as couponId.
    assertEquals("8", detail.getStringExtra("couponId"));
    controller.pause().stop().destroy();
  }

  @Test
  public void publishing_withoutAStore_asksForTheStoreCheckFirst() throws Exception {
    backend.put("/v2/store/coupon-index/list", "{\"data\":[]}");
    backend.put(CATEGORIES, "[{\"id\":\"1\",\"cat_name\":\"美食\"}]");
    // An empty profile means the user has no checked store.
    app.util.UserProfileManager.setProfile(new app.model2.UserProfile());
    ActivityController<NearbyCouponActivity> controller = open();
    NearbyCouponActivity activity = controller.get();
    activity.findViewById(R.id.tvNearbyCouponSend).performClick();
    // Tapping publish asks for the store status, then shows a dialog telling the user to finish
    // the store check.
    assertTrue(waitFor(() -> backend.last("/v2/store/status") != null
        && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
        && CouponDetailActivityTest.OrderDialogs.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "完成店铺认证后，即可发布优惠券。")));
    assertTrue(CouponDetailActivityTest.OrderDialogs.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "去认证"));
    // No publishing screen is opened while the store check is missing.
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
    controller.pause().stop().destroy();
  }
}
