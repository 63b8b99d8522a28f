/*
 * Drives the store owner's coupon screen through its tabs against canned replies for the coupon
 * list and the notice list. open() fills both replies and starts the screen the way its own
 * start() builds the intent. tab() switches the pager and waits until the chosen page's list shows
 * its one row. confirm() presses the confirming button of whatever dialog the last tap opened.
 * Most tests tap a row action, confirm, then wait for the matching request and the row's removal.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.dialog.CouponTimeDialog;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.coupon.MyStoreCouponModel;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyStoreCouponActivityTest extends AppTestBase {
  /**
   * Path of the coupon list request; each tab's page is answered from this one path.
   */
  private static final String LIST = "/v2/store/coupon-admin/list";
  private static final String NOTICES = "/v2/store/coupon-admin/notice-list";
  /** The same page answers every tab (the stand-in cannot read which status a tab asks for). */
  private static final String COUPONS = "{\"has_nextpage\":\"0\",\"shop_list\":[{\"id\":\"4\",\"name\":\"小面馆\"}],"
      + "\"shelf_time_list\":[{\"id\":\"7\",\"label\":\"7天\",\"need_vip\":\"0\"}],"
      + "\"list\":[{\"id\":\"31\",\"coupon_title\":\"满100减10\",\"coupon_use_etime\":\"2026-12-31\","
      + "\"coupon_used_num\":\"2\",\"coupon_recevied_num\":\"3\",\"coupon_total_num\":\"10\",\"coupon_timetype\":\"7\","
      + "\"can_delete\":\"1\",\"can_off_shelf\":\"1\",\"can_on_shelf\":\"1\"}]}";
  /**
   * One notice with next_page "0", so the notice tab shows a single row and no further page.
   */
  private static final String NOTICE_PAGE = "{\"next_page\":\"0\",\"list\":[{\"user_coupon_id\":\"77\","
      + "\"coupon_title\":\"满100减10\",\"notice_time\":\"2026-12-15 10:00\",\"notice_status\":\"1\","
      + "\"coupon_user\":{\"id\":\"9\",\"nickname\":\"小李\",\"pic\":\"\"}}]}";

  @Before
  public void loggedIn() {
    // Sets a login with a token and an empty profile before any activity is built, so every test
    // starts logged in.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  /** Started as the merchant page starts it. */
  private ActivityController<MyStoreCouponActivity> open() throws Exception {
    // Both replies are put before setup(), so anything the screen asks for while it is created
    // already has an answer.
    backend.put(LIST, COUPONS);
    backend.put(NOTICES, NOTICE_PAGE);
    // A real caller lets MyStoreCouponActivity.start build its own intent with the shop id "4",
    // instead of the test guessing the extras.
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MyStoreCouponActivity.start(caller, "4");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    // setup() runs create, start and resume, so the tabs and their first loads begin here.
    return Robolectric.buildActivity(MyStoreCouponActivity.class, intent).setup();
  }

  /** The list of the given tab, once it shows its one row. */
  private static RecyclerView tab(MyStoreCouponActivity activity, int index) throws Exception {
    ViewPager2 pager = activity.findViewById(R.id.viewPager);
    // The pager's adapter is set asynchronously, so switching pages before it exists would do
    // nothing.
    assertTrue(waitFor(() -> pager.getAdapter() != null));
    // Jumps without smooth scrolling, so the page is bound without waiting on an animation.
    pager.setCurrentItem(index, false);
    // One-slot array, because the lambda cannot assign a local variable and the found list must
    // come back out.
    RecyclerView[] list = new RecyclerView[1];
    assertTrue(waitFor(() -> {
      // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
      RecyclerView inner = (RecyclerView) pager.getChildAt(0);
      RecyclerView.ViewHolder holder = inner.findViewHolderForAdapterPosition(index);
      // The page's holder is null until the pager has laid out that position, so the wait keeps
      // polling.
      if (holder == null) {
        return false;
      }
      list[0] = holder.itemView.findViewById(R.id.publicRecyclerView);
      // Each canned page has one item, so exactly one child means the page has loaded and bound
      // its data.
      return list[0].getChildCount() == 1;
    }));
    return list[0];
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Presses the confirming button of the dialog the last tap opened. */
  private static void confirm() {
    // Runs posted main-thread work first, because the dialog is shown from a posted task and
    // getLatestDialog would miss it otherwise.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tvOpen).performClick();
  }

  @Test
  public void showsTheNotices_andOpensAHoldersCoupon() throws Exception {
    // Unread notice count reply; the badge should show this 3.
    backend.put("/v2/store/coupon-admin/notice-unread-num", "{\"num\":3}");
    ActivityController<MyStoreCouponActivity> controller = open();
    MyStoreCouponActivity activity = controller.get();
    RecyclerView notices = tab(activity, 0);
    View row = notices.getChildAt(0);
    assertEquals("小李", text(row, R.id.tvStoreCouponUserName));
    assertEquals("通知时间:2026-12-15 10:00", text(row, R.id.tvStoreCouponUserTime));
    // The date label keeps only the day part of notice_time, while the line above adds a prefix to
    // the full time.
    assertEquals("2026-12-15", text(row, R.id.tvStoreCouponTime));
    // the unread count is asked for on each return to the screen
    controller.pause().resume();
    TextView badge = activity.findViewById(R.id.tab_item_badge);
    assertTrue(waitFor(() -> "3".equals(badge.getText().toString())));

    // Tapping a notice row opens that holder's coupon detail.
    row.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MerchantUserCouponDetailActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void publishedCoupon_isTakenOffShelf() throws Exception {
    MyStoreCouponActivity activity = open().get();
    // Tab 1 lists published coupons.
    RecyclerView published = tab(activity, 1);
    View row = published.getChildAt(0);
    assertEquals("满100减10", text(row, R.id.tvMystoreCouponName));
    // The count reads received over total, 3 and 10 from the page; coupon_used_num (2) is not part
    // of it.
    assertEquals("3/10", text(row, R.id.tvMystoreCouponNumber));
    assertEquals("下架", text(row, R.id.tvMystoreOffShelf));
    assertEquals("新增优惠券", ((TextView) activity.findViewById(R.id.rlStoreCouponCode).findViewById(R.id.tvMystoreShare)).getText().toString());

    // The off-shelf action asks first, so confirm() has to press the dialog's button before any
    // request goes out.
    row.findViewById(R.id.tvMystoreOffShelf).performClick();
    confirm();
    // Passes only once the offshelf request was sent and the row was dropped from the list.
    assertTrue(waitFor(() -> backend.last("/v2/store/coupon-admin/offshelf") != null && published.getChildCount() == 0));
  }

  @Test
  public void offShelfCoupon_isDeleted() throws Exception {
    MyStoreCouponActivity activity = open().get();
    // Tab 2 lists off-shelf coupons; the same page fills it, but the row's action reads as delete
    // here.
    RecyclerView offShelf = tab(activity, 2);
    View row = offShelf.getChildAt(0);
    assertEquals("删除", text(row, R.id.tvMystoreOffShelf));
    row.findViewById(R.id.tvMystoreOffShelf).performClick();
    confirm();
    assertTrue(waitFor(() -> backend.last("/v2/store/coupon-admin/delete-coupon") != null && offShelf.getChildCount() == 0));
  }

  @Test
  public void offShelfCoupon_goesBackOnShelf_forAChosenTime() throws Exception {
    MyStoreCouponActivity activity = open().get();
    RecyclerView offShelf = tab(activity, 2);
    View row = offShelf.getChildAt(0);
    // On an off-shelf row the share button becomes the put-on-shelf action.
    assertEquals("上架", text(row, R.id.tvMystoreShare));
    row.findViewById(R.id.tvMystoreShare).performClick();
    // The shelf-time dialog is shown from a posted task, so the looper is idled before reading its
    // text.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("上架后，用户将可以领取优惠券",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvCouponContent)).getText().toString());
    // Confirms with the time already selected, so no time is picked by hand.
    confirm();
    assertTrue(waitFor(() -> backend.last("/v2/store/coupon-admin/onshelf") != null && offShelf.getChildCount() == 0));
  }

  @Test
  public void nonVip_closingTheVipPrompt_keepsTheTimePickedBefore() throws Exception {
    // Two shelf times: "7" is open to everyone, "30" needs VIP; the profile set in loggedIn() is
    // empty, so the user is not VIP.
    MyStoreCouponModel model = new Gson().fromJson("{\"shelf_time_list\":[{\"id\":\"7\",\"label\":\"7天\","
        + "\"need_vip\":\"0\"},{\"id\":\"30\",\"label\":\"30天\",\"need_vip\":\"1\"}]}", MyStoreCouponModel.class);
    String[] picked = new String[1];
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // The dialog is built directly with "7" preselected; the callback records the id it hands back
    // on confirm.
    new CouponTimeDialog(caller, "上架后，用户将可以领取优惠券", "确认上架", "取消", "确认上架",
        model.getShelf_time_list(), "7", (index, id) -> picked[0] = id).show();
    Dialog times = ShadowDialog.getLatestDialog();
    RecyclerView grid = times.findViewById(R.id.rvCouponTime);
    // Waits for both time cells to be laid out.
    assertTrue(waitFor(() -> grid.getChildCount() == 2));
    // Picking the VIP-only cell opens a VIP prompt over the time dialog.
    grid.getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Closing that prompt with its cancel button leaves the VIP-only time unselected.
    ShadowDialog.getLatestDialog().findViewById(R.id.tvCancer).performClick();
    times.findViewById(R.id.tvOpen).performClick();
    // The confirmed id is still the one picked before the prompt, "7".
    assertEquals("7", picked[0]);
  }

  @Test
  public void deleteRefused_keepsTheRow_andSaysWhy() throws Exception {
    // The delete request is answered with status 500.
    backend.code("/v2/store/coupon-admin/delete-coupon", 500);
    MyStoreCouponActivity activity = open().get();
    RecyclerView offShelf = tab(activity, 2);
    offShelf.getChildAt(0).findViewById(R.id.tvMystoreOffShelf).performClick();
    confirm();
    // Waits for the refused request and for its toast; the toast text comes from the failed reply.
    assertTrue(waitFor(() -> backend.last("/v2/store/coupon-admin/delete-coupon") != null
        && "ok".equals(ShadowToast.getTextOfLatestToast())));
    // A refused delete leaves the row in place.
    assertEquals(1, offShelf.getChildCount());
  }
}
