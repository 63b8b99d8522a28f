/*
 * Drives the merchant's coupon statistics screen against canned replies for the coupon detail and
 * holder list paths, logging in first so requests carry a token. Each test starts the screen
 * through its own start helper, waits for the asynchronous load, then reads the tabs, header texts
 * and the holders list. The can_off_shelf, can_on_shelf and can_delete flags in the detail reply
 * decide which bottom actions appear, and their confirmation dialog is shown only after the main
 * looper is idled.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A published coupon's statistics: claimed / used / not claimed, and the holders. */
public class MerchantCouponDetailActivityTest extends AppTestBase {
  private static final String DETAIL = "/v2/store/coupon-admin/coupon-detail";
  private static final String CARDS = "/v2/store/coupon-admin/coupon-card-list";
  /**
   * The counts feed the labels: received 3 becomes the first tab "已领取3", used 2 the second tab
   * "已消费2", and not received 5 the header "未领取5"; the flag trio offers only taking the coupon off
   * the shelf.
   */
  private static final String COUPON = "{\"store\":{\"name\":\"小面馆\"},\"coupon_info\":{\"id\":\"31\","
      + "\"coupon_title\":\"满100减10\",\"coupon_type_str\":\"满减券\",\"coupon_use_stime\":\"2026-12-01\","
      + "\"coupon_use_etime\":\"2026-12-31\",\"coupon_recevied_num\":\"3\",\"coupon_used_num\":\"2\","
      + "\"coupon_not_received_num\":\"5\",\"coupon_status\":\"1\",\"can_off_shelf\":\"1\",\"can_on_shelf\":\"0\","
      + "\"can_delete\":\"0\"}}";
  /**
   * next_page "0" keeps the holder list to this one row, whose id 77 is what a row click forwards,
   * not the coupon id 31.
   */
  private static final String HOLDERS = "{\"next_page\":\"0\",\"list\":[{\"id\":\"77\",\"coupon_sn\":\"A001\","
      + "\"coupon_status_text\":\"未使用\",\"coupon_use_status\":\"1\",\"user_get_time\":\"2026-12-10 09:00\","
      + "\"coupon_user\":{\"id\":\"9\",\"nickname\":\"小李\",\"pic\":\"\"}}]}";

