/*
 * Checks the merchant home screen. Setup logs in with an empty profile and serves one store entry,
 * no gold entries and one ads entry. It then starts the screen through BusinessHomeActivity.start
 * and waits for the store list. Tests check which sections show, and that tapping the add-coupon
 * entry brings up a dialog with a confirm view. Confirming leads to store certification, or to the
 * application records when the store status reports an application under way.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.activity.MerchantApplyRecordsActivity;
import cn.fenberel.library.merchant_ca.activity.MerchantCAStep1_InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The merchant function home: its entry grids, and "add a coupon" for a user without a certified store. */
public class BusinessHomeActivityTest extends AppTestBase {
  /**
   * The store and ads lists get one entry each and gold_entry none; the sections test expects
   * lyStore shown and lyProxy hidden.
   */
  static final String ENTRIES = "{\"shop_entry\":[{\"name\":\"新增优惠券\",\"action\":\"shop_add_coupon\",\"is_new\":\"0\",\"url\":\"\"}],"
      + "\"gold_entry\":[],\"ads_entry\":[{\"name\":\"发布广告\",\"action\":\"post_new_ads\",\"is_new\":\"0\",\"url\":\"\"}]}";

  private BusinessHomeActivity act;

  @Before
  public void open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // A new, empty UserProfile is registered so the entries are handled for a profile with only
    // default fields.
    UserProfileManager.setProfile(new UserProfile());
    backend.put("/v3/ucenter/index/business-entry", ENTRIES);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // start is given a plain caller activity; the intent it records is used to build and resume
    // the screen.
    BusinessHomeActivity.start(caller);
    act = Robolectric.buildActivity(BusinessHomeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView store = act.findViewById(R.id.storeRecyclerView);
    // Setup waits until the store list's adapter exists and holds its single entry.
    assertTrue(waitFor(() -> store.getAdapter() != null && store.getAdapter().getItemCount() == 1));
  }

  private View entry(int listId) {
    RecyclerView list = act.findViewById(listId);
    // A measure and layout pass makes the list bind a view holder for position 0 before it is
    // read.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(0).itemView;
  }

  @Test
  public void showsTheSectionsThatHaveEntries() {
    assertEquals("t1", backend.last("/v3/ucenter/index/business-entry").header("token"));
    assertEquals("新增优惠券", ((TextView) entry(R.id.storeRecyclerView).findViewById(R.id.tvBusinessName)).getText().toString());
    assertEquals("发布广告", ((TextView) entry(R.id.authorRecyclerView).findViewById(R.id.tvBusinessName)).getText().toString());
    assertEquals(View.VISIBLE, act.findViewById(R.id.lyStore).getVisibility());
    assertEquals(View.GONE, act.findViewById(R.id.lyProxy).getVisibility());
  }

  private static boolean permissionDialogShown() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The dialog counts only if it is the latest dialog, is showing and contains the confirm view,
    // so the helper returns false until that dialog has appeared.
    return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_alert_confirm_confirm) != null;
  }

  private Intent confirmPermissionDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    // Clicking confirm starts the next screen, and its intent is read back from the activity.
    return shadowOf(act).getNextStartedActivity();
  }

  @Test
  public void addCoupon_withoutAStore_leadsToCertification() throws Exception {
    entry(R.id.storeRecyclerView).performClick();
    // With no store status served, confirming leads to MerchantCAStep1_InfoActivity.
    assertTrue(waitFor(BusinessHomeActivityTest::permissionDialogShown));
    assertEquals(MerchantCAStep1_InfoActivity.class.getName(), confirmPermissionDialog().getComponent().getClassName());
  }

  @Test
  public void addCoupon_withAnApplicationUnderWay_leadsToTheRecords() throws Exception {
    // A store status of deal_type 1 with an apply_id is the answer under which confirming leads to
    // MerchantApplyRecordsActivity instead.
    backend.put("/v2/store/status", "{\"deal_type\":\"1\",\"apply_id\":\"7\"}");
    entry(R.id.storeRecyclerView).performClick();
    assertTrue(waitFor(BusinessHomeActivityTest::permissionDialogShown));
    assertEquals(MerchantApplyRecordsActivity.class.getName(), confirmPermissionDialog().getComponent().getClassName());
  }
}
