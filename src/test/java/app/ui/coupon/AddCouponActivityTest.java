/*
 * Tests publishing a coupon from the store tools as a signed-in user with a freshly set profile.
 * OPTIONS is the stubbed form: two coupon types, the second needing VIP, and one entry in each
 * other list. open() starts the screen through AddCouponActivity.start and waits until the shop
 * name from that form is shown. pickFirst and pickDate drive the list and date dialogs that the
 * rows open. The tests cover a full publish, a missing issue number, a VIP-only type, a refused
 * form, and an end date tapped before any start date.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.OkTitleBar;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.mine.MemberCenterActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddCouponActivityTest extends AppTestBase {
  /**
   * Path the screen loads its choices from when it starts.
   */
  private static final String FORM = "/v2/store/coupon-admin/add-form";
  /**
   * Path the filled form is posted to; its stubbed reply supplies the coupon id that is handed
   * back to the caller.
   */
  private static final String ADD = "/v2/store/coupon-admin/add-coupon";
  /**
   * Package-visible form reply; its second type has need_vip set to 1, and the VIP test taps that
   * type.
   */
  static final String OPTIONS = "{\"type_list\":[{\"id\":\"2\",\"label\":\"满减券\",\"need_vip\":\"0\"},"
      + "{\"id\":\"4\",\"label\":\"套餐券\",\"need_vip\":\"1\"}],"
      + "\"category_list\":[{\"id\":\"1\",\"cat_name\":\"美食\"}],\"shop_list\":[{\"id\":\"4\",\"name\":\"小面馆\"}],"
      + "\"post_num_list\":[{\"id\":\"100\",\"label\":\"100张\",\"need_vip\":\"0\"}],"
      + "\"shelf_time_list\":[{\"id\":\"7\",\"label\":\"7天\",\"need_vip\":\"0\"}],"
      + "\"distance_list\":[{\"id\":\"3\",\"label\":\"3公里\",\"need_vip\":\"0\"}],"
      + "\"date_list\":[{\"id\":\"0\",\"label\":\"无\"}],\"time_list\":[{\"id\":\"0\",\"label\":\"全天\"}]}";

  @Before
  public void loggedInWithoutVip() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // Sets a new, empty profile so that no profile from an earlier test carries over.
    UserProfileManager.setProfile(new UserProfile());
  }

  /** Started as the store tools start it. */
  private AddCouponActivity open() throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AddCouponActivity.start(caller);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    AddCouponActivity activity = Robolectric.buildActivity(AddCouponActivity.class, intent).setup().get();
    // The shop name appears only after the form reply, so waiting on it means the option lists are
    // loaded.
    assertTrue(waitFor(() -> "小面馆".equals(text(activity, R.id.tvAddCouponStroe))));
    return activity;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Taps a row and picks the first entry of the bottom list it opens. */
  private static void pickFirst(Activity activity, int row) {
    activity.findViewById(row).performClick();
    // Idling the main looper lets the dialog actually appear before ShadowDialog is asked for the
    // latest one.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gd);
    // performItemClick needs a row view, so one is built from the adapter for position 0 because
    // the dialog's list is not laid out in the test.
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
  }

  /** Taps a date field and confirms the preselected day. */
  private static void pickDate(Activity activity, int field) {
    activity.findViewById(field).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // Confirming without scrolling accepts the day the date dialog opens on.
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
  }

  @Test
  public void publishesAFullReductionCoupon_andShowsTheResult() throws Exception {
    backend.put(FORM, OPTIONS);
    backend.put(ADD, "{\"id\":\"31\"}");
    AddCouponActivity activity = open();
    assertEquals("7天", text(activity, R.id.tvAddCouponData));
    assertEquals("(默认)", text(activity, R.id.tvAddCouponRight));
    pickFirst(activity, R.id.tvAddCouponIssueNumber);
    assertEquals("100张", text(activity, R.id.tvAddCouponIssueNumber));
    pickFirst(activity, R.id.tvAddcouponBusinessCategory);
    // The start date is picked before the end date; the last test shows that the end date is
    // refused otherwise.
    pickDate(activity, R.id.etAddCouponStartTime);
    pickDate(activity, R.id.etAddCouponEndTime);
    ((EditText) activity.findViewById(R.id.etFullMoenyBig)).setText("100");
    ((EditText) activity.findViewById(R.id.etFullMoenySmall)).setText("10");

    ((OkTitleBar) activity.findViewById(R.id.okTitleBar)).getRightView().performClick();
    // The success dialog is found by searching its whole view tree with CouponDetailActivityTest's
    // helper.
    assertTrue(waitFor(() -> backend.last(ADD) != null && ShadowDialog.getLatestDialog().isShowing()
        && CouponDetailActivityTest.OrderDialogs.shows(ShadowDialog.getLatestDialog(), "优惠券满减券发布成功")));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The id from the stubbed add reply comes back to the caller as coupon_id.
    assertEquals("31", shadowOf(activity).getResultIntent().getStringExtra("coupon_id"));
  }

  @Test
  public void noIssueNumberChosen_sendsNothing() throws Exception {
    backend.put(FORM, OPTIONS);
    AddCouponActivity activity = open();
    ((OkTitleBar) activity.findViewById(R.id.okTitleBar)).getRightView().performClick();
    // The toast is checked right after the tap, and the null check below shows that no add request
    // went out.
    assertEquals("请选择发行数量", ShadowToast.getTextOfLatestToast());
    assertEquals(null, backend.last(ADD));
  }

  @Test
  public void vipOnlyType_leadsANonVipToTheMemberCentre() throws Exception {
    backend.put(FORM, OPTIONS);
    AddCouponActivity activity = open();
    RecyclerView types = activity.findViewById(R.id.couponRecyclerView);
    // Two children means both types from OPTIONS are bound; index 1 is the one marked need_vip 1.
    assertTrue(waitFor(() -> types.getChildCount() == 2));
    types.getChildAt(1).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertEquals("此优惠券仅限VIP用户才可发布", ((TextView) prompt.findViewById(R.id.tvCouponContent)).getText().toString());
    // Accepting the prompt starts the member centre instead of selecting the VIP-only type.
    prompt.findViewById(R.id.tvOpen).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
    // the type chosen before stays chosen
    assertTrue(types.getChildAt(0).findViewById(R.id.tvName).isSelected());
  }

  @Test
  public void formRefused_closesTheScreen() throws Exception {
    // A 500 on the form must finish the screen; open() is not used here because its wait for the
    // shop name would never pass.
    backend.code(FORM, 500);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AddCouponActivity.start(caller);
    AddCouponActivity activity = Robolectric.buildActivity(AddCouponActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    assertTrue(waitFor(activity::isFinishing));
  }

  @Test
  public void endDateBeforeAStartDate_isRefused() throws Exception {
    backend.put(FORM, OPTIONS);
    AddCouponActivity activity = open();
    activity.findViewById(R.id.etAddCouponEndTime).performClick();
    assertEquals("请先选择开始日期", ShadowToast.getTextOfLatestToast());
    assertEquals("", text(activity, R.id.etAddCouponEndTime));
  }
}