  /**
   * Runs before every test so the screen finds a session with token "t1".
   */
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Started as a row of the store's coupon list starts it. */
  private MerchantCouponDetailActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MerchantCouponDetailActivity.start(caller, "31");
    // start only queues an intent on the caller; the real activity is built from that intent, so
    // it gets whatever extras start put there.
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(MerchantCouponDetailActivity.class, intent).setup().get();
  }

  private static String tabText(TabLayout tabs, int index) {
    // Tabs carry a custom view, so the label is read from its own TextView rather than the tab's
    // text.
    return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_item_textView)).getText().toString();
  }

  @Test
  public void showsTheCounts_andTheHolders() throws Exception {
    backend.put(DETAIL, COUPON);
    backend.put(CARDS, HOLDERS);
    MerchantCouponDetailActivity activity = open();
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    // Tabs are added only after the detail reply arrives, so the count is polled rather than read
    // at once.
    assertTrue(waitFor(() -> tabs.getTabCount() == 2));
    assertEquals("已领取3", tabText(tabs, 0));
    assertEquals("已消费2", tabText(tabs, 1));
    assertEquals("未领取5", ((TextView) activity.findViewById(R.id.tvCouponDetailNumber)).getText().toString());
    assertEquals("小面馆", ((TextView) activity.findViewById(R.id.tvCouponDetailStoreName)).getText().toString());

    ViewPager2 pager = activity.findViewById(R.id.viewPager);
    // The one-slot array lets the polling lambda hand back the list it finds, because the list
    // lives in a pager page that may not be built yet.
    RecyclerView[] list = new RecyclerView[1];
    assertTrue(waitFor(() -> {
      list[0] = pager.findViewById(R.id.publicRecyclerView);
      return list[0] != null && list[0].getChildCount() == 1;
    }));
    View row = list[0].getChildAt(0);
    assertEquals("小李", ((TextView) row.findViewById(R.id.tvCouponUserName)).getText().toString());
    assertEquals("券号:A001", ((TextView) row.findViewById(R.id.tvCouponSn)).getText().toString());
    assertEquals("满减券", ((TextView) row.findViewById(R.id.tvCouponName)).getText().toString());
    // A holder row click opens that holder's coupon with the row id as couponId.
    row.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MerchantUserCouponDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("77", next.getStringExtra("couponId"));
  }

  @Test
  public void publishedCoupon_isTakenOffShelfFromItsDetail() throws Exception {
    backend.put(DETAIL, COUPON);
    backend.put(CARDS, HOLDERS);
    MerchantCouponDetailActivity activity = open();
    View bottom = activity.findViewById(R.id.lyBottom);
    assertTrue(waitFor(() -> bottom.getVisibility() == View.VISIBLE));
    TextView offShelf = bottom.findViewById(R.id.tvMystoreOffShelf);
    assertEquals("下架", offShelf.getText().toString());
    offShelf.performClick();
    // Idling the main looper lets the confirmation dialog appear before its confirm view is looked
    // up.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.tvOpen).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/store/coupon-admin/offshelf") != null));
  }

  @Test
  public void useRule_isShownInItsRow() throws Exception {
    // Splices a use-rule field in just before coupon_status, leaving the rest of the reply
    // unchanged.
    backend.put(DETAIL, COUPON.replace("\"coupon_status\"", "\"coupon_use_rule\":\"每桌限用一张\",\"coupon_status\""));
    backend.put(CARDS, HOLDERS);
    MerchantCouponDetailActivity activity = open();
    TextView rule = activity.findViewById(R.id.tvCouponDetailRole);
    assertTrue(waitFor(() -> "每桌限用一张".equals(rule.getText().toString())));

    // The second detail screen is built directly with couponId 31 and status 1 and must show the
    // same rule from the same reply.
    Intent intent = new Intent(activity, MerchantCouponDetailDetailActivity.class).putExtra("couponId", "31").putExtra("status", "1");
    Activity detail = Robolectric.buildActivity(MerchantCouponDetailDetailActivity.class, intent).setup().get();
    TextView detailRule = detail.findViewById(R.id.tvCouponDetailRole);
    assertTrue(waitFor(() -> "每桌限用一张".equals(detailRule.getText().toString())));
  }

  @Test
  public void detailRefused_showsNoTabs() throws Exception {
    // With the detail call answered by 500, no tab is added and the toast carries "ok".
    backend.code(DETAIL, 500);
    MerchantCouponDetailActivity activity = open();
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
  }

  @Test
  public void offShelfCoupon_isDeletedFromItsDetail_andThePageCloses() throws Exception {
    // Flipping the flags turns the left bottom action into delete and the right one into putting
    // the coupon back on the shelf.
    backend.put(DETAIL, COUPON.replace("\"can_off_shelf\":\"1\",\"can_on_shelf\":\"0\",\"can_delete\":\"0\"",
        "\"can_off_shelf\":\"0\",\"can_on_shelf\":\"1\",\"can_delete\":\"1\""));
    backend.put(CARDS, HOLDERS);
    MerchantCouponDetailActivity activity = open();
    View bottom = activity.findViewById(R.id.lyBottom);
    TextView delete = bottom.findViewById(R.id.tvMystoreOffShelf);
    assertTrue(waitFor(() -> "删除".equals(delete.getText().toString())));
    assertEquals("上架", ((TextView) bottom.findViewById(R.id.tvMystoreShare)).getText().toString());
    delete.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.tvOpen).performClick();
    // Confirmed deletion closes the screen; the request is checked once the close is seen.
    assertTrue(waitFor(activity::isFinishing));
    assertTrue(backend.last("/v2/store/coupon-admin/delete-coupon") != null);
  }
}
