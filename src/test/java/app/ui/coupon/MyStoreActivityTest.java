/*
 * Checks the store page built from a canned store detail reply: header texts, the coupon list in a
 * tab, the group list, the address tap and the group chat. STORE is a format string whose only
 * slot is group_id, so "66" yields a store with a group and "0" one without. Tests wait for the
 * store name or a list row before reading further, since the page fills in after the reply. One
 * test rebuilds the activity and expects the coupon tab to fill again.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyStoreActivityTest extends AppTestBase {
  private static final String DETAIL = "/v2/store/detail";
  /**
   * The address line is province, city, district, street and house number run together, and
   * received "0" marks the single coupon as not claimed, shown as "免费抢".
   */
  private static final String STORE = "{\"id\":\"4\",\"name\":\"小面馆\",\"description\":\"手工面\","
      + "\"province_name\":\"广东省\",\"city_name\":\"广州市\",\"district_name\":\"天河区\",\"address\":\"体育西路\","
      + "\"house_number\":\"1号\",\"contact_name\":\"王老板\",\"contact_phone\":\"01012345678\",\"group_id\":\"%s\","
      + "\"group_name\":\"面馆福利群\",\"join_group\":\"1\",\"store_coupon\":[{\"id\":\"8\",\"coupon_type\":\"2\","
      + "\"coupon_money\":\"10\",\"coupon_min_consume\":\"100\",\"received\":\"0\"}]}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Started as the coupon detail and the store search start it. */
  private MyStoreActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // start only queues the intent carrying store id 4, and the activity is built from it.
    MyStoreActivity.start(caller, "4");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(MyStoreActivity.class, intent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheStore_itsCouponsAndItsGroup() throws Exception {
    backend.put(DETAIL, String.format(STORE, "66"));
    MyStoreActivity activity = open();
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvStoreDetailName))));
    assertEquals("店铺介绍:手工面", text(activity, R.id.tvStoreDetailContent));
    assertEquals("广东省广州市天河区体育西路1号", text(activity, R.id.tvStoreDetailAddress));
    RecyclerView groups = activity.findViewById(R.id.rvChat);
    // The group list fills only after the reply, so its row count is polled.
    assertTrue(waitFor(() -> groups.getChildCount() == 1));
    assertEquals("面馆福利群", ((TextView) groups.getChildAt(0).findViewById(R.id.tvMyStoreGroupName)).getText().toString());

    RecyclerView coupons = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> coupons != null && coupons.getChildCount() == 1));
    View row = coupons.getChildAt(0);
    assertEquals("(满100可用)", ((TextView) row.findViewById(R.id.tvfullMoney)).getText().toString());
    // An unclaimed coupon offers the "免费抢" action.
    assertEquals("免费抢", ((TextView) row.findViewById(R.id.tvItemGrap)).getText().toString());
    row.performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertNotNull(detail);
    assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
  }

  @Test
  public void recreated_theCouponTabShowsTheStoresCouponsAgain() throws Exception {
    backend.put(DETAIL, String.format(STORE, "0"));
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MyStoreActivity.start(caller, "4");
    // The controller is kept so the same activity can be recreated later in the test.
    ActivityController<MyStoreActivity> controller =
        Robolectric.buildActivity(MyStoreActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    assertTrue(waitFor(() -> {
      // The list is looked up on every poll because recreation replaces the activity and its
      // views.
      RecyclerView coupons = controller.get().findViewById(R.id.publicRecyclerView);
      return coupons != null && coupons.getChildCount() == 1;
    }));
    // rotation: the system rebuilds the screen and restores its coupon tab
    controller.recreate();
    assertTrue(waitFor(() -> {
      RecyclerView coupons = controller.get().findViewById(R.id.publicRecyclerView);
      return coupons != null && coupons.getChildCount() == 1;
    }));
  }

  @Test
  public void storeWithoutGroup_hidesTheGroupList() throws Exception {
    backend.put(DETAIL, String.format(STORE, "0"));
    MyStoreActivity activity = open();
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvStoreDetailName))));
    // group_id "0" leaves the group list hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.rvChat).getVisibility());
  }

  @Test
  public void address_withoutAMapApp_saysSo_andOffersTheMarket() throws Exception {
    backend.put(DETAIL, String.format(STORE, "0"));
    MyStoreActivity activity = open();
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvStoreDetailName))));
    activity.findViewById(R.id.tvStoreDetailAddress).performClick();
    // With no map app installed, the address tap shows this toast and starts a market intent whose
    // data names the map app's package.
    assertEquals("您还未安装地图软件", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());
  }

  @Test
  public void joinedGroup_opensItsChat() throws Exception {
    backend.put(DETAIL, String.format(STORE, "66"));
    MyStoreActivity activity = open();
    RecyclerView groups = activity.findViewById(R.id.rvChat);
    assertTrue(waitFor(() -> groups.getChildCount() == 1));
    // A click on the joined group's row opens its chat.
    groups.getChildAt(0).performClick();
    Intent chat = shadowOf(activity).getNextStartedActivity();
    assertEquals(app.ui.chat.BHChatActivity.class.getName(), chat.getComponent().getClassName());
    // The chat intent's data carries the group id 66 as targetId.
    assertTrue(chat.getDataString(), chat.getDataString().contains("targetId=66"));
  }
}
